/*
 * Holds a fixed table of six integer ids in one shared static array.
 */
package unnamed;

public abstract class ColorIds {
   public static final int[] COLOR_IDS = new int[]{2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855};
}
