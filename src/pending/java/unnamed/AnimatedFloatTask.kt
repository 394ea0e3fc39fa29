/*
 * Runs a decay fling starting from initial when its magnitude exceeds 1 and returns the value left
 * in animatable afterward. Smaller inputs, e.g. 0.5, come back unchanged without animating.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

class AnimatedFloatTask(
    val initial: Float,
    val owner: DecayFlingOwner,
    val easing: TimeMappedEasing
) {

    suspend fun run(): Float {
        var current = initial
        if (abs(current) > 1f) {
            val animatable = FloatBox().apply { value = current }
            val lastValue = FloatBox()
            val converter = floatConverter
            val animationState = AnimationProgress(
                converter,
                0f,
                VelocityVector(current),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
            try {
                val decaySpec = owner.decaySpec
                val onFrame = FlingFrameHandler(lastValue, easing, animatable, owner)
                // The decay starts at value 0 with velocity current. Each frame goes to
                // FlingFrameHandler, which shares lastValue and animatable with this method.
                runAnimation(
                    animationState,
                    DecayRun(decaySpec, converter, animationState.valueState.value, animationState.velocityVector),
                    Long.MIN_VALUE,
                    onFrame
                )
            } catch (e: CancellationException) {
                // on cancellation the remaining velocity is read back from the state
                animatable.value = (animationState.converter.fromVector.invoke(animationState.velocityVector) as Number).toFloat()
            }

            // Cancellation is caught rather than rethrown, so run() still returns, holding the
            // velocity read back in the catch.
            current = animatable.value
        }

        return current
    }
}
