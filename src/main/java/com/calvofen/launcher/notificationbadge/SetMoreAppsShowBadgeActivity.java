/*
 * Shows a list of installed apps for badge settings, built from a copy of the launcher model's app
 * list. When the starting intent carries a non-empty extra_app_list, those package names are left
 * out, the rest are sorted with AppNameComparator, and the stored badge package string is loaded
 * into selectedApps. Otherwise the full list is shown in model order. While
 * pref_first_enable_permission is still true, it also tells the launcher, by a broadcast to its
 * own package, to register its notification listener.
 */
package com.calvofen.launcher.notificationbadge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.AppInfo;
import com.midelor.notify.badge.setting.NotifyPref;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppNameComparator;
import com.calvofen.launcher.LauncherAppState;
import unnamed.BadgeAppsAdapter;

public class SetMoreAppsShowBadgeActivity extends AppCompatActivity {

    /**
     * Package names split from the stored badge string; filled only when an exclusion list was
     * passed.
     */
    public final ArrayList selectedApps = new ArrayList();
    public Context context;
    public BadgeAppsAdapter adapter;
    public ArrayList<AppInfo> allApps;
    public ArrayList excludedApps;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_more_apps_badge);

        Toolbar toolbar = findViewById(R.id.set_more_apps_show_badge_toggle_bar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);

        // The package names to leave out; excludedApps stays null when the extra is absent.
        if (getIntent().getCharSequenceArrayListExtra("extra_app_list") != null) {
                excludedApps = getIntent().getStringArrayListExtra("extra_app_list");
        }
        context = getApplicationContext();
        allApps = (ArrayList<AppInfo>) ((ArrayList) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data).clone();

        ArrayList data = allApps;
        if (excludedApps != null && !excludedApps.isEmpty()) {
            data = new ArrayList();
            for (AppInfo app : allApps) {
                if (!excludedApps.contains(app.componentName.getPackageName())) {
                    data.add(app);
                }
            }
            String value = NotifyPref.getShowBadgeApps(context);
            if (!TextUtils.isEmpty(value)) {
                // split drops the trailing empty piece, so "p.one;p.two;" gives exactly two names.
                String[] splitStr = value.split(";");
                for (int j = 0; j < splitStr.length; j++) {
                    selectedApps.add(splitStr[j]);
                }
            }
            Collections.sort(data, new AppNameComparator(this));
        }

        // Unlike the default screen, this adapter gets the application context and true as its
        // flag.
        adapter = new BadgeAppsAdapter(context, true, data);
        recyclerView = findViewById(R.id.set_all_apps_show_badge_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // DefaultBadgeAppsActivity.onResume clears this flag once it sees notification access;
        // while the flag is true, each opening sends the broadcast.
        boolean needRegister = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_enable_permission", true);

        if (needRegister) {
            Intent intent = new Intent("com.calvofen.launcher.action_register_notification_listener");
            intent.setPackage("com.calvofen.launcher");
            sendBroadcast(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like back, and the item is still passed on to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
