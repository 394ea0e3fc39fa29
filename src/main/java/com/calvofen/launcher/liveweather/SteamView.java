package com.calvofen.launcher.liveweather;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Weather type 204: puffs of steam rising from the bottom edge and fading as they go, drawn on the
 * canvas and driven by a repeating animator.
 */
public class SteamView extends View implements ILiveWeatherView {
    private static final int PUFFS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public SteamView(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(6000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < PUFFS; i++) {
            // Each puff is a phase step behind the last, so they rise one after another.
            float t = (progress + (float) i / PUFFS) % 1f;
            float x = w * (i + 0.5f) / PUFFS + (float) Math.sin((t + i) * 2 * Math.PI) * w / (4f * PUFFS);
            paint.setAlpha((int) (90 * (1f - t)));
            canvas.drawCircle(x, h * (1f - t), w / (float) PUFFS * (0.5f + t), paint);
        }
    }

    @Override
    public void onPause() {
        animator.pause();
    }

    @Override
    public void onResume() {
        if (animator.isStarted()) {
            animator.resume();
        }
    }

    @Override
    public void stopAnimation() {
        animator.cancel();
    }
}
