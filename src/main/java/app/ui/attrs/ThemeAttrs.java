/*
 * Holds a single array of attribute ids for reading a styleable set.
 */
package app.ui.attrs;

import ac.universal.tv.remote.R;

/**
 * Styleable attribute ids.
 */
public abstract class ThemeAttrs {

    /**
     * Three raw numeric ids come first, then nine R.attr recycler attributes. The entries are
     * positional, so reordering them changes each attribute's index.
     */
    public static final int[] ATTRIBUTE_IDS = {
            16842948, 16842987, 16842993,
            R.attr.recyclerFastScrollEnabled, R.attr.recyclerFastScrollHorizontalThumbDrawable,
            R.attr.recyclerFastScrollHorizontalTrackDrawable, R.attr.recyclerFastScrollVerticalThumbDrawable,
            R.attr.recyclerFastScrollVerticalTrackDrawable, R.attr.recyclerLayoutManager,
            R.attr.recyclerReverseLayout, R.attr.recyclerSpanCount,
            R.attr.recyclerStackFromEnd
    };
}
