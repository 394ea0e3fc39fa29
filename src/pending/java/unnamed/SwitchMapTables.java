/*
 * Builds three static lookup tables, one per enum, each sized to that enum's value count and
 * filled with 1, 2, 3 and so on from ordinal 0 upward. measureModeMap and anchorSideMap receive
 * four entries and measureKindMap five; any slot beyond those stays 0.
 */
package unnamed;

public abstract class SwitchMapTables {
    public static final int[] measureModeMap;
    public static final int[] anchorSideMap;
    public static final int[] measureKindMap;

    static {
        int[] modeMap = new int[MeasureMode.values().length];
        // Each store has its own try, so a NoSuchFieldError at one step leaves the earlier entries
        // in place and lets the rest run; the enum needs at least as many values as entries
        // written, since an ArrayIndexOutOfBoundsException is not caught here.
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        measureModeMap = modeMap;
        int[] sideMap = new int[AnchorSide.values().length];
        try {
            sideMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        anchorSideMap = sideMap;
        // This table takes a fifth entry, so MeasureKind needs at least five values and ordinal 4
        // maps to 5.
        int[] kindMap = new int[MeasureKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        measureKindMap = kindMap;
    }
}
