/*
 * Holds two constant arrays of attribute ids, three primary and two secondary.
 */
package unnamed;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds {

    public static final int[] PRIMARY_ATTRS = {
            2130969463,
            2130969719,
            2130970051,
    };
    public static final int[] SECONDARY_ATTRS = {
            2130969450,
            2130969451
    };
}
