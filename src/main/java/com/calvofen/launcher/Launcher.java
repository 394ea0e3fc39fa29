package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.calvofen.launcher.alive.AliveJobService;
import com.calvofen.launcher.accessibility.LauncherAccessibilityDelegate;
import com.calvofen.launcher.folder.Folder2;
import com.calvofen.launcher.graphics.FolderBgImageView;
import com.calvofen.launcher.model.delegate.WidgetDelegate;
import com.calvofen.launcher.slidingmenu.BaseActivity;
import com.calvofen.launcher.theme.ThemeColor;
import com.midelor.settings.SettingsProvider;
import com.calvofen.launcher.viewmodel.WallpaperColorViewModel;
import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.calvofen.launcher.widget.WidgetsListAdapter;
import com.calvofen.launcher.widget.WidgetsRecyclerView;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.ItemInfo;
import com.midelor.LauncherCallbacks;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;
import com.midelor.freestyle.FreeStyleWidgetView;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.imageselect.ImagePickHelper;
import com.midelor.sort.DrawerSortByFavoriteManager;
import com.midelor.util.LongArrayMap;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.SearchStarter;

/**
 * The home screen activity: the workspace pages and the dock, filled by the model, with the
 * sidebar of BaseActivity at its left. A tap on an icon starts its app.
 */
public class Launcher extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
        LauncherModel$Callbacks, SearchStarter, LauncherCallbacks, ActivityContext,
        ActivityImagePickObservable {

    /** The app drawer opens by pulling up from the home screen. */
    public static final boolean ALL_APPS_PULL_UP = true;
    /** Delay before new icons bounce in, in ms. */
    public static final int NEW_APPS_ANIMATION_DELAY = 500;
    private static final int NEW_APPS_PAGE_MOVE_DELAY = 500;
    /** Default-preferences key of the time the launcher last stopped. */
    public static final String PREF_LAUNCHER_STOP_TIMES = "pref_launcher_stop_times";
    private static final String RUNTIME_STATE_CURRENT_SCREEN = "launcher.current_screen";
    /** Request code of the app picker that adds apps to a folder; any unique value works. */
    private static final int REQUEST_FOLDER_ADD_APPS = 70;
    /** Request code of the system's uninstall screen opened by the uninstall drop target; any unique value works. */
    static final int REQUEST_UNINSTALL = 71;

    /** When the launcher last started. */
    public static long currentStartTime;
    /** Set once the user pressed the set-as-default-home button. */
    public static boolean isClickSetDefaultDesktopButton;
    /** The device profile of the running launcher. */
    public static DeviceProfile mGrid;
    /** Set when a setting needs the launcher restarted to take effect. */
    public static boolean mNeedRestart;

    public enum State {
        NONE, WORKSPACE, WORKSPACE_SPRING_LOADED, APPS, APPS_SPRING_LOADED, WIDGETS, WIDGETS_SPRING_LOADED
    }

    public State mState = State.WORKSPACE;
    public LauncherModel mModel;
    public IconCache mIconCache;
    public DragLayer mDragLayer;
    public Workspace mWorkspace;
    public Hotseat mHotseat;
    public DragController mDragController;
    public SearchDropTargetBar mSearchDropTargetBar;
    /** The open-folder view, one for all folders; made on the first folder click. */
    public Folder2 mFolder;
    /** Where a dragged-in widget or shortcut goes, kept until its add flow completes. */
    public final ItemInfo mPendingAddInfo = new ItemInfo();
    private FolderInfo mAddAppsFolder;
    private final LauncherAccessibilityDelegate mAccessibilityDelegate = new LauncherAccessibilityDelegate(this);
    /** The widget picker while it is shown. */
    public View mWidgetsView;
    /** The app drawer, once one is attached. */
    public AllAppsContainerView mAppsView;
    public ArrayList<AppInfo> mTmpAppsList;
    public boolean isLongClickEditMode;
    /** The overview (edit mode) buttons: widgets, wallpaper, settings, default screen. */
    public View mOverviewPanel;
    public final Runnable mBuildLayersRunnable = new Launcher$WorkspaceStepRunnable(0, this);
    private final Runnable mBindAllApplicationsRunnable = new Launcher$WorkspaceStepRunnable(4, this);
    /** Rebinds the widget picker to mWidgetsModel, the model that came while paused. */
    private final Runnable mBindPackagesUpdatedRunnable = new Launcher$WidgetsStepRunnable(4, this);
    public com.calvofen.launcher.model.WidgetsModel mWidgetsModel;
    private final ArrayList<Runnable> mBindOnResumeCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<AppInfo> mApps = new ArrayList<>();
    private LongArrayMap<FolderInfo> mFolders = new LongArrayMap<>();
    private LauncherCallbacks mLauncherCallbacks;
    private LauncherStartupManager mStartupManager;
    private WallpaperColorViewModel wallpaperColorViewModel;
    private Runnable mDeferredAction;
    private BroadcastReceiver mTimeTickReceiver;
    private BroadcastReceiver mApplyThemeReceiver;
    /** Suggested themes and wallpapers (LoadSuggestionsRunnable). */
    public static java.util.List<com.welrovan.lib.theme.beans.ThemeDataBeans> suggestThemeDataBeans;
    public java.util.List<unnamed.StoredSettings> suggestWallpaperBeans;
    /** What ThemeApplyRunnable marks and reloads once a theme is applied. */
    public final ThemeReloadTarget mThemeReloadTarget = new ThemeReloadTarget(this);
    private boolean mPaused = true;
    private boolean mWorkspaceLoading = true;
    private boolean mLayersListenerAdded;
    private int mSavedPage = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentStartTime = System.currentTimeMillis();
        LauncherAppState app = LauncherAppState.getInstance(this);
        deviceProfile = app.getInvariantDeviceProfile().getDeviceProfile();
        mGrid = deviceProfile;
        deviceProfile.typeface = com.calvofen.launcher.data.UserFonts.getTypefaceFromPref(this);
        deviceProfile.typefaceStyle = com.calvofen.launcher.data.UserFonts.getTypefaceStyleFromPref(this);
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        for (Object widget : WidgetDelegate.createBuiltinCustomAppWidgets(this)) {
            sCustomAppWidgets.put(widget.getClass().getName(), (CustomAppWidget) widget);
        }
        if (savedInstanceState != null) {
            mSavedPage = savedInstanceState.getInt(RUNTIME_STATE_CURRENT_SCREEN, -1);
        }
        setupViews();
        // The folder background picker chooses a picture through the image picker.
        ImagePickHelper.register(this, this);
        // A widget applied in the store's preview screen is placed here.
        unnamed.ThemeBeanUtils.applyEvents.observe(this, this::applyStoreWidget);
        mStartupManager = new LauncherStartupManager(this);
        mStartupManager.executePhase1();
        mModel.startLoader();
        // The colour model follows wallpaper changes from the start.
        getWallpaperColorViewModel();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onCreate(savedInstanceState);
        }
        // Until the user agrees to the terms in the quick setup wizard (which marks the first-run
        // cling dismissed), each start opens the wizard on its consent page.
        if (!android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(LauncherClings.FIRST_RUN_CLING_DISMISSED_KEY, false) && !com.calvofen.launcher.quicksetting.QuickSettingActivity.sQuickSettingShow) {
            com.calvofen.launcher.quicksetting.QuickSettingActivity.startActivity(this, true, 0);
        }
        askToBeDefaultHome(getIntent());
    }

    /**
     * Woken after boot while another app is the default home (LauncherBootReceiver's
     * "extra_boot"), the launcher asks to be made the default home; its button resets the home app.
     */
    private void askToBeDefaultHome(Intent intent) {
        if (intent != null && intent.getIntExtra("extra_boot", 0) == 1
                && !com.calvofen.launcher.setting.pref.SettingsActivity.isDefaultLauncher(this, true)) {
            com.calvofen.launcher.dialog.SetDefaultLauncherDialog dialog =
                    new com.calvofen.launcher.dialog.SetDefaultLauncherDialog(this, R.style.SetDefaultLauncherDialogTheme);
            dialog.setGoButtonOnclickListener(new DefaultLauncherArgs(dialog, this));
            dialog.show();
        }
    }

    /**
     * The root holds the pages and, below them (or at the right in landscape), the dock; the pages
     * start below the band of the drop target bar.
     */
    private void setupViews() {
        mDragLayer = new DragLayer(this);
        mDragLayer.setFitsSystemWindows(true);
        mWorkspace = new Workspace(this);
        mWorkspace.setup(this);
        mHotseat = new Hotseat(this);
        mHotseat.setId(R.id.hotseat);
        mHotseat.setup(deviceProfile);
        FrameLayout.LayoutParams workspaceLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        workspaceLp.topMargin = deviceProfile.topBarHeightPx;
        FrameLayout.LayoutParams hotseatLp;
        if (deviceProfile.isVerticalBarLayout()) {
            workspaceLp.rightMargin = deviceProfile.hotseatBarHeightPx;
            hotseatLp = new FrameLayout.LayoutParams(deviceProfile.hotseatBarHeightPx,
                    ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END);
        } else {
            workspaceLp.bottomMargin = deviceProfile.hotseatBarHeightPx;
            hotseatLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    deviceProfile.hotseatBarHeightPx, android.view.Gravity.BOTTOM);
        }
        mDragLayer.addView(mWorkspace, workspaceLp);
        mDragLayer.addView(mHotseat, hotseatLp);
        showLiveWeather();
        showLiveEffect();
        mDragController = new DragController();
        mDragLayer.setDragController(mDragController);
        mDragController.addDropTarget(mWorkspace);
        mDragController.addDragListener(mWorkspace);
        mSearchDropTargetBar = (SearchDropTargetBar) getLayoutInflater().inflate(R.layout.search_drop_target_bar, mDragLayer, false);
        mDragLayer.addView(mSearchDropTargetBar);
        addDropTarget();
        // The dimmed backing an open folder fades in over the pages.
        FolderBgImageView folderBg = new FolderBgImageView(this, null);
        folderBg.setId(R.id.folder_bg);
        folderBg.setVisibility(View.GONE);
        mDragLayer.addView(folderBg, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The app drawer lies over the pages, hidden until showAppsView.
        mAppsView = (AllAppsContainerView) getLayoutInflater().inflate(R.layout.all_apps, mDragLayer, false);
        mDragLayer.addView(mAppsView);
        setContentView(mDragLayer);
    }

    public void setLauncherCallbacks(LauncherCallbacks callbacks) {
        mLauncherCallbacks = callbacks;
    }

    /**
     * The launcher behind the context, or null when there is none.
     */
    /* The launcher's own widgets by describing class, offered beside the system providers. */
    private static final java.util.HashMap<String, CustomAppWidget> sCustomAppWidgets = new java.util.HashMap<>();

    public static java.util.HashMap<String, CustomAppWidget> getCustomAppWidgets() {
        return sCustomAppWidgets;
    }

    public static Launcher getLauncher(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Launcher) {
                return (Launcher) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static IconCache getIconCache(Launcher launcher) {
        return launcher.mIconCache;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    @Override
    public void setImagePickObserver(ActivityImagePickObserver observer) {
        ImagePickHelper.launchPicker(this, observer);
    }

    @Override
    public void onImagePicked(Uri uri) {
        ImagePickHelper.dispatchImagePicked(this, uri);
    }

    @Override
    public void onImagesPicked(List<Uri> uris) {
        ImagePickHelper.dispatchImagesPicked(this, uris);
    }

    @Override
    public FastBitmapDrawable createIconDrawable(Bitmap icon) {
        return new FastBitmapDrawable(icon);
    }

    public LauncherAccessibilityDelegate getAccessibilityDelegate() {
        return mAccessibilityDelegate;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public SearchDropTargetBar getSearchBar() {
        return mSearchDropTargetBar;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public boolean isWorkspaceLoading() {
        return mWorkspaceLoading;
    }

    /**
     * Items can be dragged once the layout is bound, unless the desktop is locked.
     */
    public boolean isDraggingEnabled() {
        return !mWorkspaceLoading && !getSharedPreferences("trebuchet_preferences", MODE_PRIVATE)
                .getBoolean("ui_desktop_lock_desktop", false);
    }

    /**
     * Item views take the item's id as view id.
     */
    public int getViewIdForItem(ItemInfo info) {
        return (int) info.id;
    }

    public WallpaperColorViewModel getWallpaperColorViewModel() {
        if (wallpaperColorViewModel == null) {
            wallpaperColorViewModel = new ViewModelProvider(this).get(WallpaperColorViewModel.class);
        }
        return wallpaperColorViewModel;
    }

    public boolean overrideWallpaperDimensions() {
        return mLauncherCallbacks == null || mLauncherCallbacks.overrideWallpaperDimensions();
    }

    /**
     * Drops the apps the user hid (package names kept in pref_hide_apps) from the list.
     */
    public static void hideAndPfolderAppIfNeeds(Context context, ArrayList<AppInfo> apps) {
        String hiddenApps = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
        if (hiddenApps == null || hiddenApps.isEmpty()) {
            return;
        }
        for (int i = apps.size() - 1; i >= 0; i--) {
            ComponentName cn = apps.get(i).componentName;
            if (cn != null && ProtectedComponentsHelper.isHiddenIn(hiddenApps, cn.getPackageName())) {
                apps.remove(i);
            }
        }
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        // A theme or icon change stored while away takes effect through a restart, once.
        if (mNeedRestart) {
            mNeedRestart = false;
            com.calvofen.launcher.util.UIUtil.killSelf();
        }
        if (mEffectSurfaceView != null) {
            mEffectSurfaceView.onResume();
        }
        // The dock background may have changed in its settings screen.
        mHotseat.updateBackground();
        for (java.util.Map.Entry<String, Integer> count : new java.util.HashMap<>(mPackageCounts).entrySet()) {
            updatePackageCount(this, count.getKey(), count.getValue());
        }
        // The orientation chosen in the theme settings: 0 the system's, 1 portrait, 2 both, 3 landscape.
        int orientation = Integer.parseInt(ThemeColor.getStringCustomDefault(this, "ui_theme_screen_orientation", "0"));
        setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : orientation == 3 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Binds that arrived while paused run now, in order.
        ArrayList<Runnable> callbacks = new ArrayList<>(mBindOnResumeCallbacks);
        mBindOnResumeCallbacks.clear();
        for (Runnable r : callbacks) {
            r.run();
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        if (mEffectSurfaceView != null) {
            mEffectSurfaceView.onPause();
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getAppWidgetHost().stopListening();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis()).apply();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStartupManager.destroy();
        removeDropTarget();
        if (mTimeTickReceiver != null) {
            unregisterReceiver(mTimeTickReceiver);
            mTimeTickReceiver = null;
        }
        if (mApplyThemeReceiver != null) {
            unregisterReceiver(mApplyThemeReceiver);
            mApplyThemeReceiver = null;
        }
        if (mModel.getCallback() == this) {
            mModel.stopLoader();
            mModel.initialize(null);
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RUNTIME_STATE_CURRENT_SCREEN, mWorkspace.getNextPage());
    }

    /**
     * Home pressed while the launcher shows: the sidebar closes and the default page comes back.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            getSlidingMenu().showContent();
            if (hasWindowFocus()) {
                mWorkspace.post(new Launcher$WorkspaceStepRunnable(2, this));
            }
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onNewIntent(intent);
        }
        askToBeDefaultHome(intent);
    }

    @Override
    public void onBackPressed() {
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent();
        } else if (mFolder != null && mFolder.getFolderIsOpen()) {
            mFolder.close(true);
        } else if (mState != State.WORKSPACE
                || (mOverviewPanel != null && mOverviewPanel.getVisibility() == View.VISIBLE)
                || (mEffectContainerView != null && mEffectContainerView.getVisibility() == View.VISIBLE)) {
            showWorkspace(true);
        }
    }

    /**
     * UI ready: the workspace follows the clock.
     */
    public void onStartupPhase2() {
        mTimeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mWorkspace.post(new Workspace$EditModeOrTimeTickRunnable(mWorkspace, 2));
            }
        };
        registerReceiver(mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // The store's ACTION_APPLY_THEME (ThemeDownloadActivity, ThemeInstalledView) reaches
        // Launcher$ThemeChangeListener, which applies the theme on a pool thread.
        mApplyThemeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                com.welrovan.lib.theme.beans.ThemeDataBeans beans = new com.welrovan.lib.theme.beans.ThemeDataBeans();
                beans.mThemePackageName = intent.getStringExtra("EXTRA_THEME_PKG");
                beans.mThemeName = intent.getStringExtra("EXTRA_THEME_NAME");
                new Launcher$ThemeChangeListener(Launcher.this).onChanged(beans);
            }
        };
        registerReceiver(mApplyThemeReceiver, new IntentFilter("ACTION_APPLY_THEME"), Context.RECEIVER_NOT_EXPORTED);
    }

    public static ThemeReloadTarget getReloadTarget(Launcher launcher) {
        return launcher.mThemeReloadTarget;
    }

    /**
     * Idle: the keep-alive job is scheduled.
     */
    public void onStartupPhase3() {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null && scheduler.getPendingJob(AliveJobService.JOB_ID) == null) {
            scheduler.schedule(new JobInfo.Builder(AliveJobService.JOB_ID,
                    new ComponentName(this, AliveJobService.class))
                    .setPeriodic(30 * 60 * 1000L)
                    .build());
        }
        com.midelor.util.ThreadPoolUtils.executeTask(new RestoreDefaultsRunnable(this));
        com.midelor.util.ThreadPoolUtils.executeTask(new LoadSuggestionsRunnable(this));
    }

    /**
     * Holds the bind back while paused; it runs on resume. With deletePreviousRunnables an equal
     * runnable already waiting is dropped first.
     */
    private boolean waitUntilResume(Runnable run, boolean deletePreviousRunnables) {
        if (mPaused) {
            if (deletePreviousRunnables) {
                while (mBindOnResumeCallbacks.remove(run)) {
                }
            }
            mBindOnResumeCallbacks.add(run);
            return true;
        }
        return false;
    }

    private boolean waitUntilResume(Runnable run) {
        return waitUntilResume(run, false);
    }

    // ---------------------------------------------------------------- binding

    @Override
    public void startBinding() {
        mWorkspaceLoading = true;
        mBindOnResumeCallbacks.clear();
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.resetLayout();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        bindAddScreens(orderedScreenIds);
        if (mWorkspace.getChildCount() == 0) {
            mWorkspace.insertNewWorkspaceScreen(0L);
        }
    }

    private void bindAddScreens(ArrayList<Long> orderedScreenIds) {
        for (Long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons) {
        if (waitUntilResume(new Launcher$BindItemsRunnable(this, shortcuts, start, end, forceAnimateIcons))) {
            return;
        }
        ArrayList<Animator> bounceAnims = new ArrayList<>();
        long newShortcutsScreenId = -1;
        for (int i = start; i < end; i++) {
            ItemInfo item = shortcuts.get(i);
            View view;
            if (item instanceof ShortcutInfo) {
                view = createShortcut((ShortcutInfo) item);
            } else if (item instanceof FolderInfo) {
                view = FolderIcon.fromInfo(this, mWorkspace, (FolderInfo) item, mIconCache);
            } else if (item instanceof LauncherAppWidgetInfo
                    && (view = createWidgetView((LauncherAppWidgetInfo) item)) != null) {
                // A widget is made again from its provider and id after a restart.
                view.setTag(item);
            } else {
                continue;
            }
            if (item.container == ItemInfo.CONTAINER_DESKTOP && mWorkspace.getScreenWithId(item.screenId) == null) {
                mWorkspace.insertNewWorkspaceScreen(item.screenId);
            }
            mWorkspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
            if (forceAnimateIcons) {
                view.setAlpha(0f);
                view.setScaleX(0f);
                view.setScaleY(0f);
                bounceAnims.add(createNewAppBounceAnimation(view, i));
                newShortcutsScreenId = item.screenId;
            }
        }
        if (forceAnimateIcons && newShortcutsScreenId > -1) {
            final AnimatorSet anim = new AnimatorSet();
            anim.playTogether(bounceAnims);
            Runnable startBounceAnimRunnable = new Runnable() {
                @Override
                public void run() {
                    anim.start();
                }
            };
            long currentScreenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.getNextPage());
            if (newShortcutsScreenId != currentScreenId) {
                int newScreenIndex = mWorkspace.getPageIndexForScreenId(newShortcutsScreenId);
                mWorkspace.postDelayed(new Launcher$SnapToNewScreenRunnable(this, newScreenIndex, startBounceAnimRunnable),
                        NEW_APPS_PAGE_MOVE_DELAY);
            } else {
                mWorkspace.postDelayed(startBounceAnimRunnable, NEW_APPS_ANIMATION_DELAY);
            }
        }
        mWorkspace.requestLayout();
    }

    /**
     * The icon view for an app on a page or in the dock.
     */
    public View createShortcut(ShortcutInfo info) {
        BubbleTextView favorite = new BubbleTextView(this);
        favorite.applyFromShortcutInfo(info, mIconCache, false, info.container);
        favorite.setOnClickListener(this);
        return favorite;
    }

    private Animator createNewAppBounceAnimation(View v, int i) {
        ObjectAnimator bounceAnim = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        bounceAnim.setDuration(450);
        bounceAnim.setStartDelay(i * 85L);
        return bounceAnim;
    }

    @Override
    public void bindFolders(LongArrayMap<FolderInfo> folders) {
        if (waitUntilResume(new Launcher$BindFoldersRunnable(this, folders))) {
            return;
        }
        mFolders = folders.clone();
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        if (waitUntilResume(new Launcher$WorkspaceStepRunnable(3, this))) {
            return;
        }
        finishBindingItemsNow();
    }

    /**
     * The end of a bind: the saved (or current) page shows again and layers are built after the
     * first draw.
     */
    public void finishBindingItemsNow() {
        mWorkspaceLoading = false;
        restoreWorkspacePage(mSavedPage >= 0 ? mSavedPage : mWorkspace.getRestorePage(), this);
        mSavedPage = -1;
        if (!mLayersListenerAdded) {
            mLayersListenerAdded = true;
            mWorkspace.getViewTreeObserver().addOnDrawListener(new Launcher$FirstDrawListener(this));
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.finishBindingItems();
        }
    }

    public static void restoreWorkspacePage(int page, Launcher launcher) {
        launcher.mWorkspace.setCurrentPage(page);
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        if (waitUntilResume(mBindAllApplicationsRunnable, true)) {
            mTmpAppsList = apps;
            return;
        }
        mApps = new ArrayList<>(apps);
        if (mAppsView != null) {
            mAppsView.setApps(apps);
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.bindAllApplications(apps);
        }
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        if (waitUntilResume(new Launcher$BindAppsAddedRunnable(this, newScreens, addNotAnimated, addAnimated, addedApps))) {
            return;
        }
        if (newScreens != null) {
            bindAddScreens(newScreens);
        }
        if (addNotAnimated != null && !addNotAnimated.isEmpty()) {
            bindItems(addNotAnimated, 0, addNotAnimated.size(), false);
        }
        if (addAnimated != null && !addAnimated.isEmpty()) {
            bindItems(addAnimated, 0, addAnimated.size(), true);
        }
        mWorkspace.removeExtraEmptyScreen(false, false);
        if (addedApps != null) {
            mApps.addAll(addedApps);
            if (mAppsView != null) {
                // A hidden app that comes back (reinstalled) stays out of the drawer too.
                ArrayList<AppInfo> shown = new ArrayList<>(addedApps);
                hideAndPfolderAppIfNeeds(this, shown);
                mAppsView.updateApps(shown, false);
            }
        }
    }

    @Override
    public void bindShortcutsChanged(final ArrayList<ShortcutInfo> updated, final UserHandleCompat user) {
        if (waitUntilResume(new Runnable() {
            @Override
            public void run() {
                bindShortcutsChanged(updated, user);
            }
        })) {
            return;
        }
        mWorkspace.updateShortcuts(updated);
    }

    /**
     * A package change loaded the widgets again: a picker already made lists them (one made later
     * loads its own).
     */
    @Override
    public void bindAllPackages(com.calvofen.launcher.model.WidgetsModel model) {
        if (waitUntilResume(mBindPackagesUpdatedRunnable, true)) {
            mWidgetsModel = model;
            return;
        }
        mWidgetsModel = null;
        if (mWidgetsView instanceof WidgetsRecyclerView && model != null) {
            ((WidgetsRecyclerView) mWidgetsView).setWidgets(model);
            ((WidgetsRecyclerView) mWidgetsView).setAdapter(new WidgetsListAdapter(this, model));
        }
    }

    @Override
    public void bindComponentsUnavailable(final ArrayList<String> packageNames, final UserHandleCompat user, final int reason) {
        if (waitUntilResume(new Runnable() {
            @Override
            public void run() {
                bindComponentsUnavailable(packageNames, user, reason);
            }
        })) {
            return;
        }
        mWorkspace.disableShortcutsByPackageName(packageNames, user, reason);
    }

    @Override
    public void bindWorkspaceComponentsRemoved(final HashSet<String> packageNames, final UserHandleCompat user,
                                               final ArrayList<AppInfo> removedApps) {
        if (waitUntilResume(new Runnable() {
            @Override
            public void run() {
                bindWorkspaceComponentsRemoved(packageNames, user, removedApps);
            }
        })) {
            return;
        }
        mWorkspace.removeItemsByPackageName(new ArrayList<>(packageNames), user);
        // An update that drops some of a package's activities names no package, only the apps.
        HashSet<ComponentName> components = new HashSet<>();
        for (AppInfo app : removedApps) {
            components.add(app.componentName);
        }
        mWorkspace.removeItemsByComponentName(components, user);
        mApps.removeAll(removedApps);
        if (mAppsView != null) {
            mAppsView.removeApps(removedApps);
        }
    }

    // ---------------------------------------------------------------- states

    public void showWorkspace(boolean animated) {
        showWorkspace(-1, null, animated);
    }

    /**
     * Back to the pages, snapped to the page when one is given; onComplete runs after.
     */
    public void showWorkspace(int snapToPage, Runnable onComplete, boolean animated) {
        if (mWidgetsView != null) {
            mWidgetsView.setVisibility(View.GONE);
        }
        if (mAppsView != null) {
            mAppsView.setVisibility(View.GONE);
            // Leaving the drawer ends its select mode (a static flag), so it next opens as the list.
            mAppsView.setDismissingSelectMode();
        }
        if (mOverviewPanel != null) {
            mOverviewPanel.setVisibility(View.GONE);
        }
        // Closing the effect picker reverts a locked pick of an unpaid user.
        if (mEffectContainerView != null && mEffectContainerView.getVisibility() == View.VISIBLE) {
            mEffectContainerView.setVisibility(View.GONE);
            mEffectContainerView.resetEffect();
        }
        mState = State.WORKSPACE;
        if (snapToPage >= 0) {
            if (animated) {
                mWorkspace.snapToPage(snapToPage);
            } else {
                mWorkspace.setCurrentPage(snapToPage);
            }
        }
        mWorkspace.setVisibility(View.VISIBLE);
        mHotseat.setVisibility(View.VISIBLE);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Opens the app drawer over the pages; with resetListToTop it opens in its start state. This
     * launcher has no app predictions, so updatePredictedApps changes nothing.
     */
    public void showAppsView(boolean animated, boolean resetListToTop, boolean updatePredictedApps) {
        if (mAppsView == null) {
            return;
        }
        if (resetListToTop) {
            mAppsView.resetDrawerState();
        }
        // Opened from the sidebar (its search card's apps button), the drawer shows in its place.
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent();
        }
        mState = State.APPS;
        mAppsView.setVisibility(View.VISIBLE);
        mWorkspace.setVisibility(View.INVISIBLE);
        mHotseat.setVisibility(View.INVISIBLE);
        // The overview buttons stay under the drawer.
        if (mOverviewPanel != null) {
            mOverviewPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The overview (edit) mode: its buttons show in place of the dock. Their click handlers are
     * Launcher$AddWidgetWallpaperOrLockClickListener, Launcher$OverviewButtonClickListener and Workspace$ScreenButtonClickListener.
     */
    public void showOverviewMode() {
        if (mOverviewPanel == null) {
            mOverviewPanel = getLayoutInflater().inflate(R.layout.overview_panel, mDragLayer, false);
            mOverviewPanel.findViewById(R.id.widget_button).setOnClickListener(new Launcher$AddWidgetWallpaperOrLockClickListener(this, 0));
            mOverviewPanel.findViewById(R.id.wallpaper_button).setOnClickListener(new Launcher$AddWidgetWallpaperOrLockClickListener(this, 1));
            mOverviewPanel.findViewById(R.id.apps_button).setOnClickListener(new Launcher$SelectAppsClickListener(this));
            mOverviewPanel.findViewById(R.id.settings_button).setOnClickListener(new Launcher$OverviewButtonClickListener(1, this));
            mOverviewPanel.findViewById(R.id.default_screen_button).setOnClickListener(new Launcher$OverviewButtonClickListener(2, this));
            mOverviewPanel.findViewById(R.id.effect_button).setOnClickListener(v -> showEffectPanel());
            mDragLayer.addView(mOverviewPanel);
        }
        mOverviewPanel.setVisibility(View.VISIBLE);
        mHotseat.setVisibility(View.INVISIBLE);
    }

    /** The edit mode with the overview buttons (Launcher$OverviewButtonClickListener kind 0). */
    public void showOvervievEdit() {
        isLongClickEditMode = true;
        showOverviewMode();
    }

    /** The widget picker opens over the pages, when one is attached. */
    public void onClickAddWidgetButton(View v) {
        if (mWidgetsView == null) {
            // The picker: a list (WidgetsRecyclerView)
            // over the pages, holding the widgets model WidgetDelegate loads, a row a package.
            WidgetDelegate delegate = new WidgetDelegate(this);
            delegate.updateWidgetsModel(LauncherAppState.getInstance(this), true);
            WidgetsRecyclerView list = new WidgetsRecyclerView(this, null);
            list.setWidgets(delegate.getWidgetsModel());
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
            list.setAdapter(new WidgetsListAdapter(this, delegate.getWidgetsModel()));
            // The list covers the pages and the overview buttons.
            list.setBackgroundColor(Color.WHITE);
            mWidgetsView = list;
            mDragLayer.addView(list);
        }
        if (mWidgetsView != null) {
            mState = State.WIDGETS;
            mWidgetsView.setVisibility(View.VISIBLE);
            if (mOverviewPanel != null) {
                mOverviewPanel.setVisibility(View.GONE);
            }
        }
    }

    /** The store opens at its wallpaper tab. */
    public void onClickWallpaperPicker(View v) {
        KKStoreTabHostActivity.startStoreActivity(this, "WALLPAPER");
    }

    /** The page shown now becomes the one the home button returns to. */
    public void onClickDefaultScreenButton() {
        mWorkspace.setDefaultPage(mWorkspace.getCurrentPage());
    }

    /**
     * A long press on the search bar starts the edit mode, as one on an empty part of a page does.
     */
    public void onSearchLongClick() {
        if (isDraggingEnabled() && mState == State.WORKSPACE) {
            mWorkspace.post(new Workspace$EditModeOrTimeTickRunnable(mWorkspace, 0));
        }
    }

    /**
     * Leaves the spring-loaded state a drag from the apps or widgets put the launcher in.
     */
    public void exitSpringLoadedDragMode() {
        if (mState == State.APPS_SPRING_LOADED) {
            mState = State.APPS;
        } else if (mState == State.WIDGETS_SPRING_LOADED) {
            mState = State.WIDGETS;
            if (mWidgetsView != null) {
                mWidgetsView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void exitSpringLoadedDragModeDelayed(int delay, boolean successfulDrop) {
        if (mState != State.APPS_SPRING_LOADED && mState != State.WIDGETS_SPRING_LOADED) {
            return;
        }
        mHandler.postDelayed(new Launcher$WidgetDragEndRunnable(this, successfulDrop), delay);
    }

    /**
     * As above; onComplete runs after the spring-loaded state is left (at once when the launcher
     * is not in it).
     */
    public void exitSpringLoadedDragModeDelayed(final boolean successfulDrop, int delay, final Runnable onComplete) {
        if (mState != State.APPS_SPRING_LOADED && mState != State.WIDGETS_SPRING_LOADED) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Launcher$WidgetDragEndRunnable(Launcher.this, successfulDrop).run();
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }, delay);
    }

    /**
     * A dragged-in widget or shortcut was dropped: its target (container, screen, cell, span) is
     * kept in mPendingAddInfo for the add flow that binds it. Called from Folder2,
     * Workspace$AddPendingItemRunnable and Launcher$AddBoundWidgetRunnable.
     */
    public void addPendingItem(PendingAddItemInfo info, long container, long screenId, int[] cell, int spanX, int spanY) {
        mPendingAddInfo.itemType = info.itemType;
        mPendingAddInfo.container = info.container = container;
        mPendingAddInfo.screenId = info.screenId = screenId;
        mPendingAddInfo.rank = info.rank;
        if (cell != null) {
            mPendingAddInfo.cellX = cell[0];
            mPendingAddInfo.cellY = cell[1];
        }
        mPendingAddInfo.spanX = spanX;
        mPendingAddInfo.spanY = spanY;
    }

    public static void runDeferredAction(Launcher launcher) {
        Runnable action = launcher.mDeferredAction;
        launcher.mDeferredAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Light status bar icons over a dark colour, dark ones over a light colour.
     */
    public void setStatusBarIconByColor(Integer color, boolean force) {
        if (color == null) {
            return;
        }
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        boolean lightBackground = Color.luminance(color) > 0.5f;
        int newFlags = lightBackground ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (force || newFlags != flags) {
            decor.setSystemUiVisibility(newFlags);
        }
    }

    /**
     * Sets the label colour of every icon on the pages and in the dock.
     */
    public void refreshWorkspaceTextColor(Integer color) {
        if (color == null || mWorkspace == null) {
            return;
        }
        for (CellLayout layout : mWorkspace.getWorkspaceAndHotseatCellLayouts()) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof BubbleTextView) {
                    ((BubbleTextView) child).setTextColor(color);
                } else if (child instanceof FolderIcon) {
                    ((FolderIcon) child).mFolderName.setTextColor(color);
                }
            }
        }
    }

    // ---------------------------------------------------------------- clicks

    @Override
    public void onClick(View v) {
        if (v.getWindowToken() == null) {
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            if (mLauncherCallbacks != null) {
                mLauncherCallbacks.onClickAppShortcut(v);
            }
            startAppShortcutOrInfoActivity(v);
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (tag instanceof AppInfo) {
            startAppShortcutOrInfoActivity(v);
        }
    }

    /**
     * Opens the folder over the pages; the folder view is inflated once and shared by all icons.
     */
    public void openFolder(FolderIcon folderIcon) {
        if (mFolder == null) {
            mFolder = (Folder2) getLayoutInflater().inflate(R.layout.user_folder, null);
            mFolder.setDragController(mDragController);
            mFolder.setVisibility(View.GONE);
            mDragLayer.addView(mFolder);
        }
        folderIcon.mFolder = mFolder;
        mFolder.setVisibility(View.VISIBLE);
        mFolder.animateOpen(folderIcon.mInfo);
    }

    /**
     * The folder's add button: the app picker opens with the folder's apps selected; the picked
     * apps are added to the folder in onActivityResult.
     */
    public void openAddApps(FolderInfo info) {
        mAddAppsFolder = info;
        // The picker keeps its selection as ComponentKeys.
        ArrayList selected = new ArrayList();
        for (ShortcutInfo item : info.contents) {
            if (item.getTargetComponent() != null) {
                selected.add(new ComponentKey(item.getTargetComponent(), item.user));
            }
        }
        ChoseAppsActivity.launch(this, selected, null,
                getString(R.string.folder_add_apps), REQUEST_FOLDER_ADD_APPS, Integer.MAX_VALUE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNINSTALL) {
            ((UninstallDropTarget) mSearchDropTargetBar.findViewById(R.id.uninstall_target_text))
                    .onUninstallActivityReturned(resultCode == RESULT_OK);
            return;
        }
        if ((requestCode == REQUEST_CREATE_APPWIDGET || requestCode == REQUEST_BIND_APPWIDGET) && data != null) {
            // The widget's second stage: it goes where addPendingItem put the pending add.
            CellLayout dropLayout = mWorkspace.getScreenWithId(mPendingAddInfo.screenId);
            dropLayout.setDropPending(true);
            mWorkspace.post(new Launcher$TwoStageWidgetDropRunnable(this, resultCode,
                    data.getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, -1), dropLayout));
            return;
        }
        if (requestCode == 4001 && resultCode == RESULT_OK && data != null && FreeStyleWidgetView.instance != null) {
            // The free-style widget's app chooser (BaseShapeTemplate.openAppChooser): the chosen
            // apps fill its shape's points in order.
            FreeStyleWidgetView.instance.applyAppList(data.getParcelableArrayListExtra("intent_key_apps"));
            return;
        }
        if (requestCode != REQUEST_FOLDER_ADD_APPS || resultCode != RESULT_OK || data == null || mAddAppsFolder == null) {
            return;
        }
        ArrayList picked = data.getParcelableArrayListExtra("intent_key_apps");
        if (picked != null) {
            HashSet<ComponentName> inFolder = new HashSet<>();
            for (ShortcutInfo item : mAddAppsFolder.contents) {
                inFolder.add(item.getTargetComponent());
            }
            for (AppInfo app : mApps) {
                if (picked.contains(new ComponentKey(app.componentName, app.user)) && !inFolder.contains(app.componentName)) {
                    ShortcutInfo item = new ShortcutInfo(app);
                    LauncherModel.addOrMoveItemInDatabase(this, item, mAddAppsFolder.id, 0L, item.cellX, item.cellY);
                    mAddAppsFolder.add(item, true);
                }
            }
        }
        mAddAppsFolder = null;
    }

    /**
     * A long press on an empty part of a page starts the edit mode.
     */
    @Override
    public boolean onLongClick(View v) {
        if (isDraggingEnabled() && mState == State.APPS && v.getTag() instanceof AppInfo) {
            // A drawer app: the drawer closes and the app is dragged over the pages (Workspace.onDrop).
            mDragController.startDrag(v, mWorkspace, v.getTag());
            showWorkspace(true);
            return true;
        }
        if (!isDraggingEnabled() || mState != State.WORKSPACE) {
            return false;
        }
        if (v instanceof CellLayout) {
            mWorkspace.post(new Workspace$EditModeOrTimeTickRunnable(mWorkspace, 0));
            showOverviewMode();
            return true;
        }
        // An icon or folder of a page or the dock: it is dragged.
        if (v.getTag() instanceof ItemInfo && v.getParent() instanceof ShortcutAndWidgetContainer) {
            mWorkspace.startDrag(v);
            return true;
        }
        return false;
    }

    public void startAppShortcutOrInfoActivity(View v) {
        Object tag = v.getTag();
        Intent intent;
        if (tag instanceof ShortcutInfo) {
            intent = ((ShortcutInfo) tag).intent;
        } else if (tag instanceof AppInfo) {
            intent = ((AppInfo) tag).intent;
        } else {
            throw new IllegalArgumentException("Input must be a Shortcut or AppInfo");
        }
        startActivitySafely(v, intent, tag);
    }

    /**
     * Starts the intent in a new task, opening from the view's bounds. When the app is gone the
     * user is told and offered to remove its icons.
     */
    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        if (mLauncherCallbacks != null && mLauncherCallbacks.startActivitySafely(v, intent, tag)) {
            return true;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (v != null) {
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
        }
        try {
            startActivity(intent);
            if (intent.getComponent() != null) {
                // The launch counts for the drawer's suggested row.
                DrawerSortByFavoriteManager.getInstance(getApplicationContext()).updateFavorite(intent.getComponent());
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            ComponentName cn = intent.getComponent();
            if (tag instanceof ShortcutInfo && cn != null && !isPackageInstalled(cn.getPackageName())) {
                new AlertDialog.Builder(this)
                        .setTitle(((ShortcutInfo) tag).title)
                        .setMessage(R.string.activity_not_found)
                        .setPositiveButton(android.R.string.ok, new Launcher$RemovePackageItemsClickListener(this, cn.getPackageName()))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
            return false;
        }
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ------------------------------------------------- the drawer's LauncherCallbacks
    // The drawer (AllAppsContainerView, AllAppsGridAdapter, AlphabeticalAppsList) takes its context,
    // this launcher, as its LauncherCallbacks. Written from those callers; hooks they never call
    // do nothing.

    /** A tap on a drawer icon is handled as one on a home icon: the app starts. */
    public void onClickCallback(View v) {
        onClick(v);
    }

    public void onLongClickCallback(View v) {
        onLongClick(v);
    }

    /** The paid state the drawer's style and background options check. */
    public boolean isInstallPaidApk() {
        return com.calvofen.launcher.util.UIUtil.isPrimeUser(this);
    }

    public void startPrimeActivity() {
        com.calvofen.launcher.prime.PrimeActivityShow.start(this);
    }

    public void openSetting() {
        com.calvofen.launcher.setting.pref.SettingsActivity.startActivity(this, null);
    }

    public void onClickAllAppsButton(View v) {
        showAppsView(true, true, true);
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public int getWorkspaceCurrent() {
        return mWorkspace.getCurrentPage();
    }

    public int getWorkspaceCount() {
        return mWorkspace.getChildCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // System widgets get their updates while the home screen is started.
        getAppWidgetHost().startListening();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void hideApps() {
        startActivity(new Intent(this, HideAppsShowActivity.class));
    }

    /**
     * The apps picked in the drawer's select mode (the overview's apps button, Launcher$SelectAppsClickListener) go to
     * the free cells of the current page; the drawer closes, leaving select mode.
     */
    public void multiAddItemToWorkspace(ArrayList<ItemInfo> items) {
        long screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.getCurrentPage());
        int[] cell = new int[2];
        for (ItemInfo item : items) {
            if (item instanceof AppInfo && mWorkspace.getScreenWithId(screenId).findCellForSpan(1, 1, cell)) {
                ShortcutInfo info = new ShortcutInfo((AppInfo) item);
                LauncherModel.addItemToDatabase(this, info, ItemInfo.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
                mWorkspace.addInScreen(createShortcut(info), ItemInfo.CONTAINER_DESKTOP, screenId, cell[0], cell[1], 1, 1);
            }
        }
        showWorkspace(false);
    }

    /** Hooks for the launcher's callers; the empty ones do nothing. */

    public void multiAddFolderToWorkspace(ArrayList<ItemInfo> items) {
    }

    /** The bar's targets take drops (before the workspace under them) and hear when drags start and end. */
    public void addDropTarget() {
        mDragController.addDragListener(mSearchDropTargetBar);
        for (ButtonDropTarget target : mSearchDropTargetBar.getDropTargets()) {
            mDragController.addDragListener(target);
            mDragController.addDropTarget(target);
        }
    }

    public void removeDropTarget() {
        mDragController.removeDragListener(mSearchDropTargetBar);
        for (ButtonDropTarget target : mSearchDropTargetBar.getDropTargets()) {
            mDragController.removeDragListener(target);
            mDragController.removeDropTarget(target);
        }
    }

    public void onClickFolderIcon(View v) {
    }

    public void onClickSettingsButton(View v) {
    }

    public void onClickAppShortcut(View v) {
    }

    public void onInteractionBegin() {
    }

    public void onInteractionEnd() {
    }

    public void onDragStarted(View dragView) {
    }

    public boolean hasCustomContentToLeft() {
        return false;
    }

    public void populateCustomContentContainer() {
    }

    public boolean hasLauncherOverlay() {
        return false;
    }

    public boolean providesSearch() {
        return false;
    }

    public boolean startSearch(String prefilledQuery, boolean focused, Bundle extras, Rect sourceBounds) {
        return false;
    }

    public boolean hasDismissableIntroScreen() {
        return false;
    }

    public View getIntroScreen() {
        return null;
    }

    public void onWorkspaceLockedChanged() {
    }

    public boolean shouldMoveToDefaultScreenOnHomeIntent() {
        return true;
    }

    public void onPageSwitch(View page, int currentPage) {
    }

    public void onLauncherProviderChange() {
    }

    public void finishBindingItems() {
    }

    public void handleBackPressed() {
    }

    public Intent getFirstRunActivity() {
        return null;
    }

    public boolean hasFirstRunActivity() {
        return false;
    }

    public void beginDragShared(View v) {
    }

    public void onHomeIntent() {
    }

    /**
     * Opens the voice search.
     */
    public void startVoice() {
        Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        startActivitySafely(null, intent, null);
    }

    // ---------------------------------------------------------------- notification counts, live weather
    // The count sources (the notification counter settings) post 2013-2017 to mCountHandler,
    // which Launcher$CountAndWeatherHandler handles.

    public final Handler mCountHandler = new Handler(Looper.getMainLooper(), new Launcher$CountAndWeatherHandler(this));
    /* The live-weather layer over the home screen (ThemeColor.creator), once shown. */
    public com.calvofen.launcher.liveweather.ILiveWeatherView mLiveWeatherView;

    /** The three fixed count targets: the missed-call, unread-SMS and Gmail apps of the counter settings. */
    public static String getFirstCountTarget() {
        return "pref_more_missed_call_count_string";
    }

    public static String getSecondCountTarget() {
        return "pref_more_unread_sms_count_string";
    }

    public static String getThirdCountTarget() {
        return "pref_more_unread_gmail_count_string";
    }

    /** The target's app is stored as "package;class;". */
    public static void updateTargetCount(Launcher launcher, String target, int count) {
        String app = com.calvofen.launcher.settings.SettingData.getNotificationAppsPkg(launcher, target);
        if (app != null) {
            updatePackageCount(launcher, app.split(";")[0], count);
        }
    }

    /* The last count of each package, drawn again on resume, when the badge screens may have changed
     * the apps that show a badge or the badge colour. */
    private final java.util.HashMap<String, Integer> mPackageCounts = new java.util.HashMap<>();

    /** Draws the count on the icons of the package (0 shows the plain icon again); only the apps
     * chosen on the badge screens show it. */
    public static void updatePackageCount(Launcher launcher, String packageName, int packageCount) {
        launcher.mPackageCounts.put(packageName, packageCount);
        int count = java.util.Arrays.asList(com.midelor.notify.badge.setting.NotifyPref.getShowBadgeApps(launcher).split(";"))
                .contains(packageName) ? packageCount : 0;
        launcher.mWorkspace.mapOverItems(false, (info, view, parent) -> {
            if (view instanceof BubbleTextView && info instanceof ShortcutInfo
                    && ((ShortcutInfo) info).getTargetComponent() != null
                    && packageName.equals(((ShortcutInfo) info).getTargetComponent().getPackageName())) {
                android.graphics.Bitmap icon = ((ShortcutInfo) info).getIcon(launcher.mIconCache);
                ((BubbleTextView) view).applyCompoundDrawables(new android.graphics.drawable.BitmapDrawable(launcher.getResources(),
                        Utilities.createIconBitmapNotifier(launcher, icon.copy(icon.getConfig(), true), count, 1.0f)));
                ((BubbleTextView) view).updateIconScale(SettingsProvider.getFloat(launcher, "ui_desktop_icon_scale"));
            }
            return false;
        });
    }

    public static boolean shouldPauseLiveWeather(Launcher launcher) {
        return launcher.mPaused;
    }

    public void dealRealWeatherChanged(int weatherType) {
        com.calvofen.launcher.settings.Setting.setWeatherType(weatherType);
        showLiveWeather();
    }

    /* Called from Launcher$CountAndWeatherHandler and ThemeColor.creator: the layer
     * for the chosen weather replaces the old one over the pages, under the bars and the drawer. */
    public void showLiveWeather() {
        if (mLiveWeatherView != null) {
            mLiveWeatherView.stopAnimation();
            mDragLayer.removeView((View) mLiveWeatherView);
        }
        mLiveWeatherView = com.calvofen.launcher.theme.ThemeColor.creator(this);
        if (mLiveWeatherView != null) {
            mDragLayer.addView((View) mLiveWeatherView, mDragLayer.indexOfChild(mHotseat) + 1, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /* The live effect's GL surface (effect_surface_view), once an effect is saved or the picker opens. */
    public com.tortadex.lite.LiveEffectGLSurfaceView mEffectSurfaceView;
    /* The live-effect picker (live_effect_panel), made when the overview's Effects button is first tapped. */
    public com.calvofen.launcher.view.EffectContainerView mEffectContainerView;

    /* EffectContainerView finds the launcher's effect_surface_view and sets each pick on it:
     * the surface lies over the pages, under the bars and the drawer,
     * made when an effect other than "none" is saved or the picker opens, so that a pick shows at once. */
    public void showLiveEffect() {
        if (mEffectSurfaceView == null && (mEffectContainerView != null
                || !"none".equals(unnamed.HillHandler.getSelectedEffectName(this)))) {
            mEffectSurfaceView = new com.tortadex.lite.LiveEffectGLSurfaceView(this, null);
            mEffectSurfaceView.setId(R.id.effect_surface_view);
            mDragLayer.addView(mEffectSurfaceView, mDragLayer.indexOfChild(mHotseat) + 1, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The effect picker over the bottom of the pages, in place of the overview buttons. */
    public void showEffectPanel() {
        if (mEffectContainerView == null) {
            mEffectContainerView = (com.calvofen.launcher.view.EffectContainerView) getLayoutInflater()
                    .inflate(R.layout.live_effect_panel, mDragLayer, false);
            mDragLayer.addView(mEffectContainerView);
            showLiveEffect();
        }
        mOverviewPanel.setVisibility(View.GONE);
        mEffectContainerView.setVisibility(View.VISIBLE);
    }

    public void fadeInLiveWeather() {
        if (mLiveWeatherView != null) {
            mLiveWeatherView.onResume();
            ((View) mLiveWeatherView).animate().alpha(1f);
        }
    }

    public void pauseLiveWeather() {
        if (mLiveWeatherView != null) {
            mLiveWeatherView.onPause();
        }
    }

    public void fadeOutLiveWeather() {
        if (mLiveWeatherView != null) {
            ((View) mLiveWeatherView).animate().alpha(0f);
            mLiveWeatherView.stopAnimation();
        }
    }

    // ---------------------------------------------------------------- system widgets
    // Written from Launcher$WidgetResultDragExit, $TwoStageWidgetDropRunnable, $AddBoundWidgetRunnable, $DeleteWidgetIdTask and Workspace$AddPendingItemRunnable (the add flow is not in the first
    // commit): a widget bound or configured for the pending add is placed at its cell.

    public static final int REQUEST_CREATE_APPWIDGET = 5;
    public static final int REQUEST_BIND_APPWIDGET = 11;
    private static final int APPWIDGET_HOST_ID = 1024;
    private LauncherAppWidgetHost mAppWidgetHost;

    public LauncherAppWidgetHost getAppWidgetHost() {
        if (mAppWidgetHost == null) {
            mAppWidgetHost = new LauncherAppWidgetHost(this, APPWIDGET_HOST_ID);
        }
        return mAppWidgetHost;
    }

    /** A bound widget is shown; a cancelled one gives its id back. */
    public void completeTwoStageWidgetDrop(int resultCode, int appWidgetId) {
        if (resultCode == RESULT_OK) {
            android.appwidget.AppWidgetProviderInfo info = android.appwidget.AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
            new Launcher$AddBoundWidgetRunnable(appWidgetId, resultCode, getAppWidgetHost().createView(this, appWidgetId, info), this).run();
        } else {
            new Launcher$DeleteWidgetIdTask(getAppWidgetHost(), new LauncherAppWidgetInfo(appWidgetId)).execute();
            new Launcher$WidgetResultDragExit(resultCode, this).run();
        }
    }

    /** Saves the widget at the pending add's cell and shows its view there. */
    public void completeAddAppWidget(int appWidgetId, long container, long screenId, android.view.View hostView,
                                     android.appwidget.AppWidgetProviderInfo appWidgetInfo) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId);
        if (appWidgetInfo == null) {
            appWidgetInfo = hostView instanceof android.appwidget.AppWidgetHostView ? ((android.appwidget.AppWidgetHostView) hostView).getAppWidgetInfo()
                    : hostView instanceof com.weather.widget.LauncherLOWidgetHostView ? ((com.weather.widget.LauncherLOWidgetHostView) hostView).getAppWidgetInfo() : null;
        }
        info.providerName = appWidgetInfo != null ? appWidgetInfo.provider : null;
        info.spanX = mPendingAddInfo.spanX;
        info.spanY = mPendingAddInfo.spanY;
        LauncherModel.addItemToDatabase(this, info, container, screenId, mPendingAddInfo.cellX, mPendingAddInfo.cellY);
        hostView.setTag(info);
        mWorkspace.addInScreen(hostView, container, screenId, info.cellX, info.cellY, info.spanX, info.spanY);
    }

    // The launcher's own widgets (CustomAppWidget) are hosted by LauncherLOWidgetHost, not bound:
    // their class names the createView case (the kind) that builds them, and each placed one gets
    // an id of its own, under which it keeps its settings (LauncherLOWidgetHost.createView,
    // WidgetDelegate, Launcher$AddBoundWidgetRunnable).
    private static final String[] LO_WIDGET_CLASSES = {"WeatherWidget", "FlowerClockWidget",
            "PhotoFrameWidget", "FreeStyleWidget", "ColorClockWidget", "ColorSimpleCalendarWidget",
            "CalendarTimeWeatherWidget", "CalendarLibWidget", "RollPhotoLibWidget", "GeometryClockWidget",
            "ClockFreeStyleWidget", "ComposeWidget", "NewComposeWidget"};
    private static final int[] LO_WIDGET_IDS = {8083, 8090, 8094, 8095, 8096, 8097, 8098, 8099, 8100, 8101, 8102, 8103, 8104};

    /** The LauncherLOWidgetHost case of one of the launcher's own widget classes, or -1 for a system provider. */
    public static int getLOWidgetKind(android.content.ComponentName provider) {
        for (int i = 0; provider != null && i < LO_WIDGET_CLASSES.length; i++) {
            if (provider.getClassName().endsWith(".custom." + LO_WIDGET_CLASSES[i])) {
                return LO_WIDGET_IDS[i];
            }
        }
        return -1;
    }

    /** A placed widget's view: the launcher's own by its kind, a system one by the widget host (null when its provider is gone). */
    private View createWidgetView(LauncherAppWidgetInfo info) {
        int kind = getLOWidgetKind(info.providerName);
        if (kind > 0) {
            return LauncherLOWidgetHost.createView(this, kind, info.appWidgetId);
        }
        android.appwidget.AppWidgetProviderInfo provider = android.appwidget.AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
        return provider == null ? null : getAppWidgetHost().createView(this, info.appWidgetId, provider);
    }

    /** A widget chosen in the picker's list goes to the first free cells of the current page. */
    public boolean addWidgetFromPicker(LauncherAppWidgetProviderInfo info) {
        long screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.getCurrentPage());
        int[] cell = new int[2];
        int kind = getLOWidgetKind(info.provider);
        if (kind > 0) {
            if (!mWorkspace.getScreenWithId(screenId).findCellForSpan(info.spanX, info.spanY, cell)) {
                return false;
            }
            addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, cell, info.spanX, info.spanY);
            int id = (int) LauncherModel.generateNewItemId();
            if (info.widgetType != null) {
                // The picked variant of a compose widget, read by its view under the widget's id.
                com.calvofen.launcher.settings.Setting.setWidgetType(this, id, info.widgetType);
            }
            completeAddAppWidget(id, ItemInfo.CONTAINER_DESKTOP, screenId, LauncherLOWidgetHost.createView(this, kind, id), info);
            return true;
        }
        if (getPackageName().equals(info.provider.getPackageName())
                || !mWorkspace.getScreenWithId(screenId).findCellForSpan(info.spanX, info.spanY, cell)) {
            return false;
        }
        // A system provider: a new id is bound (the user is asked when the launcher may not bind
        // it by itself); onActivityResult places it at the pending cell.
        addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, cell, info.spanX, info.spanY);
        int appWidgetId = getAppWidgetHost().allocateAppWidgetId();
        Intent bind = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
        if (android.appwidget.AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.provider)) {
            onActivityResult(REQUEST_BIND_APPWIDGET, RESULT_OK, bind);
        } else {
            startActivityForResult(bind, REQUEST_BIND_APPWIDGET);
        }
        return true;
    }

    /**
     * A store widget's Apply (WidgetPreviewActivity): a compose widget of the entry's type goes to
     * the current page, as a picker row of that variant does (its type saved under the new widget's id).
     * The launcher that the model serves takes the event once, so a later Launcher does not place
     * it again.
     */
    private void applyStoreWidget(Object event) {
        if (event instanceof com.midelor.manager.WidgetApplyInfo && LauncherAppState.getInstanceNoCreate().getModel().getCallback() == this) {
            unnamed.ThemeBeanUtils.applyEvents.setValue(null);
            String type = ((com.midelor.manager.WidgetApplyInfo) event).getWidgetType();
            addWidgetFromPicker(new LauncherAppWidgetProviderInfo(this, new com.calvofen.launcher.widget.custom.ComposeWidget(this, type)));
        }
    }
}
