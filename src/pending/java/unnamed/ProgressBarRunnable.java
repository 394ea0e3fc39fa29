/*
 * Runnable acting on a ContentLoadingProgressBar, with kind selecting the action. Kind 0 clears b,
 * resets a to -1 and hides the bar. Any other kind resets a, clears d and b, removes callback e,
 * and posts callback f after 500 ms unless c is already true, then sets c.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int kind;
    public final ContentLoadingProgressBar bar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int kind) {
        this.kind = kind;
        this.bar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.bar.b = false;
                ContentLoadingProgressBar contentLoadingProgressBar = this.bar;
                contentLoadingProgressBar.a = -1;
                // 8 is View.GONE, so the hidden bar also takes no layout space.
                contentLoadingProgressBar.setVisibility(8);
                return;
            default:
                this.bar.a = -1;
                ContentLoadingProgressBar progressBar = this.bar;
                progressBar.d = false;
                progressBar.removeCallbacks(progressBar.e);
                this.bar.b = false;
                // Testing c before posting keeps f from being queued a second time when this runs
                // again.
                if (!progressBar.c) {
                    progressBar.postDelayed(progressBar.f, 500);
                    this.bar.c = true;
                    return;
                }
                return;
        }
    }
}
