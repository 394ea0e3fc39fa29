/*
 * Supplies saved state to a SavedStateRegistry by dispatching on kind. Kind 0 treats target as a
 * FragmentManager and saves all of its state, and any other kind treats target as a
 * SavedStateSource.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;

public final class FragmentStateProvider implements SavedStateRegistry.SavedStateProvider
{
	public final int kind;
	public final Object target;

	public FragmentStateProvider(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Bundle saveState() {
		final int kind = this.kind;
        switch (kind) {
            default:
                return SavedStateSource.saveState((SavedStateSource)this.target);
            case 0: {
                return ((FragmentManager)this.target).saveAllStateInternal();
            }
        }
	}
}
