/*
 * Main-thread callback that reapplies the package item filled by BubbleIconLoadTask to its view,
 * using the cache's context.
 */
package com.midelor;

class BubbleIconReapplyCallback implements Runnable {
    public final BubbleIconLoadTask parent;

    public BubbleIconReapplyCallback(BubbleIconLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        BubbleIconLoadTask parent = this.parent;
        parent.view.reapplyItemInfo(parent.iconCache.context, parent.packageItem);
    }
}
