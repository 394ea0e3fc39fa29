/*
 * Image view that clips its drawable to a rounded rectangle on Lollipop and later, drawing it
 * itself with the image matrix and padding; older versions draw normally. The clip path is built
 * on the first draw from the view's size and corner radius, then cached for later draws.
 */
package com.calvofen.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;

public class RoundRectImageView extends ImageView {

    /**
     * Fallback radii, used only when mRadius is 0; the bottom-left corner also uses
     * rightBottomRadius.
     */
    int leftTopRadius = 14;
    int rightTopRadius = 14;
    int rightBottomRadius = 14;

    private int mRadius = 14;

    Path mRoundPath;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Replaces the default of 14 with the dimension resource, truncated to int.
        mRadius = (int) context.getResources().getDimension(R.dimen.boost_card_radius);
    }

    /**
     * The path is cached, so a radius set after the first draw does not change the clip.
     */
    public void setRadius(int radius) {
        mRadius = radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        if (!Utilities.ATLEAST_LOLLIPOP) {
            super.onDraw(canvas);
        } else {

            Drawable drawable = this.getDrawable();
            if (drawable == null) {
                return;
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth == 0 || intrinsicHeight == 0) {
                return;
            }

            Matrix imageMatrix = getImageMatrix();
            if (imageMatrix == null
                    && getPaddingTop() == 0
                    && getPaddingTop() == 0) {
                drawable.draw(canvas);

            } else {

                int saveCount = canvas.getSaveCount();
                canvas.save();

                // Built from the size at first draw; a later size change keeps the old path.
                if (mRoundPath == null) {
                    mRoundPath = new Path();
                    int leftTopRadius = mRadius != 0 ? mRadius : RoundRectImageView.this.leftTopRadius;
                    int rightTopRadius = mRadius != 0 ? mRadius : RoundRectImageView.this.rightTopRadius;
                    int rightBottomRadius = mRadius != 0 ? mRadius : RoundRectImageView.this.rightBottomRadius;
                    int width = getWidth();
                    int height = getHeight();

                    mRoundPath.reset();
                    mRoundPath.moveTo(leftTopRadius, 0);
                    // Each corner is a quadratic curve with the corner point as control, joining
                    // points one radius along each edge.
                    mRoundPath.quadTo(0, 0, 0, leftTopRadius);
                    mRoundPath.lineTo(0, height - rightBottomRadius);
                    mRoundPath.quadTo(0, height, rightBottomRadius, height);
                    mRoundPath.lineTo(width - rightBottomRadius, height);
                    mRoundPath.quadTo(width, height, width, height - rightBottomRadius);
                    mRoundPath.lineTo(width, rightTopRadius);
                    mRoundPath.quadTo(width, 0, width - rightTopRadius, 0);
                    mRoundPath.lineTo(leftTopRadius, 0);
                    mRoundPath.close();
                }

                // The clip is set before padding and matrix are applied, so it follows the view
                // bounds, not the image.
                canvas.clipPath(mRoundPath);
                canvas.translate(getPaddingLeft(), getPaddingTop());

                if (imageMatrix != null) {
                    canvas.concat(imageMatrix);
                }

                drawable.draw(canvas);
                // Restores to the count taken before save, undoing the clip, translation and
                // matrix.
                canvas.restoreToCount(saveCount);
            }

        }

    }

}
