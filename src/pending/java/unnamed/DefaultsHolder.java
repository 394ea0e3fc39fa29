/*
 * Exposes DefaultValues.DEFAULT as a static field reachable through any subclass.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final DefaultValues defaults = DefaultValues.DEFAULT;
}
