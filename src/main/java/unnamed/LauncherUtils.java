/*
 * Static helpers for a launcher: finding a clock app to launch, turning stored component strings
 * or usage-sorted favorites into launchable activity entries, reading screen brightness, and
 * switching the ringer mode. saveFavoriteApps stores favorite apps in preferences as one
 * ';'-joined string, and resolveFavoriteApps splits on the same separator to read them back. Both
 * favorite lookups go through LauncherAppsCompat and skip this app's own package. They catch
 * failures and return whatever they collected rather than throwing.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.calvofen.launcher.R;
import com.calvofen.launcher.slidingmenu.BaseActivity;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.prefs.PrefHelper;
import com.midelor.sort.DrawerSortByFavoriteManager;

import java.util.ArrayList;
import java.util.List;

public abstract class LauncherUtils {

    /**
     * 尝试在各个厂商的ROM中查找比较常用的闹钟组件，并返回该闹钟组件的intent
     * 如果返回非null表示查找成功，如果返回null表示查找失败，请自行使用其他手段替代
     */
    public static Intent findAlarmClockIntent(Context context) {
        // Walks a fixed table of clock activities in order and returns the first one that is
        // installed and exported, so table order sets the priority when several clocks exist. Only
        // columns 1 and 2 (package and class) are read; column 0 is a label.
        PackageManager pm = context.getPackageManager();
        //定义查找intent的过滤器
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the returned intent be started from a non-activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String[][] named = {
                { "HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl" },
                { "Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.DeskClockTabActivity" },
                { "Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock" },
                { "Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock" },
                { "Moto Blur Alarm Clock", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock" },
                { "Samsung Galaxy Clock", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage" },
                { "google 2.1 Clock", "com.android.deskclock", "com.android.deskclock.DeskClock" },
                { "emulator 2.1 Clock", "com.android.alarmclock", "com.android.alarmclock.AlarmClock" },
                { "alarmclock", "com.android.alarmclock", "AlarmClock" },
                { "Clock", "com.android.clock", "Clock" },
                { "desk_AlarmClock", "com.android.deskclock", "AlarmClock" },
                { "zte", "zte.com.cn.alarmclock", "AlarmClock" },
                { "com.google.android.deskclock", "com.google.android.deskclock", "com.android.deskclock.AlarmClock" },
                { "motorola", "com.motorola.blur.alarmclock", "AlarmClock" },
                { "sonyericsson", "com.sonyericsson.organizer", "Organizer_WorldClock" },
                { "desk_alarms", "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity" },
                { "lge_alarm", "com.lge.alarm", "com.lge.alarm.Super_Clock" },
                { "lge_clock", "com.lge.clock", "com.lge.clock.Clock" },
                { "desk_clock", "com.android.deskclock", "com.android.deskclock.DeskClockMainActivity"},
                { "Vivo", "com.android.BBKClock", "com.android.BBKClock.Timer"},
                { "yulong_xtime", "com.yulong.android.xtime", "yulong.xtime.ui.main.XTimeActivity"},
                { "oppo", "com.coloros.alarmclock", "com.coloros.alarmclock.AlarmClock"},
        };

        Intent component = null;
        for (String[] nameds : named) {
            String packageName = nameds[1];
            String className = nameds[2];
            try {
                ComponentName cn = new ComponentName(packageName, className);
                // getActivityInfo throws NameNotFoundException when the package or class is
                // absent, which moves on to the next row. An installed but unexported activity is
                // also passed over, because other apps cannot start it.
                ActivityInfo activityInfo = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
                if (activityInfo.exported) {
                    // setComponent returns the same intent, so the result is the shared
                    // MAIN/LAUNCHER intent pinned to that component; null is returned when no row
                    // matched.
                    component = intent.setComponent(cn);
                    break;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return component;
    }

    public static ArrayList<LauncherActivityInfoCompat> resolveFavoriteApps(Context context, String rawAppStr) {
        String[] components = null;
        // Parses a ';'-separated list of component strings and returns the matching launcher
        // activities, at most 10. Null or empty input yields an empty list.
        ArrayList<LauncherActivityInfoCompat> appList = new ArrayList<>();
        if (!TextUtils.isEmpty(rawAppStr)) {
            if (TextUtils.isEmpty(rawAppStr)) {
                components = null;
            } else {
                components = rawAppStr.split(";");
            }
            if (components != null) {
                for (String componentStr : components) {
                    try {
                        // The text before the first '/' is the package that gets queried.
                        // ComponentKey supplies the full component and the user that a candidate
                        // must match.
                        String[] stringArray = componentStr.split("/");
                        ComponentKey key = new ComponentKey(context, componentStr);
                        UserHandleCompat user = key.user;
                        ComponentName componentName = key.componentName;
                        // Entries in this app's own package are skipped and do not count toward
                        // the limit.
                        if (!context.getPackageName().equals(componentName.getPackageName())) {
                            List<LauncherActivityInfoCompat> launcherActivityInfoList = LauncherAppsCompat.getInstance(context).getActivityList(stringArray[0], user);
                            for (int i = 0; i < launcherActivityInfoList.size(); i++) {
                                LauncherActivityInfoCompat launcherActivityInfo = launcherActivityInfoList.get(i);
                                // Both user and component must match, so the same activity under
                                // another user is not taken.
                                if (user.equals(launcherActivityInfo.getUser())
                                        && componentName.equals(launcherActivityInfo.getComponentName())) {
                                    appList.add(launcherActivityInfo);
                                    break;
                                }
                            }
                            // The limit is checked once per entry, so with 12 resolvable entries
                            // the loop stops right after the 10th is added.
                            if (appList.size() >= 10) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed entry or a failed lookup drops only that entry; the loop
                        // continues with the next one.
                        continue;
                    }
                }
            }
        }
        return appList;
    }

    /**
     * @return 屏幕亮度 1-255, -1自动调节
     */
    public static int getScreenBrightness(Context context) {
        // Starts at 0, the value of SCREEN_BRIGHTNESS_MODE_MANUAL, so a missing mode setting falls
        // through to reading the manual level.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (screenBrightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return -1;
        }

        // Stays -1 if the level setting is missing.
        int brightness = -1;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // For one device brand above API 23, the stored level is treated as a 0–1000 scale and
        // mapped to 0–255. For example, 500 gives 500/1000*255 = 127.5, truncated to 127. A
        // missing level (-1) gives -0.255 there, which truncates to 0.
        if (TextUtils.equals("Xiaomi", Build.BRAND) && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
             return(int) (brightness / 1000f * 255f);
        } else {
            return brightness;
        }
    }

    public static ArrayList<LauncherActivityInfoCompat> getFavoriteApps(Context context) {
        // Returns up to 5 launcher activities for the top entries from
        // DrawerSortByFavoriteManager, kept in the manager's order.
        final ArrayList<LauncherActivityInfoCompat> appList = new ArrayList<>();

        try {
            // Any exception, here or inside the loop, ends the search, and the list collected so
            // far is returned.
            final List<DrawerSortByFavoriteManager.SortFavorite> favorites =
                    DrawerSortByFavoriteManager.getInstance(context).getSortedFavorites(5);

            for (DrawerSortByFavoriteManager.SortFavorite favorite: favorites) {
                ComponentName cn = favorite.componentName;
                // Own-package favorites are skipped without counting toward the 5.
                if (context.getPackageName().equals(cn.getPackageName())) {
                    continue;
                }
                // Only the current user's profile is queried, unlike resolveFavoriteApps, which
                // uses each entry's stored user.
                UserHandleCompat userHandle = UserHandleCompat.myUserHandle();
                List<LauncherActivityInfoCompat> appInfoList =
                        LauncherAppsCompat.getInstance(context).getActivityList(cn.getPackageName(), userHandle);
                for (int i = 0; i < appInfoList.size(); i++) {
                    LauncherActivityInfoCompat appInfo = appInfoList.get(i);
                    // The first activity whose component equals the favorite's is taken; a
                    // favorite with no match adds nothing.
                    if (cn.equals(appInfo.getComponentName())) {
                        appList.add(appInfo);
                        break;
                    }
                }
                if (appList.size() >= 5) {
                    break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return appList;
    }

    public static void setRingerMode(int ringerMode, Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without notification policy access on API 24+, the mode is not changed. Instead, the
        // access settings screen opens with a hint toast, so the caller must call again once
        // access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notificationManager != null &&
                !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            context.startActivity(intent);
            Toast.makeText(context, R.string.alert_string_setting_sound_type, Toast.LENGTH_LONG).show();
        } else {
            // Reached before API 24, when access is granted, or when no NotificationManager is
            // available; the AudioManager comes from the application context.
            AudioManager audioManager = (AudioManager) context.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setRingerMode(ringerMode);
            }
        }
    }

    public static void saveFavoriteApps(BaseActivity baseActivity, ArrayList<ComponentKey> appList) {
        // Joins each key's flattened form with ';' and puts no separator before the first, e.g.
        // keys A and B give "A;B". An empty list stores an empty string, which resolveFavoriteApps
        // reads as no favorites.
        StringBuilder rawApps = new StringBuilder();
        for (ComponentKey cn : appList) {
            if (rawApps.length() != 0) {
                rawApps.append(";");
            }
            rawApps.append(cn.flattenToString(baseActivity));
        }
        PrefHelper prefHelper = PrefHelper.getInstance(baseActivity);
        String sPreferences = PrefHelper.getPrefsName(baseActivity);
        prefHelper.putString(sPreferences, "pref_side_bar_favorite_app_pkg", rawApps.toString());
    }
}
