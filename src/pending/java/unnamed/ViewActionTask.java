/*
 * Runnable acting on a view according to kind: kind 0 treats the view as a FloatingActionButton,
 * calls f and reads a tag from it, and any other kind makes the view invisible.
 */
package unnamed;

import android.view.View;

import com.material.widget.FloatingActionButton;

public final class ViewActionTask implements Runnable {
    public final int kind;
    public final View target;

    public ViewActionTask(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = this.target;
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if a kind 0 task was built with a view that
                // is not a FloatingActionButton.
                FloatingActionButton floatingActionButton = (FloatingActionButton) view;
                floatingActionButton.f();
                View tag = (View) floatingActionButton.getTag(2131362513);
                return;
            default:
                // 4 is View.INVISIBLE, so the view is hidden but keeps its layout space.
                view.setVisibility(4);
                return;
        }
    }
}
