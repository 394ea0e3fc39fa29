/*
 * Context element wrapping a coroutine marker; also exposes a shared static ThreadPool.
 */
package unnamed;

public final class ListHolder extends ContextElement {
    public static final ThreadPool defaultHolder = new ThreadPool(14);

    public ListHolder(CoroutineMarker coroutineMarker) {
        super(coroutineMarker);
    }
}
