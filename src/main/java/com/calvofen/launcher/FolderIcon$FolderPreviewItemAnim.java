/*
 * Animates one preview item of a folder icon between two slot layouts. The constructor asks the
 * clipped preview provider for the item's translation and scale at the end slot, then at the start
 * slot. An update listener blends between the two into the shared drawing params and redraws the
 * icon each frame. An optional listener gets the start and the end; nothing runs until start is
 * called.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.calvofen.launcher.folder.FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider;
import com.calvofen.launcher.folder.FolderPreviewStyleProvider$PreviewItemDrawingParams;

/**
 * Moves one item of the clipped preview style from its place as slot index0 of items0 items to
 * its place as slot index1 of items1 items (slot -1: centred at full size), for
 * FolderPreviewStyleClippedProvider.animateFirstItem and updateItemDrawingParams.
 */
public final class FolderIcon$FolderPreviewItemAnim {
    private final ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0f, 1f);

    public FolderIcon$FolderPreviewItemAnim(final FolderIcon icon, final FolderPreviewStyleProvider$PreviewItemDrawingParams params,
            int index0, int items0, int index1, int items1, int duration, final AnimatorListenerAdapter onComplete) {
        // The cast requires the icon's provider to be the clipped style; any other provider throws
        // a ClassCastException here.
        FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider provider =
                (FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) icon.mPreviewStyleProvider;
        // Scratch params carrying the item's drawable, filled once for each slot.
        FolderPreviewStyleProvider$PreviewItemDrawingParams tmp = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
        tmp.drawable = params.drawable;
        provider.computePreviewItemDrawingParams(index1, items1, tmp);
        // The end values are copied out before the second call overwrites tmp.
        final float transX1 = tmp.transX, transY1 = tmp.transY, scale1 = tmp.scale;
        provider.computePreviewItemDrawingParams(index0, items0, tmp);
        final float transX0 = tmp.transX, transY0 = tmp.transY, scale0 = tmp.scale;
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                // Linear blend: at progress 0.5, with transX0 10 and transX1 30, transX becomes
                // 20.
                params.transX = transX0 + progress * (transX1 - transX0);
                params.transY = transY0 + progress * (transY1 - transY0);
                params.scale = scale0 + progress * (scale1 - scale0);
                // Redraw so the icon picks up the changed params on its next frame.
                icon.invalidate();
            }
        });
        if (onComplete != null) {
            // Only the start and the end are forwarded; cancel and repeat are not.
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    onComplete.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onComplete.onAnimationEnd(animation);
                }
            });
        }
        mValueAnimator.setDuration(duration);
    }

    public void start() {
        mValueAnimator.start();
    }
}
