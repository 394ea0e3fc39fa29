/*
 * Decides whether storage or video read access is granted and requests it when missing, choosing
 * READ_MEDIA_VIDEO or READ_EXTERNAL_STORAGE according to targetsAndroid13. Below API 23, access is
 * reported as granted, since runtime permission checks start at that level.
 */
package com.midelor.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gallery.imageselector.VideoSelectorActivity;

public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When targetsAndroid13 holds, this reports false without asking the system.
            if (!targetsAndroid13(context)) {
                granted = (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            } else {
                granted = false;
            }

        } else {
            granted = true;
        }
        return granted;
    }

    public static boolean hasVideoAccess(VideoSelectorActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetsAndroid13(activity)) {
                // Uses the same permission choice as requestVideoPermission, so a request the user
                // grants makes this return true.
                return activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            }
            return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * When targetsAndroid13 holds, READ_MEDIA_VIDEO is requested instead of READ_EXTERNAL_STORAGE.
     * The result arrives with request code 17.
     */
    public static void requestVideoPermission(VideoSelectorActivity activity) {
        // requestPermissions is only called while access is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasVideoAccess(activity)) {
            activity.requestPermissions(
                    targetsAndroid13(activity) ? new String[] { Manifest.permission.READ_MEDIA_VIDEO } : new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                    17
            );
        }
    }

    public static boolean targetsAndroid13(Context context) {
        // Both conditions are needed: the Utilities flag isAndroid13OrLater and an app target SDK
        // of 33 or higher.
        return Utilities.isAndroid13OrLater && context.getApplicationInfo().targetSdkVersion >= 33;
    }
}
