/*
 * Handles one of three settings switches, picked by kind. It writes the checked state into the
 * owning fragment's settings, then calls SharedPreferences3.getPreferences with the fragment's
 * context. Kinds 0 and 2 also notify the fragment's adapter so the list redraws.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.Global;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 sets shuffle decoration on global, 1 sets fill color, and any other value sets or clears
     * the lowest bit of target.
     */
    public final int kind;
    public final SettingsFragment2 owner;

    public CheckedChangeListener(SettingsFragment2 settingsFragment, int i) {
        this.kind = i;
        owner = settingsFragment;
    }

    @Override
    // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                // Throws on a null button before any setting changes.
                compoundButton.getClass();
                Global global = owner.global;
                if (global != null) {
                    global.setShuffle_decoration(z);
                    int i = MainActivity.DEFAULT_VALUE;
                    Context requireContext = owner.requireContext();
                    requireContext.getClass();
                    SharedPreferences3.getPreferences(requireContext);
                    owner.getAdapter().notifyDataSetChanged();
                    return;
                }
                // A null global goes to Assertions.throwUninitialized instead of being updated.
                Assertions.throwUninitialized("global");
                throw null;
            case 1:
                compoundButton.getClass();
                owner.getSettings().setFillColor(z);
                int i2 = MainActivity.DEFAULT_VALUE;
                Context requireContext2 = owner.requireContext();
                requireContext2.getClass();
                SharedPreferences3.getPreferences(requireContext2);
                return;
            default:
                compoundButton.getClass();
                // Only bit 0 changes: & -2 clears it and | 1 sets it, so target 5 unchecked
                // becomes 4 and target 4 checked becomes 5.
                owner.getSettings().setTarget(z ? owner.getSettings().getTarget() | 1 : owner.getSettings().getTarget() & (-2));
                int i3 = MainActivity.DEFAULT_VALUE;
                Context requireContext3 = owner.requireContext();
                requireContext3.getClass();
                SharedPreferences3.getPreferences(requireContext3);
                owner.getAdapter().notifyDataSetChanged();
                return;
        }
    }
}
