/*
 * Drives the fan style's first-item animation. On each frame it takes the animator's float value
 * as progress and sets the owner's animation params' x, y and scale with MathUtils.lerp, using the
 * final params and the start values (scale starts at 1). It then invalidates the folder icon so
 * the change is drawn.
 */
package com.calvofen.launcher.folder;

import android.animation.ValueAnimator;

import unnamed.MathUtils;

final class FolderPreviewStyleProvider$FolderPreviewStyleFanProvider$FirstItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FolderPreviewStyleProvider$FolderPreviewStyleFanProvider owner;
    final float startTransX;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams;
    final float startTransY;

    public FolderPreviewStyleProvider$FolderPreviewStyleFanProvider$FirstItemAnimUpdater(FolderPreviewStyleProvider$FolderPreviewStyleFanProvider owner,
            float startTransX, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float startTransY) {
        this.owner = owner;
        this.startTransX = startTransX;
        this.finalParams = finalParams;
        this.startTransY = startTransY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float progress = (Float) animation.getAnimatedValue();
        // The owner's params are read through the static accessor on each assignment.
        FolderPreviewStyleProvider$FolderPreviewStyleFanProvider.getAnimParams(owner).transX = MathUtils.lerp(finalParams.transX, startTransX, progress, startTransX);
        FolderPreviewStyleProvider$FolderPreviewStyleFanProvider.getAnimParams(owner).transY = MathUtils.lerp(finalParams.transY, startTransY, progress, startTransY);
        FolderPreviewStyleProvider$FolderPreviewStyleFanProvider.getAnimParams(owner).scale = MathUtils.lerp(finalParams.scale, 1.0f, progress, 1.0f);
        owner.mFolderIcon.invalidate();
    }
}
