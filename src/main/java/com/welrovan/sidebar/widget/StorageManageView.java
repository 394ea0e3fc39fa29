/*
 * Shows internal storage usage as a sidebar card: used and free amounts in decimal gigabytes plus
 * a percentage bar, refreshed from StatFs each time the slide menu opens. The constructor inflates
 * the layout, widens the inner row's side margins from the screen width, and wires the card to
 * open the system storage settings. refreshStorage reads the external storage directory and stores
 * totalSpace and usedSpace, which it then turns into text and progress.
 * onWallpaperTextColorChanged retints the same views that the constructor looked up.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.os.StatFs;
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

import unnamed.ProgressClickListener;

public class StorageManageView extends BaseContainer {
    public TextView usedText;
    public TextView freeText;
    public ProgressBar progressBar;
    public ImageView iconView;
    public final boolean initialized;
    /**
     * Filesystem size in bytes from the last successful refresh. usedSpace counts every block not
     * available to apps, so it includes reserved free blocks.
     */
    public long totalSpace;
    public long usedSpace;

    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any failure while inflating or laying out is swallowed, which can leave the view fields
        // null; the null checks in onWallpaperTextColorChanged handle that case.
        try {
            ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_storage, this);
            View linkView = findViewById(R.id.linear_storage_link);
            this.usedText = (TextView) findViewById(R.id.storage_used_text);
            this.freeText = (TextView) findViewById(R.id.storage_free_text);
            this.iconView = (ImageView) findViewById(R.id.storage_icon);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = windowManager != null ? windowManager.getDefaultDisplay() : null;
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
                Resources resources = getResources();
                DisplayMetrics resourceMetrics = resources.getDisplayMetrics();
                // The extra side margin is a tenth of the width left after 21dp and five item
                // icons. At 1080 px wide, with 21dp giving 63 px and a 144 px icon, (1080 - (63 +
                // 720)) / 10 = 29.7, which is truncated to 29 px and added on each side.
                int dpToPx = ((int) ((displayMetrics.widthPixels - (Utilities.dpToPx(21.0f, resourceMetrics) + (resources.getDimensionPixelSize(R.dimen.search_storage_item_icon_size) * 5))) / 10.0f)) + 0;
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_inner_use);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin + dpToPx, layoutParams.topMargin, layoutParams.rightMargin + dpToPx, layoutParams.bottomMargin);
                linearLayout.setLayoutParams(layoutParams);
            }
            this.progressBar = (ProgressBar) findViewById(R.id.storage_usage_progress);
            this.progressBar.setOnClickListener(new ProgressClickListener(linkView, 1));
            // Taps on the card open the system internal storage settings through
            // Utilities.startActivitySafely.
            linkView.setOnClickListener(v -> {
                Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                Utilities.startActivitySafely(getContext(), intent);
            });
        } catch (Exception e) {
        }
        refreshStorage();
        this.initialized = true;
    }

    public final void refreshStorage() {
        // Does nothing until the constructor has finished
        if (!this.initialized) {
            return;
        }
        String path = Environment.getExternalStorageDirectory().getPath();
        try {
            StatFs statFs = new StatFs(path);
            // Available blocks are those usable by apps and are always read with the int getter.
            // The total and the block size use the long getters only when
            // Utilities.isStatFsLongSupported is set.
            long availableBlocks = statFs.getAvailableBlocks();
            long blockCountLong;
            long blockSizeLong;
            if (Utilities.isStatFsLongSupported) {
                blockCountLong = statFs.getBlockCountLong();
                blockSizeLong = statFs.getBlockSizeLong();
            } else {
                blockCountLong = statFs.getBlockCount();
                blockSizeLong = statFs.getBlockSize();
            }
            this.totalSpace = blockCountLong * blockSizeLong;
            // Example: 1,000,000 blocks of 4096 bytes with 250,000 available gives 750,000 × 4096
            // = 3,072,000,000 bytes used.
            this.usedSpace = (blockCountLong - availableBlocks) * blockSizeLong;
            // Sizes are divided by 1000 three times, so they are decimal gigabytes: 3,072,000,000
            // bytes shows as "3 GB" used. Free space keeps one decimal place.
            String format = String.format("%.0f GB", Float.valueOf((((float) this.usedSpace) / 1000.0f) / 1000.0f) / 1000.0f);
            String totalFormat = String.format("%.0f GB", Float.valueOf((((float) this.totalSpace) / 1000.0f) / 1000.0f) / 1000.0f);
            String freeFormat = String.format("%.1f GB", Float.valueOf((((float) (this.totalSpace - this.usedSpace)) / 1000.0f) / 1000.0f) / 1000.0f);
            this.usedText.setText(getResources().getString(R.string.search_storage_used, format));
            this.freeText.setText(getResources().getString(R.string.search_storage_free_space, freeFormat));
            // Progress is the used share as a whole percent, truncated: 3,072,000,000 of
            // 4,096,000,000 bytes gives 75. A zero total yields NaN, which the int cast turns into
            // 0.
            this.progressBar.setProgress((int) (((((float) this.usedSpace) / ((float) this.totalSpace)) * 100.0f) + 0.0f));
        } catch (Exception e) {
            // On failure the labels are blanked, while the progress bar keeps its previous value.
            this.freeText.setText("");
            this.usedText.setText("");
        }
    }

    @Override
    public final void onSlidMenuOpened() {
        refreshStorage();
    }

    @Override
    public final void onWallpaperTextColorChanged(int color) {
        ImageView imageView = this.iconView;
        // The icon is tinted only when isColoredIconBranch returns false. Both text labels follow
        // the color either way.
        if (imageView != null && !isColoredIconBranch()) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        TextView textView = this.usedText;
        if (textView != null) {
            textView.setTextColor(color);
        }
        TextView freeTextView = this.freeText;
        if (freeTextView != null) {
            freeTextView.setTextColor(color);
        }
    }
}
