package com.calvofen.launcher.H5game;

/**
 * Developer helper function
 */
public final class H5GameBrowser$BrowserSettingHelper {
    final H5GameBrowser outer;

    public H5GameBrowser$BrowserSettingHelper(H5GameBrowser h5GameBrowser) {
        outer = h5GameBrowser;
    }

    /**
     * Set callbacks for game over.
     */
    public final void setGameover(final String gamesName, final H5GameBrowser$GameOverListener gameOverListener) {
        H5GameBrowser.setGameOverListener(this.outer, gameOverListener);
        H5GameBrowser.setGamesName(this.outer, gamesName);
    }

    /**
     * Control loading dialogue. Canceling the loading dialog when loaded the specific sources you set.
     */
    public final void setShowLoadingDialog(final String[] resourceNames) {
        H5GameBrowser.enableProgressDialog(this.outer);
        H5GameBrowser.setFinishResources(this.outer, resourceNames);
    }

    /**
     * Control url that can be loaded.
     */
    public final void setWhitelist(final String[] list) {
        H5GameBrowser.enableWhitelist(this.outer);
        H5GameBrowser.setUrlWhitelist(this.outer, list);
    }
}
