package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.launcher.R;
import com.midelor.theme.ThemeUtil;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.welrovan.lib.theme.ThemeTab;

import java.util.ArrayList;

/**
 * The store's THEME tab, laid out as the wallpaper tab: the online themes are page and tab 0,
 * the installed ones page and tab 1, the installed icon packs page and tab 2 (the holder's
 * iconPackView, which the observers refresh with the theme pages).
 */
public class ViewGroupHolder extends BaseFragment implements ViewPager.OnPageChangeListener {
    /** Cleared by the theme fragments when they are created. */
    public static boolean stateFlag;

    public final ArrayList pages = new ArrayList();
    public ThemeTab tabHost;
    public ViewPager pager;
    public ThemeOnlineView onlineView;
    public ThemeInstalledView installedView;
    public IconPackView iconPackView;
    public int currentPage;

    /** Columns of the theme grids. */
    public static int getColumnCount(Activity activity) {
        return activity.getResources().getInteger(R.integer.column_num);
    }

    public final void select(int page) {
        // An unchanged page returns early, so the pager and tab callbacks do not loop back here.
        if (this.currentPage != page && this.pager != null) {
            this.currentPage = page;
            this.pager.setCurrentItem(page);
            this.tabHost.setCurrentTab(page);
        }
    }

    @Override
    public final View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_wallpaper_picker, container, false);
    }

    @Override
    public final void setupViews(View view, Bundle bundle) {
        Activity activity = requireActivity();
        this.onlineView = new ThemeOnlineView(activity, null);
        this.installedView = new ThemeInstalledView(activity, null);
        this.onlineView.onCreate(bundle);
        // The applied theme package is set before the view's own onCreate, as MineColorThemeActivity does.
        this.installedView.setApply(ThemeUtil.getThemePackageName(activity));
        this.installedView.onCreate(bundle);
        this.iconPackView = new IconPackView(activity, null);
        this.iconPackView.onCreate(bundle);
        // The page's model fetches the theme config and the online list reloads from it.
        ThemeOnlineViewModel model = new ViewModelProvider(this).get(ThemeOnlineViewModel.class);
        this.onlineView.themeHelper = model;
        this.installedView.setViewModelAndLifecycle(model, getViewLifecycleOwner());
        model.themeList.observe(getViewLifecycleOwner(), config -> this.onlineView.update());
        model.fetchThemes(getColumnCount(activity), activity);
        this.tabHost = (ThemeTab) view.findViewById(R.id.tab_host);
        this.pager = (ViewPager) view.findViewById(R.id.pager);
        this.pages.add(this.onlineView);
        this.tabHost.addTab(0, activity.getString(R.string.wallpaper_tab_online), v -> select(0));
        this.pages.add(this.installedView);
        this.tabHost.addTab(1, activity.getString(R.string.wallpaper_tab_local), v -> select(1));
        this.pages.add(this.iconPackView);
        this.tabHost.addTab(2, activity.getString(R.string.theme_tab_icon_pack), v -> select(2));
        this.currentPage = 0;
        ViewPagerAdapter pageAdapter = new ViewPagerAdapter();
        pageAdapter.views = this.pages;
        this.pager.setAdapter(pageAdapter);
        this.tabHost.setCurrentTab(this.currentPage);
        this.pager.addOnPageChangeListener(this);
    }

    @Override
    public final void initializeFragment() {
    }

    @Override
    public final void onFragmentStart() {
        if (this.onlineView != null) {
            this.onlineView.onStart();
            this.installedView.onStart();
            this.iconPackView.onStart();
        }
    }

    @Override
    public final void onFragmentResume() {
    }

    @Override
    public final void onFragmentPause() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.onlineView != null) {
            this.onlineView.onDestroy();
            this.installedView.onDestroy();
            this.iconPackView.onDestroy();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        select(position);
    }
}
