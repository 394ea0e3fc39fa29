/*
 * Loads a package-level icon and label into a PackageItemInfo on the worker thread, then posts
 * BubbleIconReapplyCallback to the main thread, which passes the filled item to the
 * BubbleTextView; the callback reads these public fields.
 */
package com.midelor;

import com.midelor.compat.UserHandleCompat;

class BubbleIconLoadTask implements Runnable {
    public final IconCache iconCache;
    public final String packageName;
    public final UserHandleCompat user;
    public final com.calvofen.launcher.model.PackageItemInfo packageItem;

    public final com.calvofen.launcher.BubbleTextView view;

    public BubbleIconLoadTask(IconCache cache, String packageName, UserHandleCompat user, com.calvofen.launcher.model.PackageItemInfo item, com.calvofen.launcher.BubbleTextView view) {
        iconCache = cache;
        this.packageName = packageName;
        this.user = user;
        packageItem = item;
        this.view = view;
    }

    @Override
    public final void run() {
        // useLowRes is false, so a cached low-resolution package entry is rebuilt at full size.
        iconCache.applyIconToPackageItem(packageName, user, false, packageItem);
        iconCache.mainThreadExecutor.execute(new BubbleIconReapplyCallback(this));
    }
}
