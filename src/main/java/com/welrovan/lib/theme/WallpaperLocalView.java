/*
 * Shows local wallpapers in a grid tab and gathers wallpapers from installed launcher theme
 * packages. onCreate registers themeReceiver for a theme install/update action and for wallpaper
 * changes. It then starts a background thread that rebuilds themes from five launcher theme
 * intents and copies each theme's wallpaper drawable into a cache file. Meanwhile, on the calling
 * thread, it reads localFiles and sets up the RecyclerView with a ThemeAdapter and computed item
 * sizes. onDestroy unregisters the receiver.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.IOUtil;
import com.midelor.util.Utilities;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DispatchingReceiver;
import unnamed.ThemeAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeFiles;

public class WallpaperLocalView extends TabView {

    /**
     * ThemeDataBeans entries filled by the background scan; the list is created on the first scan.
     */
    public ArrayList themes;
    public ArrayList localFiles;
    public int columns;
    public int itemWidth;
    public int itemHeight;
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;
    public DispatchingReceiver themeReceiver;
    public ColorDrawable placeholder;
    public final Activity activity;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        themeReceiver = new DispatchingReceiver(10, this);
        // The cast throws ClassCastException for any context that is not an Activity. Receivers
        // are registered and unregistered on this activity.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.wallpaper_local_layout, this, true);
    }

    // Adds every resolved theme package that is not in the list yet.
    public final void addThemesFromPackages(PackageManager packageManager, List packages) {
        // Each ResolveInfo is matched against existing entries by package name. A package that
        // answers several theme intents is added only once, under the first intent that found it.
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
                // The activity label names both the entry and its cache file. For example, label
                // "Ocean" becomes wallpaperPath + "Cache/Ocean.jpg".
                theme.mThemeName = packageName.activityInfo.loadLabel(packageManager).toString();
                theme.mThemePackageName = packageName.activityInfo.packageName;
                theme.mImgFilePath = ThemeFiles.wallpaperPath + "Cache/" + theme.mThemeName + ".jpg";
                themes.add(theme);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // One receiver serves both actions, so the single unregisterReceiver in onDestroy removes
        // both registrations.
        ContextCompat.registerReceiver(activity, themeReceiver,
                new IntentFilter("action_theme_install_update"), null, null, Context.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(activity, themeReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"),
                null, null, Context.RECEIVER_NOT_EXPORTED);

        // Package queries and file writes run on a new thread, so onCreate returns without waiting
        // for them.
        new Thread(() -> {
            WallpaperLocalView localView = WallpaperLocalView.this;
            Context context = localView.activity;

            // The list is reused when present, so earlier entries are dropped before each
            // rescan.
            if (localView.themes != null) {
                localView.themes.clear();
            } else {
                localView.themes = new ArrayList<>();
            }

            // Five theme formats are queried. Any exception or OutOfMemoryError stops the scan
            // but keeps the themes already added.
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent("com.gau.go.launcherex.theme");
                // This local themes holds the query result and shadows the field of the same name.
                List<ResolveInfo> themes = packageManager.queryIntentActivities(intent, 0);
                localView.addThemesFromPackages(packageManager, themes);

                intent = new Intent("org.adw.launcher.THEMES");
                themes = packageManager.queryIntentActivities(intent, 0);
                localView.addThemesFromPackages(packageManager, themes);

                intent = new Intent("com.kk.launcher.themes");
                themes = packageManager.queryIntentActivities(intent, 0);
                localView.addThemesFromPackages(packageManager, themes);

                intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                themes = packageManager.queryIntentActivities(intent, 0);
                localView.addThemesFromPackages(packageManager, themes);

                intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("com.anddoes.launcher.THEME");
                themes = packageManager.queryIntentActivities(intent, 0);
                localView.addThemesFromPackages(packageManager, themes);
            } catch (Exception ignored) {
            } catch (OutOfMemoryError ignored) {
            }

            // copy each theme's wallpaper drawable to its image file
            for (ThemeDataBeans theme : (ArrayList<ThemeDataBeans>) localView.themes) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    // CONTEXT_IGNORE_SECURITY lets this load the theme package's resources. An
                    // uninstalled package throws NameNotFoundException, which the catch below
                    // logs.
                    Context themeContext = context.createPackageContext(theme.mThemePackageName, Context.CONTEXT_IGNORE_SECURITY);
                    Resources themeRes = themeContext.getResources();

                    // The theme names its wallpaper indirectly: the string resource
                    // theme_wallpaper holds the drawable's name. getIdentifier returns 0 when
                    // a name is not found, and continue still runs the finally block.
                    int id = themeRes.getIdentifier("theme_wallpaper", "string", theme.mThemePackageName);
                    if (id <= 0) continue;

                    String resName = themeRes.getString(id);
                    id = themeRes.getIdentifier(resName, "drawable", theme.mThemePackageName);
                    if (id <= 0) continue;

                    inputStream = themeRes.openRawResource(id);

                    // The Cache folder is not created here. If it is absent, opening the file
                    // throws into the catch and that entry is skipped.
                    fileOutputStream = new FileOutputStream(new File(theme.mImgFilePath));
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                    int b = 0;
                    // Both loops copy one byte per read. The second copies whatever the first
                    // left, until read() returns -1 at end of stream.
                    while (inputStream.available() >= 1024) {
                        b = inputStream.read();
                        bufferedOutputStream.write(b);
                    }

                    while ((b = inputStream.read()) != -1) {
                        bufferedOutputStream.write(b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IOUtil.closeInputStream(inputStream);
                    // The buffered stream is closed before the file stream, so its buffered bytes
                    // reach the file first.
                    IOUtil.closeOutputStream(bufferedOutputStream);
                    IOUtil.closeOutputStream(fileOutputStream);
                }
            }
        }).start();
        // Read on the calling thread, separately from the theme scan.
        localFiles = ThemeFiles.getLocalWallpapers();
        placeholder = new ColorDrawable(Color.parseColor("#55666666"));

        recyclerView = findViewById(R.id.resource_list);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int interval = Utilities.dpToPx(10, metrics);
        columns = getContext().getResources().getInteger(R.integer.local_resource_columns);
        // The short screen side, minus columns + 1 gaps, is split evenly across the columns, and
        // the height is 80% of the width. Example: 1080px, a 30px interval and 3 columns give
        // (1080 - 120) / 3 = 320 wide and 256 high.
        itemWidth = (Math.min(metrics.widthPixels, metrics.heightPixels) - interval * (columns + 1)) / columns;
        itemHeight = (int) ((float) itemWidth * 0.8f);

        adapter = new ThemeAdapter(3, this);
        // Reads the same resource as the columns field, for the layout manager.
        int columns = getResources().getInteger(R.integer.local_resource_columns);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setAdapter(adapter);
        // GridSpacingDecoration(interval, columns): the columns come from the grid layout manager.
        recyclerView.addItemDecoration(new SpacingItemDecoration(interval, interval));
    }

    @Override
    public final void onDestroy() {
        // The null check and reset make a second onDestroy do nothing. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        if (themeReceiver != null) {
            activity.unregisterReceiver(themeReceiver);
            themeReceiver = null;
        }
    }
}
