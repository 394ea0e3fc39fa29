/*
 * Storage cleanup panel: the two-argument constructor inflates the layout, widens the circle
 * container's margins from the screen width, and wires clicks to the cleaner screen. Each menu
 * open starts a new CleanupTask on the thread pool and each close cancels it, so scanTask is
 * non-null only between the two. formatSize turns byte counts into short labels.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midelor.util.Utilities;

import java.text.DecimalFormat;

import unnamed.CleanupTask;
import unnamed.ProgressClickListener;

public class CleanupToolView extends BaseContainer {
    public Context context;
    public ImageView icon;
    public TextView statusText;
    public TextView summaryText;
    public ProgressBar progressBar;
    /**
     * Set on open and cleared on close.
     */
    public CleanupTask scanTask;

    public CleanupToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public CleanupToolView(Context context) {
        super(context);
    }

    public final void setupViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any exception here is swallowed, which can leave later fields null; the colour hook
        // null-checks the views it touches.
        try {
            inflater.inflate(R.layout.layout_sidebar_container_cleanup_tool, this);
            View container = findViewById(R.id.seekbar_container);
            icon = findViewById(R.id.icon);
            statusText = findViewById(R.id.status_text);
            summaryText = findViewById(R.id.summary_text);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                display.getMetrics(displaymetrics);
                // Screen width comes from the display, while dp conversion uses the resources'
                // metrics.
                Resources r = getResources();
                DisplayMetrics displayMetrics = r.getDisplayMetrics();
                LinearLayout circleContainer = (LinearLayout) findViewById(R.id.cleanup_container);
                LayoutParams linearLayoutParams = (LayoutParams) circleContainer.getLayoutParams();

                int leftRightPadding = 21;

                // Spread the space left beside five circles evenly as side margins
                float w = displaymetrics.widthPixels - ((r.getDimensionPixelSize(R.dimen.circle_sidebar_circle_size) * 5)
                        + Utilities.dpToPx(leftRightPadding, displayMetrics));

                // Same rule as the battery panel: a tenth of the width left beside five circles
                // and 21 dp goes to each side margin.
                int padding = (int) (w / 10);
                linearLayoutParams.setMargins(linearLayoutParams.leftMargin + padding, linearLayoutParams.topMargin, linearLayoutParams.rightMargin + padding, linearLayoutParams.bottomMargin);
                circleContainer.setLayoutParams(linearLayoutParams);
            }
            progressBar = findViewById(R.id.progress);
            // The progress bar gets its own click listener built from the container.
            progressBar.setOnClickListener(new ProgressClickListener(container, 0));
            // A click opens the app's cleaner.
            container.setOnClickListener(v -> Utilities.startActivitySafely(context,
                    new Intent().setClassName(context, "com.welrovan.storage.CleanerActivity")));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSlidMenuOpened() {
        scanTask = new CleanupTask(this);
        // Runs on the shared thread pool instead of the default serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onSlidMenuClosed() {
        if (scanTask != null) {
            // cancel(true) may interrupt a running task; nulling it lets the next open build a
            // fresh task, since an AsyncTask runs only once.
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    @Override
    public final void onWallpaperTextColorChanged(int color) {
        if (icon != null) {
            if (!isColoredIconBranch()) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (statusText != null) {
            statusText.setTextColor(color);
        }
        if (summaryText != null) {
            summaryText.setTextColor(color);
        }
    }

    @Override
    public final void onDestroy() {
    }

    public static String formatSize(long size) {
        // Below 1024 (negatives included) the label is the number followed directly by "byte".
        if (size < 1024) return size + "byte";
        // The shift drops the fraction before formatting, so 1536 becomes 1 and prints as
        // "1.00KB".
        if (size < 1024 * 1024) return new DecimalFormat("####.00").format((float) (size >> 10)) + "KB";
        // From 1 MiB up, the size is divided by 1024 three times and printed with one decimal:
        // 3221225472 gives "3.0 GB".
        double sizeD = size;
        sizeD = sizeD / 1024;
        sizeD = sizeD / 1024;
        sizeD = sizeD / 1024;
        return new DecimalFormat("###0.0").format(sizeD) + " GB";
    }

}
