/*
 * Shows a horizontally auto-scrolling strip of photos inside a widget container and handles three
 * app-local broadcasts while attached. Attaching registers one receiver for the refresh, photo-tap
 * and theme actions, then starts the auto-scroll runnable, which reads inTouchState and toRight
 * from this view and reposts itself. Detaching unregisters the receiver and removes the runnable's
 * pending posts. setAppWidget rebuilds the preview from the past-year and selected picture lists,
 * and updateType turns the stored type string into a theme number for it. The times field
 * debounces taps that open the photo editor.
 */
package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import com.calvofen.launcher.settings.Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.util.ToastUtil;

import unnamed.RollPhotoViewPreview;
import unnamed.WidgetConfigStore;

public final class RollPhotoLibWrapView extends OSBasicWidget {

    /**
     * Set by dispatchTouchEvent during down or move; while it is true, the auto-scroll runnable
     * moves nothing and checks again after 2000 ms.
     */
    private boolean inTouchState;
    private RollPhotoViewPreview rollPhotoViewPreview;
    private final BroadcastReceiver receiver;
    /**
     * Time of the last editor launch. It starts at construction time, so a tap within the first
     * second after construction is ignored.
     */
    private long times;
    /**
     * Scroll direction that the auto-scroll runnable reads and flips; true scrolls the content by
     * +2 px per step.
     */
    private boolean toRight;
    private final RollPhotoLibWrapView$AutoScrollRunnable runnable;

    public RollPhotoLibWrapView(Context ctx, AttributeSet attributeSet) throws IOException {
        // The given AttributeSet is not passed on; the base class receives null and fixed
        // arguments.
        super(ctx, null, 6, 0);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                RollPhotoLibWrapView rollPhotoLibWrapView = RollPhotoLibWrapView.this;
                if ("clock_calendar_refresh_action".equals(intent.getAction())) {
                    // A missing widget_id extra reads as 0, so such an intent is handled only by a
                    // widget whose id is 0.
                    int intExtra = intent.getIntExtra("widget_id", 0);
                    if (rollPhotoLibWrapView.widgetId == intExtra) {
                        String stringExtra = intent.getStringExtra("widget_bean");
                        if (stringExtra != null && stringExtra.length() != 0) {
                            ClockCalendarBean clockCalendarBean = null;
                            try {
                                // Malformed JSON is swallowed and leaves the bean null, which
                                // skips the save and the toast.
                                clockCalendarBean = new Gson().fromJson(stringExtra, TypeToken.get(ClockCalendarBean.class));
                            } catch (Throwable ignored) {
                            }
                            if (clockCalendarBean != null) {
                                // Stores the bean's type and the raw JSON under this widget's id,
                                // while the view itself is set to theme 0 below.
                                Setting.setWidgetType(ctx, rollPhotoLibWrapView.widgetId, clockCalendarBean.getType());
                                WidgetConfigStore.putWidgetBean(ctx, rollPhotoLibWrapView.widgetId, stringExtra);
                                RollPhotoViewPreview rollPhotoViewPreview = rollPhotoLibWrapView.getRollPhotoViewPreview();
                                if (rollPhotoViewPreview != null) {
                                    rollPhotoViewPreview.rollPhotoView.setTheme(0);
                                }
                                ToastUtil.makeToastByText(ctx, 0, "Apply change").show();
                            }
                        }
                    }
                } else if ("Roll_Photo_Display_Action".equals(intent.getAction())) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Opens the editor only when more than 1000 ms have passed since times and the
                    // window is visible.
                    if (currentTimeMillis - rollPhotoLibWrapView.getTimes() > 1000 && rollPhotoLibWrapView.getWindowVisibility() == View.VISIBLE) {
                        // Example: with times at 10 000 ms, a tap at 10 800 is dropped, and one at
                        // 11 200 opens the editor at click_position (default 0) and moves times to
                        // now.
                        int intExtra2 = intent.getIntExtra("click_position", 0);
                        RollPhotoEditActivity.start(ctx, rollPhotoLibWrapView.widgetId, intExtra2);
                        rollPhotoLibWrapView.setTimes(System.currentTimeMillis());
                    }
                } else if ("theme_change".equals(intent.getAction())) {
                    try {
                        String theme = intent.getStringExtra("theme");
                        // updateType treats a null or empty theme as 0.
                        rollPhotoLibWrapView.updateType(theme);
                    } catch (Throwable ignored) {
                    }
                }
            }
        };
        this.times = System.currentTimeMillis();
        this.toRight = true;
        this.runnable = new RollPhotoLibWrapView$AutoScrollRunnable(this);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Any action other than down or move, such as up or cancel,
        // clears the flag and lets the runnable resume scrolling.
        this.inTouchState = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        return super.dispatchTouchEvent(event);
    }

    public final boolean getInTouchState() {
        return this.inTouchState;
    }

    public final BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public final RollPhotoViewPreview getRollPhotoViewPreview() {
        return this.rollPhotoViewPreview;
    }

    public final Runnable getRunnable() {
        return this.runnable;
    }

    public final long getTimes() {
        return this.times;
    }

    @Override
    public String getTitle() {
        return "";
    }

    public final boolean getToRight() {
        return this.toRight;
    }

    @Override
    public final void onAttachedToWindow() {
        BroadcastReceiver receiver1 = this.receiver;
        super.onAttachedToWindow();
        try {
            // All three filters register the same receiver, and RECEIVER_NOT_EXPORTED keeps out
            // broadcasts from other apps. A failure here is swallowed, and auto-scroll still
            // starts.
            ContextCompat.registerReceiver(getContext(), receiver1, new IntentFilter("clock_calendar_refresh_action"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(getContext(), receiver1, new IntentFilter("Roll_Photo_Display_Action"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(getContext(), receiver1, new IntentFilter("theme_change"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Throwable throwable) {
        }
        // Runs the first scroll step at once; the runnable then reposts itself on this view every
        // 10 ms, or after longer pauses at the ends or while touched.
        this.runnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // One unregister call removes the receiver from all three filters registered on
            // attach.
            getContext().unregisterReceiver(this.receiver);
        } catch (Throwable me) {
        }
        // Removes every pending post of the runnable, which ends the self-reposting loop.
        removeCallbacks(this.runnable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the preview at exactly the container's measured size, so it fills the
        // container whatever its own layout parameters ask for.
        int measuredWidth = getMWidgetContainer().getMeasuredWidth();
        int measuredHeight = getMWidgetContainer().getMeasuredHeight();
        if (this.rollPhotoViewPreview != null) {
            this.rollPhotoViewPreview.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        // Clears any preview from an earlier binding, so rebinding does not stack previews.
        getMWidgetContainer().removeAllViews();
        ArrayList pastYearTodayPictures = RollPhotoUtils.getPastYearTodayPictures(getContext());
        ArrayList prefSelectedPictures = RollPhotoUtils.getPrefSelectedPictures(getContext());
        // The preview must exist before updateType runs, because updateType applies a theme only
        // when the preview is non-null.
        rollPhotoViewPreview = new RollPhotoViewPreview(Objects.requireNonNull(getContext()), appWidgetId, pastYearTodayPictures, prefSelectedPictures);
        updateType(widgetType);
        getMWidgetContainer().addView(rollPhotoViewPreview);
        getMWidgetContainer().setStartColor(Color.TRANSPARENT);
        getMWidgetContainer().setEndColor(Color.TRANSPARENT);
        RollPhotoUtils.updatePastYearToday(getContext());
    }

    public final void setInTouchState(boolean inTouchState) {
        this.inTouchState = inTouchState;
    }

    public final void setRollPhotoViewPreview(RollPhotoViewPreview rollPhotoViewPreview) {
        this.rollPhotoViewPreview = rollPhotoViewPreview;
    }

    public final void setTimes(long times) {
        this.times = times;
    }

    public final void setToRight(boolean toRight) {
        this.toRight = toRight;
    }

    @Override
    public final void updateColor(ArrayList<Integer> arrayList) {
    }

    @Override
    public final void updateType(String type) {
        String newType;
        // Null or empty becomes "0". For example, "3" is stored and applies theme 3, while "abc"
        // is stored but its parse error is swallowed, leaving the current theme in place.
        if (type == null || type.length() == 0) {
            newType = "0";
        } else {
            newType = type;
        }
        this.widgetType = newType;
        try {
            int parseInt = Integer.parseInt(newType);
            if (this.rollPhotoViewPreview != null) {
                this.rollPhotoViewPreview.rollPhotoView.setTheme(parseInt);
            }
        } catch (Throwable ignored) {
        }
    }
}
