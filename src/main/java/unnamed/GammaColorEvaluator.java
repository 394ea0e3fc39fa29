/*
 * Blends two packed ARGB colors for property animations. Each RGB channel is raised to the power
 * 2.2 to move toward linear light, interpolated linearly by the fraction, then raised to 1/2.2 and
 * repacked. Alpha is interpolated directly without the curve. The evaluator holds no state, so the
 * single INSTANCE can be shared.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
   public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Start and end values must be boxed Integers; anything else fails these casts.
        int startColor = (int) startValue;
        int endColor = (int) endValue;

        // Dönüşüm: sRGB -> linear
        float startA = ((startColor >> 24) & 0xFF) / 255f;
        float startR = (float) Math.pow(((startColor >> 16) & 0xFF) / 255f, 2.2);
        float startG = (float) Math.pow(((startColor >> 8) & 0xFF) / 255f, 2.2);
        float startB = (float) Math.pow((startColor & 0xFF) / 255f, 2.2);

        float endA = ((endColor >> 24) & 0xFF) / 255f;
        float endR = (float) Math.pow(((endColor >> 16) & 0xFF) / 255f, 2.2);
        float endG = (float) Math.pow(((endColor >> 8) & 0xFF) / 255f, 2.2);
        float endB = (float) Math.pow((endColor & 0xFF) / 255f, 2.2);

        // Lineer interpolasyon
        float a = startA + (endA - startA) * fraction;
        float r = startR + (endR - startR) * fraction;
        float g = startG + (endG - startG) * fraction;
        float b = startB + (endB - startB) * fraction;

        // linear -> sRGB
        r = (float) Math.pow(r, 1 / 2.2) * 255f;
        g = (float) Math.pow(g, 1 / 2.2) * 255f;
        b = (float) Math.pow(b, 1 / 2.2) * 255f;

        // Example: blending black to white at fraction 0.5 gives 0.5 per linear channel, and
        // 0.5^(1/2.2)×255 ≈ 186, brighter than the 128 a plain sRGB blend would give.
        return (Math.round(a * 255) << 24)
                | (Math.round(r) << 16)
                | (Math.round(g) << 8)
                | Math.round(b);
    }
}
