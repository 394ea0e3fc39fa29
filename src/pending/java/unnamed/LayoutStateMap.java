/*
 * Builds a static lookup table sized to the length of IntEnums.values(5), setting entry 4 to 1 and
 * leaving every other entry 0.
 */
package unnamed;

public abstract class LayoutStateMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[IntEnums.values(5).length];
        try {
            map[4] = 1;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
