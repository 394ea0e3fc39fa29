/*
 * Hosts a store screen with a ViewPager2 of tab pages and a bottom RadioGroup of three icon tabs
 * (launcher, wallpaper and widget) that drives it. onCreate applies the theme and resolves the
 * static storage paths through initRooPath. It then reads the intent flag and builds the pager and
 * tab buttons in initViewPager, which must run after setContentView because it looks views up by
 * id. A window-layout listener is added at the end of onCreate and removed in onDestroy. Back
 * presses and activity results go first to the page currently shown.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;

import com.midelor.ToolbarActivity;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.Utilities;

import java.io.File;
import java.util.ArrayList;

import unnamed.ScreenMetrics;
import unnamed.TabHostCallback;
import unnamed.TabPage;
import unnamed.TabInfo;
import unnamed.TabPagerAdapter;
import unnamed.FoldingFeatureConsumer;
import unnamed.WallpaperPickerFragment;
import unnamed.StoreTabCheckedListener;
import unnamed.ThemeFiles;
import unnamed.ThemeActivityHelper;

public class KKStoreTabHostActivity extends ToolbarActivity implements TabHostCallback {

    public static ThemeUtil sThemeInterface = null;

    /**
     * Stays null until initRooPath finds an external files directory; onCreate treats null or
     * empty as no storage and shows a toast.
     */
    public static String ROOT_PATH;

    /**
     * Suffix appended to ROOT_PATH by getBasePath and getWallpaperCompatPath, but not by
     * getThemeCompatPath2 or getThemePath; it is empty unless initRooPath gets a non-empty path.
     */
    private static String ROOT_FILE = "";

    /**
     * With ROOT_PATH "/a" and ROOT_FILE "/b" this gives "/a/b", so getThemeCompatPath gives
     * "/a/b/.Theme/" while getThemeCompatPath2 gives "/a/.Theme/".
     */
    public static String getBasePath() {
        return ROOT_PATH + ROOT_FILE;
    }

    public static String getThemeCompatPath() {
        return getBasePath() + "/.Theme/";
    }

    public static String getThemeCompatPath2() {
        return ROOT_PATH + "/.Theme/";
    }

    public static String getThemePath() {
        return ROOT_PATH + "/.ThemePlay/";
    }

    /**
     * Same string as getBasePath() + "/store/wallpaper/".
     */
    public static String getWallpaperCompatPath() {
        return ROOT_PATH + ROOT_FILE + "/store/wallpaper/";
    }

    /**
     * Static, so it is shared by every instance; each onCreate overwrites it from the
     * "show_dialog_key" extra, and initViewPager passes it to the pages as SHOW_DIALOG_KEY.
     */
    public static boolean isShowIconPackDialog = false;
    public static boolean sShowThemePreview = false;
    /**
     * When true, setTopDrawerableSize tints the pressed and checked icons teal; unchecked icons
     * are tinted gray whatever its value.
     */
    public static boolean sFilterColor = true;
    public static boolean isPrimeUser; // set by ThemeColor.setSubscribed/setPruchased only
    public static boolean INSTALL_CLICK_SHOW_PREVIEW = false;

    /**
     * Final, so the same instance registered in onCreate is the one removed in onDestroy.
     */
    final FoldingFeatureConsumer layoutStateChangeCallback = new FoldingFeatureConsumer();
    private WindowInfoTrackerCallbackAdapter windowTracker;

    private View root;

    /**
     * ROOT_FILE is replaced only for a non-empty path, so a later call with "" keeps the earlier
     * suffix. It is set before wallpaperPath is built, so that path includes the new suffix. If no
     * external files directory is available, ROOT_PATH and both ThemeFiles paths keep their
     * previous values.
     */
    public static void initRooPath(ContextWrapper context, String path) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (!TextUtils.isEmpty(path)) {
            ROOT_FILE = path;
        }
        if (externalFilesDir != null) {
            ROOT_PATH = externalFilesDir.getPath();
            ThemeFiles.wallpaperPath = getBasePath() + "/wallpaper/";
            // ThemeFiles.rootPath (ThemeDownloadActivity makes its thumb/, Net/ and Cache/ folders
            // under it): the theme folder.
            ThemeFiles.rootPath = getThemePath();
        }
    }

    private TabPagerAdapter mTabAdapter;
    public ViewPager2 mViewPager;
    public RadioGroup mRadioGroup;
    public String mTabStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeActivityHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        getApplicationContext();
        ScreenMetrics.init(this);
        setContentView(R.layout.activity_kkstore);

        root = findViewById(R.id.parent_kkstore);

        // Another caller may already have set the paths; the second check catches a null external
        // directory, but the screen still continues to load.
        if (TextUtils.isEmpty(ROOT_PATH)) {
            initRooPath(this, "");
        }
        if (TextUtils.isEmpty(ROOT_PATH)) {
            Toast.makeText(this, R.string.store_no_sdcard_msg, Toast.LENGTH_LONG).show();
        }

        // Read before initViewPager, which copies the flag into the page arguments.
        if (getIntent() != null) {
            isShowIconPackDialog = getIntent().getBooleanExtra("show_dialog_key", false);
        }

        initViewPager();

        windowTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(this));
        // Registers the callback once; layout changes arrive on the main thread.
        windowTracker.addWindowLayoutInfoListener(this, ContextCompat.getMainExecutor(this), layoutStateChangeCallback);
    }

    @Override
    public void onDestroy() {
        // windowTracker is assigned near the end of onCreate, so it can still be null here.
        if (windowTracker != null) {
            windowTracker.removeWindowLayoutInfoListener(layoutStateChangeCallback);
        }
        super.onDestroy();
    }

    /**
     * Returns a new adapter on each call; initViewPager calls it once and keeps the result in
     * mTabAdapter.
     */
    public TabPagerAdapter getTabFragmentAdapter() {
        return new TabPagerAdapter(this);
    }

    public void initViewPager() {
        mViewPager = findViewById(R.id.view_pager);
        mTabAdapter = getTabFragmentAdapter();

        // Before Lollipop, from Jelly Bean (the API level of setImportantForAccessibility).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mViewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // mTabStr still holds its earlier value here (null on a first create); the intent's tab is
        // read further down, so EXTRA_TAB_STRING goes into the page arguments only when a value
        // was already stored.
        String tabString = mTabStr;
        boolean showDialog = isShowIconPackDialog;
        Bundle args = new Bundle();
        if (tabString != null) {
            args.putString("EXTRA_TAB_STRING", tabString);
        }
        args.putBoolean("SHOW_DIALOG_KEY", showDialog);
        // Arguments are set before setAdapter so that pages created by the adapter can receive
        // them.
        mTabAdapter.setFragmentArgs(args);
        mViewPager.setAdapter(mTabAdapter);
        // Pages within two positions of the current one stay alive; swiping is disabled, so pages
        // change only through the radio group listener.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setUserInputEnabled(false);

        // Init bottom navigation
        mRadioGroup = (RadioGroup) findViewById(R.id.bottom_navigation);
        mRadioGroup.setOnCheckedChangeListener(new StoreTabCheckedListener(this, 1));

        // Must run before the check calls below, because RadioGroup.check by id needs the buttons
        // this adds to be in the group.
        setTopDrawerableSize();

        String tabString1 = null;
        if (getIntent() != null) {
            tabString1 = getIntent().getStringExtra("EXTRA_TAB_STRING");
        }
        mTabStr = tabString1;
        // Falls back to page 0 when there is no tag or the adapter returns a negative position for
        // it; for example an unknown tag opens the first page.
        int tabPosition = 0;
        if (tabString1 != null && mTabAdapter != null) {
            int currentItem = mTabAdapter.getPositionByTag(tabString1);
            if (currentItem >= 0) tabPosition = currentItem;
        }
        mViewPager.setCurrentItem(tabPosition, false);

        ArrayList<TabInfo> tabInfos = mTabAdapter.mTabInfos;
        // The bounds guard covers an adapter with no tabs; tabInfo is then null and the launcher
        // button is checked.
        TabInfo tabInfo = (tabPosition < 0 || tabPosition >= tabInfos.size()) ? null
                : tabInfos.get(tabPosition);
        String tab = tabInfo == null ? null : tabInfo.tag;
        if ("WALLPAPER".equals(tab)) {
            mRadioGroup.check(R.id.nav_wallpaper);
        } else if ("ICONPACK".equals(tab)) {
            mRadioGroup.check(R.id.nav_theme);
        } else if ("WIDGET".equals(tab)) {
            mRadioGroup.check(R.id.nav_widget);
        } else {
            mRadioGroup.check(R.id.nav_launcher);
        }
    }

    /**
     * Builds one 28dp StateListDrawable per tab and inflates a radio button for each, adding
     * launcher, wallpaper and widget in that order. A StateListDrawable uses the first entry whose
     * states match, so the pressed entry wins over checked, and the -state_checked entry matches
     * only unchecked buttons.
     */
    public void setTopDrawerableSize() {
        Resources resources = getResources();
        resources.getDimension(R.dimen.text_size_medium);
        resources.getDimension(R.dimen.text_size_large);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a density of 2.0 gives 56 px; the (int) casts below drop any fraction.
        float scaledSize = Utilities.dpToPx(28, dm);
        float padding = Utilities.dpToPx(0, dm);

        StateListDrawable launcher = new StateListDrawable();
        Drawable pressLauncher = getResources().getDrawable(R.drawable.ic_tab_launcher_press);
        if (sFilterColor) {
            pressLauncher.setColorFilter(new PorterDuffColorFilter(getResources().getColor
                    (R.color.material_deep_teal_200), PorterDuff.Mode.SRC_IN));
        }
        pressLauncher.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        launcher.addState(new int[]{android.R.attr.state_pressed}, pressLauncher);

        final Drawable selectLauncher = pressLauncher.mutate();
        if (sFilterColor) {
            selectLauncher.setColorFilter(new PorterDuffColorFilter(getResources().getColor
                    (R.color.material_deep_teal_200), PorterDuff.Mode.SRC_IN));
        }
        selectLauncher.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        launcher.addState(new int[]{android.R.attr.state_checked}, selectLauncher);

        Drawable defaultLauncher = getResources().getDrawable(R.drawable.ic_tab_launcher);
        defaultLauncher.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        defaultLauncher.setColorFilter(new PorterDuffColorFilter(0xFF6C6C6C, PorterDuff.Mode.SRC_IN));
        // Unchecked icons get a fixed gray SRC_IN tint, so only their alpha shape shows.
        launcher.addState(new int[]{-android.R.attr.state_checked}, defaultLauncher);
        launcher.setBounds(0, 0, (int) scaledSize, (int) scaledSize);

        // Inflated with attachToRoot false so that the id and text can be set before addView puts
        // the button in the group.
        RadioButton launcherTab = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_main_page, mRadioGroup, false);
        launcherTab.setId(R.id.nav_launcher);
        launcherTab.setText(R.string.tab_title_icon);
        mRadioGroup.addView(launcherTab);
        setTabDrawable(launcherTab, launcher, (int) scaledSize);

        StateListDrawable wallpaper = new StateListDrawable();
        Drawable pressWallpaper = getResources().getDrawable(R.drawable.ic_tab_wallpaper_press);
        if (sFilterColor) {
            pressWallpaper.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.material_deep_teal_200), PorterDuff.Mode.SRC_IN));
        }
        pressWallpaper.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        wallpaper.addState(new int[]{android.R.attr.state_pressed}, pressWallpaper);
        final Drawable p = pressWallpaper.mutate();
        if (sFilterColor) {
            p.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.material_deep_teal_200), PorterDuff.Mode.SRC_IN));
        }
        p.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        wallpaper.addState(new int[]{android.R.attr.state_checked}, p);

        Drawable dWallpaper = getResources().getDrawable(R.drawable.ic_tab_wallpaper);
        dWallpaper.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        dWallpaper.setColorFilter(new PorterDuffColorFilter(0xFF6C6C6C, PorterDuff.Mode.SRC_IN));
        wallpaper.addState(new int[]{-android.R.attr.state_checked}, dWallpaper);
        wallpaper.setBounds(0, 0, (int) scaledSize, (int) scaledSize);

        RadioButton wallpaperTab = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_main_page, mRadioGroup, false);
        wallpaperTab.setId(R.id.nav_wallpaper);
        mRadioGroup.addView(wallpaperTab);
        wallpaperTab.setText(R.string.tab_title_wallpaper);
        setTabDrawable(wallpaperTab, wallpaper, (int) scaledSize);

        StateListDrawable widgetPack = new StateListDrawable();
        Drawable widgetPackPress = getResources().getDrawable(R.drawable.ic_tab_widget_press);
        if (sFilterColor) {
            widgetPackPress.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.material_deep_teal_200), PorterDuff.Mode.SRC_IN));
        }
        widgetPackPress.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        widgetPack.addState(new int[]{android.R.attr.state_pressed}, widgetPackPress);
        final Drawable p1 = widgetPackPress.mutate();
        if (sFilterColor) {
            p1.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.material_deep_teal_200), PorterDuff.Mode.SRC_IN));
        }
        p1.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        widgetPack.addState(new int[]{android.R.attr.state_checked}, p1);
        Drawable dWidgetPack = getResources().getDrawable(R.drawable.ic_tab_widget);
        dWidgetPack.setBounds(0, 0, (int) scaledSize, (int) scaledSize);
        dWidgetPack.setColorFilter(new PorterDuffColorFilter(0xFF6C6C6C, PorterDuff.Mode.SRC_IN));
        widgetPack.addState(new int[]{-android.R.attr.state_checked}, dWidgetPack);
        widgetPack.setBounds(0, 0, (int) scaledSize, (int) scaledSize);

        RadioButton widgetTab = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_main_page, mRadioGroup, false);
        widgetTab.setId(R.id.nav_widget);
        mRadioGroup.addView(widgetTab);
        widgetTab.setText(R.string.tab_title_widget);
        setTabDrawable(widgetTab, widgetPack, (int) scaledSize);
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set here to
     * scaledSize by scaledSize, overriding any earlier bounds. The icon goes in the top slot,
     * above the text.
     */
    public static void setTabDrawable(RadioButton tab, StateListDrawable drawable, int scaledSize) {
        drawable.setBounds(0, 0, scaledSize, scaledSize);
        tab.setCompoundDrawablePadding(0);
        tab.setCompoundDrawables(null, drawable, null, null);
        // An empty StateListDrawable replaces the default radio circle, leaving only the top icon.
        // Before Lollipop android:button="@null" still leaves the circle's room.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            StateListDrawable buttonDrawable = new StateListDrawable();
            tab.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * NEW_TASK lets the caller start the store outside its own task; the dialog flag is always
     * false, and a non-null tag selects the opening page through initViewPager.
     */
    public static void startStoreActivity(FragmentActivity from, String tag) {
        Intent suw = new Intent(from, KKStoreTabHostActivity.class);
        suw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        suw.putExtra("show_dialog_key", false);
        if (tag != null) suw.putExtra("EXTRA_TAB_STRING", tag);
        from.startActivity(suw);
    }

    public static TabPagerAdapter getTabAdapter(KKStoreTabHostActivity activity) {
        return activity.mTabAdapter;
    }

    /** The shown page: FragmentStateAdapter tags each page's fragment "f" + its item id (the position). */
    private TabPage getCurrentPage() {
        // Null when the page's fragment has not been created yet or is not a TabPage.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + mViewPager.getCurrentItem());
        return page instanceof TabPage ? (TabPage) page : null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TabPage selectedItem = getCurrentPage();
        if (selectedItem instanceof WallpaperPickerFragment) {
            ((WallpaperPickerFragment) selectedItem).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        TabPage selectedItem = getCurrentPage();
        // The page consumes the back press by returning true; otherwise the activity handles it
        // normally.
        if (selectedItem != null && selectedItem.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true whenever a non-prime user asks with transparent set, even if startActivity
     * throws, because the exception is only printed. setPackage limits the action to this app's
     * own package.
     */
    public static boolean showPrimeRateDialog(Activity activity, boolean transparent) {
        if (!isPrimeUser && transparent) {
            final String PRIME_ACTION = "com.welrovan.lib.theme.ACTION_SHOW_PRIME";

            Intent activityIntent = new Intent(PRIME_ACTION);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setPackage(activity.getPackageName());
            try {
                activity.startActivity(activityIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setupWindowInsets(View root, boolean isResult) {
        super.setupWindowInsets(this.root, true);
    }
}
