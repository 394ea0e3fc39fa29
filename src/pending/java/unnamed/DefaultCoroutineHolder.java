/*
 * Holds one shared CoroutineHolder, built once at class load from
 * DefaultFactories.coroutineFactory.
 */
package unnamed;

public abstract class DefaultCoroutineHolder {
    public static final CoroutineHolder defaultAdapter = new CoroutineHolder(DefaultFactories.coroutineFactory);
}
