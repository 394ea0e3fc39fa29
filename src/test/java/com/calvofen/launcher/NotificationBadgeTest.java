package com.calvofen.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationBadgeTest {

    @Before
    public void installApps() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        HomeDevice.install("com.example.books", "Books");
    }

    private static Bitmap shown(Launcher launcher, String label) {
        return ((BitmapDrawable) HomeDevice.find(launcher, label).getIcon()).getBitmap();
    }

    @Test
    public void aCountForAPackageShowsOnItsIconAndZeroClearsIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        Bitmap plain = shown(launcher, "Maps");
        Bitmap books = shown(launcher, "Books");

        launcher.mCountHandler.obtainMessage(2016, 3, 0, "com.example.maps").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Maps").sameAs(plain));
        assertTrue(shown(launcher, "Books").sameAs(books));

        launcher.mCountHandler.obtainMessage(2017, 0, 0, "com.example.maps").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher, "Maps").sameAs(plain));
    }
}
