/*
 * Publishes one shared CoroutineHolder built on the DefaultDispatcher singleton.
 */
package unnamed;

public abstract class DefaultHolder {
  public static final CoroutineHolder DEFAULT;

  static {
    final DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
    DEFAULT = new CoroutineHolder(defaultDispatcher);
  }
}
