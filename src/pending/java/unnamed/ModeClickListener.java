/*
 * Handles clicks in a mode settings screen. Action 0 applies the owner's current mode and leaves
 * the screen. Any other action opens a single-choice dialog for the mode's preset type. The owning
 * ModeSettingsFragment supplies the activity and the mode whose settings, id and name are used.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int action;
    public final ModeSettingsFragment owner;

    public ModeClickListener(ModeSettingsFragment modeSettingsFragment, int action) {
        this.action = action;
        this.owner = modeSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int selectedIndex = 0;
        ModeSettingsFragment owner = this.owner;
        switch (this.action) {
            case 0:
                // When PermissionUtils.isUnavailable reports true, the click does nothing.
                if (!PermissionUtils.isUnavailable(owner.getActivity())) {
                    SharedPreferences sharedPreferences = owner.getActivity().getSharedPreferences("battery_pref", 0);
                    // Settings are applied first, then saved to "battery_pref"; commit writes the
                    // id and name synchronously before the broadcast goes out.
                    AndroidCompatHelper.applySettings(owner.getActivity(), owner.mode.settings);
                    AndroidCompatHelper.saveSettings(owner.mode.settings, sharedPreferences);
                    sharedPreferences.edit().putInt("selected_mode_id", owner.mode.id).commit();
                    String name = owner.mode.name;
                    sharedPreferences.edit().putString("custom_mode_name", name).commit();
                    if (owner.getActivity() != null) {
                        Intent intent = new Intent("apply_mode_broadcast");
                        intent.putExtra("extra_mode_name", owner.mode.name);
                        // setPackage limits the broadcast to receivers in this app's own package.
                        intent.setPackage(owner.getActivity().getPackageName());
                        owner.getActivity().sendBroadcast(intent);
                    }
                    // Leaving the screen comes last, after the mode has been stored and announced.
                    owner.getActivity().onBackPressed();
                    return;
                }
                return;
            default:
                String[] labels = new String[ModeArrayProvider.values(6).length];
                int index = 0;
                for (int preset : ModeArrayProvider.values(6)) {
                    labels[index] = owner.getActivity().getString(CommonUtils.getLabelResId(preset));
                    // The current preset is matched by label text, not by value, so if several
                    // presets share a label the last one is preselected; with no match, the first
                    // item stays selected.
                    if (labels[index].equals(owner.getActivity().getString(CommonUtils.getLabelResId(owner.mode.settings.presetType)))) {
                        selectedIndex = index;
                    }
                    index++;
                }
                // The choice is handed to a SingleChoiceListener built with the owner and the same
                // labels array.
                new AlertDialog.Builder(owner.getActivity()).setTitle(2131953007).setSingleChoiceItems(labels, selectedIndex, new SingleChoiceListener(1, owner, labels)).create().show();
                return;
        }
    }
}
