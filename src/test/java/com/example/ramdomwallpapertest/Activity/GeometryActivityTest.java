package com.example.ramdomwallpapertest.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BitmapLoader;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryActivityTest {
    private final MockWebServer server = new MockWebServer();

    /** Points the server setting at a local server that answers 404 to everything. */
    @Before
    public void setUp() throws Exception {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void geometryListShowsCreatorsAndATapOpensThatCreator() {
        GeometryActivity activity = Robolectric.buildActivity(GeometryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.recyclerView;
        // One row per creator but the first (numbered from 1); no server wallpapers without an endpoint.
        assertEquals(BitmapLoader.loadAll(activity, false).size() - 1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.calvofen.launcher.R.id.rv_list);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 2000);
        assertTrue(row.getAdapter().getItemCount() > 0);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("BITMAP_CREATOR_ID", -1));
    }
}
