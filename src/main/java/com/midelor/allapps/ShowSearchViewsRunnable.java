/*
 * Makes the controller's title container and sort button visible again each time it runs.
 */
package com.midelor.allapps;

import android.view.View;

/** 重新显示搜索相关的两个控件。{@link DefaultAppSearchController}。 */
public final class ShowSearchViewsRunnable implements Runnable {
    public final DefaultAppSearchController controller;

    public ShowSearchViewsRunnable(DefaultAppSearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The controller is read once per run, so a null controller throws NullPointerException on
        // the first setVisibility call.
        DefaultAppSearchController c = controller;
        c.titleContainer.setVisibility(View.VISIBLE);
        c.sortButton.setVisibility(View.VISIBLE);
    }
}
