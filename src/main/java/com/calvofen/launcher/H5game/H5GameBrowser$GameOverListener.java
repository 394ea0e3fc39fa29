package com.calvofen.launcher.H5game;

/**
 * Called once for each matching gameover prompt, so it may be called repeatedly.
 */
public interface H5GameBrowser$GameOverListener
{
    /**
     * Callback method, when the game ends, receive this callback.
     */
    void GameOver();
}
