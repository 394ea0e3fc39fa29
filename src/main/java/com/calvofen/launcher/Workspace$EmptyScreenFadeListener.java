package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Workspace$EmptyScreenFadeListener extends AnimatorListenerAdapter {
    final Workspace this$0;
    final Runnable val$onComplete;

    public Workspace$EmptyScreenFadeListener(Workspace workspace, Runnable runnable) {
        this.this$0 = workspace;
        this.val$onComplete = runnable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Runnable removeEmptyScreenRunnable = this.this$0.mRemoveEmptyScreenRunnable;
        if (removeEmptyScreenRunnable != null) {
            ((Workspace$EmptyScreenRemover) removeEmptyScreenRunnable).run();
        }
        Runnable runnable = this.val$onComplete;
        if (runnable != null) {
            runnable.run();
        }
    }
}
