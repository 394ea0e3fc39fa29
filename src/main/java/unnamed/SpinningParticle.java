/*
 * A Particle variant that moves in a straight line along a fixed 40-degree diagonal, up and to the
 * right, spinning up to eight turns at full opacity and constant depth. setup sets driftSpeed to
 * twice the area's diagonal, and initPosition uses it as the distance from the start point to the
 * end point. Each particle starts either on the left side at a random height or on the top edge (y
 * = areaHeight) at a random x. Progress is eased by a CubicBezierInterpolator, and isFinished ends
 * the particle on time-out or once it passes 110% of the area.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class SpinningParticle extends Particle {

   /**
    * Travel distance set in setup: a 300 × 400 area has a diagonal of 500, so driftSpeed is 1000.
    */
   public float driftSpeed;
   /**
    * Chosen at random for each particle in initPosition; true fixes x at -areaWidth, false fixes y
    * at areaHeight.
    */
   public boolean spinReversed;


   public SpinningParticle(int[] firstArray, int[] secondArray, int[] thirdArray) {
      super(firstArray, secondArray, thirdArray);
   }

   @Override
   public final void initRotation() {
      this.rotationStart = 0.0F;
      float fraction = Particle.random.nextFloat();
      // End rotation falls between 0 and 2880 degrees, that is up to eight full turns.
      this.rotationEnd = fraction * 360.0F * 8.0F;
   }

   @Override
   public final void initPosition() {
      Random random = Particle.random;
      boolean reversed = random.nextBoolean();
      this.spinReversed = reversed;
      float startX;
      if(reversed) {
         startX = -this.areaWidth;
      } else {
         // Uniform in -areaWidth to +areaWidth.
         startX = (random.nextFloat() * 2.0F - 1.0F) * this.areaWidth;
      }

      this.startX = startX;
      float startY;
      if(this.spinReversed) {
         startY = (random.nextFloat() * 2.0F - 1.0F) * this.areaHeight;
      } else {
         startY = this.areaHeight;
      }

      this.startY = startY;
      // travel along a 40 degree diagonal
      double angle = 0.6981317007977318D;
      // cos 40° ≈ 0.766 and sin 40° ≈ 0.643, and y is subtracted: with driftSpeed 1000, a start of
      // (-300, 100) ends near (466, -543).
      this.endX = this.startX + (float)(Math.cos(angle) * (double)this.driftSpeed);
      this.endY = this.startY - (float)(Math.sin(angle) * (double)this.driftSpeed);
      this.startZ = Particle.randomBetween(0.0F, this.maxZ);
      // Start and end depth are equal, so depth stays constant over the whole life.
      this.endZ = this.startZ;
   }

   @Override
   public final void initExtras() {}

   @Override
   public final void updateProgress() {
      // Only the progress is eased; position, rotation and alpha use linear interpolators.
      this.easedProgress = this.progressInterpolator.getInterpolation(this.progress);
   }

   @Override
   public final void updateAlpha() {
      this.alpha = 1.0F;
   }

   @Override
   public final void setup() {
      super.setup();
      float width = this.areaWidth;
      float height = this.areaHeight;
      this.driftSpeed = (float)Math.sqrt(height * height + width * width) * 2.0F;
   }

   @Override
   public final void initInterpolators() {
      this.positionXInterpolator = new LinearInterpolator();
      this.positionYInterpolator = new LinearInterpolator();
      // Depth shares the X interpolator instance.
      this.depthInterpolator = this.positionXInterpolator;
      this.alphaInterpolator = new LinearInterpolator();
      this.rotationInterpolator = new LinearInterpolator();
      this.progressInterpolator = new CubicBezierInterpolator();
   }

   @Override
   public final void initDurations() {
      this.minDuration = 8000;
      this.maxDuration = 16000;
   }

   @Override
   public final boolean isFinished() {
      // Ends when elapsedTime reaches duration, when x passes 1.1 × areaWidth, or when y drops
      // below -1.1 × areaHeight.
      return this.elapsedTime >= this.duration || this.currentX > this.areaWidth * 1.1F || this.currentY < -this.areaHeight * 1.1F;
   }

   @Override
   public final void initSeeds() {
      Random random = Particle.random;
      this.firstSeed = random.nextFloat();
      this.secondSeed = random.nextFloat();
      this.thirdSeed = random.nextFloat();
   }
}
