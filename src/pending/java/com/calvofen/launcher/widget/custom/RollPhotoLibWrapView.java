package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import unnamed.RollPhotoViewPreview;

public final class RollPhotoLibWrapView extends OSBasicWidget {

    private boolean inTouchState;
    private RollPhotoViewPreview rollPhotoViewPreview;
    private final RollPhotoLibWrapView$receiver$1 receiver;
    private long times;
    private boolean toRight;
    private final RollPhotoLibWrapView$runnable$1 runnable;

    public RollPhotoLibWrapView(Context ctx, AttributeSet attributeSet) throws IOException {
        super(ctx, null, 6, 0);
        // Kind 0 selects the roll-photo branch of the shared receiver.
        this.receiver = new RollPhotoLibWrapView$receiver$1(this, 0);
        // The receiver opens the editor only once more than 1000 ms have passed since this time.
        this.times = System.currentTimeMillis();
        this.toRight = true;
        this.runnable = new RollPhotoLibWrapView$runnable$1(this);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Any other action, such as up or cancel,
        // clears the flag and lets the runnable resume scrolling.
        this.inTouchState = event.getAction() == 0 || event.getAction() == 2;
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
        RollPhotoLibWrapView$receiver$1 receiver1 = this.receiver;
        super.onAttachedToWindow();
        try {
            // All three actions go to the same receiver. A registration failure is ignored so
            // attaching still completes.
            ContextCompat.registerReceiver(getContext(), receiver1, new IntentFilter("clock_calendar_refresh_action"), null, null, 4);
            ContextCompat.registerReceiver(getContext(), receiver1, new IntentFilter("Roll_Photo_Display_Action"), null, null, 4);
            ContextCompat.registerReceiver(getContext(), receiver1, new IntentFilter("theme_change"), null, null, 4);
        } catch (Throwable throwable) {
        }
        // Starts the scroll loop at once. It keeps reposting itself until onDetachedFromWindow
        // removes it.
        this.runnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(this.receiver);
        } catch (Throwable me) {
        }
        removeCallbacks(this.runnable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The preview is forced to exactly the container's size, measured by super.onMeasure
        // above.
        int measuredWidth = getMWidgetContainer().getMeasuredWidth();
        int measuredHeight = getMWidgetContainer().getMeasuredHeight();
        if (this.rollPhotoViewPreview != null) {
            this.rollPhotoViewPreview.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        // Each binding replaces the container's contents with a fresh preview.
        getMWidgetContainer().removeAllViews();
        ArrayList pastYearTodayPictures = RollPhotoUtils.getPastYearTodayPictures(getContext());
        ArrayList prefSelectedPictures = RollPhotoUtils.getPrefSelectedPictures(getContext());
        rollPhotoViewPreview = new RollPhotoViewPreview(Objects.requireNonNull(getContext()), appWidgetId, pastYearTodayPictures, prefSelectedPictures);
        // Must follow the preview's creation: updateType applies the theme only when
        // rollPhotoViewPreview is non-null.
        updateType(widgetType);
        getMWidgetContainer().addView(rollPhotoViewPreview);
        // Both colors are 0, fully transparent. Set before the container's first draw, since its
        // gradient is built only once.
        getMWidgetContainer().setStartColor(0);
        getMWidgetContainer().setEndColor(0);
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
        // Null or empty falls back to "0". A non-numeric type is still stored, but the parse error
        // leaves the theme unchanged; "3" gives setTheme(3).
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
        } catch (Throwable th) {
        }
    }
}
