package unnamed;

import com.midelor.autotest.spi.AutotestEventListener;

/**
 * Binds an autotest event listener (AutotestViewModel passes itself). AutotestRuntime keeps no
 * listener list, so the listener is only held here.
 */
public final class EventListenerBinding {
    public final AutotestEventListener listener;

    public EventListenerBinding(AutotestEventListener listener) {
        this.listener = listener;
    }
}
