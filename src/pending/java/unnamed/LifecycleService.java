package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

/**
 * A {@link Service} that reports its lifecycle events through a {@link LifecycleDispatcher}.
 */
public abstract class LifecycleService extends Service implements LifecycleOwner {

    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher(this);

    @Override
    public Lifecycle getLifecycle() {
        return dispatcher.lifecycle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding reports ON_START and returns null, so clients get no binder.
        dispatcher.handleEvent(LifecycleEvent.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        // ON_CREATE is dispatched before the platform onCreate runs.
        dispatcher.handleEvent(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // ON_STOP must precede ON_DESTROY, and both are sent before the platform teardown.
        dispatcher.handleEvent(LifecycleEvent.ON_STOP);
        dispatcher.handleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Legacy start callback; dispatches ON_START before calling through.
     * @param intent start intent
     * @param startId start id
     */
    @Override
    @DeprecatedApi
    public void onStart(Intent intent, int startId) {
        dispatcher.handleEvent(LifecycleEvent.ON_START);
        super.onStart(intent, startId);
    }
}
