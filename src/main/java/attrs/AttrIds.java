/*
 * Holds fixed tables of attribute ids as public static int arrays. The tables are built once, when
 * the class is first loaded, and other code reads them only through these fields. Each table puts
 * numeric literals first and then ids from the app's generated R.attr class, and the position of
 * each id within its table is fixed by the order written here.
 */
package attrs;

import ac.universal.tv.remote.R;

/**
 * Declared abstract with no constructor shown, so it cannot be instantiated directly and serves
 * only as a holder for its static fields.
 */
public abstract class AttrIds
{
    /**
     * The final modifier fixes only the array references. The contents of every table stay
     * writable by any caller, so readers must not change them.
     */
    public static final int[] viewAttrs;
    public static final int[] layoutAttrs;
    public static final int[] dialogAttrs;
    public static final int[] preferenceAttrs;
    public static final int[] preferenceBaseAttrs;
    public static final int[] themeAttrs;
    public static final int[] tabAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] seekBarAttrs;
    public static final int[] listAttrs;
    public static final int[] listFullAttrs;
    
    static {
        // In every table the literals rise in value before the R.attr ids begin. Inserting an id
        // shifts the position of every entry after it.
        viewAttrs = new int[] { 16843247, 16843248, 16843249, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn };
        layoutAttrs = new int[] { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, R.attr.dialogIcon, R.attr.dialogLayout, R.attr.dialogMessage, R.attr.dialogTitle, R.attr.negativeButtonText, R.attr.positiveButtonText };
        dialogAttrs = new int[] { R.attr.useSimpleSummaryProvider };
        preferenceAttrs = new int[] { 16842930, 16843256, R.attr.entries, R.attr.entryValues, R.attr.useSimpleSummaryProvider };
        preferenceBaseAttrs = new int[] { 16842930, 16843256, R.attr.entries, R.attr.entryValues };
        themeAttrs = new int[] { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, R.attr.allowDividerAbove, R.attr.allowDividerBelow, R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying, R.attr.enabled, R.attr.fragment, R.attr.preferenceIcon, R.attr.iconSpaceReserved, R.attr.isPreferenceVisible, R.attr.key, R.attr.preferenceLayout, R.attr.order, R.attr.persistent, R.attr.selectable, R.attr.shouldDisableView, R.attr.singleLineTitle, R.attr.summary, R.attr.preferenceTitle, R.attr.widgetLayout };
        tabAttrs = new int[] { 16843239, R.attr.initialExpandedChildrenCount, R.attr.orderingFromXml };
        spinnerAttrs = new int[] { 16843039, 16843040, R.attr.maxHeight, R.attr.maxWidth };
        seekBarAttrs = new int[] { 16842994, 16843062, R.attr.adjustable, R.attr.min, R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously };
        listAttrs = new int[] { 16843247, 16843248, 16843249, 16843627, 16843628, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn };
        listFullAttrs = new int[] { 16843247, 16843248, 16843249, 16843627, 16843628, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn };
    }
}
