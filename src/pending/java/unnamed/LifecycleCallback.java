/*
 * Reacts to lifecycle events by kind and ignores which event arrived. Kind 0 makes a
 * ComponentActivity ensure its view-model store and then passes this observer to the lifecycle's
 * b. Any other kind marks the held ActiveStateHolder inactive on every event.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleCallback implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public LifecycleCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        switch (this.kind) {
            case 0: {
                ComponentActivity componentActivity = (ComponentActivity) this.target;
                ComponentActivity._access$ensureViewModelStore(componentActivity);
                componentActivity.getLifecycle().b(this);
                return;
            }
            default: {
                ((ActiveStateHolder) this.target).setActive(false);
                return;
            }
        }
    }
}
