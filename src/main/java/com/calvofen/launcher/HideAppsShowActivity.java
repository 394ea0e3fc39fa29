package com.calvofen.launcher;

import android.content.ComponentName;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The hidden-apps screen. Its own code is not in the first commit; this holds only the state that
 * its click handlers (Launcher$15, Workspace$7) read: the pick mode (1001 one package, 1002 a
 * list of apps), the current selection, and whether a tap opens the security settings instead of
 * the unlock pattern.
 */
public class HideAppsShowActivity extends AppCompatActivity {
    int mMode;
    String mSelectedPkg;
    ArrayList<ComponentName> mSelectedApps;
    boolean mOpenSecuritySettings;

    static boolean shouldOpenSecuritySettings(HideAppsShowActivity activity) {
        return activity.mOpenSecuritySettings;
    }

    static int getMode(HideAppsShowActivity activity) {
        return activity.mMode;
    }

    static ArrayList<ComponentName> getSelectedApps(HideAppsShowActivity activity) {
        return activity.mSelectedApps;
    }

    static String getSelectedPkg(HideAppsShowActivity activity) {
        return activity.mSelectedPkg;
    }
}
