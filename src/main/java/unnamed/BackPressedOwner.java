/*
 * A LifecycleOwner that also exposes an OnBackPressedDispatcher.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedOwner extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
