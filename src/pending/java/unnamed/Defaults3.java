package unnamed;

public abstract class Defaults3 {
    /**
     * One shared holder, built once when the class loads.
     */
    public static final CoroutineHolder defaultAdapter = new CoroutineHolder(DefaultFactories.coroutineFactory);
}
