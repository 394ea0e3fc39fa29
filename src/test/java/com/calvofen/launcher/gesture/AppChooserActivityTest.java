package com.calvofen.launcher.gesture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.settings.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

    @Before
    public void freshPrefs() {
        // Process-wide singleton made from an earlier test's application starts again.
        com.midelor.prefs.PrefHelper.instance = null;
    }

    @Test
    public void pickedLauncherActionIsStoredForTheGestureAndTurnsItOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class)
                .putExtra("preference_key", "pref_guesture_pinch_in");
        AppChooserActivity activity = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        Workspace.mPinchGestureOn = false;
        ListView actions = activity.findViewById(R.id.los_shortcuts);
        // Row 0 is the default row; row 2 is the second launcher action (overview, 16).
        actions.performItemClick(null, 2, actions.getAdapter().getItemId(2));
        ShadowLooper.idleMainLooper();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        assertEquals(16, SettingData.getGuesturePinchIn(activity));
        assertTrue(Workspace.mPinchGestureOn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultRowStoresNoActionAndTurnsThePairOffWhenTheOtherIsOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class)
                .putExtra("preference_key", "pref_guesture_pinch_in");
        AppChooserActivity activity = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        Workspace.mPinchGestureOn = true;
        ListView actions = activity.findViewById(R.id.los_shortcuts);
        actions.performItemClick(null, 0, actions.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        assertEquals(0, SettingData.getGuesturePinchIn(activity));
        assertFalse(Workspace.mPinchGestureOn);
    }
}
