/*
 * Shows the folder settings on their own activity: onCreate applies the theme before inflating the
 * container, pads the window for system insets, then adds a FolderPreferences fragment under the
 * tag "FOLDER_FRAGMENT".
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvofen.launcher.R;
import com.calvofen.launcher.setting.pref.fragments.FolderPreferences;
import com.midelor.util.Utilities;

import unnamed.ThemeActivityHelper;

/**
 * Settings activity for Launcher.
 */
public class SettingsDialogActivity extends AppCompatActivity {

    public static final int NO_FLAG = 0;

    /** Opens the folder settings over the given screen (a folder's menu). */
    public static void show(Context context) {
        context.startActivity(new Intent(context, SettingsDialogActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeActivityHelper.applyTheme(this);
        setContentView(R.layout.settings_dialog_fragment_container);

        Utilities.setInsetPadding(getWindow().getDecorView(), true);

        // On recreation, the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return;

        Fragment fragment = new FolderPreferences();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.setting_container, fragment, "FOLDER_FRAGMENT")
                .commit();
    }

}
