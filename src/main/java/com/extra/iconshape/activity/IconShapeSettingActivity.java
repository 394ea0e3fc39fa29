package com.extra.iconshape.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;

/**
 * Icon shape screen. Its callers (the theme preferences and the quick-setting shape page) hand
 * over up to 8 sample shortcuts and the default icon width, and the screen shows those icons.
 * The shape choice itself is not made here.
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    public static ArrayList shortcuts = new ArrayList();
    public static int iconWidth;

    public static void start(Activity activity, int iconWidth, ArrayList shortcuts) {
        IconShapeSettingActivity.iconWidth = iconWidth;
        IconShapeSettingActivity.shortcuts = shortcuts;
        activity.startActivity(new Intent(activity, IconShapeSettingActivity.class));
    }

    public static void startShapeSettings(Activity activity, int iconWidth, ArrayList shortcuts) {
        start(activity, iconWidth, shortcuts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(4);
        int size = iconWidth > 0 ? iconWidth : (int) (48 * getResources().getDisplayMetrics().density);
        for (Object item : shortcuts) {
            ShortcutInfo info = (ShortcutInfo) item;
            ImageView icon = new ImageView(this);
            icon.setImageBitmap(info.icon);
            icon.setContentDescription(info.title);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            grid.addView(icon, lp);
        }
        LinearLayout root = new LinearLayout(this);
        root.addView(grid);
        setContentView(root);
    }
}
