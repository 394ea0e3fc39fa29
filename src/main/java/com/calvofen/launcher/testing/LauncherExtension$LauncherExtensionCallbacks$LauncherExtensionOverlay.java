/*
 * Keeps the latest scroll progress handed over by onScrollChange so that onScrollInteractionEnd
 * can compare it with a threshold of 25.
 */
package com.calvofen.launcher.testing;

import com.calvofen.launcher.Launcher$LauncherOverlay;

/**
 * Test overlay that records the scroll progress reported by the workspace.
 */
final class LauncherExtension$LauncherExtensionCallbacks$LauncherExtensionOverlay implements
        Launcher$LauncherOverlay {

    int mProgress;

    public LauncherExtension$LauncherExtensionCallbacks$LauncherExtensionOverlay() {
    }

    @Override
    public final void onScrollInteractionBegin() {
        throw null;
    }

    @Override
    public final void onScrollChange(int progress) {
        mProgress = progress;
    }

    @Override
    public final void onScrollInteractionEnd() {
        // The comparison is strict, so a stored progress of 26 takes this branch and 25 does not.
        if (mProgress > 25) {
            throw null;
        }
    }
}
