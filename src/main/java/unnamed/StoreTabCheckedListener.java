package unnamed;

import android.widget.RadioGroup;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.R;

/**
 * The store's bottom navigation: the checked button picks the pager page by its tab tag
 * (MyStoreTabHostActivity sets its own listener for its extra buttons).
 */
public final class StoreTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final KKStoreTabHostActivity activity;
    public final int kind;

    public StoreTabCheckedListener(KKStoreTabHostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String tag;
        if (checkedId == R.id.nav_launcher) {
            tag = "THEME";
        } else if (checkedId == R.id.nav_wallpaper) {
            tag = "WALLPAPER";
        } else if (checkedId == R.id.nav_theme) {
            tag = "ICONPACK";
        } else if (checkedId == R.id.nav_widget) {
            tag = "WIDGET";
        } else {
            return;
        }
        // An unknown tag gives -1 and leaves the page unchanged.
        int position = KKStoreTabHostActivity.getTabAdapter(activity).getPositionByTag(tag);
        if (position >= 0) {
            activity.mViewPager.setCurrentItem(position, true);
        }
    }
}
