/*
 * Holds one shared array of three theme attribute resource ids.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] themeAttrs = {2130969592, 2130969729, 2130969914};
}
