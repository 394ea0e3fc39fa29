/*
 * Flies a particle from the top of its range (y = rangeY) to the bottom (y = -rangeY) along a
 * cubic Bezier curve with random control points, spinning and keeping a constant tilt. onCreate
 * allocates the four points, initInterpolators builds the curve around the two control points, and
 * initX and initY then fill those same objects in place. This means onCreate must run before the
 * init methods that dereference them. Each frame, updatePosition evaluates the curve at the
 * current progress, and isOutOfBounds checks the result against the ranges.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class CurvedParticle extends Particle {
   public PointF endPoint;
   public BezierCurve curve;
   public PointF startPoint;
   public PointF control2;

   public PointF control1;

   public CurvedParticle(int[] colors, int[] secondaryColors, int[] tertiaryColors) {
      super(colors, secondaryColors, tertiaryColors);
   }

   @Override
   public void initRotation() {
      this.startRotation = 0.0F;
      // The spin runs from 0 up to just under 720 over the particle's life.
      this.endRotation = random.nextFloat() * 720.0F;
   }

   @Override
   public void initScale() {
      this.endScale = 1.0F;
      this.startScale = 1.0F;
   }

   @Override
   public void initX() {
      // startX lies in [-rangeX, rangeX), and endX is offset from it by a second draw in that
      // range, so endX can reach past ±rangeX. With rangeX = 100 and draws 0.75 then 0.25, startX
      // = 50 and endX = -50 + 50 = 0.
      this.startX = (random.nextFloat() * 2.0F - 1.0F) * this.rangeX;
      this.endX = (random.nextFloat() * 2.0F - 1.0F) * this.rangeX + this.startX;
      this.startPoint.x = this.startX;
      this.endPoint.x = this.endX;
      this.control1.x = (random.nextFloat() * 2.0F - 1.0F) * this.rangeX;
      this.control1.y = (random.nextFloat() * 2.0F - 1.0F) * this.rangeY;
      this.control2.x = (random.nextFloat() * 2.0F - 1.0F) * this.rangeX;
      this.control2.y = (random.nextFloat() * 2.0F - 1.0F) * this.rangeY;
      // The curve is pointed at the same PointF objects again, so later edits to control1 or
      // control2 move the curve too.
      this.curve.control1 = this.control1;
      this.curve.control2 = this.control2;
   }

   @Override
   public void initY() {
      this.startY = this.rangeY;
      this.endY = -this.rangeY;
      this.startPoint.y = this.startY;
      this.endPoint.y = this.endY;
   }

   @Override
   public void initTilt() {
      // Start and end share one draw, so the lerp in updatePosition yields a constant tilt.
      this.startTilt = this.endTilt = randomBetween(0.0F, this.maxTilt);
   }

   @Override
   public void updateProgress() {
      this.easedProgress = this.progressInterpolator.getInterpolation(this.progress);
   }

   @Override
   public void updatePosition() {
      // cubic Bezier from startPoint to endPoint through the curve's control points
      float t = this.progress;
      float inverse = 1.0F - t;
      PointF p1 = new PointF();
      // These are the Bernstein weights, and they always sum to 1. At t = 0.5 they are 0.125,
      // 0.375, 0.375 and 0.125, which puts the point at the mean of the ends weighted toward the
      // controls.
      float startWeight = inverse * inverse * inverse;
      float tripleInverse = 3.0F * inverse;
      float control1Weight = inverse * tripleInverse * t;
      float control2Weight = tripleInverse * t * t;
      float endWeight = t * t * t;
      PointF c1 = (PointF) this.curve.control1;
      PointF c2 = (PointF) this.curve.control2;
      p1.x = this.endPoint.x * endWeight + (c2.x * control2Weight + (c1.x * control1Weight + this.startPoint.x * startWeight));
      p1.y = endWeight * this.endPoint.y + (control2Weight * c2.y + (control1Weight * c1.y + startWeight * this.startPoint.y));
      this.currentX = p1.x;
      this.currentY = p1.y;
      if(this.tiltInterpolator != null) {
         float fraction = this.tiltInterpolator.getInterpolation(this.progress);
         this.tilt = lerp(this.startTilt, this.endTilt, fraction);
      }

   }

   @Override
   public void onCreate() {
      super.onCreate();
      this.startPoint = new PointF();
      this.endPoint = new PointF();
      this.control1 = new PointF(-this.rangeX, this.rangeY);
      this.control2 = new PointF(this.rangeX, -this.rangeY);
   }

   @Override
   public void initInterpolators() {
      // Tilt and translation share one DecelerateInterpolator instance; rotation, alpha and scale
      // share one LinearInterpolator.
      this.tiltInterpolator = (this.translationInterpolator = new DecelerateInterpolator());
      this.rotationInterpolator = this.alphaInterpolator = (this.scaleInterpolator = new LinearInterpolator());
      BezierCurve newCurve = new BezierCurve();
      newCurve.control1 = this.control1;
      newCurve.control2 = this.control2;
      this.curve = newCurve;
      this.progressInterpolator = new CubicBezierInterpolator(0.083333336F, 1.0F);
   }

   @Override
   public void initDurations() {
      this.minDuration = 8000;
      this.maxDuration = 16000;
   }

   @Override
   public boolean isOutOfBounds() {
      // Because endX may lie outside ±rangeX, a particle can be reported out of bounds before its
      // curve reaches the end point.
      return this.currentY < -this.rangeY || Math.abs(this.currentX) > this.rangeX;
   }
}
