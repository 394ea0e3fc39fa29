/*
 * Holds one shared array of attribute ids whose fixed order gives each id a stable index.
 */
package unnamed;

public abstract class StyleableAttrIds {
    public static final int[] attrs = {
        16843071,
        16843072,
        2130968770,
        2130968771,
        2130968772,
        2130968774,
        2130968775,
        2130968776,
        2130968953,
        2130968954,
        2130968956,
        2130968957,
        2130968959
    };
}
