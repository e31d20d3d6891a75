package attrs;

/**
 * Fixed attribute id arrays. Each lists its ids in ascending numeric order, and an id's position
 * in its array is its index, so inserting or reordering entries shifts every later index.
 */
public abstract class AttrIds
{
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
        viewAttrs = new int[] { 16843247, 16843248, 16843249, 2130969045, 2130969867, 2130969868 };
        layoutAttrs = new int[] { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969038, 2130969039, 2130969040, 2130969044, 2130969607, 2130969673 };
        dialogAttrs = new int[] { 2130970070 };
        preferenceAttrs = new int[] { 16842930, 16843256, 2130969101, 2130969102, 2130970070 };
        // Same ids as preferenceAttrs without its last entry.
        preferenceBaseAttrs = new int[] { 16842930, 16843256, 2130969101, 2130969102 };
        themeAttrs = new int[] { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968632, 2130968634, 2130969030, 2130969034, 2130969086, 2130969088, 2130969214, 2130969258, 2130969264, 2130969296, 2130969329, 2130969341, 2130969623, 2130969652, 2130969750, 2130969768, 2130969802, 2130969866, 2130970010, 2130970091 };
        tabAttrs = new int[] { 16843239, 2130969290, 2130969624 };
        spinnerAttrs = new int[] { 16843039, 16843040, 2130969512, 2130969517 };
        seekBarAttrs = new int[] { 16842994, 16843062, 2130968627, 2130969541, 2130969747, 2130969777, 2130970065 };
        // Contains every id of viewAttrs, plus four more.
        listAttrs = new int[] { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969045, 2130969867, 2130969868, 2130969877, 2130969878 };
        // Same contents as listAttrs.
        listFullAttrs = new int[] { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969045, 2130969867, 2130969868, 2130969877, 2130969878 };
    }
}
