/*
 * Draws a layered background from one main image and four cloud images, each placed at a fixed
 * fraction of the drawable's bounds. A bounds change recomputes every layer's position. Drawing
 * paints the main image first and the clouds over it, and alpha is applied to all five layers
 * together. Intrinsic size comes from two dimension resources rather than from the images.
 */
package com.midelor.allapps;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class AllAppsBgDrawable extends Drawable {

    /**
     * One layer: an image drawn at its intrinsic size, with its position derived from fractions of
     * the parent bounds.
     */
    public static class TransformedImageDrawable {
        public final Drawable drawable;
        public final float xRatio;
        public final float yRatio;
        public final int gravity;
        /**
         * Mirrors the alpha last given to the layer; the parent's getAlpha reads it from the main
         * image.
         */
        public int alpha = 255;

        public TransformedImageDrawable(final Resources resources, final int drawableRes,
                                        final float xRatio,
                                        final float yRatio) {
            this.drawable = resources.getDrawable(drawableRes);
            this.xRatio = xRatio;
            this.yRatio = yRatio;
            this.gravity = Gravity.CENTER_HORIZONTAL;
        }

        public final void updateBounds(final Rect bounds) {
            final Drawable dr = drawable;

            final int w = dr.getIntrinsicWidth();
            final int h = dr.getIntrinsicHeight();
            int x = bounds.left + (int) (xRatio * bounds.width());
            // Example: bounds 0,0 to 1000,800 with ratios 0.575 and 0.0 and a 200-pixel-wide image
            // give x = 575 - 100 = 475 and y = 0, so the image spans 475 to 675. The float product
            // is truncated, so 0.3125 of 1000 gives 312.
            final int y = bounds.top + (int) (yRatio * bounds.height());

            // The constructor always sets CENTER_HORIZONTAL, so the x ratio always marks the
            // image's horizontal centre.
            if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
                x -= w / 2;
            }
            dr.setBounds(x, y, x + w, y + h);
        }
    }

    public final TransformedImageDrawable mainImage;
    public final TransformedImageDrawable[] cloudImages;

    public ObjectAnimator animator;
    public final int width;
    public final int height;

    public AllAppsBgDrawable(final Context context) {
        super();
        final Resources resources = context.getResources();
        mainImage = new TransformedImageDrawable(resources,
                2131231908, 0.575f, 0.0f);
        cloudImages = new TransformedImageDrawable[4];
        cloudImages[0] = new TransformedImageDrawable(resources,
                2131231909, 0.375f, 0.0f);
        cloudImages[1] = new TransformedImageDrawable(resources,
                2131231910, 0.3125f, 0.2f);
        cloudImages[2] = new TransformedImageDrawable(resources,
                2131231911, 0.475f, 0.26f);
        cloudImages[3] = new TransformedImageDrawable(resources,
                2131231912, 0.7f, 0.125f);

        // Reported as the intrinsic size, independent of the images' own sizes.
        width = resources.getDimensionPixelSize(2131165314);
        height = resources.getDimensionPixelSize(2131165313);
    }

    @Override
    public final void draw(final Canvas canvas) {
        mainImage.drawable.draw(canvas);
        for (int i = 0; i < cloudImages.length; i++) {
            cloudImages[i].drawable.draw(canvas);
        }
    }

    @Override
    public final int getAlpha() {
        // setAlpha keeps all layers equal, so the main image's value stands for every layer.
        return mainImage.alpha;
    }

    @Override
    public final void setAlpha(final int alpha) {
        {
            TransformedImageDrawable img = mainImage;
            img.drawable.setAlpha(alpha);
            img.alpha = alpha;
        }

        for (int i = 0; i < cloudImages.length; i++) {
            TransformedImageDrawable img = cloudImages[i];
            img.drawable.setAlpha(alpha);
            img.alpha = alpha;
        }
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        // Ignore
    }

    @Override
    public final int getOpacity() {
        // Always translucent, whatever alpha is set.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    @Override
    public final void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // Each layer keeps its old bounds until updated here, so skipping this would draw the
        // images at stale positions after a resize.
        mainImage.updateBounds(bounds);
        for (int i = 0; i < cloudImages.length; i++) {
            cloudImages[i].updateBounds(bounds);
        }

        invalidateSelf();
    }
}
