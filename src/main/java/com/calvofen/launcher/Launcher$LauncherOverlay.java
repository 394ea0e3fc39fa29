package com.calvofen.launcher;

/**
 * An overlay left of the pages that follows the workspace's scroll (implemented by
 * LauncherExtension's overlay).
 */
public interface Launcher$LauncherOverlay {
    void onScrollInteractionBegin();

    void onScrollChange(int progress);

    void onScrollInteractionEnd();
}
