/*
 * Holds one shared static array of thirteen attribute resource ids.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] attrIds = {2130969778, 2130969789, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830};
}
