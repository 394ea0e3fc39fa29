/*
 * Passes each record to every delegate in array order; an exception from one delegate stops the
 * delegates after it.
 */
package unnamed;

public final class CompositeHandler implements EventHandler {
    public final EventHandler[] delegates;

    public CompositeHandler(EventHandler[] delegates) {
        this.delegates = delegates;
    }

    @Override // unnamed.EventHandler
    public final void dispatch(EventRecord record) {
        for (EventHandler handler : this.delegates) {
            handler.dispatch(record);
        }
    }
}
