package unnamed;

import android.view.View;

/** Takes a click and does nothing, so it does not reach the views below. */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
