/*
 * Feeds a ViewPager2 with a fixed list of three tabs, which the constructor registers through
 * initializeTabs, and builds each page's fragment by reflection. A tab's index in mTabInfos is its
 * pager position, so getPositionByTag and createFragment agree on ordering. Arguments given to
 * setFragmentArgs reach only fragments created after the call.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStateAdapter {
    private Bundle mFragmentArgs;
    public final ArrayList mTabInfos = new ArrayList();

    public TabPagerAdapter(KKStoreTabHostActivity activity) {
        super(activity);
        initializeTabs();
    }

    @Override
    public final Fragment createFragment(int index) {
        ArrayList arrayList = this.mTabInfos;
        if (index < 0 || index >= arrayList.size()) {
            ErrorReporter.report("Invalid position: " + index);
            return null;
        }
        TabInfo tabInfo = (TabInfo) arrayList.get(index);
        try {
            // Each fragment class needs a public no-argument constructor. Any exception from
            // reflection is logged, and null is returned instead.
            Fragment fragment = (Fragment) tabInfo.fragmentClass.getDeclaredConstructor(null).newInstance(null);
            if (this.mFragmentArgs != null) {
                // Each fragment gets its own Bundle copy, so replacing the stored bundle later
                // does not change fragments that already exist.
                fragment.setArguments(new Bundle(this.mFragmentArgs));
            }
            return fragment;
        } catch (Exception e) {
            LoggerHolder.logger.error(e, "Failed to create fragment for position " + index);
            return null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.mTabInfos.size();
    }

    public final int getPositionByTag(String tag) {
        // This is a linear search by tag. For example, "WIDGET" gives 2, and an unknown or null
        // tag gives -1.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.mTabInfos;
            if (i >= arrayList.size()) {
                return -1;
            }
            if (((TabInfo) arrayList.get(i)).tag.equals(tag)) {
                return i;
            }
            i++;
        }
    }

    public void initializeTabs() {
        ArrayList arrayList = this.mTabInfos;
        arrayList.add(new TabInfo(ViewGroupHolder.class, "THEME"));
        arrayList.add(new TabInfo(WallpaperPickerFragment.class, "WALLPAPER"));
        arrayList.add(new TabInfo(WidgetTabFragment.class, "WIDGET"));
    }

    public final void setFragmentArgs(Bundle bundle) {
        this.mFragmentArgs = bundle;
    }
}
