/*
 * Holds one preview item's drawable, translation, scale and white-overlay alpha, which the style
 * providers fill in and drawPreviewItem reads.
 */
package com.calvofen.launcher.folder;

import android.graphics.drawable.Drawable;

import com.calvofen.launcher.FolderIcon$FolderPreviewItemAnim;

public final class FolderPreviewStyleProvider$PreviewItemDrawingParams {
    public Drawable drawable;
    public float transX;
    public float transY;
    public float scale;
    public int overlayAlpha;
    public FolderIcon$FolderPreviewItemAnim anim;

    /**
     * The argument order is transX, alpha, transY, scale, which differs from the field order.
     */
    public FolderPreviewStyleProvider$PreviewItemDrawingParams(float transX, int alpha, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
        this.overlayAlpha = alpha;
    }

    @Override
    public String toString() {
        return "transX:" + transX + " transY:" + transY + " scale:" + scale;
    }
}
