/*
 * Lets the user pick what a launcher gesture does, from three swipeable tabs: built-in launcher
 * actions (with a leading "use default" row), installed apps, and apps that create shortcuts. Each
 * tab is a ListView backed by an ActivityListAdapter built in onCreate. A pick writes a type code
 * under the gesture's preference key, plus extra data under derived keys for apps and shortcuts,
 * and then calls endActivity. endActivity updates the matching static gesture flag on Workspace
 * before finishing. Shortcut picks go through startActivityForResult, so they are only saved in
 * onActivityResult.
 */
package com.calvofen.launcher.gesture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.settings.SettingData;
import com.midelor.AppInfo;
import com.midelor.prefs.PrefHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppChooserActivity extends ToolBarActivity {

    /** Read by GesturePreferences when it opens the chooser. */
    public static int sMode;

    public static final int NONE = 0;

    private ActivityListAdapter mLOShortcutsAdapter;
    private ActivityListAdapter mAppsAdapter;
    private ActivityListAdapter mShortcutsAdapter;
    private ListView mLOShortcutsList;
    private ListView mAppsList;
    private ListView mShortcutsList;
    /**
     * Gesture preference key taken from the "preference_key" extra; it is also the prefix for the
     * "_string" and "_shortcut_intent" keys and selects which Workspace flag endActivity touches.
     */
    private String mPreferenceKey;
    /**
     * Set first in onCreate; the adapters read it through getContext while they are being built.
     */
    private AppChooserActivity mContext;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the adapters are constructed, because their constructors call
        // getContext(activity) to reach the PackageManager and resources.
        mContext = this;
        mPreferenceKey = getIntent().getStringExtra("preference_key");
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_chooser_activity, null);
        ViewGroup tabsHost = (ViewGroup) view.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pager pages; on a density-2.0 screen that is
        // 32px.
        int pgMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pgMargin);
        SimplePagedTabsHelper helper = new SimplePagedTabsHelper(mContext, tabsHost, pager);
        helper.addTab(R.string.icon_button_guesture_los_shortcut_title, R.id.los_shortcuts);
        helper.addTab(R.string.icon_button_guesture_apps_title, R.id.apps);
        helper.addTab(R.string.icon_button_guesture_shortcuts_title, R.id.shortcuts);

        mLOShortcutsList = (ListView) view.findViewById(R.id.los_shortcuts);
        mLOShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                int which;
                boolean guestureOn = false;
                // Only the "use default" row reports id -1, and it sits at position 0; choosing it
                // saves type 0 and leaves the gesture off.
                if (id == -1 && position == 0) {
                    which = 0;
                } else {
                    // The action tab has a default row, so list positions are one ahead of mInfos;
                    // position 3 reads mInfos index 2.
                    AppInfo ai = mLOShortcutsAdapter.getInfos().get(position -
                            (mLOShortcutsAdapter.isAllowUseDefault() ? 1 : 0));
                    which = ai.actionType;
                    // An entry with action type -1 saves nothing and keeps the chooser open.
                    if (which == -1) {
                        return;
                    }
                    guestureOn = true;
                }

                // Save the chosen action for this gesture.
                PrefHelper.getInstance(mContext).putString(
                        PrefHelper.getPrefsName(mContext),
                        mPreferenceKey, "" + which);
                endActivity(guestureOn);
            }
        });

        mAppsList = (ListView) view.findViewById(R.id.apps);
        mAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The apps tab has no default row, so the offset is 0 and position maps straight
                // to mInfos.
                AppInfo ai = mAppsAdapter.getInfos().get(position -
                        (mAppsAdapter.isAllowUseDefault() ? 1 : 0));
                final StringBuffer appSettings = new StringBuffer();
                if (ai != null) {
                    // Builds "package;class;title;", each field followed by a semicolon, which is
                    // stored below as the app to launch.
                    appSettings.append(ai.componentName.getPackageName()).append(";").append(ai.componentName
                            .getClassName()).append(";");
                    appSettings.append(ai.title).append(";");
                }

                String appsettings = appSettings.toString();
                if (appsettings == "") {
                    Toast.makeText(mContext, R.string.choose_no_apps, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Two writes go together: type code 6 under the gesture key and the app
                // description under key + "_string".
                PrefHelper.getInstance(mContext).putString(PrefHelper.getPrefsName(mContext),
                        mPreferenceKey, "6");
                SettingData.setNotificationAppsPkg(mContext, appsettings, mPreferenceKey
                        + "_string");
                Toast.makeText(mContext, R.string.run_app_plese, Toast.LENGTH_SHORT).show();
                endActivity(true);
            }
        });

        mShortcutsList = (ListView) view.findViewById(R.id.shortcuts);
        mShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // This adapter has no default row, so the intent is the ACTION_CREATE_SHORTCUT
                // query aimed at the tapped component.
                Intent i = mShortcutsAdapter.getIntent(position);
                // Request code 1 is the one onActivityResult checks before saving the returned
                // shortcut.
                startActivityForResult(i, 1);
            }
        });
        // Adapters are built once, only when none exists yet; the apps and shortcut adapters query
        // installed packages while being built.
        if (mLOShortcutsAdapter == null && mAppsAdapter == null
                && mShortcutsAdapter == null) {
            mLOShortcutsAdapter = new ActivityListAdapter(this, null,
                    true, false);
            mAppsAdapter = new ActivityListAdapter(this, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER), false, true);
            mShortcutsAdapter = new ActivityListAdapter(this, new Intent(
                    Intent.ACTION_CREATE_SHORTCUT).addCategory(Intent.CATEGORY_DEFAULT),
                    false, false);
        }

        // The lists are bound only when every list and adapter is non-null.
        if (mLOShortcutsAdapter != null && mLOShortcutsList != null && mAppsAdapter != null &&
                mAppsList != null &&
                mShortcutsAdapter != null && mShortcutsList != null) {
            mLOShortcutsList.setAdapter(mLOShortcutsAdapter);
            mAppsList.setAdapter(mAppsAdapter);
            mShortcutsList.setAdapter(mShortcutsAdapter);
        }

        // The inflated tree is installed last, after listeners and adapters are attached.
        setContentView(view);
    }

    /**
     * Home is handled by onBackPressed, and the item is still passed on to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            /*
             * The Home button only leaves this screen;
             * the preference is not changed.
             */
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the shortcut app's reply: a cancelled result or another request code saves nothing
     * and leaves the chooser open.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Intent shortcutIntent = (Intent) data
                            .getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    if (shortcutIntent == null) {
                        // Without a shortcut intent the chooser stays open and no preference is
                        // written.
                        return;
                    }
                    String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    // The shortcut's display name travels inside the stored intent as an extra, so
                    // the one URI string below carries both.
                    shortcutIntent.putExtra("shortcut_extra_name", shortcutName);
                    PrefHelper.getInstance(mContext).putString(
                            PrefHelper.getPrefsName(mContext),
                            mPreferenceKey + "_shortcut_intent", shortcutIntent.toURI());
                    PrefHelper.getInstance(mContext).putString(
                            PrefHelper.getPrefsName(mContext),
                            mPreferenceKey, "7");
                }
                // Any OK result ends the chooser with the gesture marked on, including one that
                // carried no data.
                endActivity(true);
            }
        }
    }

    /**
     * With guestureOn true, the Workspace flag shared by the gesture's pair is set. With false
     * (the default row) the flag is recomputed from the partner gesture's setting, because both
     * directions share one flag. Example: clearing swipe down keeps mSwipeGestureOn true only if
     * swipe up is non-zero. Unknown keys change no flag, but the activity still finishes.
     */
    private void endActivity(boolean guestureOn) {
        if (mPreferenceKey != null) {
            if (guestureOn) {
                if (mPreferenceKey.equals("pref_guesture_swipe_down") ||
                        mPreferenceKey.equals("pref_guesture_swipe_up")) {
                    Workspace.mSwipeGestureOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_pinch_in") ||
                        mPreferenceKey.equals("pref_guesture_pinch_out")) {
                    Workspace.mPinchGestureOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_desktop_double_tap")) {
                    Workspace.mDoubleTapGestureOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_up") ||
                        mPreferenceKey.equals("pref_guesture_two_fingers_down")) {
                    Workspace.sTwoFingersUpDownOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_rotate_ccw") ||
                        mPreferenceKey.equals("pref_guesture_two_fingers_rotate_cw")) {
                    Workspace.sTwoFingersRotateOn = true;
                }
            } else {
                if (mPreferenceKey.equals("pref_guesture_swipe_down")) {
                    Workspace.mSwipeGestureOn = (SettingData.getGuestureSwipeUp(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_swipe_up")) {
                    Workspace.mSwipeGestureOn = (SettingData.getGuestureSwipeDown(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_pinch_in")) {
                    Workspace.mPinchGestureOn = (SettingData.getGuesturePinchOut(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_pinch_out")) {
                    Workspace.mPinchGestureOn = (SettingData.getGuesturePinchIn(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_desktop_double_tap")) {
                    // Double tap has no partner gesture, so clearing it always turns its flag off.
                    Workspace.mDoubleTapGestureOn = false;
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_up")) {
                    Workspace.sTwoFingersUpDownOn = (SettingData.getGuestureTwoFingersDown(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_down")) {
                    Workspace.sTwoFingersUpDownOn = (SettingData.getGuestureTwoFingersUp(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_rotate_ccw")) {
                    Workspace.sTwoFingersRotateOn = (SettingData.getGuestureTwoFingersRotateCW(mContext) != 0);
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_rotate_cw")) {
                    Workspace.sTwoFingersRotateOn = (SettingData.getGuestureTwoFingersRotateCCW(mContext) != 0);
                }
            }
        }
        finish();
    }

    /**
     * Supplies one tab's rows from mInfos. With mAllowUseDefault an extra "use default" row sits
     * at position 0, so every position-based method subtracts one from later positions.
     */
    static final class ActivityListAdapter extends BaseAdapter {
        private final AppChooserActivity activity;
        private final PackageManager mPackageManager;
        private final boolean mAllowUseDefault;
        private final Intent mQueryIntent;
        /**
         * Filled once in the constructor; the click listeners read it through getInfos using the
         * same position offset as getItem.
         */
        private ArrayList<AppInfo> mInfos;

        public ActivityListAdapter(AppChooserActivity context, Intent queryIntent,
                boolean allowUseDefault, boolean useAllAppsList) {
            super();
            activity = context;
            mQueryIntent = queryIntent;
            // Depends on the activity's mContext already being set, or getContext returns null
            // here.
            mPackageManager = getContext(activity).getPackageManager();
            mAllowUseDefault = allowUseDefault;
            mInfos = new ArrayList<AppInfo>();
            // The apps tab reuses the launcher model's all-apps list instead of querying the
            // PackageManager, after hiding entries via hideAndPfolderAppIfNeeds and sorting by app
            // name.
            if (useAllAppsList) {
                // get all apps.
                if (!allowUseDefault) {
                    final LauncherModel model = LauncherAppState.getInstance(activity).getModel();
                    mInfos = (ArrayList<AppInfo>) model.mBgAllAppsList.data.clone();
                    Launcher.hideAndPfolderAppIfNeeds(getContext(activity), mInfos);
                    Collections.sort(mInfos, LauncherModel.getAppNameComparator());
                    return;
                }
            }

            if (!allowUseDefault) {
                // Lists every activity matching the query intent, turning each into an AppInfo
                // with icon bitmap, label and component.
                List<ResolveInfo> activityList = mPackageManager
                        .queryIntentActivities(mQueryIntent, 0);
                for (int i = 0; i < activityList.size(); i++) {
                    ResolveInfo ri = activityList.get(i);
                    AppInfo appinfo = new AppInfo();
                    Drawable d = ri.loadIcon(mPackageManager);
                    appinfo.iconBitmap = Utilities.createIconBitmap(getContext(activity), d);
                    CharSequence title = ri.loadLabel(mPackageManager);
                    appinfo.title = title;
                    appinfo.componentName = new ComponentName(ri.activityInfo.packageName,
                            ri.activityInfo.name);
                    mInfos.add(appinfo);
                }
                Collections.sort(mInfos, new Comparator<AppInfo>() {

                    @Override
                    public int compare(AppInfo first, AppInfo second) {
                        // Plain String.compareTo, so ordering is case-sensitive: "Zebra" sorts
                        // before "apple".
                        return first.title.toString().compareTo(second.title.toString());
                    }

                });
                return;
            }
            // Fixed launcher actions for the action tab, in display order; each carries the type
            // code that the click listener saves when it is chosen.
            add(R.drawable.shortcut_cur_profile_btn_on,
                    R.string.profiles_current_title,
                    4);
            add(R.drawable.shortcut_overview_btn_on,
                    R.string.action_overview_title,
                    16);
            add(R.drawable.shortcut_add_widgets_btn_on,
                    R.string.icon_button_edit_widgets_title,
                    2);
            add(R.drawable.shortcut_add_icons_btn_on,
                    R.string.icon_button_add_icons_title,
                    8);
            add(R.drawable.shortcut_custom_desktop_btn_on,
                    R.string.custom_desktop_title,
                    1);
            add(R.drawable.shortcut_new_profile_btn_on,
                    R.string.qs_add_profile,
                    9);
            add(R.drawable.shortcut_settings_profile_btn_on,
                    R.string.title_profiles_settings,
                    5);
            add(R.drawable.shortcut_discolaimer_btn_on,
                    R.string.no_layout_item, 11);
            add(R.drawable.shortcut_desktop_btn_on,
                    R.string.icon_button_desktop_title,
                    12);
        }

        /**
         * Builds one action entry from a drawable and string resource; it has no component, only
         * an action type.
         */
        private void add(int icon, int title, int gustType) {
            AppInfo a = new AppInfo();

            Drawable d = getContext(activity).getResources().getDrawable(icon);
            a.iconBitmap = Utilities.createIconBitmap(getContext(activity), d);
            String t = getContext(activity).getResources().getString(title);
            a.title = t;
            a.actionType = gustType;
            mInfos.add(a);
        }


        public ArrayList<AppInfo> getInfos() {
            return mInfos;
        }

        @Override
        public int getCount() {
            // One extra row for the default entry: nine actions give ten rows.
            return mInfos.size() + (mAllowUseDefault ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (mAllowUseDefault) {
                if (position == 0) {
                    return null;
                }
                return mInfos.get(position - 1);
            } else {
                return mInfos.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            if (mAllowUseDefault) {
                if (position == 0) {
                    return -1;
                } else {
                    try {
                        return mInfos.get(position - 1).componentName.hashCode();
                    } catch (Exception e) {
                        return position;
                    }
                }
            } else {
                // Items without a component fall back to their position.
                try {
                    return mInfos.get(position).componentName.hashCode();
                } catch (Exception e) {
                    return position;
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses the recycled row when given one, so every branch below must set both text and
            // icon to clear stale content.
            if (convertView == null) {
                view = LayoutInflater.from(getContext(activity)).inflate(
                        R.layout.app_gesture_activity_item, parent, false);
            } else {
                view = convertView;
            }

            if (mAllowUseDefault) {
                if (position == 0) {
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    textView.setText(activity.getString(R.string.use_action));
                    ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
                    // The default row shows the use_action text and clears any icon left from a
                    // recycled row.
                    iconView.setImageDrawable(null);
                } else {
                    AppInfo appinfo = mInfos.get(position - 1);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    textView.setText(appinfo.title);
                    ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
                    iconView.setImageDrawable(new BitmapDrawable(appinfo.iconBitmap));
                }
            } else {
                AppInfo appinfo = mInfos.get(position);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setText(appinfo.title);
                ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
                iconView.setImageDrawable(new BitmapDrawable(appinfo.iconBitmap));
            }
            return view;
        }

        public boolean isAllowUseDefault() {
            return mAllowUseDefault;
        }

        /**
         * Copies the query intent and aims it at the chosen component; row 0 of a default-capable
         * list has no intent and returns null.
         */
        public Intent getIntent(int position) {
            if (mAllowUseDefault) {
                if (position == 0) {
                    return null;
                }
                return new Intent(mQueryIntent).setComponent(
                        mInfos.get(position - 1).componentName);
            } else {
                return new Intent(mQueryIntent).setComponent(
                        mInfos.get(position).componentName);
            }
        }
    }

    /*package*/ 
    static Context getContext(AppChooserActivity appChooserActivity) {
        // Lets the nested adapter read the activity's mContext, which is null until onCreate
        // assigns it.
        return appChooserActivity.mContext;
    }
}
