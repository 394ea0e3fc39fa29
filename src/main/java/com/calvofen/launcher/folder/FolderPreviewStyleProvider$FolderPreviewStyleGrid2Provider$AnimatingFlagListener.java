/*
 * Relays animation start and end events to a wrapped listener while raising and lowering the
 * mAnimating flag of a folder preview provider, which lets the provider tell when an item
 * animation is running. The constructor fixes the provider, the wrapped listener and a type code.
 * Each callback switches on that code to cast the provider to one concrete subclass before writing
 * its flag.
 */
package com.calvofen.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Wraps a listener and keeps the provider's mAnimating flag in step with the animation.
 * providerType must match the class of provider, or the cast throws ClassCastException. Any value
 * other than 0–2 is treated as the stack provider.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener extends AnimatorListenerAdapter {
    /**
     * In cases 0 and 2 and the default branch it is called after the flag changes, so it sees
     * mAnimating already set on start and already cleared on end.
     */
    final AnimatorListenerAdapter listenerAdapter;
    /**
     * Held as the base type, so each callback casts it according to providerType before writing
     * mAnimating.
     */
    final FolderPreviewStyleProvider provider;

    // Selects which provider subclass this listener drives.
    public final int providerType;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener(FolderPreviewStyleProvider provider, AnimatorListenerAdapter listenerAdapter, int providerType) {
        this.providerType = providerType;
        this.provider = provider;
        this.listenerAdapter = listenerAdapter;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Setting the flag before forwarding means the wrapped listener observes the provider
        // animating; for example, a type-0 provider reports mAnimating true by the time
        // listenerAdapter.onAnimationStart runs.
        switch (this.providerType) {
            case 0:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) this.provider).mAnimating = true;
                this.listenerAdapter.onAnimationStart(animation);
                return;
            case 1:
                super.onAnimationStart(animation);
                ((FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) this.provider).mAnimating = true;
                return;
            case 2:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.provider).mAnimating = true;
                this.listenerAdapter.onAnimationStart(animation);
                return;
            default:
                ((FolderPreviewStyleProvider$FolderPreviewStyleStackProvider) this.provider).mAnimating = true;
                this.listenerAdapter.onAnimationStart(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Mirrors onAnimationStart: the flag is cleared first and the wrapped listener's end
        // callback runs afterwards.
        switch (this.providerType) {
            case 0:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) this.provider).mAnimating = false;
                this.listenerAdapter.onAnimationEnd(animation);
                return;
            case 1:
                super.onAnimationEnd(animation);
                ((FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) this.provider).mAnimating = false;
                this.listenerAdapter.onAnimationEnd(animation);
                return;
            case 2:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.provider).mAnimating = false;
                this.listenerAdapter.onAnimationEnd(animation);
                return;
            default:
                ((FolderPreviewStyleProvider$FolderPreviewStyleStackProvider) this.provider).mAnimating = false;
                this.listenerAdapter.onAnimationEnd(animation);
                return;
        }
    }
}
