package com.welrovan.searchstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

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
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondary_frame).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_bar_layout).getVisibility());

        controller.pause();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("ui_desktop_search_bar_background", -1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "search_style_action".equals(i.getAction())));
    }
}
