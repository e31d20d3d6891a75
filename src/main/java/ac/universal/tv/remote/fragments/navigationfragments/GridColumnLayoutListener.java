/*
 * Sizes the channel icon grid once the grid has a measured width. As a global-layout listener, it
 * gets a column count by dividing the grid width by one item's width plus spacing. It stores that
 * count in the adapter's showState, gives the adapter an icon height matching one column, and
 * unregisters after the first pass that yields at least one column.
 */
package ac.universal.tv.remote.fragments.navigationfragments;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;

import channel.ChannelIconAdapter;

public final class GridColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RokuControlsFragment container;
    public final GridView gridView;

    public GridColumnLayoutListener(RokuControlsFragment rokuChannelsFragment, GridView gridView) {
        this.container = rokuChannelsFragment;
        this.gridView = gridView;
    }

    // Once the grid has a width, works out the column count and sizes the icons to fit it.
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        RokuControlsFragment rokuChannelsFragment = this.container;
        ChannelIconAdapter channelIconAdapter = rokuChannelsFragment.adapter;
        if (channelIconAdapter != null && channelIconAdapter.showState == 0) {
            // Example: width 1000, itemWidth 180 and itemSpacing 20 give floor(1000 / 200) = 5
            // columns, and the next step gives 1000 / 5 - 20 = 180 for the icon height.
            int width = (int) Math.floor(this.gridView.getWidth() / (rokuChannelsFragment.itemWidth + rokuChannelsFragment.itemSpacing));
            // A zero count, as when the grid still has width 0, leaves the listener registered so
            // the next layout pass retries; it also keeps the division below from dividing by
            // zero.
            if (width > 0) {
                int width2 = (this.gridView.getWidth() / width) - rokuChannelsFragment.itemSpacing;
                ChannelIconAdapter channelIconAdapter2 = rokuChannelsFragment.adapter;
                if (channelIconAdapter2 != null) {
                    channelIconAdapter2.showState = width;
                }
                // The adapter is rebuilt only when the height actually changes, avoiding a
                // needless full refresh.
                if (channelIconAdapter2 != null && width2 != channelIconAdapter2.iconHeight) {
                    channelIconAdapter2.iconHeight = width2;
                    channelIconAdapter2.iconLayoutParams = new FrameLayout.LayoutParams(-1, channelIconAdapter2.iconHeight);
                    channelIconAdapter2.notifyDataSetChanged();
                }
                // Removal happens only after a successful pass; with showState now nonzero, a
                // repeat call would skip the work anyway.
                this.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
