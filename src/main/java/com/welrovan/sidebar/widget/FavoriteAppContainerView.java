/*
 * Favourite-apps panel whose layout is inflated into a FrameLayout host added as its only direct
 * child. Apps are resolved from the favourite-package preference, hidden packages are filtered
 * out, and the resulting lists are handed to FavoriteAppsAdapter by reference. On menu open,
 * reloadApps runs in the background and updateAdapter is then posted to the UI thread. appList
 * doubles as the lock for both lists, because the background reload and the UI update share them.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.util.AsynHttpRequest;

import java.util.ArrayList;

import unnamed.FavoriteAppsAdapter;
import unnamed.LauncherUtils;

public class FavoriteAppContainerView extends BaseContainer {
    public final Context context;
    public final RecyclerView recyclerView;
    /**
     * After each load it holds the same entries as visibleApps; it is also the lock for both
     * lists.
     */
    public final ArrayList<LauncherActivityInfoCompat> appList = new ArrayList<>();
    public final ArrayList<LauncherActivityInfoCompat> visibleApps = new ArrayList<>();
    public final FavoriteAppsAdapter adapter;
    public String favoritePackage = "";
    /**
     * Exposed through getGlassHost.
     */
    public final FrameLayout glassHost;

    public FavoriteAppContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        glassHost = new FrameLayout(context);
        LayoutInflater.from(this.context).inflate(R.layout.favorite_app_container, glassHost, true);
        LinearLayout.LayoutParams glassParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(glassHost, glassParams);
        favoritePackage = PreferenceManager.getDefaultSharedPreferences(this.context).getString("pref_side_bar_favorite_app_pkg", "");
        // Found through the host, which is already attached as a child.
        recyclerView = findViewById(R.id.recycler_view);
        synchronized (appList) {
            appList.clear();
            appList.addAll(LauncherUtils.resolveFavoriteApps(this.context, this.favoritePackage));
            visibleApps.clear();

            // Drop apps the user has hidden
            String hiddenApps = PreferenceManager.getDefaultSharedPreferences(this.context).getString("pref_hide_apps", "");
            // Walks backwards so that removals do not shift entries not yet checked.
            for (int i = appList.size() - 1; i >= 0; i--) {
                LauncherActivityInfoCompat launcherActivityInfoCompat = appList.get(i);
                // A substring test on the raw preference string, so any package whose name appears
                // inside the stored text is dropped.
                if (hiddenApps.contains(launcherActivityInfoCompat.getComponentName().getPackageName())) {
                    appList.remove(launcherActivityInfoCompat);
                }
            }
            visibleApps.addAll(appList);
            // The adapter gets these same list objects, not copies.
            adapter = new FavoriteAppsAdapter(this.context, recyclerView, appList, visibleApps);
        }
        // The launcher button lets the adapter choose the favourites.
        findViewById(R.id.favorite_app_launcher).setOnClickListener(v -> adapter.chooseFavoriteApps());
    }

    private void setTypeface(TextView textView) {
    }

    public ViewGroup getGlassHost() {
        return this.glassHost;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSlidMenuOpened() {
        // reloadApps runs through AsynHttpRequest; its callback posts updateAdapter so the adapter
        // is touched on the UI thread.
        AsynHttpRequest.executeRunnable(this::reloadApps, result -> post(this::updateAdapter));
    }

    /**
     * Reloads the favourite apps from the preference, without the hidden ones, into both lists;
     * runs off the main thread, and updateAdapter then shows them.
     */
    public final void reloadApps() {
        favoritePackage = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_side_bar_favorite_app_pkg", "");
        String hiddenApps = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
        synchronized (appList) {
            appList.clear();
            appList.addAll(LauncherUtils.resolveFavoriteApps(context, favoritePackage));
            // Removal by index, from the end, with the same substring rule as in the constructor.
            for (int i = appList.size() - 1; i >= 0; i--) {
                if (hiddenApps.contains(appList.get(i).getComponentName().getPackageName())) {
                    appList.remove(i);
                }
            }
            visibleApps.clear();
            visibleApps.addAll(appList);
        }
    }

    /** The reloaded lists go to the adapter under the appList lock. */
    public final void updateAdapter() {
        synchronized (appList) {
            adapter.updateApps(appList, visibleApps);
        }
    }

    @Override
    public final void onSlidMenuClosed() {
    }

    @Override
    public final void onWallpaperTextColorChanged(int color) {
        TextView favoriteLabel = findViewById(R.id.favorite_app_label);
        if (favoriteLabel != null) {
            favoriteLabel.setTextColor(color);
        }
        ImageView launchBtn = findViewById(R.id.favorite_app_launcher);
        if (launchBtn != null) {
            launchBtn.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        // Rebinds rows only when the colour really changes; a null textColor means none has been
        // set yet.
        if ((this.adapter != null) && ((this.adapter.textColor == null) || (this.adapter.textColor != color))) {
            this.adapter.textColor = color;
            this.adapter.notifyDataSetChanged();
        }
    }
}
