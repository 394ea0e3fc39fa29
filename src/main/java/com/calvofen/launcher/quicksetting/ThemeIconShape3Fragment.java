/*
 * Builds a horizontally paging, snap-to-page carousel of four icon-shape previews and applies the
 * chosen one. onCreateView sizes the pages from the window, fills the position-indexed shapeList
 * and shapeTitles, creates four preview LauncherAppState objects and starts loadShapePreviews on a
 * pool thread. That loader parses one asset config per position into iconPackConfigs, builds up to
 * twelve shortcuts and hands them to the container's per-position inner adapter on the UI thread.
 * iconPackConfigs is shared by the loader and applyShapeAndRestart, which both lock on it. The
 * shape at index selected is the one the go button applies.
 */
package com.calvofen.launcher.quicksetting;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.util.IconColorSubJson;
import com.calvofen.launcher.InvariantDeviceProfile;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.ShortcutInfo;
import com.calvofen.launcher.databinding.ThemeIconShape2layoutBindingImpl;
import com.calvofen.launcher.graphics.LauncherPreviewRenderer$PreviewContext;
import com.calvofen.launcher.util.FileUtil;
import com.calvofen.launcher.util.UIUtil;
import com.google.gson.Gson;
import com.midelor.AppInfo;
import com.midelor.DeviceProfileManager;
import com.midelor.IconCache;
import com.midelor.Utilities;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ThreadPoolUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingInflaterKt;
import unnamed.BitmapProcessor;
import java.util.Collections;
import unnamed.IconColorAdapter;
import unnamed.IconColorOptionStore;
import unnamed.IconUtils;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.window.layout.WindowMetricsCalculator;

public class ThemeIconShape3Fragment extends Fragment {
    private HandlerThread mThread;
    private ThemeIconShape2layoutBindingImpl binding;
    /**
     * Initial list for inner adapters that the container creates before the loader reaches that
     * page. No code in this class adds to it, so those adapters start empty.
     */
    final ArrayList<ShortcutInfo> infos = new ArrayList();
    private final ArrayList<String> shapeTitles = new ArrayList<>();
    private final ArrayList<String> shapeList = new ArrayList<>();
    private final ArrayList<Integer> shapeIconList = new ArrayList<>();
    /**
     * Holds the parsed config per page, appended in page order by the loader, so index i matches
     * shapeList index i once loaded. It is always accessed under its own lock.
     */
    private final ArrayList<IconColorAdapter> iconPackConfigs = new ArrayList<>();
    /**
     * Page index of the chosen shape, written through setSelected and read by the container
     * adapter and by applyShapeAndRestart.
     */
    private int selected = 0;
    /**
     * Page size in pixels, computed in onCreateView. It keeps its previous value, initially 0, if
     * there is no context then.
     */
    int itemHeight;
    int itemWidth;
    /**
     * Shared wallpaper image for every page. When it is null the container shows a fixed drawable,
     * and onDestroy clears it.
     */
    public static Bitmap wallpaperPreviewBitmap;
    final ThemeIconShape3Fragment$PreviewContainerAdapter adapter = new ThemeIconShape3Fragment$PreviewContainerAdapter(this);

    public ThemeIconShape3Fragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (ThemeIconShape2layoutBindingImpl) BindingInflaterKt.inflate(inflater, 2131559080, container, false);
        int margin;
        if (this.getContext() != null) {
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            Rect windowBounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this.getActivity()).getBounds();
            // Window height over width. A 1080 by 2400 window gives about 2.22 and keeps scale
            // 2.05 and iconScale 0.67. A 1080 by 1920 window gives about 1.78 and takes the
            // smaller branch below.
            float aspect = (float) windowBounds.height() * 1.0F / (float) windowBounds.width();
            float scale = 2.05F;
            float iconScale = 0.67F;
            // Shorter screens get halved margins and smaller previews
            if (aspect < 2.11F) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.binding.themeShapeGoto.getLayoutParams();
                margin = layoutParams.bottomMargin;
                layoutParams.bottomMargin = margin / 2;
                layoutParams = (ViewGroup.MarginLayoutParams) this.binding.changeIconShape.getLayoutParams();
                margin = layoutParams.topMargin;
                layoutParams.topMargin = margin / 2;
                this.binding.changeIconShape.setLayoutParams(layoutParams);
                iconScale = 0.5F;
                scale = 1.77F;
            }

            // The shorter display side sets the width and scale sets the height. 1080 * 0.67 gives
            // 723, then 723 * 2.05 gives 1482; on the shorter screen, 1080 * 0.5 gives 540 and 540
            // * 1.77 gives 955.
            this.itemWidth = (int)((float) Math.min(metrics.widthPixels, metrics.heightPixels) * iconScale);
            this.itemHeight = (int)((float)this.itemWidth * scale);
        }

        IconUtils.setIconShapeEnabled(this.getActivity(), true);
        BitmapProcessor mBitmapProcessor = new BitmapProcessor(this.getActivity(), DeviceProfileManager.getInstance(this.requireContext()).deviceProfile);
        // Quits any thread left by an earlier onCreateView, so only one preview thread runs per
        // view.
        if (this.mThread != null) {
            this.mThread.quitSafely();
        }
        this.mThread = new HandlerThread("iconShapePreview");
        this.mThread.start();
        Looper looper = this.mThread.getLooper();
        Handler mWorker = new Handler(looper);
        // The lists are cleared first because onCreateView can run again on the same fragment
        // instance. The config list is cleared under its lock because the loader appends to it
        // from another thread.
        this.shapeList.clear();
        this.shapeTitles.clear();
        this.shapeIconList.clear();
        synchronized (this.iconPackConfigs) {
            this.iconPackConfigs.clear();
        }
        // This order defines page positions 0 to 3. shapeTitles below must be added in the same
        // order, because the container reads both lists by position.
        Collections.addAll(this.shapeList, "top_shapes", "circle", "squircle", "random");
        String top = this.getResources().getString(2131953218);
        String circle = this.getResources().getString(2131953216);
        String squircle = this.getResources().getString(2131953220);
        this.shapeTitles.add(top);
        this.shapeTitles.add(circle);
        this.shapeTitles.add(squircle);
        this.shapeTitles.add(this.getResources().getString(2131953219));
        this.shapeIconList.add(2131231817);
        this.shapeIconList.add(2131231817);
        this.shapeIconList.add(2131231884);
        this.shapeIconList.add(2131231857);
        this.binding.previewContainer.setAdapter(this.adapter);
        RecyclerView previewContainer = this.binding.previewContainer;
        this.getActivity();
        previewContainer.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.binding.previewContainer.addItemDecoration(new ThemeIconShape2Fragment$PageSpacingDecoration(this, 1));
        (new PagerSnapHelper()).attachToRecyclerView(this.binding.previewContainer);
        // Apply runs on a pool thread, and only while the fragment is attached to an activity. The
        // captured activity is used throughout.
        this.binding.themeShapeGoto.setOnClickListener(view -> {
            ThemeIconShape3Fragment themeIconShape3Fragment = this;
            FragmentActivity activity2 = themeIconShape3Fragment.getActivity();
            if (activity2 != null) {
                ThreadPoolUtils.executeTask(() -> ThemeIconShape3Fragment.applyShapeAndRestart(themeIconShape3Fragment, activity2));
            }
        });
        InvariantDeviceProfile inv = new InvariantDeviceProfile(this.getActivity());
        FragmentActivity activity = this.getActivity();
        ArrayList<LauncherAppState> presentContexts = new ArrayList<>();
        // Four preview app states, one per page position, are built here on the calling thread.
        // loadShapePreviews reads them by index, so this count must match its loop.
        for (int i = 0; i < 4; i++) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(this.getActivity(), 2132017535);
            LauncherPreviewRenderer$PreviewContext previewContext = new LauncherPreviewRenderer$PreviewContext(wrapper);
            LauncherAppState launcherAppState = LauncherAppState.INSTANCE.get(previewContext);
            presentContexts.add(launcherAppState);
        }
        // The activity is captured now and used for asset reads, since the fragment may be
        // detached by the time the task runs.
        ThreadPoolUtils.executeTask(() -> ThemeIconShape3Fragment.loadShapePreviews(this, presentContexts, activity));
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static bitmap so it is not held after this fragment goes away, then stops the
        // preview thread.
        wallpaperPreviewBitmap = null;
        if (this.mThread != null) {
            this.mThread.quitSafely();
            this.mThread = null;
        }
    }

    /**
     * These static accessors let the sibling adapter and holder classes read and write this
     * fragment's private fields.
     */
    public static int getSelected(ThemeIconShape3Fragment fragment) {
        return fragment.selected;
    }

    public static ArrayList getShapeList(ThemeIconShape3Fragment fragment) {
        return fragment.shapeList;
    }

    public static ArrayList getShapeTitles(ThemeIconShape3Fragment fragment) {
        return fragment.shapeTitles;
    }

    public static void setSelected(ThemeIconShape3Fragment fragment, int selected) {
        fragment.selected = selected;
    }

    /**
     * Pauses the app's icon cache and resets its database, then sets the theme preferences and
     * saves the shape string at selected. If the loader has already stored that page's config and
     * its option bean is not null, the bean is saved as JSON; otherwise no color option is
     * written. UIUtil.killSelf is called last, after every setting is written.
     */
    public static void applyShapeAndRestart(ThemeIconShape3Fragment fragment, FragmentActivity activity) {
        IconCache iconCache = LauncherAppState.getInstance(activity).getIconCache();
        iconCache.isPaused = true;
        iconCache.resetDatabase();
        ThemeUtil.setThemeFileName(activity, "");
        ThemeUtil.setThemePackageName(activity, "com.welrovan.theme.wallpaper_adapter");
        ThemeUtil.setHadChangeTheme(activity, true);
        IconUtils.saveIconShape(activity, fragment.shapeList.get(fragment.selected));
        synchronized (fragment.iconPackConfigs) {
            // This size check covers a tap that comes before the loader has appended the config
            // for the selected page.
            if (fragment.iconPackConfigs.size() > fragment.selected) {
                IconColorSubJson bean = fragment.iconPackConfigs.get(fragment.selected).optionBean;
                if (bean != null) {
                    Gson gson = new Gson();
                    String jsonColorConfig = gson.toJson(bean);
                    IconColorOptionStore.setOldColorsOptionJson(activity, jsonColorConfig);
                }
            }
        }

        IconUtils.setIconShapeEnabled(activity, true);
        UIUtil.killSelf();
    }

    /**
     * Runs off the UI thread. For each page i, it sets up that page's preview icon cache with the
     * asset config for i, gathers app shortcuts and builds the list of at most twelve icons to
     * show. It then posts that list, with the page's inner adapter, to the UI thread.
     */
    public static void loadShapePreviews(ThemeIconShape3Fragment fragment, ArrayList presentContexts, Context context) {
        ThemeIconShape3Fragment$PreviewContainerAdapter adapter = fragment.adapter;
        List contexts = presentContexts;

        for(int i = 0; i < 4; ++i) {
            LauncherAppState launcherAppState = (LauncherAppState)contexts.get(i);
            launcherAppState.getIconCache().hadChangeTheme = true;
            launcherAppState.getIconCache().getClass();
            launcherAppState.getIconCache().setThemePackage("com.welrovan.theme.wallpaper_adapter");
            String configJson = FileUtil.readAssetFile(context, "icon_cfg_adapter1.json");
            // Each page reads its own config asset, numbered i + 1.
            switch(i) {
            case 0:
                configJson = FileUtil.readAssetFile(context, "icon_cfg_adapter1.json");
                break;
            case 1:
                configJson = FileUtil.readAssetFile(context, "icon_cfg_adapter2.json");
                break;
            case 2:
                configJson = FileUtil.readAssetFile(context, "icon_cfg_adapter3.json");
                break;
            case 3:
                configJson = FileUtil.readAssetFile(context, "icon_cfg_adapter4.json");
            }

            IconColorAdapter helper = new IconColorAdapter(LauncherAppState.getContext());
            helper.parseConfig(configJson);
            // Configs are appended in loop order, so this one lands at index i, because
            // onCreateView emptied the list before starting this task.
            synchronized (fragment.iconPackConfigs) {
                fragment.iconPackConfigs.add(helper);
            }
            IconCache iconCache = launcherAppState.getIconCache();
            iconCache.packConfig = helper;
            helper.load(iconCache.context, iconCache.previewMode);
            ArrayList<ShortcutInfo> tempList = new ArrayList<>();
            Context appContext = LauncherAppState.getContext();
            Context launcherContext = LauncherAppState.getContext();
            IconCache cache = launcherAppState.getIconCache();
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            // Candidate apps come from a ranked asset list minus two excluded packages. If that
            // leaves none, a fixed list of twelve package names is used.
            ArrayList<String> packageNames = FileUtil.readAssetsRankPkgFile(launcherContext);
            packageNames.remove("com.google.android.googlequicksearchbox");
            packageNames.remove("com.android.gallery3d");
            if (packageNames.size() == 0) {
                Collections.addAll(packageNames, "com.facebook.katana", "com.twitter.android", "com.whatsapp", "com.tencent.mm");
                Collections.addAll(packageNames, "com.tencent.mobileqq", "jp.naver.line.android", "com.skype.rover", "com.kakao.talk");
                Collections.addAll(packageNames, "com.instagram.android", "com.android.vending", "com.google.android.gm", "com.evernote");
            }

            InvariantDeviceProfile idp = LauncherAppState.getInstance(launcherContext).getInvariantDeviceProfile();
            // Falls back to the icon cache of the app state for LauncherAppState.getContext() if
            // the preview state has none.
            if (cache == null) {
                cache = LauncherAppState.getInstance(launcherContext).getIconCache();
            }

            int numColumns = idp.numColumns;

            for (String pkgName : packageNames) {
                // Stops after 3 * numColumns resolved apps, for example 12 with 4 columns.
                if (shortcuts.size() >= 3 * numColumns) {
                    break;
                }

                // Packages that are not installed or fail to resolve are skipped without logging.
                // Only the first launchable activity of each package is used.
                try {
                    List<LauncherActivityInfoCompat> matches = LauncherAppsCompat.getInstance(launcherContext).getActivityList(pkgName, UserHandleCompat.myUserHandle());
                    if (CollectionUtils.isNotEmpty(matches)) {
                        AppInfo info = new AppInfo(launcherContext, matches.get(0), UserHandleCompat.myUserHandle(), cache);
                        cache.applyIconToAppInfo(info, matches.get(0), false);
                        info.toString();
                        shortcuts.add(new ShortcutInfo(info));
                    }
                } catch (Exception e) {
                }
            }

            IconCache previewCache = launcherAppState.getIconCache();
            List<ShortcutInfo> result = new ArrayList();

            Bitmap icon;
            // Each found icon is redrawn through createIconBitmap. Apps for which the preview
            // theme has a drawable name are collected as themed.
            for(int j = 0; j < shortcuts.size(); ++j) {
                ShortcutInfo info = shortcuts.get(j);
                if (info.mIcon != null) {
                    icon = info.mIcon;
                    info.mIcon = Utilities.createIconBitmap(appContext, new BitmapDrawable(icon));
                }

                String thirdName = previewCache.themeUtil.getDrawableName(info.getTargetComponent());
                if (!TextUtils.isEmpty(thirdName)) {
                    result.add(info);
                }
            }

            Objects.toString(previewCache.themeUtil);
            // Themed apps are pulled out and at most the first two are put back in front. For
            // example, themed A, B, C with unthemed X, Y gives A, B, X, Y.
            shortcuts.removeAll(result);
            shortcuts.addAll(0, result.subList(0, Math.min(2, result.size())));
            // Eight fixed shortcuts follow, each with a component name and an icon built from a
            // bundled drawable by generalShortcutIcon.
            ShortcutInfo phoneShortcut = new ShortcutInfo();
            phoneShortcut.title = "Phone";
            phoneShortcut.mComponentName = new ComponentName("com.android.contacts", "com.android.contacts.TwelveKeyDialer");
            generalShortcutIcon(appContext, phoneShortcut, launcherAppState.getIconCache(), 2131232837);
            tempList.add(phoneShortcut);
            ShortcutInfo messagesShortcut = new ShortcutInfo();
            messagesShortcut.title = "Sms";
            messagesShortcut.mComponentName = new ComponentName("com.android.mms", "com.android.mms.ui.ConversationComposer");
            generalShortcutIcon(appContext, messagesShortcut, launcherAppState.getIconCache(), 2131232840);
            tempList.add(messagesShortcut);
            ShortcutInfo cameraShortcut = new ShortcutInfo();
            cameraShortcut.title = "Camera";
            cameraShortcut.mComponentName = new ComponentName("com.android.camera", "com.android.camera.Camera");
            generalShortcutIcon(appContext, cameraShortcut, launcherAppState.getIconCache(), 2131232830);
            tempList.add(cameraShortcut);
            ShortcutInfo browserShortcut = new ShortcutInfo();
            browserShortcut.title = "Browser";
            browserShortcut.mComponentName = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            generalShortcutIcon(appContext, browserShortcut, launcherAppState.getIconCache(), 2131232825);
            tempList.add(browserShortcut);
            ShortcutInfo lcnSetShortcut = new ShortcutInfo();
            lcnSetShortcut.title = "Setting";
            lcnSetShortcut.mComponentName = new ComponentName("com.calvofen.launcher", "launcher_setting");
            generalShortcutIcon(appContext, lcnSetShortcut, launcherAppState.getIconCache(), 2131232843);
            tempList.add(lcnSetShortcut);
            ShortcutInfo themeShortcut = new ShortcutInfo();
            themeShortcut.title = "Theme";
            themeShortcut.mComponentName = new ComponentName("com.calvofen.launcher", "desktop_theme");
            generalShortcutIcon(appContext, themeShortcut, launcherAppState.getIconCache(), 2131231471);
            tempList.add(themeShortcut);
            ShortcutInfo toolBoxShortcut = new ShortcutInfo();
            toolBoxShortcut.title = "Toolbox";
            toolBoxShortcut.mComponentName = new ComponentName("com.calvofen.launcher", "ic_tool_box");
            generalShortcutIcon(appContext, toolBoxShortcut, launcherAppState.getIconCache(), 2131232151);
            tempList.add(toolBoxShortcut);
            ShortcutInfo themedIconsShortcut = new ShortcutInfo();
            themedIconsShortcut.title = "ThemeIcons";
            themedIconsShortcut.mComponentName = new ComponentName("com.calvofen.launcher", "ic_themed_icon");
            generalShortcutIcon(appContext, themedIconsShortcut, launcherAppState.getIconCache(), 2131232149);
            tempList.add(themedIconsShortcut);

            // Eight fixed entries are already present, so the size check stops after at most four
            // apps. Each page therefore shows up to twelve icons, three rows of four.
            for(int j = 0; j < shortcuts.size(); ++j) {
                tempList.add(shortcuts.get(j));
                if (tempList.size() >= 12) {
                    break;
                }
            }

            // Reuses the inner adapter if the container already made one for this page while
            // binding. Otherwise it creates one from tempList and stores it.
            ThemeIconShape3Fragment$PreviewAdapter previewAdapter = (ThemeIconShape3Fragment$PreviewAdapter)adapter.map.get(i);
            if (previewAdapter == null) {
                String type = fragment.shapeList.get(i);
                previewAdapter = new ThemeIconShape3Fragment$PreviewAdapter(fragment, tempList);
                adapter.map.put(i, previewAdapter);
            }

            FragmentActivity hostActivity = fragment.getActivity();
            // The list reaches the UI only if the fragment still has an activity. Otherwise the
            // page's adapter stays as it was.
            if (hostActivity != null) {
                ThemeIconShape3Fragment$PreviewAdapter finalAdapter = previewAdapter;
                ArrayList finalShortcuts = tempList;
                hostActivity.runOnUiThread(new PreviewInfoUpdater(finalAdapter, finalShortcuts));
            }
        }

    }

    /**
     * Builds a shortcut icon from a drawable resource, which must load as a BitmapDrawable because
     * of the cast. The bitmap goes through iconCache.processIcon, keyed by the shortcut's
     * component name, and then through createIconBitmap. The result is set on both the cache entry
     * and the shortcut. If processing leaves no icon, the shortcut's mIcon is left unchanged.
     */
    private static void generalShortcutIcon(Context context, ShortcutInfo itemInfo, IconCache iconCache, int resId) {
        Drawable dr = IconCache.loadDrawableOrDefault(context.getResources(), resId);
        IconCache.CacheEntry entry = new IconCache.CacheEntry();
        entry.title = itemInfo.title;
        entry.icon = ((BitmapDrawable) dr).getBitmap();
        iconCache.processIcon(entry, itemInfo.mComponentName);
        if (entry.icon != null) {
            itemInfo.mIcon = entry.icon = Utilities.createIconBitmap(context, new BitmapDrawable(entry.icon));
        }

    }

}
