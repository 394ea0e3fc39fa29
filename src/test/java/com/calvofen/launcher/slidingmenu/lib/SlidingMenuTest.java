package com.calvofen.launcher.slidingmenu.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvofen.launcher.slidingmenu.lib.app.SlidingFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The sidebar slides out from behind the content: open and closed are reported to the host. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    @Test
    public void showMenuUncoversTheMenuAndShowContentCoversIt() {
        SlidingFragmentActivity activity = Robolectric.buildActivity(SlidingFragmentActivity.class).setup().get();
        TextView menu = new TextView(activity);
        activity.setBehindContentView(menu);
        activity.setContentView(new TextView(activity));
        SlidingMenu slidingMenu = activity.getSlidingMenu();
        List<String> events = new ArrayList<>();
        slidingMenu.setOnOpenListener(() -> events.add("open"));
        slidingMenu.setOnClosedListener(() -> events.add("closed"));

        activity.showMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(slidingMenu.isMenuShowing());
        assertEquals(View.VISIBLE, ((View) menu.getParent()).getVisibility());
        activity.showContent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(slidingMenu.isMenuShowing());
        assertEquals(View.INVISIBLE, ((View) menu.getParent()).getVisibility());
        assertEquals(List.of("open", "closed"), events);
    }
}
