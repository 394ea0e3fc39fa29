package com.calvofen.launcher;

/**
 * An overlay left of the pages that follows the workspace's scroll (written from its one
 * implementer, LauncherExtension's overlay; not in the first commit).
 */
public interface Launcher$LauncherOverlay {
    void onScrollInteractionBegin();

    void onScrollChange(int progress);

    void onScrollInteractionEnd();
}
