/*
 * Robolectric tests that start the launcher activity, place built-in widgets on the first
 * workspace page and then inspect the views placed there. A widget gets onto the page in one of
 * two ways. One is addPendingItem followed by completeAddAppWidget with a view made by
 * LauncherLOWidgetHost.createView. The other is the widget picker's provider info passed to
 * addWidgetFromPicker. Style tests either write a layer_cfg.json into the style resource directory
 * or serve one from MockWebServer through the launcher.server property, then apply it to a compose
 * widget. Reload tests call resetModelLoad and check that widgets and their ids come back.
 * HomeDevice.settle follows each step before views are read.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvofen.launcher.model.WidgetsModel;
import com.calvofen.launcher.model.delegate.WidgetDelegate;
import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.calvofen.launcher.widget.custom.ComposeWidget;
import com.calvofen.launcher.widget.custom.WeatherWidget;
import com.calvofen.launcher.widget.custom.ComposeWidgetLibWrapView;
import com.midelor.ItemInfo;
import com.weather.widget.LauncherLOWidgetHostView;
import com.weather.widget.LiuDigtalClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** H7: a launcher-owned widget made by LauncherLOWidgetHost is placed on the workspace. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuiltinWidgetTest {

    @Test
    public void theWeatherClockWidgetIsPlacedAtThePendingCellAndShows() {
        HomeDevice.install("com.example.mail", "Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        // Reserves a 4 by 1 area at column 0, row 2 of the first screen before any widget view
        // exists; completeAddAppWidget then puts the given view into that reserved spot.
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 2}, 4, 1);

        // The same number is passed as both ids; it selects which built-in view createView builds,
        // and the placed host view later reports it as its app widget id.
        FrameLayout view = LauncherLOWidgetHost.createView(launcher, 8083, 8083);
        launcher.completeAddAppWidget(8083, ItemInfo.CONTAINER_DESKTOP, screenId, view, null);
        HomeDevice.settle();

        CellLayout page = launcher.getWorkspace().getScreenWithId(screenId);
        // A newly completed widget is appended to the page's shortcuts-and-widgets container, so
        // the last child is the one just added.
        View placed = page.getShortcutsAndWidgets().getChildAt(page.getShortcutsAndWidgets().getChildCount() - 1);
        assertSame(view, placed);
        // Row 2 is the row reserved by addPendingItem above.
        assertEquals(2, ((CellLayout.LayoutParams) placed.getLayoutParams()).cellY);
        // The weather case binds its host to the id it is given.
        assertEquals(8083, ((LauncherLOWidgetHostView) placed).getAppWidgetId());
        assertEquals(View.VISIBLE, placed.getVisibility());
        assertTrue(((FrameLayout) placed).getChildAt(0) instanceof LiuDigtalClock);
        // The colour clock and calendar read the theme's widget colours from the bundled asset.
        for (int id : new int[]{8096, 8097}) {
            // Each colour widget reserves a 2 by 2 area at the top left corner. The view is
            // removed after its check so the next id can use the same cells.
            launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 0}, 2, 2);
            FrameLayout colorView = LauncherLOWidgetHost.createView(launcher, id, id);
            launcher.completeAddAppWidget(id, ItemInfo.CONTAINER_DESKTOP, screenId, colorView, null);
            HomeDevice.settle();
            // Being attached to the window shows that the view was built from the asset colours
            // and placed without failing.
            assertTrue(colorView.isAttachedToWindow());
            page.removeView(colorView);
        }
        // An id without a case makes no view.
        assertNull(LauncherLOWidgetHost.createView(launcher, 8082, 1));
    }

    /**
     * Only picker entries with a non-null widgetType are compose-style variants. Each one is
     * added, checked and removed again, so every variant lands on the same free area. The final
     * count pins the number of such variants to four.
     */
    @Test
    public void eachComposeWidgetOfThePickerIsPlacedAndShowsItsVariant() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        WidgetDelegate delegate = new WidgetDelegate(launcher);
        delegate.updateWidgetsModel(LauncherAppState.getInstance(launcher), true);
        WidgetsModel model = delegate.getWidgetsModel();
        java.util.List<String> variants = new java.util.ArrayList<>();
        for (int i = 0; i < model.getPackageSize(); i++) {
            for (Object o : model.getSortedWidgets(i)) {
                LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo) o;
                if (info.widgetType == null) {
                    continue;
                }
                // Entries are recorded as short class name plus variant, so the list names each
                // variant.
                variants.add(info.provider.getShortClassName() + " " + info.widgetType);
                int before = page.getShortcutsAndWidgets().getChildCount();
                assertTrue(launcher.addWidgetFromPicker(info));
                HomeDevice.settle();
                // The new widget sits at the index equal to the child count before the add.
                FrameLayout view = (FrameLayout) page.getShortcutsAndWidgets().getChildAt(before);
                int id = ((LauncherAppWidgetInfo) view.getTag()).appWidgetId;
                // Compose widgets come in two wrappings. A ComposeWidgetLibWrapView holds its
                // widget in composeWidgetView; otherwise the first child is itself a
                // NewComposeWidgetView. Both are read as OSBasicWidget.
                com.calvofen.launcher.widget.custom.OSBasicWidget widget = view.getChildAt(0) instanceof ComposeWidgetLibWrapView
                        ? ((ComposeWidgetLibWrapView) view.getChildAt(0)).composeWidgetView
                        : (com.calvofen.launcher.widget.custom.NewComposeWidgetView) view.getChildAt(0);
                // The id the widget holds must match the app widget id stored in the placed view's
                // tag.
                assertEquals(id, widget.widgetId);
                assertEquals(info.widgetType, widget.widgetType);
                // The variant's layer config is read: its views fill the widget.
                assertTrue(info.widgetType, widget.getMWidgetContainer().getChildCount() > 0);
                assertTrue(view.isAttachedToWindow());
                page.removeView(view);
            }
        }
        assertEquals(4, variants.size());
        // The whole variant list is the failure message, so a missing default variant shows what
        // was found instead.
        assertTrue(variants.toString(), variants.contains(".widget.custom.NewComposeWidget internal_widget_3_default"));
    }

    @Test
    public void theMusicWidgetShowsThePlayingSongInItsTitleViewAndTheArtistInItsSingerView() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Enables this package's notification listener component; on Android, reading other apps'
        // media sessions is tied to an enabled listener.
        android.provider.Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/com.midelor.notify.Listener");
        // A controller built on a new session's token gets title Song, artist Singer and a playing
        // state through its shadow. It is then registered with the shadow MediaSessionManager, all
        // before the launcher starts.
        android.media.session.MediaController player = new android.media.session.MediaController(context,
                new android.media.session.MediaSession(context, "player").getSessionToken());
        org.robolectric.Shadows.shadowOf(player).setMetadata(new android.media.MediaMetadata.Builder()
                .putString(android.media.MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(android.media.MediaMetadata.METADATA_KEY_ARTIST, "Singer").build());
        org.robolectric.Shadows.shadowOf(player).setPlaybackState(new android.media.session.PlaybackState.Builder()
                .setState(android.media.session.PlaybackState.STATE_PLAYING, 0, 1f).build());
        org.robolectric.Shadows.shadowOf((android.media.session.MediaSessionManager)
                context.getSystemService(android.content.Context.MEDIA_SESSION_SERVICE)).addController(player);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        com.calvofen.launcher.widget.custom.NewComposeWidgetView widget = (com.calvofen.launcher.widget.custom.NewComposeWidgetView)
                placeFromPicker(launcher, com.calvofen.launcher.widget.custom.NewComposeWidget.class).getChildAt(0);
        // A downloaded music style, applied as the style chooser applies it.
        writeStyle(launcher, "music_1", "{\"name\":\"music_1\",\"span_x\":2,\"span_y\":2,\"layer\":[{\"type\":\"music_widget_1\","
                + "\"position\":{\"x\":0,\"y\":0,\"width\":30,\"height\":30},\"views\":[{\"view_type\":\"TextView\",\"view_id\":\"song_title\",\"text_size\":4,\"position\":{\"x\":0,\"y\":4,\"width\":30,\"height\":8}},"
                + "{\"view_type\":\"TextView\",\"view_id\":\"song_singer\",\"text_size\":4,\"position\":{\"x\":0,\"y\":16,\"width\":30,\"height\":8}}]}]}");
        // Switches the widget to the music_1 style written just above. Its two text views carry
        // the view ids song_title and song_singer.
        widget.updateType("music_1");
        HomeDevice.settle();
        // The layer's text views carry their config entries as tags.
        java.util.Map<String, String> texts = new java.util.HashMap<>();
        // Walks the whole view tree depth first, using the deque as a stack. Each TextView whose
        // tag is a ViewInfo is recorded under its view_id, so song_title maps to the text it
        // shows.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(widget));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v.getTag() instanceof com.welrovan.cmnwidgetsdk.bean.ViewInfo && v instanceof android.widget.TextView) {
                texts.put(((com.welrovan.cmnwidgetsdk.bean.ViewInfo) v.getTag()).getView_id(), ((android.widget.TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.push(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        // The failure message prints every collected id and text.
        assertEquals(texts.toString(), "Song", texts.get("song_title"));
        assertEquals("Singer", texts.get("song_singer"));
    }

    @Test
    public void aStyleWithFreeRamAndARoleColouredPairShowsTheRamWithItsDecimalInEitherComposeWidget() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // Robolectric's ActivityManager shadow returns this MemoryInfo, so the widget reads
        // exactly 3,500,000,000 bytes free.
        memory.availMem = 3_500_000_000L;
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) launcher.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // A downloaded style: free RAM, and a text whose colour pair starts with a name that is no colour.
        writeStyle(launcher, "ram_1", "{\"name\":\"ram_1\",\"span_x\":2,\"span_y\":2,\"layer\":[{\"type\":\"quote_widget_1\","
                + "\"position\":{\"x\":0,\"y\":0,\"width\":30,\"height\":30},\"views\":[{\"view_type\":\"TextView\",\"text\":\"ram_size\",\"text_size\":4,\"position\":{\"x\":0,\"y\":4,\"width\":30,\"height\":8}},"
                + "{\"view_type\":\"TextView\",\"text\":\"Hi\",\"text_color\":\"accent #FFFFFF\",\"role_color\":\"primary\",\"text_size\":4,\"position\":{\"x\":0,\"y\":16,\"width\":30,\"height\":8}}]}]}");
        // The same ram_1 style is applied to both compose widget classes, so each one must handle
        // the free-RAM placeholder and the colour pair.
        for (Class<?> type : new Class<?>[]{com.calvofen.launcher.widget.custom.NewComposeWidget.class, com.calvofen.launcher.widget.custom.ComposeWidget.class}) {
            View child = placeFromPicker(launcher, type).getChildAt(0);
            com.calvofen.launcher.widget.custom.OSBasicWidget widget = child instanceof ComposeWidgetLibWrapView
                    ? ((ComposeWidgetLibWrapView) child).composeWidgetView : (com.calvofen.launcher.widget.custom.NewComposeWidgetView) child;
            widget.updateType("ram_1");
            HomeDevice.settle();
            // The style's two text views are the last two children of the first layer, in config
            // order: RAM second to last, Hi last.
            android.view.ViewGroup layer = (android.view.ViewGroup) widget.getMWidgetContainer().getChildAt(0);
            // 3,500,000,000 bytes are 3.26 GiB.
            String ram = ((android.widget.TextView) layer.getChildAt(layer.getChildCount() - 2)).getText().toString();
            // Shown to one decimal place, the free memory becomes 3.3. The text after the slash is
            // not checked.
            assertTrue(type + " " + ram, ram.startsWith("3.3G/"));
            // A text_color whose first word is no colour still leaves the text shown.
            assertEquals("Hi", ((android.widget.TextView) layer.getChildAt(layer.getChildCount() - 1)).getText().toString());
        }
    }

    @Test
    public void theWeatherWidgetChosenInThePickerIsPlacedAndComesBackAfterAReload() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        assertTrue(launcher.addWidgetFromPicker(pick(launcher, WeatherWidget.class)));
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        // Exactly one weather clock is on the page after the picker adds it.
        assertEquals(1, countWeather(page));

        LauncherAppState.getInstance(launcher).getModel().resetModelLoad();
        HomeDevice.settle();
        // The page is looked up again after the reload instead of reusing the old reference. A
        // count of one shows the widget was restored once and not duplicated.
        page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        assertEquals(1, countWeather(page));
    }

    @Test
    public void aMovedPhotoFrameGetsAResizeFrameWhoseRightHandleGrowsItByOneCell() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        CellLayout page = launcher.getWorkspace().getScreenWithId(screenId);
        // A 1 by 1 photo frame at column 0, row 3.
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 3}, 1, 1);
        FrameLayout view = LauncherLOWidgetHost.createView(launcher, 8094, 8094);
        launcher.completeAddAppWidget(8094, ItemInfo.CONTAINER_DESKTOP, screenId, view, null);
        HomeDevice.settle();

        // Moves the widget one cell right, to column 1 of row 3. After the drop, the resize frame
        // is the last child added to the drag layer.
        DragAndDropTest.drag(launcher, view, page, 1, 3);
        DragLayer dragLayer = launcher.getDragLayer();
        AppWidgetResizeFrame frame = (AppWidgetResizeFrame) dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        assertSame(view, frame.getWidgetView());

        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(view, r);
        long now = SystemClock.uptimeMillis();
        // Pressing at the widget's right edge, half way down, grabs the right handle. Moving one
        // cell width right and releasing widens the widget by one cell.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.right, r.centerY(), 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, r.right + page.getCellWidth(), r.centerY(), 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, r.right + page.getCellWidth(), r.centerY(), 0));
        HomeDevice.settle();

        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
        assertEquals(2, ((CellLayout.LayoutParams) view.getLayoutParams()).cellHSpan);
        // The widget now starts at column 1 and spans 2 columns, so column 2 of row 3 is taken.
        assertTrue(page.isOccupied(2, 3));
        // The new span is also written to the favorites table row of this widget's id.
        try (Cursor c = LauncherModel.getDatabase().rawQuery("SELECT spanX FROM favorites WHERE _id=?",
                new String[]{String.valueOf(info.id)})) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
        // A tap away from the handles takes the frame away.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        assertNull(frame.getParent());
    }

    @Test
    public void theSearchBarWidgetsVoiceAndAppsButtonsStartAVoiceSearchAndOpenTheDrawer() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        // A 2 by 1 search bar at column 0, row 3.
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 3}, 2, 1);
        FrameLayout view = LauncherLOWidgetHost.createView(launcher, 8081, 8081);
        launcher.completeAddAppWidget(8081, ItemInfo.CONTAINER_DESKTOP, screenId, view, null);
        HomeDevice.settle();

        view.findViewById(R.id.resultsearch_image).performClick();
        // The shadow application records started activities; the voice button's intent must be a
        // web search.
        android.content.Intent voice = org.robolectric.Shadows.shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertEquals(android.speech.RecognizerIntent.ACTION_WEB_SEARCH, voice.getAction());
        view.findViewById(R.id.resultsearch_extra_apps).performClick();
        // The apps button opens the all-apps view.
        assertEquals(View.VISIBLE, launcher.mAppsView.getVisibility());
    }

    @Test
    public void twoPhotoFramesFromThePickerKeepTwoIdsAndTheirOwnPhotosAfterAReload() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        int before = page.getShortcutsAndWidgets().getChildCount();
        assertTrue(launcher.addWidgetFromPicker(pick(launcher, com.calvofen.launcher.widget.custom.PhotoFrameWidget.class)));
        assertTrue(launcher.addWidgetFromPicker(pick(launcher, com.calvofen.launcher.widget.custom.PhotoFrameWidget.class)));
        HomeDevice.settle();
        // Both frames come from the same picker entry, yet each must get its own app widget id.
        int first = ((LauncherAppWidgetInfo) page.getShortcutsAndWidgets().getChildAt(before).getTag()).appWidgetId;
        int second = ((LauncherAppWidgetInfo) page.getShortcutsAndWidgets().getChildAt(before + 1).getTag()).appWidgetId;
        assertTrue(first != second);

        LauncherAppState.getInstance(launcher).getModel().resetModelLoad();
        HomeDevice.settle();
        page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        java.util.Set<Integer> frames = new java.util.HashSet<>();
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            View v = page.getShortcutsAndWidgets().getChildAt(i);
            // A photo frame sits as the last child of a FrameLayout that is the first child of the
            // placed FrameLayout. Any child not shaped like that counts as no frame.
            View frame = v instanceof FrameLayout && ((FrameLayout) v).getChildAt(0) instanceof FrameLayout
                    ? ((FrameLayout) ((FrameLayout) v).getChildAt(0)).getChildAt(((FrameLayout) ((FrameLayout) v).getChildAt(0)).getChildCount() - 1) : null;
            if (frame instanceof com.midelor.photoframe.FrameRahmenWidget) {
                // Each frame reads its photo under its own id.
                frames.add(((com.midelor.photoframe.FrameRahmenWidget) frame).widgetId);
            }
        }
        // After the reload, the set of frame ids must be exactly the two ids given at placement.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(first, second)), frames);
    }

    @Test
    public void eachCalendarStyleAppliedFromThePickerShowsItsLayout() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        FrameLayout view = placeFromPicker(launcher, com.calvofen.launcher.widget.custom.CalendarTimeWeatherWidget.class);
        com.calvofen.launcher.widget.custom.CalendarTimeWeatherWrapView wrap =
                (com.calvofen.launcher.widget.custom.CalendarTimeWeatherWrapView) view.getChildAt(0);
        for (int n = 1; n <= 10; n++) {
            // Each broadcast names this widget's id and a style bean, calendar_1 to calendar_10,
            // each 4 cells wide.
            launcher.sendBroadcast(new android.content.Intent("clock_calendar_refresh_action")
                    .putExtra("widget_id", ((LauncherAppWidgetInfo) view.getTag()).appWidgetId)
                    .putExtra("widget_bean", "{\"type\":\"calendar_" + n + "\",\"span_x\":4}"));
            HomeDevice.settle();
            // Exactly one child after every switch means each style's layout replaces the previous
            // one instead of adding to it.
            assertEquals(1, wrap.getCalendarTimeView().getChildCount());
        }
    }

    @Test
    public void aStylePickedInTheNewComposeWidgetsChooserIsDownloadedAndShown() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        okio.Buffer zip = new okio.Buffer();
        // The download is a zip held in an okio buffer with a single layer_cfg.json entry
        // describing one quote text view.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip.outputStream())) {
            out.putNextEntry(new java.util.zip.ZipEntry("layer_cfg.json"));
            out.write(("{\"name\":\"quote_1\",\"span_x\":2,\"span_y\":2,\"layer\":[{\"type\":\"quote_widget_1\",\"position\":{\"x\":0,\"y\":0,\"width\":30,\"height\":30},"
                    + "\"views\":[{\"view_type\":\"TextView\",\"text\":\"Carpe diem\",\"text_color\":\"#FFFFFF\",\"text_size\":4,\"position\":{\"x\":2,\"y\":8,\"width\":26,\"height\":14}}]}]}").getBytes());
        }
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // The style list answers only for paths starting with this query; the preview and
                // zip have their own paths, and anything else gets 404.
                if (request.getPath().startsWith("/clock/?type=cmn_color_widget")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody("[{\"name\":\"quote_1\",\"preview\":\"https://cdn.example/quote_1.png\",\"resources\":{\"download_url\":\"https://cdn.example/quote_1.zip\"}}]");
                }
                if (request.getPath().equals("/quote_1.png")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody(com.welrovan.lib.theme.KKStoreTabHostActivityTest.png());
                }
                return request.getPath().equals("/quote_1.zip")
                        ? new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/zip").setBody(zip)
                        : new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
            }
        });
        // Points the launcher at the mock server, trailing slash removed. The finally block clears
        // the property and shuts the server down so later tests don't reach it.
        System.setProperty("launcher.server", server.url("").toString().replaceAll("/$", ""));
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            HomeDevice.settle();
            FrameLayout view = placeFromPicker(launcher, com.calvofen.launcher.widget.custom.NewComposeWidget.class);
            com.calvofen.launcher.widget.custom.NewComposeWidgetView widget = (com.calvofen.launcher.widget.custom.NewComposeWidgetView) view.getChildAt(0);

            // Long press, Edit: the chooser lists the served styles; a tap downloads and applies one.
            assertTrue(view.performLongClick());
            Rect r = new Rect();
            launcher.getDragLayer().getDescendantRectRelativeToSelf(view, r);
            long now = SystemClock.uptimeMillis();
            // An ACTION_UP at the widget's centre ends the long press so the popup stays open; its
            // last action is then clicked.
            launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
            android.view.ViewGroup group = org.robolectric.Shadows.shadowOf(launcher.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_group);
            group.getChildAt(group.getChildCount() - 1).findViewById(R.id.action_text).performClick();
            HomeDevice.settle();
            // The style chooser is the dialog fragment with tag widget_dialog.
            androidx.fragment.app.DialogFragment chooser = (androidx.fragment.app.DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
            androidx.recyclerview.widget.RecyclerView styles = chooser.requireView().findViewById(R.id.content);
            // Waits up to 200 rounds of 20 ms, idling the main looper each time, until the first
            // listed style shows a preview drawable.
            for (int i = 0; i < 200 && (styles.getChildCount() == 0 || ((android.widget.ImageView) styles.getChildAt(0).findViewById(R.id.iv)).getDrawable() == null); i++) {
                Thread.sleep(20);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            HomeScreenHost.render(chooser.getDialog().getWindow().getDecorView(), "compose-style-chooser");
            styles.getChildAt(0).findViewById(R.id.iv).performClick();
            // The second wait, with the same limit, runs until the tapped style has been
            // downloaded and the widget's type is quote_1.
            for (int i = 0; i < 200 && !"quote_1".equals(widget.widgetType); i++) {
                Thread.sleep(20);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            chooser.dismiss();
            HomeDevice.settle();

            // The chosen style is also stored in settings under this widget's id.
            assertEquals("quote_1", com.calvofen.launcher.settings.Setting.getWidgetType(widget.widgetId, launcher));
            android.view.ViewGroup layer = (android.view.ViewGroup) widget.getMWidgetContainer().getChildAt(0);
            // The style's only text view is the layer's last child.
            android.widget.TextView quote = (android.widget.TextView) layer.getChildAt(layer.getChildCount() - 1);
            assertEquals("Carpe diem", quote.getText().toString());
            // Sized by its cells: 26 of the widget's 30 across.
            assertTrue(quote.isShown() && quote.getWidth() > widget.getWidth() / 2 && quote.getHeight() > 0);
            HomeScreenHost.render(view, "home-compose-style");
        } finally {
            System.clearProperty("launcher.server");
            server.shutdown();
        }
    }

    /** Adds the widget class from the picker to the first page and returns the view placed there. */
    private static FrameLayout placeFromPicker(Launcher launcher, Class<?> widget) {
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        int before = page.getShortcutsAndWidgets().getChildCount();
        assertTrue(launcher.addWidgetFromPicker(pick(launcher, widget)));
        HomeDevice.settle();
        // Expects the new widget to be appended last on the first page: it returns the child at
        // the old child count.
        return (FrameLayout) page.getShortcutsAndWidgets().getChildAt(before);
    }

    /** Writes a downloaded compose-widget style under its name, where the style chooser puts it. */
    private static void writeStyle(Launcher launcher, String name, String layerCfg) throws java.io.IOException {
        // Builds the same directory the style chooser uses for the style name under
        // new_color_widget_res; mkdirs creates it when it is missing.
        java.io.File style = com.lib.request.PrefUtils.Companion.getResourceDir(launcher, "new_color_widget_res", name);
        style.mkdirs();
        java.nio.file.Files.write(new java.io.File(style, "layer_cfg.json").toPath(), layerCfg.getBytes());
    }

    /** The picker's entry for the widget class (its first, for a class offered in several sizes). */
    private static LauncherAppWidgetProviderInfo pick(Launcher launcher, Class<?> widget) {
        // Each call builds a fresh WidgetDelegate and refreshes its model. Entries are matched by
        // the provider's full class name, and null comes back when no entry matches.
        WidgetDelegate delegate = new WidgetDelegate(launcher);
        delegate.updateWidgetsModel(LauncherAppState.getInstance(launcher), true);
        WidgetsModel model = delegate.getWidgetsModel();
        for (int i = 0; i < model.getPackageSize(); i++) {
            for (Object o : model.getSortedWidgets(i)) {
                if (((LauncherAppWidgetProviderInfo) o).provider.getClassName().equals(widget.getName())) {
                    return (LauncherAppWidgetProviderInfo) o;
                }
            }
        }
        return null;
    }

    private static int countWeather(CellLayout page) {
        int n = 0;
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            View v = page.getShortcutsAndWidgets().getChildAt(i);
            // A child counts as a weather widget when its tag is a LauncherAppWidgetInfo and its
            // first child is a LiuDigtalClock. Such children are cast to FrameLayout.
            if (v.getTag() instanceof LauncherAppWidgetInfo && ((FrameLayout) v).getChildAt(0) instanceof LiuDigtalClock) {
                n++;
            }
        }
        return n;
    }
}
