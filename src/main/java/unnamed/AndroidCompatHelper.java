package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine scopes for Android owners.
 */
public final class AndroidCompatHelper {

    /** The owner's lifecycle scope, cancelled when it is destroyed. */
    public static CoroutineScope getOrCreateScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
