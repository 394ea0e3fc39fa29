/*
 * Battery panel that inflates its layout, widens the container's side margins from the screen
 * width, and on each menu open reads the sticky battery broadcast to fill in the level text. Only
 * the two-argument constructor inflates the views; with the one-argument one they stay null and
 * the hooks return or skip through their null checks. Wallpaper colour changes tint the icon and
 * both texts.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.BatteryManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midelor.util.Utilities;


public class BatteryManagerView extends BaseContainer {
    public Context context;

    public LinearLayout container;
    public ImageView icon;
    public TextView levelText;
    public TextView summaryText;
    /**
     * level is the raw EXTRA_LEVEL; percent is level scaled to 0..100.
     */
    public int level, percent;

    public BatteryManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public BatteryManagerView(Context context) {
        // Skips setupLayout, so context and the view fields stay null.
        super(context);
    }

    public final void setupLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_sidebar_container_battery_manager, this);
        this.icon = findViewById(R.id.icon);
        this.levelText = findViewById(R.id.levelText);
        this.summaryText = findViewById(R.id.summaryText);
        FrameLayout button = findViewById(R.id.button);
        container = findViewById(R.id.container);

        LinearLayout shadow = findViewById(R.id.shadow);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        double diagonalPixels = Math.sqrt((width * width) + (height * height));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager or display, the margins are left as inflated.
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        if (display != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            display.getMetrics(displaymetrics);
            Resources r = getResources();
            container =findViewById(R.id.container);
            LayoutParams linearLayoutParams = (LayoutParams)container.getLayoutParams();

            // Extra horizontal space in dp reserved beside the five circles.
            int leftRightPadding = 21;

            // Spread the space left beside five circles evenly as side margins
            float w = displaymetrics.widthPixels - ((r.getDimensionPixelSize(R.dimen.circle_sidebar_circle_size) * 5)
                    + Utilities.dpToPx(leftRightPadding, metrics));

            // A tenth of the spare width is added to each side: for a width of 1080 px, a 150 px
            // circle and 21 dp as 63 px, w = 1080 - 813 = 267 and each margin grows by 26; a
            // negative w shrinks them.
            int padding = (int)(w / 10);
            linearLayoutParams.setMargins(linearLayoutParams.leftMargin + padding , linearLayoutParams.topMargin, linearLayoutParams.rightMargin + padding, linearLayoutParams.bottomMargin);
            container.setLayoutParams(linearLayoutParams);
        }
    }

    @Override
    public final void onSlidMenuOpened() {
        if (levelText == null) {
            return;
        }
        // A null receiver makes this return the current sticky battery intent without registering
        // anything.
        Intent batteryStatus = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), null, null, Context.RECEIVER_EXPORTED);
        if (batteryStatus.getExtras() != null) {
            level = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int scale = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            // Integer arithmetic truncates: level 87 of scale 100 gives 87.
            percent = level * 100 / scale;
            // The resource string takes the percent and a literal "%" as format arguments, and
            // fromHtml lets it carry markup.
            levelText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.phone_chargeing), percent, "%") + ", " + getResources().getString(R.string.phone_saving_tip)));
        } else {
            // No extras: reported as full.
            level = 100;
            percent = 100;
            levelText.setText(context.getResources().getString(R.string.phone_not_charged));
        }
    }

    @Override
    public final void onSlidMenuClosed() {

    }

    @Override
    public final void onWallpaperTextColorChanged(int color) {
        if (icon != null) {
            // The icon keeps its own colours in the coloured-icon branch, while the texts still
            // change.
            if (!isColoredIconBranch()) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (levelText != null) {
            levelText.setTextColor(color);
        }
        if (summaryText != null) {
            summaryText.setTextColor(color);
        }
    }
}
