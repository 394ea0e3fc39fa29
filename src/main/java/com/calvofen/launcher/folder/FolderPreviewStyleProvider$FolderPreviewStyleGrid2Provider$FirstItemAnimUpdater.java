/*
 * Moves the Grid2 provider's first preview item between its start translation at scale 1 and
 * finalParams, following the animator's float fraction frame by frame, and redraws the folder icon
 * after every frame.
 */
package com.calvofen.launcher.folder;

import android.animation.ValueAnimator;

import unnamed.MathUtils;

/**
 * Per-frame update for the first-item animation. Writes position and scale into the provider's
 * anim params, pairing the start values (transX0, transY0, scale 1) with finalParams.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$FirstItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider provider;
    /**
     * The start translation is fixed when the listener is built; finalParams is held by reference,
     * so later changes to it show in the following frames.
     */
    final float transX0;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams;
    final float transY0;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$FirstItemAnimUpdater(FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider provider, float transX0, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float transY0) {
        this.provider = provider;
        this.transX0 = transX0;
        this.finalParams = finalParams;
        this.transY0 = transY0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must hand out Float values, or this cast throws ClassCastException.
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        FolderPreviewStyleProvider$PreviewItemDrawingParams animParams = FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(this.provider);
        animParams.transX = MathUtils.lerp(finalParams.transX, this.transX0, progress, this.transX0);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(this.provider).transY = MathUtils.lerp(this.finalParams.transY, this.transY0, progress, this.transY0);
        // No start scale is stored, so the constant 1 takes its place on both sides.
        FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(this.provider).scale = MathUtils.lerp(this.finalParams.scale, 1.0f, progress, 1.0f);
        // Redraws the folder icon so each frame's params appear.
        this.provider.mFolderIcon.invalidate();
    }
}
