package com.calvofen.launcher.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.ad.PrimeRateDialog;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.welrovan.lib.theme.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** S6: what an unpaid user is offered from the settings: the prime page, or every third time the rate dialog until rated. */
@RunWith(RobolectricTestRunner.class)
public class PrimeControllerTest {

    @Test
    public void unpaidUserGetsThePrimePageOrEveryThirdTimeTheRateDialogUntilRated() {
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        shadowOf(activity).clearNextStartedActivities();

        // Outside a resume the prime page wins.
        assertTrue(PrimeController.showPrimeRateDialog(activity, false));
        assertEquals(PrimeActivityShow.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // From a resume the rate dialog comes on every third call (the counter lives on across calls).
        int calls = 1;
        while (!PrimeController.showPrimeRateDialog(activity, true)) {
            assertTrue(++calls <= 3);
        }
        assertFalse(PrimeController.showPrimeRateDialog(activity, true));
        assertFalse(PrimeController.showPrimeRateDialog(activity, true));
        assertTrue(PrimeController.showPrimeRateDialog(activity, true));
        PrimeRateDialog dialog = (PrimeRateDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.prime_rate_come_from_first_title),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());

        // Rating opens the store page; back after more than ten seconds, the dialog never comes again.
        dialog.findViewById(R.id.tv_rate_com).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        PrimeController.sRatePressedTimes -= 11_000;
        controller.pause().resume();
        for (int i = 0; i < 3; i++) {
            assertFalse(PrimeController.showPrimeRateDialog(activity, true));
        }
    }
}
