/*
 * Main-thread step of AppIconReapplyTask: hands the AppInfo the worker just filled, with the
 * cache's context, to its ReApplyItemInfo target.
 */
package com.midelor;

@SuppressWarnings("unused")
class AppIconReapplyCallback implements Runnable {
    public final AppIconReapplyTask parent;

    public AppIconReapplyCallback(AppIconReapplyTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AppIconReapplyTask parent = this.parent;
        parent.reapplyItem.reapplyItemInfo(parent.iconCache.context, parent.appInfo);
    }
}
