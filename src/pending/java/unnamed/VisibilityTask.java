/*
 * Adapts animation callbacks for two targets chosen by the constructor. For a toolbar target,
 * count holds the visibility applied when advance runs, and done, set by markDone, stops that from
 * happening. For an animation group, done makes the group listener's onSecond fire once per run.
 * count tallies advance calls until it equals the number of animators, and then onThird fires and
 * both the task and the group reset for the next run.
 */
package unnamed;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

// kind 0 shows a view and then applies its final visibility; kind 1 forwards start/end of a group of animations.
public final class VisibilityTask extends AnimationListenerAdapter {
    public final int kind;
    public final Object target;
    public int count;
    public boolean done;

    public VisibilityTask(ViewAnimationGroup viewAnimationGroup) {
        this.kind = 1;
        this.target = viewAnimationGroup;
        this.done = false;
        this.count = 0;
    }

    @Override
    public void markDone() {
        switch (this.kind) {
            case 0:
                this.done = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void start() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ToolbarWidgetWrapper) obj).getViewGroup().setVisibility(0);
                return;
            default:
                ViewAnimationGroup viewAnimationGroup = (ViewAnimationGroup) obj;
                if (this.done) {
                    return;
                }
                this.done = true;
                TripleCallback tripleCallback = viewAnimationGroup.listener;
                if (tripleCallback != null) {
                    tripleCallback.onSecond();
                    return;
                }
                return;
        }
    }

    @Override
    public final void advance() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (this.done) {
                    return;
                }
                ((ToolbarWidgetWrapper) obj).getViewGroup().setVisibility(this.count);
                return;
            default:
                int i2 = this.count + 1;
                this.count = i2;
                ViewAnimationGroup viewAnimationGroup = (ViewAnimationGroup) obj;
                // One advance is expected per animator: with three animators the third call fires
                // onThird. count returns to 0 and started is cleared, so a later run counts from
                // scratch.
                if (i2 == viewAnimationGroup.animators.size()) {
                    TripleCallback tripleCallback = viewAnimationGroup.listener;
                    if (tripleCallback != null) {
                        tripleCallback.onThird();
                    }
                    this.count = 0;
                    this.done = false;
                    viewAnimationGroup.started = false;
                    return;
                }
                return;
        }
    }

    public VisibilityTask(ToolbarWidgetWrapper mVar, int i) {
        this.kind = 0;
        this.target = mVar;
        // Here count stores the visibility to apply at the end, not a tally.
        this.count = i;
        this.done = false;
    }
}
