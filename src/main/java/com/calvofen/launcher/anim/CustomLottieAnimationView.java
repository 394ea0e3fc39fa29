/*
 * Frame that hosts a single LottieAnimationView and masks what it draws with the lottie_mask
 * bitmap. After the children draw, dispatchDraw paints the mask over the animation's bounds in
 * DST_IN mode, so the drawn pixels are kept only where the mask is opaque.
 */
package com.calvofen.launcher.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;

public final class CustomLottieAnimationView extends FrameLayout {

    private final Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Bitmap clipBitmap;
    private final LottieAnimationView lottieAnimationView;
    final Rect rect = new Rect();

    public CustomLottieAnimationView(Launcher context) {
        super(context);
        lottieAnimationView = new LottieAnimationView(context);
        addView(lottieAnimationView);
        clipBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.lottie_mask)).getBitmap();
        // dispatchDraw sets DST_IN before each mask draw, so this mode is replaced on the first
        // draw.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (clipBitmap != null) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            View lottie = lottieAnimationView;
            // The mask is stretched to the animation view's current bounds in this frame's
            // coordinates, so it follows layout changes.
            rect.left = lottie.getLeft();
            rect.top = lottie.getTop();
            rect.bottom = lottie.getBottom();
            rect.right = lottie.getRight();
            canvas.drawBitmap(clipBitmap, null, rect, paint);
        }
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Left and right padding are always dropped, so the animation spans the full width; top
        // and bottom pass through.
        super.setPadding(0, top, 0, bottom);
    }
}
