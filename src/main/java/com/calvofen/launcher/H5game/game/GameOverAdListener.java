/*
 * Game-over callback shared by the ad-showing screens: it keeps the screen and an index, and on
 * GameOver casts the screen to the class that index names and calls showAd on it.
 */
package com.calvofen.launcher.H5game.game;

import com.calvofen.launcher.H5game.H5GameBrowser;
import com.calvofen.launcher.H5game.H5GameBrowser$GameOverListener;

final class GameOverAdListener implements H5GameBrowser$GameOverListener {
    public final int gameIndex;
    final H5GameBrowser browser;

    public GameOverAdListener(final H5GameBrowser browser, final int gameIndex) {
        this.browser = browser;
        this.gameIndex = gameIndex;
    }

    @Override
    public final void GameOver() {
        // 0 is Plane, 1 Flappybird and 2 Jumpone; any other value, such as Tower's 3, falls to
        // default, so a mismatched index throws ClassCastException.
        switch (this.gameIndex) {
            case 0: {// Plane
                ((Plane)this.browser).showAd();
                return;
            }
            case 1: {// Flappybird
                ((Flappybird)this.browser).showAd();
                return;
            }
            case 2: {// Jumpone
                ((Jumpone)this.browser).showAd();
                return;
            }
            default: {// Tower
                ((Tower)this.browser).showAd();
                return;
            }
        }
    }
        
}
