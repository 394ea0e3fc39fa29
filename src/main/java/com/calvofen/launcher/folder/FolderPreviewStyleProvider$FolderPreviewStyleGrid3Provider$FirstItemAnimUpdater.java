package com.calvofen.launcher.folder;

import android.animation.ValueAnimator;

import unnamed.MathUtils;

/**
 * Per-frame step of the first-item animation. It writes the provider's animation params and
 * requests a redraw.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$FirstItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider this$0;
    final float transX0;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams val$finalParams;
    final float val$transY0;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$FirstItemAnimUpdater(FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider this$0, float f, FolderPreviewStyleProvider$PreviewItemDrawingParams folderPreviewStyleProvider$PreviewItemDrawingParams, float f2) {
        this.this$0 = this$0;
        this.transX0 = f;
        this.val$finalParams = folderPreviewStyleProvider$PreviewItemDrawingParams;
        this.val$transY0 = f2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float time = ((Float) animation.getAnimatedValue()).floatValue();
        // The centred start position, scale 1 and slot 0's final params are mixed by the animated
        // fraction, which runs from 0 to 1.
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(this.this$0).transX = MathUtils.interpolate(this.val$finalParams.transX, this.transX0, time, this.transX0);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(this.this$0).transY = MathUtils.interpolate(this.val$finalParams.transY, this.val$transY0, time, this.val$transY0);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(this.this$0).scale = MathUtils.interpolate(this.val$finalParams.scale, 1.0f, time, 1.0f);
        // The redraw happens in drawPreviewItems, which draws only mAnimParams while animating.
        this.this$0.mFolderIcon.invalidate();
    }
}
