/*
 * Opens the roll-photo editor with widget_id 7, checks it offers 15 styles, picks position 3 and
 * saves. The last broadcast must carry "roll_photos_changed" with theme 3. The stored widget type
 * must be "3", and the activity must finish.
 */
package com.calvofen.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.settings.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RollPhotoEditActivityTest {

    @Test
    public void chosenStyleIsSavedAndTheWidgetIsTold() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RollPhotoEditActivity.class).putExtra("widget_id", 7);
        RollPhotoEditActivity activity = Robolectric.buildActivity(RollPhotoEditActivity.class, intent).setup().get();
        RecyclerView styles = activity.findViewById(R.id.select_type_rv);
        // The adapter lists 15 styles once setup returns.
        assertEquals(15, styles.getAdapter().getItemCount());

        styles.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.findViewById(R.id.btn_save_widget).performClick();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, since earlier ones may come from setup.
        Intent told = sent.get(sent.size() - 1);
        assertEquals("roll_photos_changed", told.getAction());
        assertEquals(3, told.getIntExtra("theme", -1));
        // The style index is stored as text, so position 3 becomes "3".
        assertEquals("3", Setting.getWidgetType(7, activity));
        assertTrue(activity.isFinishing());
    }
}
