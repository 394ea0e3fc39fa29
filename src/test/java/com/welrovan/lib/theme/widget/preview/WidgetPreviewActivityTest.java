/*
 * Starts the launcher, then opens the widget preview screen with a WidgetEntry serialized to JSON.
 * It checks the preview picture, loaded from a MockWebServer that serves only /rose.png. The
 * preview layout is read by position: the content root's first child is the picture and its second
 * is the apply control. After apply is clicked, HomeDevice.settle lets the launcher finish its
 * work. The current workspace page is then scanned for exactly one wrapped compose widget of the
 * entry's type.
 */
package com.welrovan.lib.theme.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.widget.custom.ComposeWidgetLibWrapView;
import com.google.gson.Gson;
import com.welrovan.lib.theme.KKStoreTabHostActivityTest;
import com.welrovan.lib.theme.widget.model.WidgetEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** T1: a store widget's preview comes from the server, and its Apply places it on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetPreviewActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void previewComesFromTheServerAndApplyPlacesTheWidget() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only this path returns the PNG from the store test's helper; any other request
                // gets 404, so a wrong address leaves the picture unloaded and the checks below
                // fail.
                return request.getPath().equals("/rose.png") ? new MockResponse().setBody(KKStoreTabHostActivityTest.png()) : new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("launcher.server", server.url("").toString().replaceAll("/$", ""));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        // The first argument, rose_widget_3, is the type the placed widget must report later; the
        // last is the preview address whose path the server answers.
        WidgetEntry rose = new WidgetEntry("rose_widget_3", "Rose", 4, 4, false, "https://cdn.example/rose.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetPreviewActivity.class).putExtra("extra_widget_entry", new Gson().toJson(rose));
        WidgetPreviewActivity preview = Robolectric.buildActivity(WidgetPreviewActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        ImageView picture = (ImageView) root.getChildAt(0);
        // Polls up to about five seconds until the image view holds a BitmapDrawable, meaning the
        // downloaded picture has been set.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Uses the store test's shared check, labelled widget-preview, for the picture and the
        // apply control.
        KKStoreTabHostActivityTest.assertShown(preview, "widget-preview", picture, root.getChildAt(1));
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        // The second child of the root is the apply control.
        root.getChildAt(1).performClick();
        HomeDevice.settle();
        // Only the page in view is searched, so the widget must land on the current page.
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(launcher.getWorkspace().getCurrentPage());
        int placed = 0;
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            // A placed store widget shows up as a FrameLayout whose first child is a
            // ComposeWidgetLibWrapView; other children, such as shortcuts, are skipped.
            if (page.getShortcutsAndWidgets().getChildAt(i) instanceof FrameLayout
                    && ((FrameLayout) page.getShortcutsAndWidgets().getChildAt(i)).getChildAt(0) instanceof ComposeWidgetLibWrapView) {
                ComposeWidgetLibWrapView wrap = (ComposeWidgetLibWrapView) ((FrameLayout) page.getShortcutsAndWidgets().getChildAt(i)).getChildAt(0);
                assertEquals("rose_widget_3", wrap.composeWidgetView.widgetType);
                KKStoreTabHostActivityTest.assertShown(launcher, "home-store-widget", wrap);
                placed++;
            }
        }
        // Exactly one, so a second placement from one click also fails.
        assertEquals(1, placed);
    }
}
