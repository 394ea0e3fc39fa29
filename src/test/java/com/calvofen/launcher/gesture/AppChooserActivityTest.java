package com.calvofen.launcher.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.settings.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

    @Test
    public void pickedLauncherActionIsStoredForTheGestureAndTurnsItOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class)
                .putExtra("preference_key", "pref_guesture_pinch_in");
        AppChooserActivity activity = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        Workspace.mPinchGestureOn = false;
        ListView actions = activity.findViewById(R.id.los_shortcuts);
        // Row 0 is the default row; row 2 is the second launcher action (overview, 16).
        actions.performItemClick(null, 2, actions.getAdapter().getItemId(2));
        assertEquals(16, SettingData.getGuesturePinchIn(activity));
        assertTrue(Workspace.mPinchGestureOn);
        assertTrue(activity.isFinishing());
    }
}
