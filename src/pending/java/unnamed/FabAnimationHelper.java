/*
 * Sets up timed animations for one of two targets, and the fields mean different things depending
 * on which constructor ran. The FAB constructor attaches the button to a new holder and adds three
 * animations that share one interpolator and a short duration. The side-sheet constructor stores
 * the behavior and a runnable. scheduleAnimation only works on objects built by the side-sheet
 * constructor, because it casts behaviorHolder to SideSheetBehavior.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.material.widget.FloatingActionButton;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FabAnimationHelper
{
    public boolean posted;
    public final Object behaviorHolder;
    public final Object showRunnable;
    public int duration;

    public FabAnimationHelper(FloatingActionButton fab)
    {
        this.showRunnable = fab;
        // The duration comes from the platform's short animation time, so it follows the device
        // setting.
        this.duration = fab.getResources().getInteger(android.R.integer.config_shortAnimTime);
        Frame holder = new Frame(7);
        this.behaviorHolder = holder;
        Reference current = (WeakReference) holder.viewRef;
        View existing = current != null ? (View) current.get() : null;
        // The weak reference is only replaced when a different view is targeted. A view that is
        // already attached keeps its state.
        if (existing != fab)
        {
            if (existing != null)
            {
                // Detach from the previous view and stop any animation it still runs.
                Reference prev = (WeakReference) holder.viewRef;
                View oldView = prev != null ? (View) prev.get() : null;
                ArrayList list = (ArrayList) holder.entries;
                int n = list.size();
                // Only animations that this holder's entries own are cleared from the old view.
                // Other animations on that view are left running.
                for (int j = 0; j < n; j++)
                {
                    TrackedAnimation anim = ((AnimationEntry) list.get(j)).animation;
                    if (oldView.getAnimation() == anim)
                    {
                        oldView.clearAnimation();
                    }
                }
                holder.viewRef = null;
            }
            holder.viewRef = new WeakReference<>(fab);
        }
        CurveInterpolator interpolator = Interpolators.defaultInterpolator;
        // All three animations get the same interpolator and duration and are added in this order:
        // two FabAnimation instances, then the reset.
        FabAnimation first = new FabAnimation(this);
        first.setInterpolator(interpolator);
        first.setDuration(this.duration);
        holder.add(first);
        FabAnimation second = new FabAnimation(this);
        second.setInterpolator(interpolator);
        second.setDuration(this.duration);
        holder.add(second);
        FabResetAnimation reset = new FabResetAnimation(this);
        reset.setInterpolator(interpolator);
        reset.setDuration(this.duration);
        holder.add(reset);
    }

    public FabAnimationHelper(SideSheetBehavior behavior)
    {
        this.behaviorHolder = behavior;
        this.showRunnable = new DispatchRunnable(12, this);
    }

    /**
     * This does nothing while the sheet's view reference is unset or cleared. Otherwise it updates
     * the duration and posts the runnable once. This method never clears posted, so repeated calls
     * only change the duration.
     */
    public void scheduleAnimation(int newDuration)
    {
        SideSheetBehavior behavior = (SideSheetBehavior) this.behaviorHolder;
        Reference ref = behavior.p;
        if (ref != null && ref.get() != null)
        {
            this.duration = newDuration;
            if (!this.posted)
            {
                View view = (View) behavior.p.get();
                DispatchRunnable runnable = (DispatchRunnable) this.showRunnable;
                WeakHashMap viewMap = ViewCompatCache.viewCache;
                view.postOnAnimation(runnable);
                this.posted = true;
            }
        }
    }
}
