/*
 * Checks the live effect list view: how many effects it offers, which row shows the check at
 * first, and that a tap reports the effect and moves the check.
 */
package com.tortadex.lite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EffectConfig;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectContainerViewTest {

    /**
     * Exact 1080x3000 specs give the view room to lay out its rows as children.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 3000);
    }

    @Test
    public void listsTheEffectsAndMovesTheCheckToThePick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEffectContainerView view = new LiveEffectContainerView(activity, null);
        activity.setContentView(view);
        layout(view);
        // 15 flower and 9 leaf effects; "none" comes first and is the pick until the user chooses.
        assertEquals(24, view.adapter.getItemCount());
        assertEquals(View.VISIBLE, view.getChildAt(0).findViewById(R.id.check).getVisibility());

        EffectConfig[] picked = new EffectConfig[1];
        // Captures the config that the view reports for a tapped row.
        view.setOnItemClickListener((position, config) -> picked[0] = config);
        // This package's own order moves "flower1" to the fourth row.
        view.getChildAt(3).findViewById(R.id.click_item).performClick();
        // Laid out again so that the rows are rebound with the moved check.
        layout(view);
        assertEquals("flower1", picked[0].name);
        // The check leaves row 0 once another effect is picked.
        assertEquals(View.GONE, view.getChildAt(0).findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(3).findViewById(R.id.check).getVisibility());
    }
}
