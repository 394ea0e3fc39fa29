/*
 * Fragment base that finds a bottom action bar once its view exists and wires the bar's home
 * button to the host activity's back handling. onViewCreated takes the bar from a
 * CustomizationPickerActivity host or from this fragment's own layout, resets it and passes it to
 * bindActionBar, which subclasses can override. onBackPressed returns false here.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.widget.BottomActionBar;

public class BottomBarFragment extends Fragment {
    public BottomActionBar bottomActionBar;

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Stores the bar and makes its action_home view call onBackPressed on the activity that was
     * current when the bar was bound.
     */
    public void bindActionBar(BottomActionBar actionBar) {
        this.bottomActionBar = actionBar;

        final FragmentActivity home = getActivity();
        // merged ClickDispatcher3 kind 1
        actionBar.findViewById(R.id.action_home).setOnClickListener(v -> home.onBackPressed());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BottomActionBar bar = null;
        FragmentActivity home = getActivity();
        // The bar comes from the host activity when it is a CustomizationPickerActivity, otherwise
        // from this fragment's own view. With no bar, nothing is bound.
        if (home instanceof CustomizationPickerActivity) bar = ((CustomizationPickerActivity) home).bottomActionBar;
        else {
            final View v = getView();
            if (v != null) {
                bar = (BottomActionBar) v.findViewById(R.id.action_bar);
            }
        }
        // The field is set even when no bar is found, which clears any bar from an earlier view.
        this.bottomActionBar = bar;
        if (bar != null) {
            bar.reset();
            bindActionBar(bottomActionBar);
        }
    }
}
