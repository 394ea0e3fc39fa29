/*
 * Handles a click by looking up the fragment's host activity and, when the fragment still has one,
 * submitting ThemeIconShape2Fragment.applyThemeShape for that fragment and activity through
 * ThreadPoolUtils.executeTask.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.quicksetting.ThemeIconShape2Fragment;
import com.midelor.util.ThreadPoolUtils;

public final class ThemeIconShapeClickListener implements View.OnClickListener {
    public final int mode;
    public final ThemeIconShape2Fragment fragment;

    public ThemeIconShapeClickListener(ThemeIconShape2Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView) {
        Fragment targetFragment = this.fragment;
        // Mode 0 and every other mode run identical steps, so the mode value passed to the
        // constructor does not change the behaviour.
        switch (this.mode) {
            case 0:
                FragmentActivity activity = targetFragment.getActivity();
                // Fragment.getActivity returns null once the fragment is detached, and the task is
                // skipped then, so applyThemeShape is never handed a null activity.
                if (activity != null) {
                    ThreadPoolUtils.executeTask(() -> ThemeIconShape2Fragment.applyThemeShape(this.fragment, activity));
                }
                break;
            default:
                FragmentActivity activity2 = targetFragment.getActivity();
                if (activity2 != null) {
                    ThreadPoolUtils.executeTask(() -> ThemeIconShape2Fragment.applyThemeShape(this.fragment, activity2));
                }
                break;
        }
    }
}
