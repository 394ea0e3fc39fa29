/*
 * Holds a one-element array of attribute resource IDs.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] attrIds = {2130969049};
}
