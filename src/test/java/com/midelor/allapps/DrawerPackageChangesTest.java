/*
 * Opens the drawer on a launcher with two installed apps. It then installs a third and broadcasts
 * ACTION_PACKAGE_ADDED for it, and broadcasts ACTION_PACKAGE_REMOVED for Camera, reading the
 * drawer's apps through getApps() after each step. The icon cache and apps-compat singletons are
 * cleared first so the launcher sees only these apps.
 */
package com.midelor.allapps;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.midelor.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerPackageChangesTest {

    private static List<String> listed(Launcher launcher) {
        ArrayList<String> titles = new ArrayList<>();
        for (AppInfo app : launcher.mAppsView.getApps()) {
            titles.add(String.valueOf(app.title));
        }
        return titles;
    }

    @Test
    public void anInstalledAppJoinsTheOpenDrawerAndAnUninstalledOneLeavesIt() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        HomeDevice.install("com.example.camera", "Camera");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        launcher.showAppsView(false, true, false);
        ShadowLooper.idleMainLooper();
        // The drawer's list is read in the order the drawer holds it, which is alphabetical here.
        assertEquals(Arrays.asList("Camera", "Maps"), listed(launcher));

        HomeDevice.install("com.example.books", "Books");
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.books");
        assertEquals(Arrays.asList("Books", "Camera", "Maps"), listed(launcher));

        // Removal is only broadcast, and Camera is not taken out of HomeDevice first, so the
        // drawer must drop it on the broadcast alone.
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.camera");
        assertEquals(Arrays.asList("Books", "Maps"), listed(launcher));
    }
}
