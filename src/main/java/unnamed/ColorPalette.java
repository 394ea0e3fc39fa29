/*
 * Keeps an integer constant, defaultValue, and a static initializer that assembles nested integer
 * lists through ArrayUtilsKt.asArrayList.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ColorPalette {
    public static final int defaultValue = 0;

    static {
        // Runs once, when the class is first initialized. The outer list holds ten inner lists:
        // the first is just [0] from defaultValue, and each of the other nine is a triple whose
        // first two entries are equal.
        ArrayUtilsKt.asArrayList(new ArrayList[]{
                ArrayUtilsKt.asArrayList(new Integer[]{defaultValue}),
                ArrayUtilsKt.asArrayList(new Integer[]{-1223323, -1223323, -11796269}),
                ArrayUtilsKt.asArrayList(new Integer[]{-233903, -233903, -16759410}),
                ArrayUtilsKt.asArrayList(new Integer[]{-12716, -12716, -16755944}),
                ArrayUtilsKt.asArrayList(new Integer[]{-6237080, -6237080, -10927104}),
                ArrayUtilsKt.asArrayList(new Integer[]{-12005459, -12005459, -7791360}),
                ArrayUtilsKt.asArrayList(new Integer[]{-11550231, -11550231, -7208919}),
                ArrayUtilsKt.asArrayList(new Integer[]{-10642196, -10642196, -1187057}),
                ArrayUtilsKt.asArrayList(new Integer[]{-5467412, -5467412, -1187057}),
                ArrayUtilsKt.asArrayList(new Integer[]{-1275968, -1275968, -1187057})
        });
    }
}
