/*
 * Wraps another VectorizedSpec and shifts its whole timeline by delayMillis. Before the delay has
 * elapsed the animation holds still, reporting the initial value and initial velocity; afterwards
 * every query is forwarded to the delegate with the delay subtracted from the play time. The total
 * duration is the delegate's duration plus the delay, and endVelocity reads the velocity at that
 * shifted end. The delay is compared directly against the play-time argument, with no unit
 * conversion.
 */
package unnamed;

public final class DelayedInterpolator implements VectorizedSpec {
    public final VectorizedSpec delegate;
    public final long delayMillis;

    public DelayedInterpolator(VectorizedSpec delegate, long delayMillis) {
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public boolean isInfinite() {
        return this.delegate.isInfinite();
    }

    @Override
    public AnimVector velocityAt(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocityVector) {
        AnimVector velocityVector;
        long delayNanos = this.delayMillis;

        // Example: with a delay of 100, a play time of 40 returns the initial velocity, while 150
        // asks the delegate for time 50.
        if (playTimeNanos < delayNanos) {
            return initialVelocityVector;
        }

        velocityVector = this.delegate.velocityAt(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocityVector);
        return velocityVector;
    }

    @Override
    public boolean equals(Object $$other) {
        if (!(($$other instanceof DelayedInterpolator))) {
            return false;
        }
        DelayedInterpolator it = (DelayedInterpolator) $$other;
        // Equality uses both the delay and the delegate, matching the fields hashCode combines.
        return it.delayMillis == this.delayMillis && Assertions.areEqual(it.delegate, this.delegate);
    }

    @Override
    public AnimVector valueAt(long playTimeNanos, AnimVector initialValue, AnimVector finalValue, AnimVector initialVelocityVector) {
        long delayNanos = this.delayMillis;

        if (playTimeNanos < delayNanos) {
            return initialValue;
        }

        return this.delegate.valueAt(playTimeNanos - delayNanos, initialValue, finalValue, initialVelocityVector);
    }

    @Override
    public AnimVector endVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocityVector) {
        // Because durationNanos adds the delay and velocityAt subtracts it again, the delegate is
        // queried exactly at its own duration.
        return velocityAt(durationNanos(initialValue, targetValue, initialVelocityVector), initialValue, targetValue, initialVelocityVector);
    }

    @Override
    public int hashCode() {
        // The delay's two 32-bit halves are folded together by XOR, the same mixing Long.hashCode
        // uses.
        return (this.delegate.hashCode() * 31) + ((int) (this.delayMillis ^ (this.delayMillis >>> 32)));
    }

    @Override
    public long durationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocityVector) {
        return this.delegate.durationNanos(initialValue, targetValue, initialVelocityVector) + this.delayMillis;
    }
}
