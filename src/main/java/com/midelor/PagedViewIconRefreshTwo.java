/*
 * Runnable that, when run, refreshes the icon's drawable state, which re-runs PagedViewIcon's
 * press-alpha logic.
 */
package com.midelor;

class PagedViewIconRefreshTwo implements Runnable {

    public final PagedViewIcon icon;

    public PagedViewIconRefreshTwo(PagedViewIcon icon) {
        this.icon = icon;
    }

    @Override
    public final void run() {
        icon.refreshDrawableState();
    }
}
