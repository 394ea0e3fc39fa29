/*
 * Covers the search bar style screen and the search widget view. The first test picks a bar style
 * and checks that the preview swaps frames. It then pauses the activity, which is when the choice
 * is written and announced, and drains the preference helper's own looper before reading the
 * stored value. The second test stores style 3, builds the widget view by hand in a bare activity,
 * blanks its date text and sends ACTION_DATE_CHANGED to check that the view fills it in again.
 */
package com.welrovan.searchstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvofen.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchStyleActivityTest {

    @Before
    public void freshPrefs() {
        // Process-wide singleton made from an earlier test's application starts again.
        com.midelor.prefs.PrefHelper.instance = null;
    }

    @Test
    public void chosenBarStyleShowsInThePreviewAndIsStoredWhenLeaving() {
        ActivityController<SearchStyleActivity> controller = Robolectric.buildActivity(SearchStyleActivity.class).setup();
        SearchStyleActivity activity = controller.get();
        ((RadioButton) activity.findViewById(R.id.docs_one_bar)).performClick();
        // The docs_one_bar choice shows the secondary frame and hides the normal bar layout in the
        // preview.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondary_frame).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_bar_layout).getVisibility());

        controller.pause();
        // The write is posted to that looper, so without idling it the read below would still see
        // the -1 default.
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        // The docs_one_bar button is stored as 3; -1 as the default marks a value that was never
        // written.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("ui_desktop_search_bar_background", -1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "search_style_action".equals(i.getAction())));
    }

    @Test
    public void theDateBarShowsTheNewDateWhenTheDateChanges() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ui_desktop_search_bar_background", 3).commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchWidgetView view = new SearchWidgetView(activity, null);
        // The view is built outside any layout inflation, so initViews is called explicitly before
        // it is attached.
        view.initViews();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        TextView date = view.findViewById(R.id.resultsearch_tv_date);
        // Blanked so that non-empty text afterwards can only come from the date-change broadcast.
        date.setText("");

        activity.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The broadcast is delivered on the main looper, so the looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(date.getText().toString().isEmpty());
    }
}
