package com.calvofen.launcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.calvofen.launcher.R;
import com.calvofen.launcher.prime.PrimeActivityShow;

import java.io.File;

public class UIUtil {
    /** Arms the package-name check in Utilities.abx; nothing in the app sets it. */
    public static boolean abxFlag;

    /**
     * Paid state as recorded by ThemeColor.setSubscribed / setPruchased in the default
     * preferences: a subscription or the one-time purchase.
     */
    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("is_subscribed", false) || prefs.getBoolean("is_purchased", false);
    }

    /** Whether the test marker file ".test_prime" is under the base path. It changes no paid state. */
    public static boolean checkTestPrimeFile() {
        return new File(FileUtil.getBasePath(), ".test_prime").exists();
    }

    /** Offers the prime page: the positive button opens PrimeActivityShow. */
    public static void showPremiumDialog(Activity activity, ViewGroup parent) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.str_super_title)
                .setPositiveButton(R.string.action_prime, (dialog, which) -> PrimeActivityShow.start(activity))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    /** A launch intent for the given activity, in a new task. */
    public static Intent getIntent(String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /** Opens the store page at url; without an app to show it nothing happens. */
    public static void gotoGooglePlayByUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Ends the launcher's process so it restarts with the new settings. */
    public static void killSelf() {
        Process.killProcess(Process.myPid());
    }
}
