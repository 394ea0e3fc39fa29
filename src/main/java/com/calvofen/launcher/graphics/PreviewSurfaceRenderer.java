package com.calvofen.launcher.graphics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.SurfaceControlViewHost;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.util.Executors;
import com.midelor.IconCache;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * The icon preview that GridCustomizationsProvider's "get_preview" call hands to the picker. The picker's bundle carries its SurfaceView
 * host token, display id and size; the preview is a row of launchable apps' icons as the launcher's
 * icon cache draws them (with the shape, back and colour settings), shown on that surface.
 */
@TargetApi(Build.VERSION_CODES.R)
public class PreviewSurfaceRenderer {
    private static final int ICON_COUNT = 4;

    private final Context mContext;
    private final IBinder mHostToken;
    private final int mWidth;
    private final int mHeight;
    private final int mDisplayId;
    private final LinearLayout mPreview;
    private SurfaceControlViewHost mHost;

    public PreviewSurfaceRenderer(Context context, Bundle bundle) {
        this.mContext = context;
        this.mHostToken = bundle.getBinder("host_token");
        this.mWidth = bundle.getInt("width");
        this.mHeight = bundle.getInt("height");
        this.mDisplayId = bundle.getInt("display_id");
        this.mPreview = new LinearLayout(context);
        this.mPreview.setGravity(Gravity.CENTER);
    }

    public IBinder getHostToken() {
        return this.mHostToken;
    }

    /** Builds the surface on the main thread and waits for it. */
    public SurfaceControlViewHost.SurfacePackage getSurfacePackage() throws Exception {
        FutureTask<SurfaceControlViewHost.SurfacePackage> task = new FutureTask<>(() -> {
            this.mHost = new SurfaceControlViewHost(this.mContext,
                    this.mContext.getSystemService(DisplayManager.class).getDisplay(this.mDisplayId), this.mHostToken);
            this.mHost.setView(this.mPreview, this.mWidth, this.mHeight);
            return this.mHost.getSurfacePackage();
        });
        Executors.MAIN_EXECUTOR.execute(task);
        return task.get();
    }

    /** Runs on the model worker: takes the first launchable apps' icons from the icon cache and shows them. */
    public void registerIconForPackageOverride() {
        IconCache iconCache = LauncherAppState.INSTANCE.get(this.mContext).getIconCache();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = this.mContext.getPackageManager().queryIntentActivities(launcher, 0);
        ArrayList<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < apps.size() && icons.size() < ICON_COUNT; i++) {
            Intent intent = new Intent(launcher).setClassName(apps.get(i).activityInfo.packageName, apps.get(i).activityInfo.name);
            icons.add(iconCache.getIntentIcon(intent, UserHandleCompat.myUserHandle()));
        }
        Executors.MAIN_EXECUTOR.execute(() -> {
            int size = this.mWidth / (ICON_COUNT + 1);
            for (Bitmap icon : icons) {
                ImageView view = new ImageView(this.mContext);
                view.setImageBitmap(icon);
                this.mPreview.addView(view, new LinearLayout.LayoutParams(size, size));
            }
        });
    }

    public void destroy() {
        if (this.mHost != null) {
            this.mHost.release();
        }
    }
}
