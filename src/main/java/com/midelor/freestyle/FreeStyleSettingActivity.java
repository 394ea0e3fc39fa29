package com.midelor.freestyle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.R;
import com.google.gson.Gson;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.FreeStyleSettingData;

/**
 * Settings of one free-style widget: how many apps it shows, whether their names show and the icon
 * size, the "free_style_share_pre" keys FreeStyleWidgetView reads. Opened from the widget's popup
 * (Workspace$FreeStyleWidgetActionListener, editing the widget in FreeStyleWidgetView.instance) or with a chosen style from the
 * style list (start), which then becomes the widget's template. Saving tells the widget to reload
 * and returns RESULT_OK.
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
    /** Read by the callers before they start the screen. */
    public static int initTrigger;

    private int widgetId;

    /**
     * Opens the settings of the widget being edited with the style at position in the list;
     * selectedPosition and itemSize are the list's own state and are not used here.
     */
    public static void start(Context context, int selectedPosition, int itemSize, int position, FreeStyleItemBean bean) {
        FreeStyleWidgetView editing = FreeStyleWidgetView.instance;
        Intent intent = new Intent(context, FreeStyleSettingActivity.class);
        intent.putExtra("appWidgetId", editing != null ? editing.widgetId : -1);
        intent.putExtra("extra_style_config", new Gson().toJson(bean));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra("appWidgetId", -1);
        final String styleConfig = getIntent().getStringExtra("extra_style_config");
        final SharedPreferences prefs = getSharedPreferences("free_style_share_pre", MODE_MULTI_PROCESS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20 is the bar's upper bound.
        final SeekBar appsCount = addSeekBar(root, R.string.free_style_setting_apps_count, 20,
                prefs.getInt(widgetId + "free_style_apps_count", 10));
        final CheckBox showTitle = new CheckBox(this);
        showTitle.setText(R.string.free_style_setting_show_title);
        showTitle.setChecked(prefs.getBoolean(widgetId + "free_style_enable_app_title", false));
        root.addView(showTitle);
        final SeekBar iconSize = addSeekBar(root, R.string.free_style_setting_icon_size, 100,
                prefs.getInt(widgetId + "free_style_icon_size", 80));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            prefs.edit().putInt(widgetId + "free_style_apps_count", Math.max(1, appsCount.getProgress()))
                    .putBoolean(widgetId + "free_style_enable_app_title", showTitle.isChecked())
                    .putInt(widgetId + "free_style_icon_size", Math.max(1, iconSize.getProgress()))
                    .commit();
            if (styleConfig != null) {
                FreeStyleSettingData.saveConfig(this, widgetId, styleConfig);
            }
            FreeStyleWidgetView editing = FreeStyleWidgetView.instance;
            if (editing != null && editing.widgetId == widgetId) {
                editing.applyAppList(null);
            } else {
                sendBroadcast(new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")
                        .setPackage(getPackageName()).putExtra("appWidgetId", widgetId));
            }
            setResult(RESULT_OK, new Intent().putExtra("appWidgetId", widgetId));
            finish();
        });
        root.addView(done);
        setContentView(root);
    }

    private SeekBar addSeekBar(LinearLayout root, int label, int max, int value) {
        TextView title = new TextView(this);
        title.setText(label);
        root.addView(title);
        SeekBar bar = new SeekBar(this);
        bar.setMax(max);
        bar.setProgress(value);
        root.addView(bar);
        return bar;
    }
}
