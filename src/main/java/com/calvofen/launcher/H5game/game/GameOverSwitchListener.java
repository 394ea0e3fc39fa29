/*
 * Game-over callback for the Tacit, Circlepath and Hextris screens; it calls showAd on the stored
 * screen after casting it to the class the index picks.
 */
package com.calvofen.launcher.H5game.game;

import com.calvofen.launcher.H5game.H5GameBrowser;
import com.calvofen.launcher.H5game.H5GameBrowser$GameOverListener;

final class GameOverSwitchListener implements H5GameBrowser$GameOverListener {
    public final int gameIndex;
    final H5GameBrowser browser;

    public GameOverSwitchListener(final H5GameBrowser browser, final int gameIndex) {
        this.browser = browser;
        this.gameIndex = gameIndex;
    }

    @Override
    public final void GameOver() {
        // 0 is Tacit, 1 Circlepath, anything else Hextris, which passes 2; the index must match
        // the screen's class or the cast throws.
        switch (this.gameIndex) {
            case 0: {// Tacit
                ((Tacit)this.browser).showAd();
                return;
            }
            case 1: {// Circlepath
                ((Circlepath)this.browser).showAd();
                return;
            }
            default: {// Hextris
                ((Hextris)this.browser).showAd();
                return;
            }
        }
    }
        
}
