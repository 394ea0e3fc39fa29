/*
 * Decides, for users who are not prime, whether to open the prime page or a rate dialog, and stops
 * the dialog once the user seems to have rated. showPrimeRateDialog and checkHasRate share the
 * static click counter and the rate-click time: a rate click stamps the time, and a later
 * checkHasRate call clears the show flag and leaves a marker file, which both end the dialog path.
 */
package com.calvofen.launcher.ad.billing;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.R;
import com.calvofen.launcher.ad.PrimeRateDialog;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.setting.pref.fragments.AboutPreferences;
import com.calvofen.launcher.util.FileUtil;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.prefs.PrefHelper;

import java.io.File;
import java.io.IOException;

public abstract class PrimeController {

    /**
     * Click counter cached in memory; while it is zero it is reloaded from preferences, and each
     * change is written back.
     */
    private static int sCount;
    /**
     * Time of the last rate click in milliseconds, or -1 when none is pending.
     */
    public static long sRatePressedTimes = -1;

    /**
     * 判断是否要展示Rate对话框
     *
     * @return 返回是否展示了对话框或 Prime 页面
     */
    public static boolean showPrimeRateDialog(final Activity activity, boolean fromResume) {
        if (!UIUtil.isPrimeUser(activity) && activity != null) {
            // Outside a resume, unless prime_random_free is set, the prime page opens instead of
            // the dialog.
            if (!fromResume && !PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("prime_random_free", false)) {
                PrimeActivityShow.start(activity);
                return true;
            }

            if (PrefHelper.getInstance(activity).getBoolean(
                    "com.calvofen.launcher_preferences", "show_prime_rate_flag", true)) {
                // Any failure reading the base path is ignored and the counting below goes on.
                try {
                    String path = FileUtil.getBasePath().concat("/.rate_prime/");
                    File file = new File(path);
                    if (file.exists()) {
                        // 存在该文件表示已经five star 过了。
                        PrefHelper.getInstance(activity).putBoolean(
                                "com.calvofen.launcher_preferences",
                                "show_prime_rate_flag", false);
                        return false;
                    }
                } catch (Exception e) {
                }

                if (sCount == 0) {
                    sCount = PrefHelper.getInstance(activity).getInt(0,
                            "com.calvofen.launcher_preferences", "show_prime_rate_click");
                }
                // The dialog shows when the count is a multiple of three: with a stored 0 the
                // first call shows it and saves 1, calls at 1 and 2 only increment and save, and
                // the call at 3 shows it again.
                if (sCount % 3 == 0) {
                    sCount += 1;
                    final PrimeRateDialog mPrimeRateDialog = new PrimeRateDialog(activity);
                    if (fromResume) {
                        mPrimeRateDialog.setRateTitle(activity.getResources()
                                .getString(R.string.prime_rate_come_from_first_title));
                        mPrimeRateDialog.setRateMsg(activity.getResources()
                                .getString(R.string.prime_rate_come_from_first_msg));
                    }
                    mPrimeRateDialog.show();

                    mPrimeRateDialog.setRateClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AboutPreferences.rate(activity);
                            // Stamps the click time so checkHasRate can measure how long the user
                            // stayed away.
                            sRatePressedTimes = System.currentTimeMillis();
                        }
                    });

                    mPrimeRateDialog.setLatterClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    PrefHelper.getInstance(activity).putInt(sCount,
                            "com.calvofen.launcher_preferences", "show_prime_rate_click");
                    return true;
                } else {
                    sCount += 1;
                    PrefHelper.getInstance(activity).putInt(sCount,
                            "com.calvofen.launcher_preferences", "show_prime_rate_click");
                }
            }
        }
        return false;
    }

    /**
     * If a rate click is pending and more than ten seconds have passed, this turns off the flag
     * and creates the marker. The pending click is cleared at the end in every case, so a return
     * within ten seconds drops it and the dialog keeps its schedule.
     */
    public static void checkHasRate(AppCompatActivity activity) {
        // 点击过 Rate 并且跳转到 Market, 如果10秒以上回来,就设置不再显示 dialog
        if (sRatePressedTimes != -1L
                && System.currentTimeMillis() - sRatePressedTimes > 10 * 1000) {
            // 已五星好评过了，不需要在提醒了
            sRatePressedTimes = System.currentTimeMillis();
            PrefHelper.getInstance(activity).putBoolean("com.calvofen.launcher_preferences",
                    "show_prime_rate_flag", false);
            // 创建标记文件
            File file = new File(
                    FileUtil.getBasePath().concat("/.rate_prime/"));
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sRatePressedTimes = -1;
    }
}
