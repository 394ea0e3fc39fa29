/*
 * Configures a looping particle through the hooks it overrides. It stays at a fixed x near the
 * right side of its area and moves vertically through scaleBetween, using the area height and a
 * cap of 70% of it. It rotates by a curve-scaled share of a range of 5, keeps full opacity and a
 * fixed size, and sets duration bounds of 8000 and 10000.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

public final class LinearInterpolatorAnimation extends Particle
{
    public LinearInterpolatorAnimation(int[] images, int[] colors, int[] sizes)
    {
        super(images, colors, sizes);
    }

    @Override
    public final void initRotationRange()
    {
        rotationRange = 5F;
    }

    @Override
    public final void updateRotation()
    {
        // With range 5, a curve output of 0.5 at the current progress gives a rotation of 2.5.
        rotation = rotationRange * rotationInterpolator.getInterpolation(progress);
    }

    @Override
    public final void updatePosition()
    {
        // x does not depend on progress: the left edge sits one base width, in pixels, in from the
        // area's right edge.
        x = areaWidth - dpToPx(getBaseWidth());
        float maxY = areaHeight * 0.7F;
        y = scaleBetween(positionInterpolator.getInterpolation(progress), areaHeight, 0.005F, maxY);
    }

    @Override
    public final void updateAlpha()
    {
        alpha = 1.0F;
    }

    @Override
    public final void initInterpolators()
    {
        linearInterpolator = new LinearInterpolator();
        positionInterpolator = new CurveInterpolator(0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1F, 0.0F);
        scaleInterpolator = linearInterpolator;
        // Scale and alpha share the one linear interpolator instance.
        alphaInterpolator = scaleInterpolator;
        rotationInterpolator = new CurveInterpolator(0.0F, 1.0F, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public final void initDurations()
    {
        maxDuration = 10000;
        minDuration = 8000;
    }

    @Override
    public final boolean isLooping()
    {
        return true;
    }

    @Override
    public final boolean isFinished()
    {
        // Strictly greater: when elapsed equals duration, the particle is not yet finished.
        return elapsed > duration;
    }

    @Override
    public final void initSizes()
    {
        endWidth = dpToPx(getBaseWidth());
        startWidth = endWidth;
        endHeight = 0.8F * dpToPx(getBaseHeight());
        startHeight = endHeight;
        sizeScale = 1.0F;
    }

    @Override
    public final void initMargin()
    {
        // The int cast truncates: a screen width of 1080 gives 183.6, stored as 183.
        margin = (int)(screenWidth * 0.17F);
    }

}
