package unnamed;

import android.view.View;

/**
 * A click on a card's progress bar counts as a click on the card's own target view.
 */
public final class ProgressClickListener implements View.OnClickListener {
    public final View target;
    public final int kind;

    public ProgressClickListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        target.performClick();
    }
}
