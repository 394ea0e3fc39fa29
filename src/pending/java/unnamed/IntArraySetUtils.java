/*
 * Static factory that returns a set of int arrays built by ClampUtils.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySetUtils {
    public static Set<int[]> createIntArraySet() {
        return ClampUtils.newIntArraySet();
    }
}
