/*
 * Worker-thread step that fills an AppInfo from the icon cache at full resolution without activity
 * info, then posts AppIconReapplyCallback to the main thread so the item is reapplied there.
 */
package com.midelor;

class AppIconReapplyTask implements Runnable {
    public final IconCache iconCache;
    public final AppInfo appInfo;
    public final ReApplyItemInfo reapplyItem;

    public AppIconReapplyTask(IconCache iconCache, AppInfo info, ReApplyItemInfo reapplyItem) {
        super();
        this.iconCache = iconCache;
        appInfo = info;
        this.reapplyItem = reapplyItem;
    }

    @Override
    public final void run() {
        iconCache.applyIconToAppInfo(appInfo, null, false);
        iconCache.mainThreadExecutor.execute(new AppIconReapplyCallback(AppIconReapplyTask.this));
    }
}
