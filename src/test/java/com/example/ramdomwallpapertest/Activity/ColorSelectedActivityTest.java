/*
 * Checks that the palette picker preselects the palette matching the colours it was launched with.
 * It also checks that tapping another palette finishes the activity with RESULT_OK and that
 * palette's colours under selected_color. The palettes come from the shared loader, and the list
 * is measured and laid out by hand so that view holders exist for the two chosen positions.
 */
package com.example.ramdomwallpapertest.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.utils.Paleta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import unnamed.Assertions;

@RunWith(RobolectricTestRunner.class)
public class ColorSelectedActivityTest {

    @Test
    public void tappingAPaletteReturnsItsColours() {
        ArrayList<Paleta> palettes = Assertions.loadPalettes(RuntimeEnvironment.getApplication());
        // Skips palettes whose colours are null, since they can be neither sent as the extra nor
        // compared on return; given becomes the first palette with colours and wanted the next one
        // after it.
        int given = 0;
        while (palettes.get(given).colors == null) given++;
        int wanted = given + 1;
        while (palettes.get(wanted).colors == null) wanted++;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorSelectedActivity.class);
        intent.putExtra("colors", palettes.get(given).colors);
        ActivityController<ColorSelectedActivity> controller = Robolectric.buildActivity(ColorSelectedActivity.class, intent).setup();
        ColorSelectedActivity activity = controller.get();

        RecyclerView list = activity.recyclerView;
        // An exact height of 20000 pixels lets the rows at given and wanted be laid out; with a
        // shorter list their view holders could be missing and the lookups below would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The incoming colours preselect their palette.
        assertTrue(list.findViewHolderForAdapterPosition(given).itemView.isSelected());

        list.findViewHolderForAdapterPosition(wanted).itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned array must equal the tapped palette's own colours, not the ones passed in.
        assertArrayEquals(palettes.get(wanted).colors, shadow.getResultIntent().getIntArrayExtra("selected_color"));
    }
}
