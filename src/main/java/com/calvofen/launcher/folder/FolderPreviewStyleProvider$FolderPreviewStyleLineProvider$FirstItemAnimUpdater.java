package com.calvofen.launcher.folder;

import android.animation.ValueAnimator;

import unnamed.MathUtils;

/**
 * Per-frame step of this provider's first-item animation. It updates the provider's animation
 * params and redraws the icon.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleLineProvider$FirstItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FolderPreviewStyleProvider$FolderPreviewStyleLineProvider this$0;
    final float transX0;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams val$finalParams;
    final float val$transY0;

    public FolderPreviewStyleProvider$FolderPreviewStyleLineProvider$FirstItemAnimUpdater(FolderPreviewStyleProvider$FolderPreviewStyleLineProvider this$0, float f, FolderPreviewStyleProvider$PreviewItemDrawingParams folderPreviewStyleProvider$PreviewItemDrawingParams, float f2) {
        this.this$0 = this$0;
        this.transX0 = f;
        this.val$finalParams = folderPreviewStyleProvider$PreviewItemDrawingParams;
        this.val$transY0 = f2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float time = ((Float) animation.getAnimatedValue()).floatValue();
        // The start position, scale 1 and the final params are mixed by the animated fraction,
        // which runs from 0 to 1.
        FolderPreviewStyleProvider$FolderPreviewStyleLineProvider.getAnimParams(this.this$0).transX = MathUtils.interpolate(this.val$finalParams.transX, this.transX0, time, this.transX0);
        FolderPreviewStyleProvider$FolderPreviewStyleLineProvider.getAnimParams(this.this$0).transY = MathUtils.interpolate(this.val$finalParams.transY, this.val$transY0, time, this.val$transY0);
        FolderPreviewStyleProvider$FolderPreviewStyleLineProvider.getAnimParams(this.this$0).scale = MathUtils.interpolate(this.val$finalParams.scale, 1.0f, time, 1.0f);
        this.this$0.mFolderIcon.invalidate();
    }
}
