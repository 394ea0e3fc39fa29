/*
 * Holds two shared static defaults: an empty shape-options value and an executor.
 */
package unnamed;

public abstract class Defaults4 {
    public static final ShapeOptions EMPTY_SHAPE_OPTIONS = new ShapeOptions();
    public static final PoolExecutor DEFAULT_SETTINGS = new PoolExecutor(1);
}
