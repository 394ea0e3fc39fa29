/*
 * Animator listener that, when a fade animation ends, runs the workspace's pending empty-screen
 * removal runnable and then the optional completion callback, skipping either one when it is null.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Workspace$EmptyScreenFadeListener extends AnimatorListenerAdapter {
    final Workspace workspace;
    final Runnable onComplete;

    public Workspace$EmptyScreenFadeListener(Workspace workspace, Runnable runnable) {
        this.workspace = workspace;
        this.onComplete = runnable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The field is read when the animation ends, not at construction, so whichever runnable
        // the workspace holds at that moment is the one that runs.
        Runnable removeEmptyScreenRunnable = this.workspace.mRemoveEmptyScreenRunnable;
        if (removeEmptyScreenRunnable != null) {
            removeEmptyScreenRunnable.run();
        }
        Runnable runnable = this.onComplete;
        if (runnable != null) {
            runnable.run();
        }
    }
}
