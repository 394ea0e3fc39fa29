/*
 * Simulates a damped spring that pulls position toward target and returns the position for a given
 * time. Each getInterpolation call integrates from lastTime to the new time in several small
 * midpoint steps and can reflect the position at 0 or 1. The position snaps to target once
 * isAtRest judges the remaining motion small enough. Callers set the spring fields before use, and
 * stiffness and mass must be non-zero for the divisions to stay finite.
 */
package unnamed;

public final class SpringInterpolator implements PhysicsInterpolator {
   public double damping;
   public float lastTime;
   public float mass;
   public float position;
   public int reflectingBounce;
   public double stiffness;
   public double target;
   public float threshold;
   public float velocity;

   @Override
   public final boolean isAtRest() {
      double displacement = position - target;
      double stiffness = this.stiffness;
      double velocity = this.velocity;
      // Compares the spring's remaining energy against the threshold
      return Math.sqrt((stiffness * displacement * displacement + velocity * velocity * mass) / stiffness) <= threshold;
   }

   @Override
   public final float getOffset() {
      return 0.0F;
   }

   @Override
   public final float getInterpolation(float time) {
      double elapsed = time - lastTime;
      // A time at or before lastTime skips the integration, but lastTime is still updated.
      if (!(elapsed <= 0.0)) {
         double stiffness = this.stiffness;
         double damping = this.damping;
         // Example: stiffness 100 and mass 1 give a rate of 10. Elapsed 0.1 then gives 9 / 4 + 1 =
         // 3.25, truncated to 3 steps, and elapsed 0.01 gives 23 steps.
         int steps = (int) (9.0 / (Math.sqrt(stiffness / mass) * elapsed * 4.0) + 1.0);
         double stepSize = elapsed / steps;

         for (int step = 0; step < steps; step++) {
            float position = this.position;
            double x = position;
            double target = this.target;
            float velocity = this.velocity;
            double v = velocity;
            double mass = this.mass;
            // Velocity at the middle of the step, taken from the spring and damping forces at the
            // current state.
            double midVelocity = (-stiffness * (x - target) - damping * v) / mass * stepSize / 2.0 + v;
            double deltaVelocity = (-(stepSize * midVelocity / 2.0 + x - target) * stiffness - midVelocity * damping) / mass * stepSize;
            float newVelocity = this.velocity = velocity + (float) deltaVelocity;
            // Position advances by the old velocity plus half the velocity change, which is the
            // mean velocity over the step.
            float newPosition = position + (float) ((deltaVelocity / 2.0 + v) * stepSize);
            this.position = newPosition;
            int bounce = reflectingBounce;
            if (bounce > 0) {
               // Bit 1 reflects at 0, bit 2 reflects at 1
               if (newPosition < 0.0F && (bounce & 1) == 1) {
                  this.position = -newPosition;
                  this.velocity = -newVelocity;
               }

               float current = this.position;
               if (current > 1.0F && (bounce & 2) == 2) {
                  // Example: reflecting at 1 turns position 1.2 into 0.8 and reverses the
                  // velocity.
                  this.position = 2.0F - current;
                  this.velocity = -this.velocity;
               }
            }
         }
      }

      lastTime = time;
      if (isAtRest()) {
         position = (float) target;
      }

      return position;
   }
}
