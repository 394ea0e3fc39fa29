/*
 * Job that brings the launcher activity to the front when the launcher last stopped more than two
 * hours ago, its process is not in the foreground and no audio is playing. The stop time comes
 * from the default preferences; a missing value reads as -1, so the elapsed time exceeds two
 * hours.
 */
package com.calvofen.launcher.alive;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.calvofen.launcher.Launcher;

import java.util.List;

public class AliveJobService extends JobService {

    public static final int JOB_ID = 0;

    @Override
    public final boolean onStartJob(JobParameters params) {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        long endTime = defaultPrefs.getLong(Launcher.PREF_LAUNCHER_STOP_TIMES, -1);
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 离上次Launcher退出超过2小时 && Launcher进程不在前台 && 当前无音乐播放，则启动 Launcher
        if (System.currentTimeMillis() - endTime > 2 * 60 * 60 * 1000) {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
                if (apps != null) {
                    for (int i = 0; i < apps.size(); i++) {
                        ActivityManager.RunningAppProcessInfo info = apps.get(i);
                        if ("com.calvofen.launcher".equals(info.processName)) {
                            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
                                // A foreground launcher process ends the job without starting
                                // anything.
                                return false;
                            }
                        }
                    }
                }
            }
            // With no AudioManager the activity is not started.
            if (manager != null && !manager.isMusicActive()) {
                Intent intent = new Intent(getApplicationContext(), Launcher.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra marks the launch as coming from this job; a failure to start is
                // ignored.
                intent.putExtra("extra_jbo_start", true);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
        // All work is done synchronously, so false tells the system nothing is left running.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule the job after it is stopped.
        return false;
    }
}
