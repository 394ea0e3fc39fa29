package com.calvofen.launcher.notificationbadge;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;

import java.util.HashMap;

/**
 * The app's own notification listener (bound by the system once the user grants notification
 * access; the widgets' media sessions name it too). It feeds Launcher$CountAndWeatherHandler, which
 * draws message 2016 (a package's count) and 2017 (its count cleared); the badge screens'
 * broadcast, through BadgeRegisterReceiver, asks for a rebind.
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        // The notifications already shown when access is granted count at once.
        HashMap<String, Integer> counts = new HashMap<>();
        for (StatusBarNotification sbn : getActiveNotifications()) {
            counts.put(sbn.getPackageName(), countOf(sbn.getPackageName()));
        }
        for (String packageName : counts.keySet()) {
            sendPackageCount(packageName, counts.get(packageName));
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        sendPackageCount(sbn.getPackageName(), countOf(sbn.getPackageName()));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        sendPackageCount(sbn.getPackageName(), countOf(sbn.getPackageName()));
    }

    /** The package's notifications that are shown now. */
    private int countOf(String packageName) {
        int count = 0;
        StatusBarNotification[] active = getActiveNotifications();
        for (int i = 0; active != null && i < active.length; i++) {
            if (packageName.equals(active[i].getPackageName())) {
                count++;
            }
        }
        return count;
    }

    /** 2016 carries a package's count, 2017 clears it. */
    public static void sendPackageCount(String packageName, int count) {
        sendCount(count == 0 ? 2017 : 2016, count, packageName);
    }

    /** Posts a count message to the running launcher, if there is one. */
    public static void sendCount(int what, int count, String packageName) {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null && app.getModel().getCallback() instanceof Launcher) {
            ((Launcher) app.getModel().getCallback()).mCountHandler.obtainMessage(what, count, 0, packageName).sendToTarget();
        }
    }
}
