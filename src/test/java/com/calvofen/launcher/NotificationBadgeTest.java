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

    @Test
    public void callAndSmsCountsGoToTheirChosenAppsAndAZeroCountIsIgnored() {
        HomeDevice.install("com.android.contacts", "Phone");
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_more_unread_sms_count_string", "com.example.books;com.example.books.MainActivity;").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        Bitmap phone = shown(launcher, "Phone"), books = shown(launcher, "Books"), maps = shown(launcher, "Maps");

        // Missed calls go to the dialer unless another app was chosen.
        launcher.mCountHandler.obtainMessage(2013, 2, 0).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Phone").sameAs(phone));
        assertTrue(shown(launcher, "Books").sameAs(books));
        launcher.mCountHandler.obtainMessage(2014, 1, 0).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(launcher, "Books").sameAs(books));

        Bitmap badged = shown(launcher, "Phone");
        launcher.mCountHandler.obtainMessage(2016, 0, 0, "com.android.contacts").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher, "Phone").sameAs(badged));
        assertTrue(shown(launcher, "Maps").sameAs(maps));
    }
}
