/*
 * A Runnable that scrolls to a stored position when run, with the kind choosing the target: a
 * listener told the position, a calendar, or a RecyclerView that smooth-scrolls.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final int position;

    /**
     * This constructor fixes kind 2, so run casts the ScrollTarget to RecyclerView, and it must be
     * one.
     */
    public ScrollRunnable(int position, ScrollTarget scrollTarget) {
        this.kind = 2;
        this.position = position;
        this.target = scrollTarget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BooleanCompare listener = (BooleanCompare) ((RendererCallback) this.target).listener;
                // Nothing happens while no listener is set.
                if (listener != null) {
                    listener.onScroll(this.position);
                    return;
                }
                return;
            case 1:
                ((com.google.android.material.datepicker.MaterialCalendar) this.target).j.smoothScrollToPosition(this.position);
                return;
            default:
                ((RecyclerView) this.target).smoothScrollToPosition(this.position);
                return;
        }
    }

    public ScrollRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
