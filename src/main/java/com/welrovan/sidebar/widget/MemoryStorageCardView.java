/*
 * Card with two SidebarCircleView rings. The memory ring shows the used share of memory, computed
 * on a worker thread and posted back to the UI thread. The ring found as storage_progress, with
 * its percent text, is fed the battery level from the sticky battery broadcast. Each ring gets its
 * own threshold-to-colour table, so its arc colour follows the value set through setPercent.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrovan.sidebar.data.SidebarCircleView;
import com.calvofen.launcher.settings.Setting;
import com.midelor.util.ThreadPoolUtils;

import java.util.HashMap;

import unnamed.NoOpClickListener;

public class MemoryStorageCardView extends BaseContainer {

    public final static int DEFAULT_MODE = 0;

    public final SidebarCircleView memoryCircle;
    public final SidebarCircleView storageCircle;
    public final TextView titleText;
    public final TextView percentText;

    /**
     * The memory load on open runs only while this is 0, and nothing here changes it.
     */
    public long lastLoadTime = 0;

    public MemoryStorageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        boolean attachToRoot;
        // With DEFAULT_MODE 0 the layout is attached to this view.
        if (DEFAULT_MODE == 0) {
            attachToRoot = true;
        } else {
            attachToRoot = false;
        }
        inflater.inflate(R.layout.new_sidebar_container_memory_storage_layout, this, attachToRoot);
        this.memoryCircle = findViewById(R.id.card_scale_bitmap1);
        TextView tempText = findViewById(R.id.cpu_temp_text);
        this.titleText = findViewById(R.id.id_title);
        this.percentText = findViewById(R.id.storage_percent_text);
        View layout = findViewById(R.id.new_memory_clear);
        // The drawable must be a BitmapDrawable, otherwise the cast throws.
        memoryCircle.setCenterIcon(((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.memory)).getBitmap());
        this.storageCircle = findViewById(R.id.storage_progress);
        // The storage ring is optional in the layout, while the memory ring is used without a
        // check.
        if (storageCircle != null) {
            storageCircle.setCenterIcon(((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.storage)).getBitmap());
        }

        // Falling levels: up to 5% red, up to 20% yellow, otherwise green; 0.12 picks yellow.
        float[] thresholds = new float[]{0.05f, 0.2f, 1f};
        HashMap map = new HashMap<Float, Integer>();
        map.put(thresholds[0], 0xFFFF3333);
        map.put(thresholds[1], 0xFFFFC633);
        map.put(thresholds[2], 0xFF62C261);
        if (storageCircle != null) {
            storageCircle.thresholds = thresholds;
            storageCircle.colorMap = map;
        }
        // Memory uses rising warning levels; with 1f last, every clamped value matches.
        float[] memoryThresholds = new float[]{0.6f, 0.8f, 1f};
        HashMap memoryColors = new HashMap<Float, Integer>();
        // 0.7 fails 0.6 and matches 0.8, so it is drawn yellow.
        memoryColors.put(memoryThresholds[0], 0xFF33A0FF);
        memoryColors.put(memoryThresholds[1], 0xFFFFC633);
        memoryColors.put(memoryThresholds[2], 0xFFFF3333);
        memoryCircle.thresholds = memoryThresholds;
        memoryCircle.colorMap = memoryColors;

        // Gives the card a click listener of its own.
        layout.setOnClickListener(new NoOpClickListener());

        View clearText = findViewById(R.id.clear_memory_text);
        if (clearText != null) {
            clearText.setOnClickListener(v -> {
                Context ctx = getContext();
                try {
                    // FLAG_ACTIVITY_NEW_TASK, because the view's context need not be an Activity.
                    // A device without this screen throws, and the exception is ignored.
                    Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } catch (Exception exception) {
                }
            });
        }
    }

    @Override
    public final void onSlidMenuOpened() {
        if (lastLoadTime == 0) {
            ThreadPoolUtils.executeTask(() -> {
                // Example: 8 GiB total with 3 GiB available gives 5/8 = 0.625, which is drawn
                // yellow.
                long totalMem = Setting.getTotalMemorytoLong();
                // Used memory is total minus available.
                long usedMem = totalMem - Setting.getAvailMemorytoLong(getContext());
                // The update is posted to the view so it runs on the UI thread.
                // The memory ring shows the used share.
                post(() -> memoryCircle.setPercent((float) usedMem / totalMem));
            });
        }
        if (storageCircle != null) {
            // A null receiver returns the current sticky battery intent without registering.
            Intent localIntent = ContextCompat.registerReceiver(getContext(), null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), null, null, Context.RECEIVER_EXPORTED);
            if (localIntent != null) {
                // The level is used directly as a percent, with a default of 100; 42 sets the ring
                // to 0.42 and the text to "42".
                int percent = localIntent.getIntExtra("level", 100);
                storageCircle.setPercent(((float) percent) * 0.01F);
                String perString = "" + percent;
                percentText.setText(perString);
            }
        }
    }
}
