/*
 * Animator listener that keeps one AnimationState's fields in step with a single running
 * animation: on start it shows the view and records the animator, and on end it clears both and
 * notifies the optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {

    public final boolean isEntering;
    public final AnimationState owner;
    public final EndCallback endCallback;

    /**
     * z is the entering flag later passed to internalSetVisibility; endCallback may be null.
     */
    public AnimationStateListener(AnimationState animationState, boolean z, EndCallback endCallback) {
        this.owner = animationState;
        this.isEntering = z;
        this.endCallback = endCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimationState animationState = this.owner;
        // Resets animState from the running value 2 that onAnimationStart set, and drops the
        // animator reference.
        animationState.animState = 0;
        animationState.currentAnimator = null;
        EndCallback endCallback = this.endCallback;
        if (endCallback != null) {
            ((CollectionToArray) endCallback.listener).onAnimationFinished();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimationState animationState = this.owner;
        animationState.view.internalSetVisibility(0, this.isEntering);
        animationState.animState = 2;
        animationState.currentAnimator = animator;
    }
}
