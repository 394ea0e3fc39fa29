package com.calvofen.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.midelor.IconCache;

/**
 * The process-wide launcher state: the grid, the icon cache and the model, which listens for
 * package changes from the moment the state is made.
 */
public class LauncherAppState {

    public static final Instance INSTANCE = new Instance();
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;
    private final LauncherModel mModel;

    private LauncherAppState(Context context) {
        mContext = context;
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        mIconCache = IconCache.getInstance(context);
        mModel = new LauncherModel(this, mIconCache);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        // Packages that become unavailable or suspended, or usable again: these carry a package list.
        IntentFilter listFilter = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        listFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        listFilter.addAction(Intent.ACTION_PACKAGES_SUSPENDED);
        listFilter.addAction(Intent.ACTION_PACKAGES_UNSUSPENDED);
        // Package broadcasts come from the system, so the receiver is exported.
        for (IntentFilter f : new IntentFilter[]{filter, listFilter}) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mModel, f, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mModel, f);
            }
        }
    }

    /**
     * The state of the application the context belongs to, made on first use.
     */
    public static synchronized LauncherAppState getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherAppState(app);
        }
        return sInstance;
    }

    public static synchronized LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance != null ? sInstance.mContext : LauncherApplication.getInstance();
    }

    /**
     * True for debuggable (internal) builds.
     */
    public static boolean isDogfoodBuild() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Context getAppContext() {
        return mContext;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    /**
     * The grid, whose getDeviceProfile gives the profile for the current orientation.
     */
    public InvariantDeviceProfile getDynamicGrid() {
        return mInvariantDeviceProfile;
    }

    /**
     * Hands the model the launcher to tell of changes.
     */
    public LauncherModel setLauncher(Launcher launcher) {
        mModel.initialize(launcher);
        return mModel;
    }

    /**
     * Access in the form LauncherAppState.INSTANCE.get(context).
     */
    public static final class Instance {
        public LauncherAppState get(Context context) {
            return getInstance(context);
        }

        public LauncherAppState getNoCreate() {
            return getInstanceNoCreate();
        }
    }
}
