package com.midelor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.calvofen.launcher.R;
import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.midelor.freestyle.util.FreeStyleSettingData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetViewTest {

    @Test
    public void widgetPlacesTheSavedAppOnItsShapePointAndLaunchesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        ShortcutInfo.shortcuts.clear();
        ShortcutInfo.shortcuts.add(new ShortcutInfo("Mail", Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888), "com.example.mail", Process.myUserHandle(), new Intent(), mail));
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        apps.add(new FreeStyleAppInfo(2, new ComponentKey(mail, UserHandleCompat.myUserHandle())));
        FreeStyleSettingData.saveSelectedApps(activity, 7, apps);
        activity.getSharedPreferences("free_style_share_pre", 4).edit().putBoolean("7free_style_enable_app_title", true).commit();

        FreeStyleWidgetView widget = new FreeStyleWidgetView(activity, 7);
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 1000);

        // No saved shape: the default shape's ten points, the app on the third (0.7025, 0.3827).
        assertEquals(10, widget.shapeView.getChildCount());
        View item = widget.shapeView.findViewById(2);
        assertEquals("Mail", ((TextView) item.findViewById(R.id.top_bar)).getText().toString());
        assertEquals(702, (item.getLeft() + item.getRight()) / 2, 2);
        assertEquals(383, (item.getTop() + item.getBottom()) / 2, 2);
        assertEquals(View.GONE, widget.emptyView.getVisibility());

        // A tap on the app launches it.
        item.performClick();
        assertEquals(mail, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
