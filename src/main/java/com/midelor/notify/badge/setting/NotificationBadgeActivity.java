/*
 * Shows the badge settings screen for the apps from ShortcutInfo.getAllShortcuts. It splits off
 * the recommended apps, reads the packages saved as showing badges, sorts the rest, and hands both
 * lists to a NotificationBadgeAdapter. It then builds an alphabet ruler from the first letters of
 * the app titles, along with a map from each letter to the index where it starts.
 * RulerJumpListener scrolls the list from the ruler, and RulerSyncScrollListener moves the ruler
 * as the list scrolls. On each resume it may switch badges on once, then posts
 * ReloadSwitchesRunnable to reread the switches.
 */
package com.midelor.notify.badge.setting;

import com.calvofen.launcher.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.ShortcutInfo;
import com.midelor.ToolbarActivity;
import com.midelor.WordLocaleUtils;
import com.midelor.notify.badge.setting.views.RulerView;
import com.midelor.prefs.PrefHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.StringBuilders;

public class NotificationBadgeActivity extends ToolbarActivity {

	public ArrayList appList;
	public ArrayList recommendedApps;
	public NotificationBadgeAdapter adapter;

	/**
	 * When true at resume, onResume switches the master badge setting on and then clears the flag,
	 * so it acts only once.
	 */
	public static boolean needRefresh = false;

	public Handler handler;
	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public RulerView rulerView;
	public Context context;

	/**
	 * Packages read from the pref_show_badge_app preference; filled before the sort and the ruler
	 * build, which both come after it.
	 */
	public final ArrayList badgeAppPackages = new ArrayList();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notification_badge);

		handler = new Handler();
		context = this.getApplicationContext();
		appList = ShortcutInfo.getAllShortcuts();
		recommendedApps = new ArrayList();

		for (int i = 0; i < appList.size(); i++) {
			ShortcutInfo info = (ShortcutInfo) appList.get(i);
			if (info.componentName != null) {
				String packageName = info.componentName.getPackageName();
				String componentString = info.componentName.toString();
				if (componentString.equals("") || componentString.equals("")) {
					recommendedApps.add(info);
				} else {
					// The loop stops at the first match, so each app is added at most once; apps
					// with no component stay in appList.
					for (int j = 0; j < BadgeRecommendedAppsList.packages.length; j++) {
						if (packageName.equals(BadgeRecommendedAppsList.packages[j])) {
							recommendedApps.add(info);
							break;
						}
					}
				}
			}
		}

		// After this, an app is in only one of the two lists the adapter receives.
		appList.removeAll(recommendedApps);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String showBadgeApps = prefs.getString("pref_show_badge_app", "");
		if (!TextUtils.isEmpty(showBadgeApps)) {
			// The stored value is a list of packages separated by semicolons, so "a.b;c.d" gives
			// two entries; an empty value leaves the list empty.
			String[] badgeApp = showBadgeApps.split(";");
			for (int i = 0; i < badgeApp.length; i++) {
				badgeAppPackages.add(badgeApp[i]);
			}
		}
		// The sort comes before the ruler map is built, so the indexes stored there match the
		// appList order the adapter gets.
		Collections.sort(appList, new NotificationBadgeActivity$BadgeAppsFirstComparator(this));
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new NotificationBadgeAdapter(this, recommendedApps, appList);
		recyclerView.setAdapter(adapter);

		rulerView = (RulerView) findViewById(R.id.rulerView);
		// When the toolbar colour equals the toolbar background colour, the ruler text is set to
		// white.
		if (getResources().getColor(R.color.toolbar_asp1)
				== getResources().getColor(R.color.toolbar_bg_asp1)) {
			rulerView.setNormalTextColor(Color.WHITE);
		}
		String key = "";
		HashMap hashmap = new HashMap();
		// The builder starts with "2", so the ruler's first key is the one RulerJumpListener
		// treats as "scroll to top".
		StringBuilder builder = StringBuilders.create("2");
		// Collect the first section letter of each app and the index where it starts
		for (int i = 0; i < appList.size(); i++) {
			ShortcutInfo item = (ShortcutInfo) appList.get(i);
			if (item.componentName == null
					|| !badgeAppPackages.contains(item.componentName.getPackageName())) {
				key = WordLocaleUtils.getInstance().getFirstLetter(
						"" + item.title);
				if (key == null)
					continue;
				key = key.toUpperCase();
				if (TextUtils.isDigitsOnly(key)) {
					key = "#";
				}
				// Only the first index of each key is kept: if titles at 0, 1 and 2 start with A,
				// A and B, the ruler reads "2AB" with A→0 and B→2.
				if (!hashmap.containsKey(key)) {
					builder.append(key);
					hashmap.put(key, i);
				}
			}
		}

		rulerView.setAdditional(new String(builder),
				"2");
		// The two listeners share this activity's fields: one reads the map and the layout
		// manager, the other reads badgeAppPackages and the adapter.
		rulerView.setOnRulerChangeListener(new NotificationBadgeActivity$RulerJumpListener(this, hashmap));
		recyclerView.addOnScrollListener(new NotificationBadgeActivity$RulerSyncScrollListener(this));
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (needRefresh == true) {
			// The master switch is turned on and saved only when the notification listener is
			// enabled.
			if (NotifyPref.isNotificationListenerEnabled(context)) {
				NotificationBadgeAdapter notiAdapter = adapter;
				ArrayList appItems = notiAdapter.appItems;
				notiAdapter.masterEnabled = true;

				NotificationBadgeActivity activity = notiAdapter.activity;
				PrefHelper.getInstance(activity).putBoolean(
						PrefHelper.getPrefsName(activity),
						"pref_badge_switch_master_button_state", true);

				// masterClicked, saved below, limits the bulk enabling of every app's badge to the
				// first time.
				if (!notiAdapter.masterClicked) {
					for (int k = 0; k < appItems.size(); k++) {
						ShortcutInfo app = (ShortcutInfo) appItems.get(k);
						final ComponentName component = app.componentName;
						if (component != null) {
							final String pgName = component.getPackageName();
							// The Gmail package is left out of the bulk enabling.
							if (!pgName.equals("com.google.android.gm")) {
								notiAdapter.updateBadgeApp(true, app);
							}
						}
					}
					notiAdapter.masterClicked = true;
					PrefHelper.getInstance(activity).putBoolean(
							PrefHelper.getPrefsName(activity),
							"pref_badge_switch_master_button_clicked",
							true);
				}
			}
			// The flag is cleared even when the listener is off, so no later resume retries.
			needRefresh = false;
		}

		if (adapter != null) {
			// The delayed reload runs on every resume and rereads both switches from preferences
			// after any writes above.
			handler.postDelayed(new NotificationBadgeActivity$ReloadSwitchesRunnable(this), 500L);
		}
	}
}
