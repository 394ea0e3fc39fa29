package com.calvofen.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.hide.SimpleHideAppsView;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;

/**
 * The hidden-apps screen: the apps kept in pref_hide_apps on the pages of a SimpleHideAppsView, a
 * button that picks the hidden apps (Workspace$ScreenButtonClickListener kind 2) and one behind the unlock pattern that
 * opens the security settings (Launcher$AddWidgetWallpaperOrLockClickListener).
 * Modes: 1001 picks one package, 1002 a list of apps (the hidden ones); the selection is what the
 * picker starts from. mOpenSecuritySettings is set once the pattern was drawn (request 1102).
 */
public class HideAppsShowActivity extends AppCompatActivity {
    int mMode = 1002;
    String mSelectedPkg;
    ArrayList<ComponentName> mSelectedApps = new ArrayList<>();
    boolean mOpenSecuritySettings;
    SimpleHideAppsView mHideAppsView;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show_activity);
        mHideAppsView = findViewById(R.id.hide_apps_view);
        findViewById(R.id.hide_apps_select).setOnClickListener(new Workspace$ScreenButtonClickListener(this, 2));
        findViewById(R.id.hide_apps_security).setOnClickListener(new Launcher$AddWidgetWallpaperOrLockClickListener(this, 2));
        resetInitApps();
    }

    /**
     * Reloads the hidden apps (launchable activities whose package is in pref_hide_apps, matched as
     * Launcher.hideAndPfolderAppIfNeeds matches them) into the view and the selection.
     */
    public void resetInitApps() {
        String hiddenApps = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_hide_apps", "");
        ArrayList<AppInfo> apps = new ArrayList<>();
        ArrayList<ComponentName> selected = new ArrayList<>();
        if (!TextUtils.isEmpty(hiddenApps)) {
            UserHandleCompat user = UserHandleCompat.myUserHandle();
            IconCache iconCache = IconCache.getInstance(this);
            for (LauncherActivityInfoCompat info : LauncherAppsCompat.getInstance(this).getActivityList(null, user)) {
                if (ProtectedComponentsHelper.isHiddenIn(hiddenApps, info.getComponentName().getPackageName())) {
                    apps.add(new AppInfo(this, info, user, iconCache));
                    selected.add(info.getComponentName());
                }
            }
        }
        mSelectedApps = selected;
        mHideAppsView.mShowApps = apps;
        mHideAppsView.initApps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 69 && data != null) {
            // The picked apps become the hidden ones, their packages kept in pref_hide_apps.
            // The picker returns ComponentKeys (its own selection) or components.
            ArrayList<?> apps = (ArrayList<?>) data.getParcelableArrayListExtra("intent_key_apps");
            StringBuilder packages = new StringBuilder();
            if (apps != null) {
                for (Object app : apps) {
                    ComponentName cn = app instanceof ComponentKey ? ((ComponentKey) app).componentName : (ComponentName) app;
                    packages.append(cn.getPackageName()).append(';');
                }
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_hide_apps", packages.toString()).apply();
            resetInitApps();
            // The running launcher loads again: hidden apps leave its pages, dock and drawer.
            LauncherAppState.getInstance(this).getModel().resetModelLoad();
        } else if (requestCode == 33 && data != null) {
            ArrayList<String> packages = data.getStringArrayListExtra("intent_key_apps");
            mSelectedPkg = packages == null || packages.isEmpty() ? null : packages.get(0);
        } else if (requestCode == 1102) {
            mOpenSecuritySettings = true;
            SettingsActivity.startActivity(getApplicationContext(), "Security");
        }
    }
}
