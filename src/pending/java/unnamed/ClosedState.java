/*
 * Singleton channel state that prints as Closed; callers share INSTANCE.
 */
package unnamed;

public final class ClosedState extends ChannelState {
    public static final ClosedState INSTANCE = new ClosedState();

    @Override
    public String toString() {
        return "Closed";
    }
}
