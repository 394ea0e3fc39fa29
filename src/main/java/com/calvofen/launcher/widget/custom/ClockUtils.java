package com.calvofen.launcher.widget.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import com.calvofen.launcher.LauncherAppState;

/**
 * Opens the clock app from the clock/calendar widgets (ColorSimpleCalendarWidgetView: a tap on
 * the widget opens the clock, a tap on the other days' time zones the clock's world-clock page).
 */
public final class ClockUtils {
    public static void openClock() {
        start(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void openClockTimezone() {
        if (!start(new Intent("android.intent.action.SHOW_WORLD_CLOCK"))) {
            openClock();
        }
    }

    private static boolean start(Intent intent) {
        Context context = LauncherAppState.getContext();
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
