/*
 * Shares one ValueAnimator listener among four kinds of target. The kind fixed at construction
 * picks a branch, which casts the stored target and reads the animator's value as a Float. A fade
 * target gets a new alpha, a clipping layout a new corner radius, a ruler a release offset and a
 * progress drawable its progress. The ruler and the drawable then invalidate so they redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.midelor.ui.RulerView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Values 0, 1 and 2 select their own branches; every other value falls to the drawable branch,
     * so the target must match the type that branch casts to.
     */
    public final int kind;

    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                FadeTarget fadeTarget = (FadeTarget) this.target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The fraction is scaled to 0–255 and truncated, so 0.5 gives 127, while the raw
                // fraction is kept in alpha.
                fadeTarget.view.setAlpha((int) (255.0f * floatValue));
                fadeTarget.alpha = floatValue;
                return;
            case 1:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) this.target;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The bounds stay at the layout's current edges; only the corner radius follows
                // the animation.
                clippableRoundedCornerLayout.updateClipBoundsAndCornerRadius(clippableRoundedCornerLayout.getLeft(), clippableRoundedCornerLayout.getTop(), clippableRoundedCornerLayout.getRight(), clippableRoundedCornerLayout.getBottom(), floatValue2);
                return;
            case 2:
                RulerView rulerView = (RulerView) this.target;
                float position = rulerView.position;
                // The offset is the fraction times the position, so 0.25 × 200 = 50.
                rulerView.releaseOffset = ((Float) valueAnimator.getAnimatedValue()).floatValue() * position;
                rulerView.invalidate();
                return;
            default:
                RotatingIconDrawable progressDrawable = (RotatingIconDrawable) this.target;
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // An unchanged value skips the invalidate, so repeated equal frames cause no
                // redraw.
                if (progressDrawable.progress != floatValue3) {
                    progressDrawable.progress = floatValue3;
                    progressDrawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
