/*
 * Holds the state and behavior shared by the freestyle shape templates: the cached shortcut list,
 * the app assignments, the item scale and the current mode. Subclasses attach touchListener and
 * clickListener to each item they build. The touch listener plays a press animation, and the click
 * listener records the item id in selectedId and then either opens the app chooser or launches the
 * tagged component. The context must be an Activity, since the touch listener and openAppChooser
 * cast it to one.
 */
package com.midelor.freestyle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.FreeStyleWidgetView;


import java.util.ArrayList;
import java.util.List;

import unnamed.ModeArrayProvider;

public class BaseShapeTemplate {
    /**
     * A copy of ShortcutInfo.shortcuts taken in the constructor, so later changes to that shared
     * list are not seen here.
     */
    public ArrayList<ShortcutInfo> apps;
    public float itemScale = 1.0f;

    public List<FreeStyleAppInfo> appInfos = new ArrayList<>();
    // 0: tapping an item opens the app chooser, 1: tapping an assigned item launches its app
    public int mode = 0;
    /**
     * Stays -1 until an item is clicked, then holds the clicked view's id.
     */
    public int selectedId = -1;
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Shared by every view using this listener, so while one item is pressed and for 100 ms
        // after its release, a DOWN on any item of this template starts no new animation.
        public boolean allowClick = true;
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            Context context = BaseShapeTemplate.this.context;
            View icon = v.findViewById(2131362690);
            if (icon != null) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN  && allowClick) {
                    Animation shortScaleAnimation = AnimationUtils.loadAnimation(context, 2130772035);
                    shortScaleAnimation.setFillAfter(true);
                    icon.startAnimation(shortScaleAnimation);
                    allowClick = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    Animation shortToNormalAnimation = AnimationUtils.loadAnimation(context, 2130772036);
                    shortToNormalAnimation.setFillAfter(true);
                    Runnable releaseRunnable = new Runnable() {
                        @Override
                        public void run() {
                            allowClick = true;
                        }
                    };
                    icon.startAnimation(shortToNormalAnimation);
                    Handler handler = ((Activity) context).getWindow().getDecorView().getHandler();
                    handler.removeCallbacks(releaseRunnable);
                    ((Activity) context).getWindow().getDecorView().getHandler().postDelayed(releaseRunnable, 100L);
                }
            }
            // Returning false leaves the event unconsumed, so the view's click handling still
            // runs.
            return false;
        }
    };
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View itemView) {
            selectedId = itemView.getId();

            switch (BaseShapeTemplate.this.mode) {
                case 0:
                    BaseShapeTemplate.this.openAppChooser();
                    return;
                case 1:
                    ComponentKey tag = (ComponentKey) itemView.getTag();
                    // Without a component tag there is nothing to launch, so the chooser opens as
                    // in mode 0.
                    if (tag == null) {
                        BaseShapeTemplate.this.openAppChooser();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.MAIN");
                    intent.setComponent(tag.componentName);
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                default:
                    return;
            }
        }
    };

    public FreeStyleWidgetView widgetView;
    public final int screenWidth;
    public final Context context;

    public BaseShapeTemplate(Context context) {
        this.context = context;
        initShortcuts();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        // Draws a round rectangle with 30-pixel corner radii, then SRC_IN keeps the source pixels
        // only where that shape was drawn, so the corners outside it stay transparent; the result
        // uses ARGB_4444, four bits per channel.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(rounded);
        Paint paint = ModeArrayProvider.newPaint(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, 30.0f, 30.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return rounded;
    }

    public final void initShortcuts() {
        apps = new ArrayList<>(ShortcutInfo.shortcuts);
    }

    public int getColumnCount() {
        // Default of 8, matching the eighth-of-width grid; the shape templates override it with
        // their point count.
        return 8;
    }


    public final void openAppChooser() {
        ArrayList<ComponentKey> arrayList = new ArrayList<>();
        for (int i = 0; i < appInfos.size(); i++) {
            arrayList.add(appInfos.get(i).componentKey);

        }
        // Passes the currently assigned components, in appInfos order, together with the column
        // count from the subclass override.
        ChoseAppsActivity.launch((Activity) context, arrayList, null, "Choose apps", 4001, getColumnCount());
        // A null widgetView leaves any earlier instance in place.
        if (widgetView != null) {
            FreeStyleWidgetView.instance = widgetView;
        }
    }

    public void setItemScale(float scale) {
        // Read by getItem when scaling each new item, so it affects only views built after this
        // call.
        itemScale = scale;
    }

    public interface OnEditListener {

    }
}
