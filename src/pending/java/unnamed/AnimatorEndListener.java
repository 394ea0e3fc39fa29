/*
 * Ends one RecyclerView item animation on behalf of RecyclerAnimator: mode 0 handles a fade where
 * holder is the ViewHolder itself, and any other mode handles a change animation where holder is a
 * ChangeInfo. On end it detaches itself, resets the view's animated properties, reports the holder
 * finished, drops it from the owner's tracking list and lets the owner check whether all
 * animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final RecyclerAnimator owner;
    public final Object holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public AnimatorEndListener(
            RecyclerAnimator recyclerAnimator,
            Object holder,
            ViewPropertyAnimator animator,
            View view,
            int mode) {
        super();
        this.mode = mode;
        this.owner = recyclerAnimator;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Both branches only touch owner, so the start callback does no work beyond throwing on a
        // null owner.
        switch (this.mode) {
            case 0:
                this.owner.getClass();
                break;
            default:
                this.owner.getClass();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Cleared first because a ViewPropertyAnimator belongs to its view and is reused,
                // so a later animation on the same view would otherwise call this listener again.
                this.animator.setListener(null);
                // Alpha goes back to 1 so a recycled view does not come back faded.
                this.view.setAlpha(1.0f);
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder1 = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.holder;
                this.owner.dispatchFinished(holder1);
                // Removal comes before finishIfIdle so the idle check no longer counts this
                // animation.
                this.owner.alphaAnimations.remove(holder1);
                this.owner.finishIfIdle();
                break;
            default:
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                // Change animations also reset translation, and the holder reported and removed is
                // ChangeInfo.holder rather than the ChangeInfo itself.
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                ChangeInfo holder2 = (ChangeInfo) this.holder;
                this.owner.dispatchFinished(holder2.holder);
                this.owner.changeAnimations.remove(holder2.holder);
                this.owner.finishIfIdle();
        }
    }
}
