/*
 * One animator listener serves two item animations of a RecyclerItemAnimator: kind 0 follows a
 * view holder tracked in addAnimations, and kind 1 a change animation described by a ChangeRecord.
 * On end, both kinds detach from the animator, report the holder finished to the owner, remove it
 * from the owner's matching list and then call dispatchFinishedWhenDone. Kind 1 also resets the
 * view's alpha and translation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimatorListener extends AnimatorListenerAdapter
{
    public final int kind;
    /**
     * Holds a ViewHolder for kind 0 and a ChangeRecord for kind 1; onAnimationEnd casts it by
     * kind.
     */
    public final Object holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;
    public final RecyclerItemAnimator owner;

    public RecyclerAnimatorListener(RecyclerItemAnimator owner, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, View view, ViewPropertyAnimator animate) {
        kind = 0;
        this.owner = owner;
        holder = viewHolder;
        itemView = view;
        this.animator = animate;
    }

    public RecyclerAnimatorListener(RecyclerItemAnimator owner, ChangeRecord pendingChanges, ViewPropertyAnimator oldViewAnimate, View newView) {
        kind = 1;
        this.owner = owner;
        this.holder = pendingChanges;
        this.animator = oldViewAnimate;
        this.itemView = newView;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        switch(kind) {
            case 1:
                owner.getClass();
                return;

            case 0:
                owner.getClass();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        RecyclerItemAnimator itemAnimator;
        ViewPropertyAnimator viewPropertyAnimator;
        switch(kind)
        {
            case 0:
                viewPropertyAnimator = animator;
                // Clearing the listener stops this instance from receiving callbacks from later
                // animations run on the same view's animator.
                viewPropertyAnimator.setListener(null);
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) holder;
                itemAnimator = owner;
                itemAnimator.dispatchFinished(viewHolder);
                itemAnimator.addAnimations.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;

            default:
                viewPropertyAnimator = animator;
                viewPropertyAnimator.setListener(null);
                View view = itemView;
                // The new view is put back to full opacity and zero offset before its holder is
                // reported finished.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                ChangeRecord pendingChanges = (ChangeRecord) holder;
                itemAnimator = owner;
                itemAnimator.dispatchFinished(pendingChanges.holder);
                itemAnimator.changeAnimations.remove(pendingChanges.holder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        switch (kind) {
            case 0:
                // Animator calls onAnimationEnd after a cancel as well, so only the opacity is
                // restored here and the bookkeeping stays in onAnimationEnd.
                itemView.setAlpha(1.0F);
                return;

            default:
                super.onAnimationCancel(animation);
                return;
        }
    }
}
