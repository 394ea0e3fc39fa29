package com.calvofen.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Wraps a listener and keeps the provider's mAnimating flag in step with the animation.
 * providerType must match the class of this$0, or the cast throws ClassCastException. Any value
 * other than 0–2 is treated as the stack provider.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener extends AnimatorListenerAdapter {
    final AnimatorListenerAdapter val$listenerAdapter;
    final FolderPreviewStyleProvider this$0;

    // Selects which provider subclass this listener drives.
    public final int providerType;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener(FolderPreviewStyleProvider this$0, AnimatorListenerAdapter animatorListenerAdapter, int i) {
        this.providerType = i;
        this.this$0 = this$0;
        this.val$listenerAdapter = animatorListenerAdapter;
    }

    /**
     * The flag is set before the wrapped listener runs, so that listener already sees the
     * animation as running. Type 1 does not forward the start to the wrapped listener.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.providerType) {
            case 0:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) this.this$0).mAnimating = true;
                this.val$listenerAdapter.onAnimationStart(animation);
                return;
            case 1:
                // AnimatorListenerAdapter's own callbacks are empty.
                super.onAnimationStart(animation);
                ((FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) this.this$0).mAnimating = true;
                return;
            case 2:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.this$0).mAnimating = true;
                this.val$listenerAdapter.onAnimationStart(animation);
                return;
            default:
                ((FolderPreviewStyleProvider$FolderPreviewStyleStackProvider) this.this$0).mAnimating = true;
                this.val$listenerAdapter.onAnimationStart(animation);
                return;
        }
    }

    /**
     * The flag is cleared before the wrapped listener's end callback, so that listener already
     * sees the animation as finished.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.providerType) {
            case 0:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) this.this$0).mAnimating = false;
                this.val$listenerAdapter.onAnimationEnd(animation);
                return;
            case 1:
                super.onAnimationEnd(animation);
                ((FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) this.this$0).mAnimating = false;
                this.val$listenerAdapter.onAnimationEnd(animation);
                return;
            case 2:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.this$0).mAnimating = false;
                this.val$listenerAdapter.onAnimationEnd(animation);
                return;
            default:
                ((FolderPreviewStyleProvider$FolderPreviewStyleStackProvider) this.this$0).mAnimating = false;
                this.val$listenerAdapter.onAnimationEnd(animation);
                return;
        }
    }
}
