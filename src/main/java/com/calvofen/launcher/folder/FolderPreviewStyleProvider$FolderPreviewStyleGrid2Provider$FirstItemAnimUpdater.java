package com.calvofen.launcher.folder;

import android.animation.ValueAnimator;

import unnamed.MathUtils;

/**
 * Per-frame update for the first-item animation. Writes position and scale into the provider's
 * anim params, pairing the start values (transX0, transY0, scale 1) with finalParams.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$FirstItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider this$0;
    final float val$transX0;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams val$finalParams;
    final float val$transY0;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$FirstItemAnimUpdater(FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider this$0, float f, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float f2) {
        this.this$0 = this$0;
        this.val$transX0 = f;
        this.val$finalParams = finalParams;
        this.val$transY0 = f2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        FolderPreviewStyleProvider$PreviewItemDrawingParams animParams = FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(this.this$0);
        FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = this.val$finalParams;
        float lerp = MathUtils.lerp(finalParams.transX, this.val$transX0, progress, this.val$transX0);
        animParams.transX = lerp;
        FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(this.this$0).transY = MathUtils.lerp(this.val$finalParams.transY, this.val$transY0, progress, this.val$transY0);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider.getAnimParams(this.this$0).scale = MathUtils.lerp(this.val$finalParams.scale, 1.0f, progress, 1.0f);
        // Redraws the folder icon so each frame's params appear.
        this.this$0.mFolderIcon.invalidate();
    }
}
