/*
 * Hides the search controller's title container and sort button when run, using GONE so neither
 * view keeps its layout space.
 */
package com.midelor.allapps;

import android.view.View;

public final class DefaultAppSearchHider implements Runnable {
    public final DefaultAppSearchController controller;

    public DefaultAppSearchHider(DefaultAppSearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.titleContainer.setVisibility(View.GONE);
        controller.sortButton.setVisibility(View.GONE);
    }
}
