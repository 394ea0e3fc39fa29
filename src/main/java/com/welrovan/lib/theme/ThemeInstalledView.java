/*
 * Lists installed themes read from a JSON config, and lets the user apply, download or remove
 * them, setting a matching wallpaper on apply. onCreate finds the views and starts loadThemes on a
 * thread pool; loadThemes calls parseThemeList there, then posts to the main thread to rebuild
 * mThemeDataList and refresh the adapter. Clicks arrive through onThemeItemClick, which opens a
 * preview, starts a download through the view model, offers a confirm dialog, or shows an apply
 * and uninstall list. The methods share mApplyThemePkg, lastBean, tempDownloadTheme and two
 * progress dialogs. setViewModelAndLifecycle must run before a download is started, or
 * startThemeDownload only shows a failure toast.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.util.ToastUtil;
import com.midelor.blur.util.BlurWallpaperProvider;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ThemeBeanUtils;
import unnamed.OnThemeItemClickListener;
import unnamed.ThemeUrlUtils;
import unnamed.ThemePreviewAdapter;
import unnamed.AlertDialogBuilder;
import unnamed.DialogWindow;
import unnamed.Assertions;
import unnamed.DialogParams;
import unnamed.ThemeFiles;
import unnamed.DialogController;
import unnamed.ThemeConfigService;
import unnamed.LoadingDialog;
import unnamed.ThemeFileCopier;
import unnamed.FolderUtil;
import unnamed.ThemeOnlineViewModel;
import unnamed.ThemeType;
import unnamed.ThemeCompatHelper;
import unnamed.DownloadCompleted;
import unnamed.DownloadFailed;
import unnamed.DownloadProgress;
import unnamed.DownloadStarted;
import androidx.lifecycle.LifecycleOwner;

/**
 * A TabView whose host drives onCreate, onStart, onDestroy and update; it also serves as the
 * adapter's item click listener, so every tap on a theme lands in onThemeItemClick.
 */
public class ThemeInstalledView extends TabView implements OnThemeItemClickListener {
    public static final int defaultPosition;
    /**
     * Created on the first showDownloadProgress call and reused by later calls;
     * dismissDownloadProgress hides it on completion, failure and onDestroy but keeps the object.
     */
    private LoadingDialog downloadProgressDialog;
    /**
     * Compared with each bean's launcherTag. A match keeps an entry in parseThemeList even with no
     * file on disk. In onThemeItemClick a substring match on a zip theme that has no file time
     * leads to the download dialog.
     */
    private String filterOnlineTheme;
    /**
     * The bean that currently carries mIsApply; its flag is cleared before another bean is
     * flagged. checkIsApply sets it through a post, and both apply paths set it directly.
     */
    private ThemeDataBeans lastBean;
    /**
     * Progress indicator shown until updateListView hides it on the first refresh.
     */
    private View loading;
    private final Context mContext;
    /**
     * Package name of the theme treated as applied. setApply, both apply paths and the delayed
     * runnable in applyTheme write it; checkIsApply and the unflag loops read it.
     */
    private String mApplyThemePkg;
    /**
     * Shown while a theme is being applied and dismissed by onThemeApplied.
     */
    private LoadingDialog mApplyThemeProgressDialog;
    /**
     * The adapter's data: internal themes first, then parsed ones. It is only replaced on the main
     * thread in loadThemes, and click positions index into it.
     */
    public final ArrayList mThemeDataList = new ArrayList();
    public ThemeRecyclerView mThemeRecyclerView;
    /**
     * Passed to initInternalTheme, whose body here is empty, so it stays empty unless an override
     * fills it; onThemeItemClick treats packages found here as non-removable.
     */
    public final ArrayList mInternalThemeDataList = new ArrayList();
    public ThemePreviewAdapter mThemeRecyclerAdapter;
    /**
     * Maps a package name to an index into mThemeDataList. parseThemeList fills it through posts;
     * the delayed apply runnable reads it to find the entry to unflag and uses 1 when a package is
     * missing.
     */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();
    /**
     * The theme whose download this view started. The download observer ignores every state while
     * it is null; it is cleared on failure and when the confirm dialog closes.
     */
    private ThemeDataBeans tempDownloadTheme;
    /**
     * Read once in the constructor from default shared preferences, with an empty string when
     * unset; applyNewTheme compares mApplyThemePkg against this snapshot.
     */
    private final String currentThemePkg;
    private ThemeOnlineViewModel themeOnlineViewModel;
    /**
     * Set to true between the two passes of the delayed apply runnable, so needApplyWallpaper sets
     * a package wallpaper on the first pass only.
     */
    private boolean wallpaperLock = false;

    static {
        defaultPosition = 0;
    }

    public ThemeInstalledView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Inflates the layout straight into this view (attach is true) and snapshots the saved theme
     * package before any other method runs.
     */
    public ThemeInstalledView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(2131559099, this, true);
        currentThemePkg = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", "");
    }

    /**
     * Only affects lists parsed after the call, because parseThemeList reads it while building
     * beans.
     */
    public void setFilterOnlineTheme(String string) {
        filterOnlineTheme = string;
    }

    /**
     * Returns a fresh adapter on every call; initGridView recycles the previous one before it
     * swaps in the new one.
     */
    public ThemePreviewAdapter getAdapter() {
        ThemePreviewAdapter themePreviewAdapter = new ThemePreviewAdapter(mContext);
        return themePreviewAdapter;
    }

    /**
     * Hook called from onCreate before the first load, with mInternalThemeDataList as its
     * argument.
     */
    public void initInternalTheme(ArrayList list) {
    }

    /**
     * Requires mThemeRecyclerView, which onCreate assigns first. It binds the shared list object,
     * this view as listener and the applied package, then takes the span count from an integer
     * resource and sets a spacing of 12.
     */
    public void initGridView() {
        if (mThemeRecyclerAdapter != null) {
            mThemeRecyclerAdapter.recycle();
        }
        mThemeRecyclerAdapter = getAdapter();
        mThemeRecyclerAdapter.setAdapterType(ThemeType.INSTALLED);
        mThemeRecyclerView.setThemeRecyclerAdapter(mThemeRecyclerAdapter);
        mThemeRecyclerAdapter.setThemeDataList(mThemeDataList);
        mThemeRecyclerAdapter.setOnThemeItemClickListener(this);
        mThemeRecyclerAdapter.setApplyThemePkg(mApplyThemePkg);
        int spanCount = mContext.getResources().getInteger(2131427478);
        mThemeRecyclerView.setSpanCount(spanCount);
        mThemeRecyclerView.setItemSpacing(12);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both views must be found before initGridView runs below, since it dereferences the
        // recycler view without a check.
        mThemeRecyclerView = (ThemeRecyclerView) findViewById(R.id.theme_recycler_view);
        loading = findViewById(R.id.loading);
        initInternalTheme(mInternalThemeDataList);
        // The load posts its result to the main thread, and updateListView checks the adapter for
        // null. Whichever of this and initGridView runs first, the adapter ends up holding
        // mThemeDataList.
        ThreadPoolUtils.executeTask(() -> loadThemes(this));
        initGridView();
    }

    /**
     * Reloads the list: parses the installed themes off
     * the main thread, then shows the internal themes followed by the parsed ones.
     */
    public static void loadThemes(ThemeInstalledView view) {
        // Runs on the pool thread, so reading the config and checking files stays off the main
        // thread.
        ArrayList list = view.parseThemeList();
        // The list is only modified inside this post, on the main thread. Clearing before adding
        // keeps internal themes first and drops entries that vanished since the last load.
        view.post(() -> {
            view.mThemeDataList.clear();
            view.mThemeDataList.addAll(view.mInternalThemeDataList);
            view.mThemeDataList.addAll(list);
            view.updateListView();
        });
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
        // Only the download dialog is closed here; the apply progress dialog is left to
        // onThemeApplied.
        dismissDownloadProgress();
    }

    @Override
    public final void update() {
        // Reruns the whole background load; uninstallTheme and onDialogDismissed call this to show
        // the changed set of themes.
        ThreadPoolUtils.executeTask(() -> loadThemes(this));
    }

    /**
     * Called on the main thread from loadThemes and onThemeApplied; it rebinds the same list and
     * the current applied package so the applied marks redraw.
     */
    public void updateListView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (mThemeRecyclerAdapter != null) {
            mThemeRecyclerAdapter.setThemeDataList(mThemeDataList);
            mThemeRecyclerAdapter.setApplyThemePkg(mApplyThemePkg);
        }
    }

    @Override
    public void setApply(String string) {
        // A null argument falls back to the host app's package for this view, but super.setApply
        // still receives the original value, null included.
        mApplyThemePkg = string;
        if (string == null) {
            mApplyThemePkg = mContext.getPackageName();
        }
        super.setApply(string);
    }

    public String getFilterOnlineTheme() {
        return filterOnlineTheme;
    }

    /**
     * Builds beans from the theme config and keeps only those whose file is found or whose
     * launcher tag matches the filter. The result is sorted oldest file first, and the package
     * indexes are queued into mApplyMap. A config that cannot be read or parsed leaves root null
     * and yields an empty list.
     */
    public final ArrayList parseThemeList() {
        ArrayList themeList = new ArrayList();
        boolean nameOnlyFormat = false;
        JSONObject root = null;
        try {
            // Each backslash-slash pair in the raw text becomes a plain slash before parsing.
            String config = ThemeConfigService.readThemeConfig().replace("\\/", "/");
            root = new JSONObject(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (root != null) {
            // One try covers every entry, so an exception on any entry stops parsing there;
            // entries already added are still sorted and returned.
            try {
                JSONArray themes = root.optJSONArray("themes");
                // Entries with a theme name but no package name use the zip theme format
                if ((themes != null) && (themes.length() > 0)) {
                    // Only the first entry decides the format, and the whole array is read with
                    // that choice. An empty or missing "themes" array falls through to the second
                    // format.
                    JSONObject firstTheme = themes.optJSONObject(0);
                    if (firstTheme != null) {
                        if (firstTheme.has("theme_name")) {
                            if (!firstTheme.has("package_name")) {
                                nameOnlyFormat = true;
                            }
                        }
                    }
                }
                if (nameOnlyFormat) {
                    int index = 0;
                    // Zip theme format: each entry becomes a bean whose package is derived from
                    // its name.
                    while (index < themes.length()) {
                        JSONObject themeJson = themes.getJSONObject(index);
                        ThemeDataBeans themeDataBeans = new ThemeDataBeans();
                        themeDataBeans.mThemeName = themeJson.optString("theme_name");
                        // A theme_name of "Dark" gives "com.welrovan.theme.Dark", and
                        // substring(19) later turns that back into the file name "Dark". A missing
                        // name gives an empty string from optString, which yields the bare prefix
                        // and an empty file name.
                        themeDataBeans.mThemePackageName = "com.welrovan.theme." + themeDataBeans.mThemeName;
                        // The file path is later joined to the file name by plain string
                        // concatenation, with no separator added.
                        themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                        JSONArray previews = themeJson.optJSONArray("theme_preview");
                        if (previews != null) {
                            int j = 0;
                            while (j < previews.length()) {
                                // Every preview goes through ThemeUrlUtils.resolveUrl; empty
                                // strings are not filtered in this format.
                                String previewUrl = ThemeUrlUtils.resolveUrl(previews.getString(j));
                                themeDataBeans.mThemePreview.add(previewUrl);
                                ++j;
                            }
                        }
                        JSONArray previews9x19 = themeJson.optJSONArray("theme_preview_9_19");
                        // The bean's 9:19 list is replaced only when the array has entries;
                        // otherwise the bean keeps whatever that list already holds.
                        if ((previews9x19 != null) && (previews9x19.length() > 0)) {
                            themeDataBeans.mThemePreview9_19.clear();
                            for (int i = 0; i < previews9x19.length(); i++) {
                                String resolvedUrl = ThemeUrlUtils.resolveUrl(previews9x19.getString(i));
                                themeDataBeans.mThemePreview9_19.add(resolvedUrl);
                            }
                        }
                        // The first preview becomes the thumbnail URL; with no previews, mImgUrl
                        // keeps the bean's default.
                        if (themeDataBeans.mThemePreview.size() > 0) {
                            themeDataBeans.mImgUrl = themeDataBeans.mThemePreview.get(0);
                        }
                        themeDataBeans.mImgZipUrl = ThemeUrlUtils.resolveUrl(themeJson.optString("zip_url"));
                        // In this format only a prime_tag of exactly 1 counts, so a value of 2 is
                        // not prime; the second format accepts any positive value.
                        boolean isPrime = themeJson.optInt("prime_tag") == 1;
                        themeDataBeans.primeFlag = isPrime;
                        themeDataBeans.mIsZipTheme = true;
                        // Runs on the pool thread and compares against mApplyThemePkg as it stands
                        // at that moment.
                        themeDataBeans.mIsApply = checkIsApply(themeDataBeans, themeDataBeans.mThemePackageName);
                        // Strip the "com.welrovan.theme." prefix to get the theme file name
                        String themeName = themeDataBeans.mThemePackageName.substring(19);
                        File themeFile = new File(themeDataBeans.mImgFilePath + themeName);
                        // A filter match keeps the entry whether or not its file exists, and
                        // records the file time only when it does, so mThemeFileLastModified
                        // otherwise keeps the bean's default.
                        if ((!TextUtils.isEmpty(filterOnlineTheme)) && (TextUtils.equals(filterOnlineTheme, themeDataBeans.launcherTag))) {
                            themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                            if (themeFile.exists()) {
                                themeDataBeans.mThemeFileLastModified = themeFile.lastModified();
                            }
                            themeList.add(themeDataBeans);
                        } else if (Assertions.isValidFile(themeFile)) {
                            themeDataBeans.mThemeFileLastModified = themeFile.lastModified();
                            themeList.add(themeDataBeans);
                        } else {
                            File compatThemeFile = new File(KKStoreTabHostActivity.getThemeCompatPath(), themeName);
                            if (Assertions.isValidFile(compatThemeFile)) {
                                themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemeCompatPath();
                                themeDataBeans.mThemeFileLastModified = compatThemeFile.lastModified();
                                themeList.add(themeDataBeans);
                            } else {
                                File compatThemeFile2 = new File(KKStoreTabHostActivity.getThemeCompatPath2(), themeName);
                                if (Assertions.isValidFile(compatThemeFile2)) {
                                    themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemeCompatPath2();
                                    themeDataBeans.mThemeFileLastModified = compatThemeFile2.lastModified();
                                    themeList.add(themeDataBeans);
                                }
                            }
                        }
                        index++;
                    }
                } else {
                    // Package format: entries are read from "data", or from "themes" when "data"
                    // is absent.
                    JSONArray jsonArray = root.optJSONArray("data");
                    if (jsonArray == null) {
                        jsonArray = root.optJSONArray("themes");
                    }
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object entry yields null here, and the next call throws; the
                            // outer catch then ends parsing for the remaining entries.
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            ThemeDataBeans bean = new ThemeDataBeans();
                            bean.mThemePackageName = jsonObject.optString("package_name");
                            // Only the language part of the default locale is checked, so any "zh"
                            // locale uses theme_name_cn; every other language uses theme_name_en.
                            bean.mThemeName = Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("zh") ? jsonObject.optString("theme_name_cn") : jsonObject.optString("theme_name_en");
                            bean.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                            // The version sources are read in order and the last one wins: integer
                            // "theme_version", then the "theme_verison" key if present, then
                            // "theme_version" read as text. optString also returns a numeric value
                            // as text. A string that is not a plain integer keeps the earlier
                            // value.
                            bean.version = jsonObject.optInt("theme_version", 0);
                            if (jsonObject.has("theme_verison")) {
                                bean.version = jsonObject.optInt("theme_verison", 0);
                            }
                            String themeVersion = jsonObject.optString("theme_version", "");
                            if (!TextUtils.isEmpty(themeVersion)) {
                                try {
                                    bean.version = Integer.parseInt(themeVersion);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entries with a version above 2 are skipped entirely, so
                            // theme_version "3" never appears in the list.
                            if (bean.version <= 2) {
                                // This format takes one thumbnail string and a separate preview
                                // list, and it skips empty preview strings.
                                bean.mImgUrl = ThemeUrlUtils.resolveUrl(jsonObject.optString("theme_preview"));
                                JSONArray previewList = jsonObject.optJSONArray("theme_preview_list");
                                if (previewList != null) {
                                    for (int j = 0; j < previewList.length(); j++) {
                                        String preview = previewList.getString(j);
                                        if (!TextUtils.isEmpty(preview)) {
                                            bean.mThemePreview.add(ThemeUrlUtils.resolveUrl(preview));
                                        }
                                    }
                                }
                                JSONArray previewList2 = jsonObject.optJSONArray("theme_preview_9_19");
                                if (previewList2 != null && previewList2.length() > 0) {
                                    bean.mThemePreview9_19.clear();
                                    for (int j = 0; j < previewList2.length(); j++) {
                                        String preview = previewList2.getString(j);
                                        if (!TextUtils.isEmpty(preview)) {
                                            bean.mThemePreview9_19.add(ThemeUrlUtils.resolveUrl(preview));
                                        }
                                    }
                                }
                                bean.mNewHotType = jsonObject.optInt("new_hot_tag");
                                // The download URL comes from apk_url and is stored without going
                                // through resolveUrl, unlike the zip format.
                                bean.mImgZipUrl = jsonObject.optString("apk_url");
                                bean.launcherTag = jsonObject.optString("launcher_tag");
                                // Any positive prime_tag counts here. launcherTag comes from
                                // optString and is never null, so a null filter cannot force prime
                                // below, while two empty strings would.
                                boolean primeFlag = jsonObject.optInt("prime_tag") > 0;
                                bean.primeFlag = primeFlag;
                                if (TextUtils.equals(bean.launcherTag, filterOnlineTheme)) {
                                    bean.primeFlag = true;
                                }
                                bean.mIsZipTheme = true;
                                bean.mIsApply = checkIsApply(bean, bean.mThemePackageName);
                                String themeName = bean.mThemePackageName.substring(19);
                                File themeFile = new File(bean.mImgFilePath + themeName);
                                // The same filter-then-three-paths file search as in the zip
                                // format decides whether the bean is kept.
                                if (!TextUtils.isEmpty(filterOnlineTheme) && TextUtils.equals(filterOnlineTheme, bean.launcherTag)) {
                                    bean.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                                    if (themeFile.exists()) {
                                        bean.mThemeFileLastModified = themeFile.lastModified();
                                    }
                                    themeList.add(bean);
                                } else if (Assertions.isValidFile(themeFile)) {
                                    bean.mThemeFileLastModified = themeFile.lastModified();
                                    themeList.add(bean);
                                } else {
                                    File compatThemeFile = new File(KKStoreTabHostActivity.getThemeCompatPath(), themeName);
                                    compatThemeFile.toString();
                                    if (Assertions.isValidFile(compatThemeFile)) {
                                        bean.mImgFilePath = KKStoreTabHostActivity.getThemeCompatPath();
                                        bean.mThemeFileLastModified = compatThemeFile.lastModified();
                                        themeList.add(bean);
                                    } else {
                                        File compatThemeFile2 = new File(KKStoreTabHostActivity.getThemeCompatPath2(), themeName);
                                        compatThemeFile2.toString();
                                        if (Assertions.isValidFile(compatThemeFile2)) {
                                            bean.mImgFilePath = KKStoreTabHostActivity.getThemeCompatPath2();
                                            bean.mThemeFileLastModified = compatThemeFile2.lastModified();
                                            themeList.add(bean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!CollectionUtils.isEmpty(themeList)) {
            // The comparator sorts by file time in ascending order, so times 200 and 100 put the
            // 100 entry first. Collections.sort is stable, so entries with equal times, such as
            // two kept by the filter without a file, keep their parsed order.
            Collections.sort(themeList, (o1, o2) -> {
                int result = -1;
                ThemeDataBeans theme1 = (ThemeDataBeans) o1;
                ThemeDataBeans theme2 = (ThemeDataBeans) o2;
                int defaultPosition = ThemeInstalledView.defaultPosition;
                long lastModifiedTime1 = theme1.mThemeFileLastModified;
                long lastModifiedTime2 = theme2.mThemeFileLastModified;
                if (lastModifiedTime1 > lastModifiedTime2) {
                    result = 1;
                } else if (lastModifiedTime1 == lastModifiedTime2) {
                    result = 0;
                }
                return result;
            });
            // Each package maps to mThemeDataList's size as read during this loop, before
            // loadThemes replaces the list; on a first load with an empty list every package maps
            // to 0. These posts are queued before loadThemes' own post, so they run first.
            for (int i = 0; i < themeList.size(); i++) {
                String mThemePackageName = ((ThemeDataBeans) themeList.get(i)).mThemePackageName;
                Integer value = mThemeDataList.size();
                post(() -> mApplyMap.put(mThemePackageName, value));
            }
        }
        return themeList;
    }

    /**
     * True when the package equals mApplyThemePkg. The bean is recorded as lastBean through a post
     * so the field is written on the main thread; if several entries match, the last one posted
     * wins.
     */
    public final boolean checkIsApply(ThemeDataBeans themeDataBeans, String string) {
        if (TextUtils.equals(string, mApplyThemePkg)) {
            post(() -> lastBean = themeDataBeans);
            return true;
        }
        return false;
    }

    @Override
    public final void onThemeItemClick(int position, ThemeDataBeans themeDataBeans) {
        // When this flag is set, every tap opens the download activity with the bean as an extra,
        // and nothing else happens.
        boolean showPreview = KKStoreTabHostActivity.INSTALL_CLICK_SHOW_PREVIEW;
        Context context = mContext;
        if (showPreview) {
            Intent intent = new Intent(context, ThemeDownloadActivity.class);
            intent.putExtra("theme_data", themeDataBeans);
            context.startActivity(intent);
            return;
        }
        // Download path: a zip theme whose launcher tag appears inside the filter string and which
        // has no file time. contains is a substring test, so a filter of "abc,def" matches tag
        // "def".
        if (themeDataBeans.mIsZipTheme && !TextUtils.isEmpty(filterOnlineTheme) && filterOnlineTheme.contains(themeDataBeans.launcherTag) && themeDataBeans.mThemeFileLastModified == 0L) {
            // The prime dialog can consume the tap, and then no download is offered.
            if (KKStoreTabHostActivity.showPrimeRateDialog((Activity) context, themeDataBeans.primeFlag)) {
                return;
            }
            if (KKStoreTabHostActivity.sShowThemePreview) {
                getContext().startActivity(new Intent(getContext(), ThemePreviewActivity.class).putExtra("theme_data", themeDataBeans));
                return;
            }
            String zipUrl = themeDataBeans.mImgZipUrl;
            String imgFilePath = themeDataBeans.mImgFilePath;
            // The cast requires this view's context to be an Activity.
            AlertDialogBuilder builder = new AlertDialogBuilder((Activity) context, 2132017536);
            builder.setMessage(2131952052);
            // The values captured here are passed to startThemeDownload, which stores the bean as
            // tempDownloadTheme so the observer reports this download.
            builder.setPositiveButton(2131952043, (dialog, which) -> ThemeInstalledView.startThemeDownload(this, zipUrl, imgFilePath, themeDataBeans, dialog));
            // The cancel button closes the dialog.
            builder.setNegativeButton(2131951861, (dialog, which) -> dialog.dismiss());
            // The corner radius is applied only when the builder exposes a background window.
            DialogWindow window = builder.background;
            if (window != null) {
                float dimension = context.getResources().getDimension(2131167036);
                window.setCornerRadius(dimension);
            }
            builder.show();
            return;
        }
        // With previews enabled, zip themes and filter-tagged themes open the preview instead of
        // the option list.
        if (KKStoreTabHostActivity.sShowThemePreview && (themeDataBeans.mIsZipTheme || TextUtils.equals(themeDataBeans.launcherTag, filterOnlineTheme))) {
            getContext().startActivity(new Intent(getContext(), ThemePreviewActivity.class).putExtra("theme_data", themeDataBeans));
        } else {
            // The package is read from mThemeDataList at the tapped position, not from the bean
            // passed in.
            String packageName = ((ThemeDataBeans) mThemeDataList.get(position)).mThemePackageName;
            ArrayList options = new ArrayList();
            // The apply label is always the first option. The uninstall label is added only for
            // packages other than the host app that are not internal themes.
            options.add(context.getString(2131953186));
            if (!TextUtils.equals(context.getPackageName(), packageName)) {
                ArrayList internalThemes = mInternalThemeDataList;
                // An internal theme gets a single apply confirmation and returns early, so it is
                // never offered for removal.
                if (CollectionUtils.isNotEmpty(internalThemes)) {
                    int i = 0;
                    while (i < internalThemes.size()) {
                        if (TextUtils.equals(((ThemeDataBeans) internalThemes.get(i)).mThemePackageName, packageName)) {
                            AlertDialogBuilder confirmBuilder = new AlertDialogBuilder(context, 2132017536);
                            confirmBuilder.setTitle(2131953186);
                            confirmBuilder.setMessage(2131953187);
                            confirmBuilder.setPositiveButton(2131953186, (dialog, which) -> applyTheme(position));
                            confirmBuilder.setNegativeButton(2131951861, null);
                            confirmBuilder.show();
                            return;
                        }
                        i += 1;
                    }
                }
                options.add(context.getString(2131953230));
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(context, 2132017536);
            // The labels are copied into an array because dialog items take a String array; the
            // same array lets onThemeOptionSelected map the tapped index back to a label.
            String[] items = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                String name = (String) options.get(i);
                items[i] = name;
            }
            DialogInterface.OnClickListener listener = (dialog, which) -> ThemeInstalledView.onThemeOptionSelected(this, items, position, packageName, which);
            DialogParams params = builder.params;
            params.items = items;
            params.onItemsClickListener = listener;
            // After showing, the content view and the window both get the same dimension resource
            // as their width, with a wrap-content height.
            LoadingDialog dialog = builder.show();
            View view = dialog.controller.contentView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) getResources().getDimension(2131167181);
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout((int) getResources().getDimension(2131167181), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Applies the entry at position. A position past the end is clamped to the last entry, so with
     * 3 themes position 5 applies index 2.
     */
    public final void applyTheme(int position) {
        ArrayList themes = mThemeDataList;
        ThemeDataBeans themeDataBeans = (ThemeDataBeans) themes.get(position >= themes.size() ? themes.size() - 1 : position);
        // An entry that is already applied returns at once, without any dialog.
        if (themeDataBeans.mIsApply) return;
        // The previous bean is unflagged and the new one recorded before the progress dialog
        // shows, so lastBean never points at two flagged beans.
        ThemeDataBeans themeDataBeans2 = lastBean;
        if (themeDataBeans2 != null) {
            themeDataBeans2.mIsApply = false;
        }
        lastBean = themeDataBeans;
        Context context = mContext;
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 2132017536);
        builder.setView(LayoutInflater.from(builder.getContext()).inflate(2131559070, null));
        try {
            // If showing fails, the field keeps its previous value, and onThemeApplied dismisses
            // that one instead.
            mApplyThemeProgressDialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zip themes are applied synchronously here; package themes go through the delayed
        // runnable below.
        if (themeDataBeans.mIsZipTheme) {
            int index = 0;
            while (true) {
                // Clears the flag on the first entry that carries the previously applied package,
                // then stops.
                if (index >= themes.size()) {
                    break;
                } else if (TextUtils.equals(mApplyThemePkg, ((ThemeDataBeans) themes.get(index)).mThemePackageName)) {
                    ((ThemeDataBeans) themes.get(index)).mIsApply = false;
                    break;
                } else {
                    index++;
                }
            }
            String themePackageName = themeDataBeans.mThemePackageName;
            mApplyThemePkg = themePackageName;
            themeDataBeans.mIsApply = true;
            String themeFileName = themePackageName.substring(19);
            // setPackage limits the broadcast to receivers in the host app.
            Intent intent = new Intent("ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
            intent.putExtra("EXTRA_THEME_PKG", themePackageName);
            intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
            intent.setPackage(context.getPackageName());
            // Only beans with version 1 or more copy theme files and run the compat step before
            // the broadcast; version 0 sends the broadcast alone.
            if (themeDataBeans.version >= 1) {
                ThemeFileCopier.copyThemeFiles(context, KKStoreTabHostActivity.getThemePath(), themeDataBeans.mThemeName);
                int i = ThemeCompatHelper.compatVersion;
                ThemeCompatHelper.applyCompatTheme(context, KKStoreTabHostActivity.getThemePath(), themeDataBeans.mThemeName);
            }
            context.sendBroadcast(intent);
            ThemeBeanUtils.markApplied(themeDataBeans);
            savePreferences(themeDataBeans, themeFileName);
            // Wallpaper files are tried in order: the name without spaces as png then jpg, then
            // the raw name as png then jpg. For "Blue Sky" that is folder "BlueSky" first, then
            // "Blue Sky".
            String themeNameKey = themeDataBeans.mThemeName.replace(" ", "").trim();
            String jpgPath = FolderUtil.buildPath(new StringBuilder(), themeDataBeans.mImgFilePath, themeNameKey, "/wallpaper.jpg");
            String pngPath = jpgPath.replace(".jpg", ".png");
            if (Assertions.fileExists(pngPath)) {
                applyWallpaper(pngPath);
                return;
            } else if (Assertions.fileExists(jpgPath)) {
                applyWallpaper(jpgPath);
                return;
            } else {
                String fallbackJpgPath = new StringBuilder().append(themeDataBeans.mImgFilePath).append(themeDataBeans.mThemeName).append("/wallpaper.jpg").toString();
                String fallbackPngPath = fallbackJpgPath.replace(".jpg", ".png");
                if (Assertions.fileExists(fallbackPngPath)) {
                    applyWallpaper(fallbackPngPath);
                    return;
                } else if (Assertions.fileExists(fallbackJpgPath)) {
                    applyWallpaper(fallbackJpgPath);
                    return;
                } else {
                    return;
                }
            }
        }
        // Package themes are finished 100 ms later on this view's thread.
        postDelayed(new Runnable() {
            @Override public void run() {
                ThemeInstalledView themeInstalledView = ThemeInstalledView.this;
                HashMap<String, Integer> applyMap = themeInstalledView.mApplyMap;
                ArrayList themeDataList = themeInstalledView.mThemeDataList;
                int index = 0;
                // First pass: if the package has a wallpaper drawable, it is set, the lock goes on
                // and the runnable repeats after 500 ms. The second pass sees the lock, gets false
                // and carries on, about 600 ms after the tap. Without a drawable it carries on at
                // once.
                if (themeInstalledView.needApplyWallpaper(themeDataBeans.mThemePackageName)) {
                    ThemeInstalledView.setWallpaperLock(themeInstalledView, true);
                    themeInstalledView.postDelayed(this, 500L);
                    return;
                }
                ThemeInstalledView.setWallpaperLock(themeInstalledView, false);
                try {
                    // The broadcast and the flag change happen only when the target differs from
                    // the applied package.
                    if (!TextUtils.equals(ThemeInstalledView.getApplyThemePkg(themeInstalledView), themeDataBeans.mThemePackageName)) {
                        Intent intent = new Intent("ACTION_APPLY_THEME");
                        intent.setPackage(ThemeInstalledView.getThemeContext(themeInstalledView).getPackageName());
                        intent.putExtra("EXTRA_THEME_PKG", themeDataBeans.mThemePackageName);
                        intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
                        ThemeInstalledView.getThemeContext(themeInstalledView).sendBroadcast(intent);
                        ThemeBeanUtils.markApplied(themeDataBeans);
                        themeInstalledView.savePreferences(themeDataBeans, "");
                        // The old entry's index comes from mApplyMap, or 1 when the package is
                        // absent. An index at or past the list end falls back to a linear search;
                        // otherwise that index is unflagged directly, so with 5 entries and index
                        // 0, entry 0 loses its flag.
                        int appliedIndex = applyMap.get(ThemeInstalledView.getApplyThemePkg(themeInstalledView)) != null ? applyMap.get(ThemeInstalledView.getApplyThemePkg(themeInstalledView)).intValue() : 1;
                        if (themeDataList.size() <= appliedIndex) {
                            while (index < themeDataList.size()) {
                                if (TextUtils.equals(ThemeInstalledView.getApplyThemePkg(themeInstalledView), ((ThemeDataBeans) themeDataList.get(index)).mThemePackageName)) {
                                    ((ThemeDataBeans) themeDataList.get(index)).mIsApply = false;
                                    break;
                                }
                                index++;
                            }
                        } else {
                            ((ThemeDataBeans) themeDataList.get(appliedIndex)).mIsApply = false;
                        }
                        // The new package is recorded only after the old entry has been unflagged,
                        // since the lookups above use the old value.
                        ThemeInstalledView.setApplyThemePkg(themeInstalledView, themeDataBeans.mThemePackageName);
                        themeDataBeans.mIsApply = true;
                    }
                } catch (Exception ignored) {
                }
                // onThemeApplied dismisses the progress dialog
                ThemeInstalledView.onThemeApplied(themeInstalledView);
            }
        }, 100L);
    }

    /**
     * True when the applied package differs from the one saved at construction; a null
     * mApplyThemePkg also counts as different.
     */
    public final boolean applyNewTheme() {
        return !currentThemePkg.equals(mApplyThemePkg);
    }

    /**
     * Writes the file name, package and display name through PrefHelper; the package path of
     * applyTheme passes an empty file name.
     */
    public final void savePreferences(ThemeDataBeans themeDataBeans, String themeFileName) {
        Context context = mContext;
        PrefHelper.getInstance(context).putString(PrefHelper.getPrefName(context), "theme_file_name", themeFileName);
        String themePackageName = themeDataBeans.mThemePackageName;
        PrefHelper.getInstance(context).putString(PrefHelper.getPrefName(context), "pref_theme_package_name", themePackageName);
        String themeName = themeDataBeans.mThemeName;
        PrefHelper.getInstance(context).putString(PrefHelper.getPrefName(context), "theme_name", themeName);
    }

    /**
     * Opens the theme package's resources and reads its "theme_wallpaper" string, whose value
     * names a drawable in the same package. The wallpaper is set only when that drawable exists
     * and the lock is off. A missing package or any lookup failure returns false.
     */
    public final boolean needApplyWallpaper(String packageName) {
        try {
            Resources resources = mContext.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int themeWallpaperIdentifier = resources.getIdentifier("theme_wallpaper", "string", packageName);
            if (themeWallpaperIdentifier > 0) {
                int wpId = resources.getIdentifier(resources.getString(themeWallpaperIdentifier), "drawable", packageName);
                boolean needApply = wpId > 0 && !wallpaperLock;
                if (needApply) {
                    ThemeFiles.setWallpaperFromResource(getContext().getApplicationContext(), resources, wpId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void applyWallpaper(String imagePath) {
        // The wallpaper is applied from imagePath, then onThemeApplied runs.
        AsynHttpRequest.executeRunnable(() -> ThemeInstalledView.applyWallpaperFromFile(this, imagePath), uri -> ThemeInstalledView.onThemeApplied(this));
    }

    /**
     * The dialog is built once with its title and cannot be cancelled, so later calls keep the
     * first title. Each call only updates the text and shows the dialog if it is hidden.
     */
    public static void showDownloadProgress(ThemeInstalledView themeInstalledView, String title, int position, int max) {
        if (themeInstalledView.downloadProgressDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(themeInstalledView.mContext, 2132017536);
            DialogParams params = builder.params;
            params.title = title;
            params.message = "Progress: 0%";
            params.cancelable = false;
            themeInstalledView.downloadProgressDialog = builder.create();
        }
        int percent = 0;
        if (max > 0) {
            // The percent is an integer rounded down, so 3 of 8 gives 37. A max of 0 or less shows
            // 0%. The multiplication is done in long arithmetic.
            percent = (int) ((long) position * 100 / max);
        }
        LoadingDialog dialog = themeInstalledView.downloadProgressDialog;
        // The text goes to both the controller and its message view, so it is correct whether or
        // not the view exists yet.
        String controllerMessage = FolderUtil.buildProgressText(percent, "Progress: ", "%");
        DialogController controller = dialog.controller;
        controller.message = controllerMessage;
        TextView messageView = controller.messageView;
        if (messageView != null) {
            messageView.setText(controllerMessage);
        }
        boolean showing = themeInstalledView.downloadProgressDialog.isShowing();
        if (!showing) {
            themeInstalledView.downloadProgressDialog.show();
        }
    }

    /**
     * Hides the dialog only while it is showing and keeps the object for the next download.
     */
    public final void dismissDownloadProgress() {
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
            downloadProgressDialog.dismiss();
        }
    }

    /**
     * Stores the view model that startThemeDownload needs and ties the download observer to the
     * given lifecycle owner.
     */
    public final void setViewModelAndLifecycle(ThemeOnlineViewModel themeOnlineViewModel, LifecycleOwner viewLifecycleOwner) {
        this.themeOnlineViewModel = themeOnlineViewModel;
        if (themeOnlineViewModel != null && viewLifecycleOwner != null) {
            // The observer is registered only when both arguments are non-null, but the view model
            // is stored either way.
            // Progress while this view's download runs, then the
            // apply dialog on success or a toast on failure
            themeOnlineViewModel.exposedDownloadState.observe(viewLifecycleOwner, state -> {
                // States arriving while no download of this view is pending are ignored.
                ThemeDataBeans theme = getTempDownloadTheme(this);
                if (theme == null) {
                    return;
                }
                if (state instanceof DownloadStarted) {
                    showDownloadProgress(this, theme.mThemeName, ((DownloadStarted) state).downloaded, ((DownloadStarted) state).total);
                } else if (state instanceof DownloadProgress) {
                    showDownloadProgress(this, theme.mThemeName, ((DownloadProgress) state).downloaded, ((DownloadProgress) state).total);
                } else if (state instanceof DownloadCompleted) {
                    // On completion tempDownloadTheme is kept; the confirm dialog's dismiss
                    // listener clears it and reloads the list.
                    dismissDownloadProgress();
                    showApplyConfirmDialog(this, theme);
                } else if (state instanceof DownloadFailed) {
                    dismissDownloadProgress();
                    clearTempDownloadTheme(this);
                    // On failure the pending theme is cleared first, so later states are ignored
                    // until a new download starts.
                    ToastUtil.makeToastByText(getThemeContext(this), 0, "Download failed: " + ((DownloadFailed) state).reason).show();
                }
            });
        }
    }

    /**
     * Runs on every dismissal of the confirm dialog, applied or not. It clears the pending
     * download and reloads the list so the new file is picked up.
     */
    public static void onDialogDismissed(ThemeInstalledView themeInstalledView, DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        themeInstalledView.tempDownloadTheme = null;
        themeInstalledView.update();
    }

    /**
     * tempDownloadTheme is set before downloadTheme is called, so states emitted for this download
     * are not dropped. The dialog is dismissed in both branches.
     */
    public static void startThemeDownload(ThemeInstalledView themeInstalledView, String zipUrl, String imgFilePath, ThemeDataBeans themeInfo, DialogInterface dialogInterface) {
        if (themeInstalledView.themeOnlineViewModel == null) {
            Log.e("ThemeInstalledView", "ViewModel not initialized! Call setViewModelAndLifecycle() first");
            ToastUtil.makeToastByText(themeInstalledView.mContext, 0, "Download failed: ViewModel not ready").show();
        } else {
            themeInstalledView.tempDownloadTheme = themeInfo;
            themeInstalledView.themeOnlineViewModel.downloadTheme(zipUrl, imgFilePath, themeInfo);
        }
        dialogInterface.dismiss();
    }

    /**
     * Applies a bean that may not be in mThemeDataList yet, as after a download. It follows the
     * zip path of applyTheme but ends on the same wallpaper search without returning early. An
     * already applied bean only dismisses the dialog.
     */
    public static void applyThemeConfirmed(ThemeInstalledView themeInstalledView, ThemeDataBeans themeDataBeans, DialogInterface dialogInterface) {
        ArrayList themes = themeInstalledView.mThemeDataList;
        Context context = themeInstalledView.mContext;
        if (!themeDataBeans.mIsApply) {
            ThemeDataBeans themeDataBeans2 = themeInstalledView.lastBean;
            if (themeDataBeans2 != null) {
                themeDataBeans2.mIsApply = false;
            }
            themeInstalledView.lastBean = themeDataBeans;
            AlertDialogBuilder builder = new AlertDialogBuilder(context, 2132017536);
            builder.setView(LayoutInflater.from(builder.getContext()).inflate(2131559070, null));
            try {
                themeInstalledView.mApplyThemeProgressDialog = builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unflags the first list entry carrying the previously applied package before the new
            // one is recorded.
            for (int i = 0; i < themes.size(); i++) {
                if (TextUtils.equals(themeInstalledView.mApplyThemePkg, ((ThemeDataBeans) themes.get(i)).mThemePackageName)) {
                    ((ThemeDataBeans) themes.get(i)).mIsApply = false;
                    break;
                }
            }
            String themePackageName = themeDataBeans.mThemePackageName;
            themeInstalledView.mApplyThemePkg = themePackageName;
            themeDataBeans.mIsApply = true;
            String themeFileName = themePackageName.substring(19);
            Intent intent = new Intent("ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
            intent.putExtra("EXTRA_THEME_PKG", themePackageName);
            intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
            intent.setPackage(context.getPackageName());
            // Version 1 or more copies files and runs the compat step before the broadcast, as in
            // applyTheme.
            if (themeDataBeans.version >= 1) {
                ThemeFileCopier.copyThemeFiles(context, KKStoreTabHostActivity.getThemePath(), themeDataBeans.mThemeName);
                int i = ThemeCompatHelper.compatVersion;
                ThemeCompatHelper.applyCompatTheme(context, KKStoreTabHostActivity.getThemePath(), themeDataBeans.mThemeName);
            }
            context.sendBroadcast(intent);
            ThemeBeanUtils.markApplied(themeDataBeans);
            themeInstalledView.savePreferences(themeDataBeans, themeFileName);
            // Same four-step wallpaper search as applyTheme; when no file exists, no wallpaper is
            // set and onThemeApplied is not called from here.
            String themeNameKey = themeDataBeans.mThemeName.replace(" ", "").trim();
            StringBuilder pathBuilder = new StringBuilder();
            String jpgPath = FolderUtil.buildPath(pathBuilder, themeDataBeans.mImgFilePath, themeNameKey, "/wallpaper.jpg");
            String pngPath = jpgPath.replace(".jpg", ".png");
            if (Assertions.fileExists(pngPath)) {
                themeInstalledView.applyWallpaper(pngPath);
            } else if (Assertions.fileExists(jpgPath)) {
                themeInstalledView.applyWallpaper(jpgPath);
            } else {
                StringBuilder pathBuilder2 = new StringBuilder();
                String fallbackJpgPath = pathBuilder2.append(themeDataBeans.mImgFilePath).append(themeDataBeans.mThemeName).append("/wallpaper.jpg").toString();
                String fallbackPngPath = fallbackJpgPath.replace(".jpg", ".png");
                if (Assertions.fileExists(fallbackPngPath)) {
                    themeInstalledView.applyWallpaper(fallbackPngPath);
                } else if (Assertions.fileExists(fallbackJpgPath)) {
                    themeInstalledView.applyWallpaper(fallbackJpgPath);
                }
            }
        }
        dialogInterface.dismiss();
    }

    /**
     * Static accessors that let the lambdas and the anonymous runnable read and write this view's
     * private state.
     */
    public static String getApplyThemePkg(ThemeInstalledView themeInstalledView) {
        return themeInstalledView.mApplyThemePkg;
    }

    public static Context getThemeContext(ThemeInstalledView themeInstalledView) {
        return themeInstalledView.mContext;
    }

    public static ThemeDataBeans getTempDownloadTheme(ThemeInstalledView themeInstalledView) {
        return themeInstalledView.tempDownloadTheme;
    }

    public static void setApplyThemePkg(ThemeInstalledView themeInstalledView, String applyThemePkg) {
        themeInstalledView.mApplyThemePkg = applyThemePkg;
    }

    public static void clearTempDownloadTheme(ThemeInstalledView themeInstalledView) {
        themeInstalledView.tempDownloadTheme = null;
    }

    public static void setWallpaperLock(ThemeInstalledView themeInstalledView, boolean wallpaperLock) {
        themeInstalledView.wallpaperLock = wallpaperLock;
    }

    /**
     * Called from the wallpaper callback and the delayed apply runnable. Dismiss errors are
     * ignored so the list refresh still runs.
     */
    public static void onThemeApplied(ThemeInstalledView themeInstalledView) {
        if (themeInstalledView.mApplyThemeProgressDialog != null && themeInstalledView.mApplyThemeProgressDialog.isShowing()) {
            try {
                themeInstalledView.mApplyThemeProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        themeInstalledView.updateListView();
    }

    /**
     * The message is a format resource filled with the theme name. The positive button applies it,
     * and any dismissal, from either button or otherwise, clears the pending download and reloads.
     */
    public static void showApplyConfirmDialog(ThemeInstalledView themeInstalledView, ThemeDataBeans themeDataBeans) {
        Context context = themeInstalledView.mContext;
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 2132017536);
        String message = themeInstalledView.mContext.getResources().getString(2131953214, themeDataBeans.mThemeName);
        DialogParams params = builder.params;
        params.message = message;
        builder.setPositiveButton(2131953186, (dialog, which) -> ThemeInstalledView.applyThemeConfirmed(themeInstalledView, themeDataBeans, dialog));
        builder.setNegativeButton(2131951861, null);
        params.onDismissListener = dialog -> ThemeInstalledView.onDialogDismissed(themeInstalledView, dialog);
        DialogWindow window = builder.background;
        if (window != null) {
            float cornerRadius = themeInstalledView.getResources().getDimension(2131167036);
            window.setCornerRadius(cornerRadius);
        }
        builder.show();
    }

    /**
     * Matches the tapped label against the apply and uninstall strings, ignoring case, so the
     * labels built in onThemeItemClick must use these same resources.
     */
    public static void onThemeOptionSelected(ThemeInstalledView themeInstalledView, String[] optionList, int position, String themePackageName, int which) {
        String selectedOption = optionList[which];
        Context context = themeInstalledView.mContext;
        if (selectedOption.equalsIgnoreCase(context.getString(2131953186))) {
            themeInstalledView.applyTheme(position);
        } else if (optionList[which].equalsIgnoreCase(context.getString(2131953230))) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context, 2132017536);
            builder.setMessage(2131953231);
            DialogInterface.OnClickListener listener = (dialog, w) -> ThemeInstalledView.uninstallTheme(themeInstalledView, themePackageName, position);
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
    }

    /**
     * Runs on the background worker of applyWallpaper. Decode errors, out-of-memory included, are
     * swallowed. The image is scaled to the screen size, set as wallpaper, the blurred copy is
     * refreshed and the size is saved.
     */
    public static void applyWallpaperFromFile(ThemeInstalledView themeInstalledView, String imagePath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError | Exception e) {
        }
        themeInstalledView.getResources();
        Context context = themeInstalledView.mContext;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        PointF screenSize = ThemeFiles.getScreenSize(windowManager);
        Bitmap scaledBitmap = ThemeFiles.scaleBitmap(bitmap, screenSize);
        ThemeFiles.setWallpaper(context, scaledBitmap, screenSize);
        BlurWallpaperProvider.getInstance(context).updateBlurredWallpaper(scaledBitmap);
        ThemeFiles.saveWallpaperSize(context, screenSize);
    }

    /**
     * Uninstalling the applied theme first applies index 1, clamped to the list end. A package
     * with a launch intent is handed to ThemeUrlUtils.openApp and nothing is deleted. Otherwise
     * the theme folder and its zip are deleted.
     */
    public static void uninstallTheme(ThemeInstalledView themeInstalledView, String themePackageName, int position) {
        ArrayList themes = themeInstalledView.mThemeDataList;
        Context context = themeInstalledView.mContext;
        if (TextUtils.equals(themeInstalledView.mApplyThemePkg, themePackageName)) {
            themeInstalledView.applyTheme(1);
        }
        if (context.getPackageManager().getLaunchIntentForPackage(themePackageName) != null) {
            ThemeUrlUtils.openApp(context, themePackageName);
            return;
        }
        // The files are located through the entry at position in mThemeDataList, so that list must
        // not have changed since the options dialog opened.
        String localThemePkg = ((ThemeDataBeans) themes.get(position)).mThemePackageName;
        // This needs at least four characters after the 19-character prefix.
        // "com.welrovan.theme.Dark" is 23 long and gives suffix "Dark".
        if (localThemePkg.length() > 22) {
            String suffix = localThemePkg.substring(19);
            StringBuilder pathBuilder = new StringBuilder();
            String themeDir = pathBuilder.append(((ThemeDataBeans) themes.get(position)).mImgFilePath).append(suffix).toString();
            File themeFile = new File(themeDir);
            StringBuilder zipPathBuilder = new StringBuilder();
            String zipDir = FolderUtil.buildPath(zipPathBuilder, ((ThemeDataBeans) themes.get(position)).mImgFilePath, suffix, ".zip");
            File zipFile = new File(zipDir);
            // Deletion, the reload and the uninstall broadcast happen only when the folder or the
            // zip exists; the broadcast is limited to the host package.
            if (themeFile.exists() || zipFile.exists()) {
                Assertions.deleteFile(themeFile.getPath());
                Assertions.deleteFile(zipFile.getPath());
                themeInstalledView.update();
                Intent intent = new Intent();
                intent.setAction("action_uninstalled_theme");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }
    }

}
