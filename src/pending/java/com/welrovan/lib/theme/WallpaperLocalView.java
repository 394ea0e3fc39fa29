package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionRunnable3;
import unnamed.AndroidCompat;
import unnamed.BatteryReceiver2;
import unnamed.GridSpacingDecoration;
import unnamed.ThemeAdapter;
import unnamed.ThemeFiles;

public class WallpaperLocalView extends TabView {

    public ArrayList themes;
    public ArrayList localFiles;
    public int columns;
    public int itemWidth;
    public int itemHeight;
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;
    public BatteryReceiver2 themeReceiver;
    public ColorDrawable placeholder;
    public final Activity activity;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        themeReceiver = new BatteryReceiver2(10, this);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.wallpaper_local_layout, this, true);
    }

    // Adds every resolved theme package that is not in the list yet.
    public final void addThemesFromPackages(PackageManager packageManager, List packages) {
        for (int i = 0; i < packages.size(); i++) {
            ResolveInfo packageName = (ResolveInfo) packages.get(i);
            boolean contains = false;

            Iterator iterator = themes.iterator();
            while (iterator.hasNext()) {
                ThemeDataBeans theme = (ThemeDataBeans) iterator.next();
                if (TextUtils.equals(theme.mThemePackageName, packageName.activityInfo.packageName)) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                ThemeDataBeans theme = new ThemeDataBeans();
                theme.mThemeName = packageName.activityInfo.loadLabel(packageManager).toString();
                theme.mThemePackageName = packageName.activityInfo.packageName;
                theme.mImgFilePath = ThemeFiles.wallpaperPath + "Cache/" + theme.mThemeName + ".jpg";
                themes.add(theme);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidCompat.registerReceiver(activity, themeReceiver,
                new IntentFilter("action_theme_install_update"), null, Context.RECEIVER_NOT_EXPORTED);
        AndroidCompat.registerReceiver(activity, themeReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"),
                null, Context.RECEIVER_NOT_EXPORTED);

        new Thread(new ActionRunnable3(17, this)).start();
        localFiles = ThemeFiles.getLocalWallpapers();
        placeholder = new ColorDrawable(Color.parseColor("#55666666"));

        recyclerView = findViewById(R.id.resource_list);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int interval = Utilities.dpToPx(10, metrics);
        columns = getContext().getResources().getInteger(R.integer.local_resource_columns);
        itemWidth = (Math.min(metrics.widthPixels, metrics.heightPixels) - interval * (columns + 1)) / columns;
        itemHeight = (int) ((float) itemWidth * 0.8f);

        adapter = new ThemeAdapter(3, this);
        int columns = getResources().getInteger(R.integer.local_resource_columns);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(interval, columns));
    }

    @Override
    public final void onDestroy() {
        if (themeReceiver != null) {
            activity.unregisterReceiver(themeReceiver);
            themeReceiver = null;
        }
    }
}
