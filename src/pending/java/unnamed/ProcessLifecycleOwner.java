/*
 * Process-wide LifecycleOwner singleton whose registry follows how many activities are resumed.
 * activityResumed counts resumes and acts only when the count goes from zero to one. If a pause
 * had been dispatched, it passes ON_RESUME to registry.e. Otherwise it removes a pending
 * resumeRunnable from handler.
 */
package unnamed;

import android.os.Handler;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {

    public Handler handler;
    public int startedCounter;
    public int resumedCounter;
    /**
     * Both start true, so the first resume dispatches ON_RESUME.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public final TypedHolder delayedPauseRunnable = new TypedHolder(22, this);
    public final ContentLoadTask resumeRunnable = new ContentLoadTask(5, this);
    public static final ProcessLifecycleOwner INSTANCE;

    static {
        ProcessLifecycleOwner processLifecycleOwner = new ProcessLifecycleOwner();
        INSTANCE = processLifecycleOwner;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }

    public final void activityResumed() {
        resumedCounter++;
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.e(LifecycleEvent.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(resumeRunnable);
            }
        }
    }
}
