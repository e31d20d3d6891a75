package app.ui.attrs;

/**
 * Styleable attribute ids.
 */
public abstract class ThemeAttrs {

    /**
     * Entries are in ascending numeric order; keep new ids sorted and existing positions stable.
     */
    public static final int[] ATTRIBUTE_IDS = {
            16842948, 16842987, 16842993, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969344, 2130969720, 2130969809, 2130969824
    };
}
