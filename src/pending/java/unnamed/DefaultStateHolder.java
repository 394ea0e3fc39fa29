/*
 * Holds one shared StateHolder, created with 0, as the DEFAULT constant.
 */
package unnamed;

public abstract class DefaultStateHolder {
   public static final StateHolder DEFAULT = new StateHolder(0);
}
