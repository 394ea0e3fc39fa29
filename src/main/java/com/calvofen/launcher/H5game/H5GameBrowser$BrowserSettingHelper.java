package com.calvofen.launcher.H5game;

/**
 * Developer helper function
 */
public final class H5GameBrowser$BrowserSettingHelper {
    final H5GameBrowser browser;

    public H5GameBrowser$BrowserSettingHelper(H5GameBrowser h5GameBrowser) {
        browser = h5GameBrowser;
    }

    /**
     * Set callbacks for game over.
     */
    public final void setGameover(final String gamesName, final H5GameBrowser$GameOverListener gameOverListener) {
        H5GameBrowser.setGameOverListener(this.browser, gameOverListener);
        H5GameBrowser.setGamesName(this.browser, gamesName);
    }

    /**
     * Control loading dialogue. Canceling the loading dialog when loaded the specific sources you set.
     */
    public final void setShowLoadingDialog(final String[] resourceNames) {
        H5GameBrowser.enableProgressDialog(this.browser);
        H5GameBrowser.setFinishResources(this.browser, resourceNames);
    }

    /**
     * Control url that can be loaded.
     */
    public final void setWhitelist(final String[] list) {
        H5GameBrowser.enableWhitelist(this.browser);
        H5GameBrowser.setUrlWhitelist(this.browser, list);
    }
}
