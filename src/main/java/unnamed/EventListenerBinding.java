package unnamed;

import com.midelor.autotest.spi.AutotestEventListener;

/**
 * Binds an autotest event listener (AutotestViewModel passes itself). Written from its one caller:
 * the first commit has no body, and AutotestRuntime keeps no listener list to add it to.
 */
public final class EventListenerBinding {
    public final AutotestEventListener listener;

    public EventListenerBinding(AutotestEventListener listener) {
        this.listener = listener;
    }
}
