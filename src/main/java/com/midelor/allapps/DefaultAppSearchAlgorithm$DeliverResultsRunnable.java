/*
 * Carries a finished search's query and result list onto the handler's thread, and hands both
 * unchanged to the callbacks when run.
 */
package com.midelor.allapps;

import java.util.ArrayList;

class DefaultAppSearchAlgorithm$DeliverResultsRunnable implements Runnable {
    public final AllAppsSearchBarController.Callbacks callbacks;
    public final String query;
    public final ArrayList results;

    public DefaultAppSearchAlgorithm$DeliverResultsRunnable(AllAppsContainerView callbacks, String query, ArrayList results) {
        this.callbacks = callbacks;
        this.query = query;
        this.results = results;
    }

    @Override
    public final void run() {
        callbacks.onSearchResult(query, results);
    }
}
