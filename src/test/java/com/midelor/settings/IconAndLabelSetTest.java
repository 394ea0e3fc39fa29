package com.midelor.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.SeekBar;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconAndLabelSetTest {

    @Before
    public void installApps() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.prefs.PrefHelper.instance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        for (String label : new String[]{"Alarm", "Books", "Camera", "Docs"}) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
    }

    @Test
    public void biggerIconsShowInThePreviewAndBackLeavesTheStoredSizeAsItWas() {
        IconAndLabelSet activity = Robolectric.buildActivity(IconAndLabelSet.class).setup().get();
        int before = activity.previewIcon1.getCompoundDrawables()[1].getBounds().width();
        SeekBar iconScale = activity.findViewById(R.id.icon_scale_seek_bar);
        iconScale.setProgress(iconScale.getMax());
        assertTrue(activity.previewIcon1.getCompoundDrawables()[1].getBounds().width() > before);

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        assertEquals(1.0f, activity.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .getFloat("ui_desktop_icon_scale", -1f), 0f);
    }
}
