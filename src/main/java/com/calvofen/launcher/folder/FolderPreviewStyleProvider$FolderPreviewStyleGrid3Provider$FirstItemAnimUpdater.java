/*
 * Drives the first-item animation of the 3×3 grid folder preview. On each frame it reads the
 * animator's float fraction, derives the translation and scale for the provider's shared animation
 * params from the final grid slot params and the starting values fixed at construction, and
 * invalidates the folder icon so that drawing picks up the new values.
 */
package com.calvofen.launcher.folder;

import android.animation.ValueAnimator;

import unnamed.MathUtils;

final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$FirstItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider provider;
    final float transX0;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams;
    final float transY0;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$FirstItemAnimUpdater(FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider provider, float transX0, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float transY0) {
        this.provider = provider;
        this.transX0 = transX0;
        this.finalParams = finalParams;
        this.transY0 = transY0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float time = ((Float) animation.getAnimatedValue()).floatValue();
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(this.provider).transX = MathUtils.interpolate(this.finalParams.transX, this.transX0, time, this.transX0);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(this.provider).transY = MathUtils.interpolate(this.finalParams.transY, this.transY0, time, this.transY0);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(this.provider).scale = MathUtils.interpolate(this.finalParams.scale, 1.0f, time, 1.0f);
        // The params are only read while drawing, so without this invalidation a frame's values
        // would not show until some other redraw.
        this.provider.mFolderIcon.invalidate();
    }
}
