package com.calvofen.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.AttributeSet;

import com.midelor.AppInfo;

/**
 * "Uninstall": the system's uninstall screen opens for the dropped app's package. A source that
 * is an UninstallDropListener finishes its drop only once that screen returned
 * (Launcher.onActivityResult); the package's icons leave when it is removed.
 */
public class UninstallDropTarget extends ButtonDropTarget {
    private UninstallDropTarget$UninstallDropListener mWaitingSource;

    public UninstallDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The package of an app item that the user may uninstall (not a system app, not this launcher), or null. */
    private String getUninstallPackage(Object info) {
        ComponentName cn = info instanceof ShortcutInfo ? ((ShortcutInfo) info).getTargetComponent()
                : info instanceof AppInfo ? ((AppInfo) info).componentName : null;
        if (cn == null || cn.getPackageName().equals(getContext().getPackageName())) {
            return null;
        }
        try {
            ApplicationInfo app = getContext().getPackageManager().getApplicationInfo(cn.getPackageName(), 0);
            return (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? cn.getPackageName() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        return getUninstallPackage(info) != null;
    }

    @Override
    protected void completeDrop(DragObject d) {
        if (d.dragSource instanceof UninstallDropTarget$UninstallDropListener) {
            mWaitingSource = (UninstallDropTarget$UninstallDropListener) d.dragSource;
            mWaitingSource.deferCompleteDropAfterUninstallActivity();
        }
        mLauncher.startActivityForResult(new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                Uri.fromParts("package", getUninstallPackage(d.dragInfo), null))
                .putExtra(Intent.EXTRA_RETURN_RESULT, true), Launcher.REQUEST_UNINSTALL);
    }

    /** The uninstall screen closed, having removed the package or not: the waiting source finishes its drop. */
    public void onUninstallActivityReturned(boolean success) {
        UninstallDropTarget$UninstallDropListener source = mWaitingSource;
        mWaitingSource = null;
        if (source != null) {
            source.onUninstallActivityReturned(success);
        }
    }
}
