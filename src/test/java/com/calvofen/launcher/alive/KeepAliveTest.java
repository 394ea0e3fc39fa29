/*
 * Checks when the keep-alive job relaunches the launcher and what the boot receiver records. The
 * job test controls the running-process list, the audio state and the saved stop time through
 * shadows and default preferences. It then calls `onStartJob` and inspects the next started
 * activity. A relaunch is expected only when the launcher process is not in front, no music plays
 * and the stop time is old enough.
 */
package com.calvofen.launcher.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calvofen.launcher.Launcher;
import com.midelor.prefs.PrefHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    /**
     * With no running processes and no saved stop time, the job starts the launcher. A stop time
     * of "now" then stops it from doing so.
     */
    @Test
    public void jobStartsTheLauncherOnlyWhenItWasClosedOverTwoHoursAgo() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher's process is not in the foreground.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        AliveJobService service = Robolectric.setupService(AliveJobService.class);

        // `onStartJob` returns false here, which tells the job scheduler there is no work still
        // running.
        assertFalse(service.onStartJob(null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_jbo_start", false));

        // Saved with `commit` so the write is on disk before the second job run reads it.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putLong(Launcher.PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis()).commit();
        service.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootBroadcastSetsTheBootFlag() {
        Application app = RuntimeEnvironment.getApplication();
        PrefHelper.instance = null; // a process-wide helper: an earlier test's one holds that test's app
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the broadcast to the boot receiver before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(PrefHelper.getInstance(app).handler.getLooper()).idle(); // the preference writer's thread
        assertTrue(PrefHelper.getInstance(app).getBoolean("launcher_extra_pre_name", "boot_flag", false));
        // Here this app is the only home app, so it is the default one and nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void jobStartsNothingWhileTheLauncherIsInFrontOrMusicPlays() {
        // The process name matches the launcher's package, so the job sees its own process in the
        // list.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo launcher = new ActivityManager.RunningAppProcessInfo();
        launcher.processName = "com.calvofen.launcher";
        launcher.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ArrayList<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(launcher);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        AliveJobService service = Robolectric.setupService(AliveJobService.class);
        service.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The launcher is moved to the background while music plays, so only the music check can
        // block the start.
        launcher.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        shadowOf((android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        service.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
