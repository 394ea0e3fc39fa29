/*
 * Game-over callback for Nail; GameOver takes no action when invoked.
 */
package com.calvofen.launcher.H5game.game;

import com.calvofen.launcher.H5game.H5GameBrowser$GameOverListener;

final class NailGameOverListener implements H5GameBrowser$GameOverListener {

    @Override
    public final void GameOver() {
    }
}
