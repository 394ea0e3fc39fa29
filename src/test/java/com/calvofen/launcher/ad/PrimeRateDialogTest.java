package com.calvofen.launcher.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.setting.pref.HomeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimeRateDialogTest {

    @Test
    public void dialogInflatesItsLayoutOnAResumedActivityAndLaterDismissesIt() {
        HomeSet activity = Robolectric.buildActivity(HomeSet.class).setup().get();
        PrimeRateDialog dialog = new PrimeRateDialog(activity);
        dialog.setRateTitle("Rate us");
        dialog.show();
        assertEquals("Rate us", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_latter).performClick();
        assertFalse(dialog.isShowing());
    }
}
