/*
 * Opens the prime purchase screen, checks that it lists products and shows its text, and taps buy.
 * In the test environment no price arrives, so a price error toast appears and the user stays
 * unpaid.
 */
package com.calvofen.launcher.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.util.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimeActivityShowTest {

    @Test
    public void primeScreenShowsProductsAndTheAppStaysUnpaid() {
        PrimeActivityShow activity = Robolectric.buildActivity(PrimeActivityShow.class).setup().get();
        RecyclerView products = activity.findViewById(R.id.recycler_view);
        // At least one product row is bound even without a store connection.
        assertTrue(products.getAdapter().getItemCount() > 0);
        assertFalse(UIUtil.isPrimeUser(activity));
        assertTrue(activity.findViewById(R.id.purchase_year_msg_tv).getHeight() > 0); // the legal text has room on the screen

        // No Play Store here: no price arrives, so buying is refused and nothing turns paid.
        activity.findViewById(R.id.purchase_tv).performClick();
        // The toast shows the product price error string, and the paid state below stays false.
        assertEquals(activity.getString(R.string.product_price_error), ShadowToast.getTextOfLatestToast());
        assertFalse(UIUtil.isPrimeUser(activity));
    }
}
