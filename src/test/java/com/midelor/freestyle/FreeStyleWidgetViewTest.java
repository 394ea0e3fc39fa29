/*
 * Tests the free-style widget, which places chosen apps on the points of a shape. The cases are a
 * standalone widget with one saved app, the home widget's app-chooser flow, the style picker fed
 * by a mock server, and the icon-size setting. Settings live in the free_style_share_pre
 * preferences, with keys prefixed by the widget id (7, 8095 or 12). Each widget is measured and
 * laid out at 1000 x 1000 by hand, so item positions read as fractions of its size.
 */
package com.midelor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.widget.custom.FreeStyleWrapView;
import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.midelor.freestyle.util.FreeStyleSettingData;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetViewTest {

    @Test
    public void widgetPlacesTheSavedAppOnItsShapePointAndLaunchesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        // ShortcutInfo.shortcuts is static, so it is cleared before Mail is added as its only
        // entry.
        ShortcutInfo.shortcuts.clear();
        ShortcutInfo.shortcuts.add(new ShortcutInfo("Mail", Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888), "com.example.mail", Process.myUserHandle(), new Intent(), mail));
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        // The first argument, 2, is the point index, and the item view gets the same id, as
        // findViewById(2) below relies on.
        apps.add(new FreeStyleAppInfo(2, new ComponentKey(mail, UserHandleCompat.myUserHandle())));
        FreeStyleSettingData.saveSelectedApps(activity, 7, apps);
        // Mode 4 is Context.MODE_MULTI_PROCESS. The key is the widget id 7 followed by the setting
        // name, and turns on the title that top_bar shows.
        activity.getSharedPreferences("free_style_share_pre", 4).edit().putBoolean("7free_style_enable_app_title", true).commit();

        FreeStyleWidgetView widget = new FreeStyleWidgetView(activity, 7);
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 1000);

        // No saved shape: the default shape's ten points, the app on the third (0.7025, 0.3827).
        assertEquals(10, widget.shapeView.getChildCount());
        View item = widget.shapeView.findViewById(2);
        assertEquals("Mail", ((TextView) item.findViewById(R.id.top_bar)).getText().toString());
        // With the point at (0.7025, 0.3827) of a 1000 px widget, the item's centre is at about
        // (702, 383), within 2 px.
        assertEquals(702, (item.getLeft() + item.getRight()) / 2, 2);
        assertEquals(383, (item.getTop() + item.getBottom()) / 2, 2);
        // With an app placed, the empty view is GONE.
        assertEquals(View.GONE, widget.emptyView.getVisibility());

        // A tap on the app launches it.
        item.performClick();
        assertEquals(mail, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void appsChosenForAnEmptyPointOfTheHomeWidgetFillItsShape() {
        ComponentName mail = HomeDevice.install("com.example.mail", "Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        FrameLayout host = HomeDevice.placeWidget(launcher, 8095, 8095, 0, 0, 4, 4);
        // The free-style view is reached through the FreeStyleWrapView that is the host's first
        // child.
        FreeStyleWidgetView widget = ((FreeStyleWrapView) host.getChildAt(0)).freeStyleWidgetView;
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 1000);

        // An empty point opens the app chooser for the launcher's result 4001.
        widget.shapeView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(4001, chooser.requestCode);

        // What the chooser's done button returns: the chosen ComponentKeys.
        ArrayList chosen = new ArrayList();
        chosen.add(new ComponentKey(mail, UserHandleCompat.myUserHandle()));
        // Delivering the result to the launcher makes it save the chosen apps for widget 8095,
        // which loadSelectedApps then reads back.
        shadowOf(launcher).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", chosen));
        ArrayList saved = FreeStyleSettingData.loadSelectedApps(8095, launcher);
        assertEquals(1, saved.size());
        assertEquals(mail, ((FreeStyleAppInfo) saved.get(0)).componentKey.componentName);
    }

    @Test
    public void theStylePickerListsTheServersSquareStylesAndOpensTheSettingsOfATappedOne() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        // Three styles come back: heart with a preview path, a 4x1 bar, and star. Only the bar's
        // name marks its size.
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("[{\"name\":\"heart\",\"preview\":\"/heart.png\",\"resources\":{\"version\":1}},"
                + "{\"name\":\"bar_4x1\",\"preview\":\"\",\"resources\":{\"version\":1}},"
                + "{\"name\":\"star\",\"preview\":\"\",\"resources\":{\"version\":1}}]"));
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
        try {
            // As the widget's guide text starts it.
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FreeStyleSelectStyleActivity.class)
                    .putExtra("appWidgetId", 7).putExtra("extra_is_drop_widget", true);
            FreeStyleSelectStyleActivity picker = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, intent).setup().get();
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                    ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            // The adapter appears only after the server answers off the main thread, so the loop
            // sleeps and idles the main looper up to 100 times, about 5 s in all.
            for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
                Thread.sleep(50);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            // The picker asks for the free_style type at version 1.
            assertEquals("/clock/?type=free_style&version=1", server.takeRequest().getPath());
            // The 4x1 style is not for the one-cell widget.
            assertEquals(2, list.getAdapter().getItemCount());
            // The list must be laid out before findViewHolderForAdapterPosition can return
            // holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);

            // A style already on disk opens its settings at once.
            java.nio.file.Files.write(com.lib.request.PrefUtils.Companion.getFile(picker, "star").toPath(), new byte[]{1});
            // Position 1 is star, since heart is 0 and the bar was dropped. The one-byte file
            // written above is what makes it count as on disk.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.styleImg).performClick();
            Intent settings = shadowOf(picker).getNextStartedActivity();
            assertEquals(FreeStyleSettingActivity.class.getName(), settings.getComponent().getClassName());
            // The style reaches the settings screen as FreeStyleItemBean JSON in
            // extra_style_config.
            assertEquals("star", new com.google.gson.Gson().fromJson(settings.getStringExtra("extra_style_config"),
                    com.midelor.freestyle.bean.FreeStyleItemBean.class).getName());
        } finally {
            System.clearProperty("launcher.server");
            // Shutting the server down in finally stops it even when an assert fails.
            server.shutdown();
        }
    }

    @Test
    public void theSavedIconSizeScalesTheItemsOfALetterShape() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both keys are prefixed by widget id 12. Pattern 3 and size 50 are the values the
        // assertions below read back as the letter shape and a 0.5 scale.
        activity.getSharedPreferences("free_style_share_pre", 4).edit()
                .putInt("12free_style_switch_pattern", 3).putInt("12free_style_icon_size", 50).commit();

        FreeStyleWidgetView widget = new FreeStyleWidgetView(activity, 12);
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 1000);

        // The letter A with the default ten apps, each item at the chosen icon size of 50%.
        assertEquals(10, widget.shapeView.getChildCount());
        // The icon size is applied as view scale rather than a smaller layout, so scaleX is 50 /
        // 100 = 0.5.
        assertEquals(0.5f, widget.shapeView.getChildAt(0).getScaleX(), 0.001f);
    }
}
