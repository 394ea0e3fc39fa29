/*
 * Groups per-view animations so they start and cancel together, and applies a shared start delay,
 * interpolator and listener at start. The started flag blocks a second start and turns cancel into
 * a no-op before any start.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationGroup {
    public boolean started;
    /**
     * -1 means unset; only values of 0 or more override each entry's own delay.
     */
    public long startDelay = -1;
    public Interpolator interpolator;
    public final ArrayList animators;
    public TripleCallback listener;
    /**
     * Created once for this group and registered on the entries in place of listener.
     */
    public final VisibilityTask updateListener;

    public ViewAnimationGroup() {
        this.updateListener = new VisibilityTask(this);
        this.animators = new ArrayList();
    }

    public final void cancel() {
        // Before any start, cancel does nothing, and started is reset only after every entry has
        // been cancelled.
        if (!this.started)
            return;
        final Iterator iterator = this.animators.iterator();
        while (iterator.hasNext()) {
            ((ViewAnimationEntry) iterator.next()).cancel();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        final Iterator iterator = this.animators.iterator();
        while (iterator.hasNext()) {
            final ViewAnimationEntry animation = (ViewAnimationEntry) iterator.next();
            final long startDelay = this.startDelay;
            if (startDelay >= 0L) {
                animation.setStartDelay(startDelay);
            }
            final Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // viewRef can yield null; an entry without a view then skips both the interpolator
                // and the start.
                final View view = (View) animation.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // listener itself is never attached. Entries get updateListener, and only when a
            // listener is set.
            if (this.listener != null) {
                animation.setListener(this.updateListener);
            }
            final View view2 = (View) animation.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        // Set even when there are no animators, so later calls to start do nothing until cancel
        // resets the flag.
        this.started = true;
    }
}
