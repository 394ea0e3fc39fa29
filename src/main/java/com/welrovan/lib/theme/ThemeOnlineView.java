/*
 * Shows the online theme store tab: a grid of themes that can still be downloaded, read from a
 * JSON theme config. loadThemes runs parseThemes on a background thread, then on the UI thread
 * swaps in themeList, toggles the empty view and gives the adapter a copy of the list. onCreate
 * must run before onStart, because onStart hands the adapter to the recycler view found in
 * onCreate. Clicks come back through onThemeItemClick, which opens a download or preview screen,
 * an install dialog or the Play Store. showConfirmDialog and showProgress work through this view's
 * themeBeans, themeHelper and progressDialog fields.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.util.CollectionUtils;
import com.midelor.util.CoroutineAndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.DialogController;
import unnamed.DialogParams;
import unnamed.DialogWindow;
import unnamed.FolderUtil;
import unnamed.LoadingDialog;
import unnamed.OnThemeItemClickListener;
import unnamed.ThemeConfigService;
import unnamed.ThemeOnlineViewModel;
import unnamed.ThemePreviewAdapter;
import unnamed.ThemeType;
import unnamed.ThemeUrlUtils;

public class ThemeOnlineView extends TabView implements OnThemeItemClickListener {

    /**
     * Latest parsed list, replaced whole on the UI thread by loadThemes; the adapter is always
     * given a copy, so later changes to this list do not reach it.
     */
    public ArrayList themeList = new ArrayList<>();
    /**
     * Theme picked in the install dialog, set just before its download starts.
     */
    public ThemeDataBeans themeBeans;
    public final Context context;
    public final View emptyView;
    /**
     * Created lazily by showProgress and then reused; dismissProgress closes it.
     */
    public LoadingDialog progressDialog;
    /**
     * Runs the download started from showConfirmDialog, so it must be set before the install
     * button is pressed, since the button calls it directly.
     */
    public ThemeOnlineViewModel themeHelper;
    public ThemeRecyclerView recyclerView;
    public ThemePreviewAdapter themeAdapter;

    // True until the adapter has been set up in onStart
    public boolean isViewInit = true;
    /**
     * Counter for mPosition: parseThemes gives each kept theme the current value and then adds
     * one, and it does so from the background thread.
     */
    public int themePos = 0;

    public ThemeOnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflating with attachToRoot true puts the store layout inside this view, which is why
        // findViewById here can find no_result.
        LayoutInflater.from(context).inflate(R.layout.activity_themestore, this, true);
        emptyView = findViewById(R.id.no_result);
    }

    /**
     * Only looks up the recycler view; onStart relies on it already being set.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * Starts the async load first, then builds a fresh adapter over the current themeList, which
     * may still be empty or stale until the background parse replaces it. An older adapter is
     * recycled before being dropped, and clearing isViewInit makes later onStart calls do nothing.
     */
    @Override public final void onStart() {
        if (isViewInit) {
            loadThemes();
            if (themeAdapter != null) {
                themeAdapter.recycle();
            }
            themeAdapter = new ThemePreviewAdapter(context);
            themeAdapter.setAdapterType(ThemeType.ONLINE);
            recyclerView.setThemeRecyclerAdapter(themeAdapter);
            themeAdapter.setThemeDataList(new ArrayList<>(themeList));
            themeAdapter.setOnThemeItemClickListener(this);

            // Column count comes from a resource, so it can differ by configuration; the recycler
            // view rebuilds its spacing decoration only when the value changes.
            final int count = context.getResources().getInteger(R.integer.column_num);
            recyclerView.setSpanCount(count);
            recyclerView.setItemSpacing(12);
            isViewInit = false;
        }
    }

    /**
     * Clearing isViewInit keeps a later onStart from setting the adapter up again; any open
     * progress dialog is closed.
     */
    @Override public final void onDestroy() {
        isViewInit = false;
        dismissProgress();
    }

    /**
     * A refresh only reparses; the same adapter receives the new list.
     */
    @Override public final void update() {
        loadThemes();
    }

    public final void loadThemes() {
        // Reloads the theme list through the coroutine helper
        // It parses off the main thread, then hands the list to the adapter and shows the empty
        // view when nothing is left to download.
        CoroutineAndroidUtils.runInBackground(() -> {
            // Bad config does not throw here: parse errors are printed and an empty or partial
            // list comes back.
            ArrayList themes = parseThemes(this);
            CoroutineAndroidUtils.runOnUiThread(() -> {
                themeList = themes;
                emptyView.setVisibility(themes.isEmpty() ? View.VISIBLE : View.GONE);
                if (themeAdapter != null) {
                    themeAdapter.setThemeDataList(new ArrayList<>(themes));
                }
            });
            return null;
        });
    }

    /**
     * Does nothing when no dialog has been made yet or it is already hidden.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A position past the end of themeList is ignored; otherwise the bean passed in is what the
     * click acts on.
     */
    @Override public final void onThemeItemClick(int position, ThemeDataBeans bean) {
        if (themeList.size() <= position) {
            return;
        }

        // Zip themes stay in the app: showPrimeRateDialog may end the click, version 1 or higher
        // opens the download screen, and lower versions open the preview screen or the install
        // dialog depending on sShowThemePreview.
        if (bean.mIsZipTheme) {
            // A true return ends the click here, so no screen or dialog is opened.
            if (KKStoreTabHostActivity.showPrimeRateDialog((Activity) context, bean.primeFlag)) {
                return;
            }

            if (bean.version >= 1) {
                Intent intent = new Intent(context, ThemeDownloadActivity.class);
                intent.putExtra("theme_data", bean);
                context.startActivity(intent);
                return;
            } else if (KKStoreTabHostActivity.sShowThemePreview) {
                context.startActivity(new Intent(context, ThemePreviewActivity.class).putExtra("theme_data", bean));
            } else {
                // Download URL and target folder both come from the bean: mImgZipUrl and
                // mImgFilePath.
                showConfirmDialog((Activity) context, this, bean, bean.mImgZipUrl, bean.mImgFilePath);
            }
        } else {
            // Non-zip themes are app packages, so the click opens their store page instead.
            final String pkg = bean.mThemePackageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + pkg));
            intent.setPackage("com.android.vending");
            // Four tries in order: the market link in the Play Store app, the same with
            // FLAG_ACTIVITY_NEW_TASK, the web link with no target package, then that with
            // NEW_TASK; a toast is shown only when the last one fails.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    // setPackage(null) lets any app that handles https links open the page; the
                    // NEW_TASK flag added above stays on the intent.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
                    intent.setPackage(null);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e2) {
                        try {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e3) {
                            Toast.makeText(context, context.getString(R.string.activity_not_found),
                                Toast.LENGTH_SHORT
                            ).show();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the config through ThemeConfigService and returns only themes whose folder is not
     * found on disk, with mPosition taken from the view's themePos. A read failure gives an empty
     * list; a failure part way through returns what was collected so far, unsorted, because the
     * sorting sits inside the same try.
     */
    public static ArrayList parseThemes(ThemeOnlineView themeOnlineView) {
        ArrayList<ThemeDataBeans> themes = new ArrayList<>();
        String config = null;
        try {
            config = ThemeConfigService.readThemeConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (config != null) {
            try {
                // Parsing Theme JSON configuration file data, parse into themes Collection
                JSONObject json = new JSONObject(config);
                // The format is decided by the first entry alone; an empty or missing themes array
                // keeps the old format path, which then reads data or themes.
                boolean isNewFormat = false;
                JSONArray themeJSONArray = json.optJSONArray("themes");
                if (themeJSONArray != null && themeJSONArray.length() > 0) {
                    //Check whether the config uses the newer theme format
                    JSONObject firstTheme = themeJSONArray.optJSONObject(0);
                    if (firstTheme != null) {
                        if (firstTheme.has("theme_name")) {
                            // Only theme_name without package_name means the newer format
                            isNewFormat = !firstTheme.has("package_name");
                        }
                    }
                }

                // New format: every entry becomes a zip theme, and preview URLs from theme_preview
                // and theme_preview_9_19 go through ThemeUrlUtils.
                if (isNewFormat) {
                    int length = themeJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws on an entry that is not an object, which ends
                        // parsing for all remaining entries.
                        JSONObject jsonObject = themeJSONArray.getJSONObject(i);
                        ThemeDataBeans bean = new ThemeDataBeans();
                        bean.mThemeName = jsonObject.optString("theme_name");
                        bean.mThemeId = jsonObject.optInt("theme_id");
                        bean.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                        //Preview image
                        JSONArray themePreview_arr = jsonObject.optJSONArray("theme_preview");
                        if (themePreview_arr != null) {
                            for (int j = 0; j < themePreview_arr.length(); j++) {
                                String previewUrl = themePreview_arr.getString(j);
                                previewUrl = ThemeUrlUtils.resolveUrl(previewUrl);
                                bean.mThemePreview.add(previewUrl);
                            }
                        }
                        themePreview_arr = jsonObject.optJSONArray("theme_preview_9_19");
                        if (themePreview_arr != null && themePreview_arr.length() > 0) {
                            bean.mThemePreview9_19.clear();
                            for (int j = 0; j < themePreview_arr.length(); j++) {
                                String previewUrl = themePreview_arr.getString(j);
                                previewUrl = ThemeUrlUtils.resolveUrl(previewUrl);
                                bean.mThemePreview9_19.add(previewUrl);
                            }
                        }
                        // Cover image: first theme_preview_9_19 URL, else first theme_preview URL,
                        // else mImgUrl keeps the bean's own value.
                        if (CollectionUtils.isNotEmpty(bean.mThemePreview9_19)) {
                            bean.mImgUrl = bean.mThemePreview9_19.get(0);
                        } else if (bean.mThemePreview.size() > 0) {
                            bean.mImgUrl = bean.mThemePreview.get(0);
                        }
                        bean.mImgZipUrl = ThemeUrlUtils.resolveUrl(jsonObject.optString("zip_url"));
                        // primeFlag 1 means is Prime theme
                        bean.primeFlag = jsonObject.optInt("prime_tag") == 1;
                        bean.mIsZipTheme = true;
                        // Stripping the prefix gives back the theme name. For example, "ocean"
                        // becomes "com.welrovan.theme.ocean" and is looked up as getThemePath() +
                        // "ocean".
                        bean.mThemePackageName = "com.welrovan.theme." + bean.mThemeName;
                        String theme_package = bean.mThemePackageName.substring("com.welrovan.theme.".length());
                        File f = new File(bean.mImgFilePath + theme_package);
                        // Only this one folder is checked here, while the old format also checks
                        // two compat folders.
                        if (!FolderUtil.fileExists(f)) {
                            //The theme of the zip package was not downloaded
                            bean.mPosition = themeOnlineView.themePos++;
                            themes.add(bean);
                        }
                    }
                } else {
                    // Primary theme list
                    JSONArray jsonArray = json.optJSONArray("data");
                    // Old format: the list is under data, or under themes when data is missing;
                    // getJSONArray throws when neither exists, which ends with an empty list.
                    if (jsonArray == null) {
                        jsonArray = json.getJSONArray("themes");
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        final ThemeDataBeans bean = new ThemeDataBeans();
                        bean.mThemePackageName = jsonObject.optString("package_name");
                        // Name follows the device language: zh gives theme_name_cn, any other
                        // language gives theme_name_en.
                        bean.mThemeName = Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("zh")
                            ? jsonObject.optString("theme_name_cn")
                            : jsonObject.optString("theme_name_en");
                        bean.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                        bean.mImgUrl = ThemeUrlUtils.resolveUrl(jsonObject.optString("theme_preview"));
                        bean.version = jsonObject.optInt("theme_version", 0);
                        if (jsonObject.has("theme_verison")) { // typo version
                            bean.version = jsonObject.optInt("theme_verison", 0);
                        }
                        // The text form is read last, so when theme_version parses it beats
                        // theme_verison; for {"theme_version":"3","theme_verison":1} the version
                        // ends as 3. Text that is not a number leaves the earlier value.
                        String ver = jsonObject.optString("theme_version", "");
                        if (!TextUtils.isEmpty(ver)) {
                            try {
                                bean.version = Integer.parseInt(ver);
                            } catch (NumberFormatException e) {
                            }
                        }
                        // Entries with version above 2 are skipped entirely, as are those with an
                        // empty apk_url below.
                        if (bean.version <= 2) {
                            JSONArray themePreview_arr = jsonObject.optJSONArray("theme_preview_list");
                            if (themePreview_arr != null) {
                                for (int j = 0; j < themePreview_arr.length(); j++) {
                                    String previewUrl = themePreview_arr.getString(j);
                                    // Empty URLs are dropped here, unlike in the new-format loop.
                                    if (!TextUtils.isEmpty(previewUrl)) {
                                        bean.mThemePreview.add(ThemeUrlUtils.resolveUrl(previewUrl));
                                    }
                                }
                            }
                            themePreview_arr = jsonObject.optJSONArray("theme_preview_9_19");
                            if (themePreview_arr != null && themePreview_arr.length() > 0) {
                                bean.mThemePreview9_19.clear();
                                for (int j = 0; j < themePreview_arr.length(); j++) {
                                    String previewUrl = themePreview_arr.getString(j);
                                    if (!TextUtils.isEmpty(previewUrl)) {
                                        bean.mThemePreview9_19.add(ThemeUrlUtils.resolveUrl(previewUrl));
                                    }
                                }
                            }
                            if (CollectionUtils.isNotEmpty(bean.mThemePreview9_19)) {
                                bean.mImgUrl = bean.mThemePreview9_19.get(0);
                            } else if (CollectionUtils.isNotEmpty(bean.mThemePreview)) {
                                bean.mImgUrl = bean.mThemePreview.get(0);
                            }
                            bean.mNewHotType = jsonObject.optInt("new_hot_tag");
                            // apk_url fills mImgZipUrl as is, without ThemeUrlUtils, unlike the
                            // new format's zip_url.
                            bean.mImgZipUrl = jsonObject.optString("apk_url");
                            if (!TextUtils.isEmpty(bean.mImgZipUrl)) {
                                bean.launcherTag = jsonObject.optString("launcher_tag");
                                // Any prime_tag above 0 counts here, while the new format needs
                                // exactly 1.
                                bean.primeFlag = jsonObject.optInt("prime_tag") > 0;
                                //A "color" launcher tag marks the theme as prime
                                if (TextUtils.equals(bean.launcherTag, "color")) {
                                    bean.primeFlag = true;
                                }
                                bean.mIsZipTheme = true;
                                // Cuts off the prefix by length without checking it:
                                // com.welrovan.theme.ocean gives ocean; a package_name shorter
                                // than the prefix throws, is caught below and stops parsing.
                                String theme_package = bean.mThemePackageName.substring("com.welrovan.theme.".length());
                                File themeFile = new File(bean.mImgFilePath + theme_package);
                                // The theme counts as downloaded if its folder exists under the
                                // main path or either compat path; only themes found in none of
                                // the three are listed.
                                if (!FolderUtil.fileExists(themeFile)) {
                                    File compatThemeFile = new File(KKStoreTabHostActivity.getThemeCompatPath() + theme_package);
                                    if (!FolderUtil.fileExists(compatThemeFile)) {
                                        File compatThemeFile2 = new File(KKStoreTabHostActivity.getThemeCompatPath2() + theme_package);
                                        if (!FolderUtil.fileExists(compatThemeFile2)) {
                                            //The theme of the zip package was not downloaded
                                            bean.mPosition = themeOnlineView.themePos++;
                                            themes.add(bean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Shuffle, then two stable sorts: the last sort sets the main order, so the result
                // runs by new_hot_tag descending, then version descending, and ties keep the
                // shuffled order. For tags 1,0,1 with versions 2,2,1, the two tag-1 themes come
                // first, version 2 before version 1.
                Collections.shuffle(themes);
                Collections.sort(themes, (left, right) -> {
                    ThemeDataBeans beans = (ThemeDataBeans) left;
                    return ((ThemeDataBeans) right).version - beans.version;
                });
                // The primary key is new_hot_tag, higher tag first; the tag is read nowhere else.
                Collections.sort(themes, (left, right) -> ((ThemeDataBeans) right).mNewHotType - ((ThemeDataBeans) left).mNewHotType);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return themes;
    }

    /**
     * Installation confirmation box
     */
    public static void showConfirmDialog(Activity context, ThemeOnlineView view,
            ThemeDataBeans bean, String downloadUrl, String saveDir) {
        // Uses the light AppCompat dialog style; nothing downloads until the install button is
        // pressed.
        AlertDialogBuilder builder = new AlertDialogBuilder(context,
            R.style.AlertDialog_AppCompat_Light);
        builder.setTitle(R.string.title_ho);
        // The install button downloads the theme through the view model; themeBeans keeps the
        // theme being downloaded.
        builder.setPositiveButton(R.string.zip_install, (dialog, which) -> {
            view.themeBeans = bean;
            view.themeHelper.downloadTheme(downloadUrl, saveDir, bean);
            dialog.dismiss();
        });
        // The cancel button closes the dialog.
        builder.setNegativeButton(2131951861, (dialog, which) -> dialog.dismiss());
        // The corner radius is applied only when the builder's background window exists; the
        // dialog is shown either way.
        DialogWindow window = builder.background;
        if (window != null) {
            android.content.res.Resources resources = context.getResources();
            window.setCornerRadius(resources.getDimension(R.dimen.dialog_corner_radius));
        }
        builder.show();
    }

    /**
     * Creates the dialog once, not cancelable and starting at 0 percent; later calls reuse it, so
     * a new title is ignored and only the message changes.
     */
    public static void showProgress(ThemeOnlineView view, String title, int current, int total) {
        if (view.progressDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(view.context,
                R.style.AlertDialog_AppCompat_Light);
            DialogParams params = (DialogParams) builder.params;
            params.title = title;
            params.message = "Progress: 0%";
            params.cancelable = false;
            view.progressDialog = builder.create();
        }

        // Integer percent that avoids division by zero: current 3 of total 8 gives 300 / 8 = 37,
        // shown as Progress: 37%; a total of 0 or less shows 0%.
        final int val = (total > 0) ? (current * 100 / total) : 0;
        final String text = "Progress: " + val + "%";
        // The text is stored on the controller and, when the message view already exists, also set
        // on it directly.
        DialogController controller = view.progressDialog.controller;
        controller.message = text;
        TextView messageView = controller.messageView;
        if (messageView != null) {
            messageView.setText(text);
        }
        // show is called only while hidden, so repeated updates do not show the dialog again.
        if (!view.progressDialog.isShowing()) {
            view.progressDialog.show();
        }
    }
}
