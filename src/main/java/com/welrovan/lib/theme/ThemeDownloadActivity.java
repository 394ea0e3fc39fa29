/*
 * Shows one online theme from the "theme_data" extra and lets the user download it and then apply
 * it. onCreate must run first: it creates the theme folders, binds the layout, gets
 * ThemeOnlineViewModel, reads dataBean and wires the buttons, previews and background. Download
 * taps go through onThemeButtonClick to the view model, whose download-state LiveData sets the
 * DownLoadButton's state and progress. Apply taps copy the files, send the apply broadcast and set
 * the wallpaper while a loading dialog blocks back presses, and a "THEME_APPLY_SUC" bus event
 * closes it. The apply path and the back handling share loadingDialog, applyStarted and
 * hasPendingChange.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.SnapHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.lib.theme.view.DownLoadButton;
import com.midelor.eventbus.LiveDataBus;
import com.midelor.eventbus.LiveDataEvent;
import com.midelor.util.CollectionUtils;
import com.midelor.util.Utilities;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.ApplyWallpaperJob;
import unnamed.Assertions;
import unnamed.BindingInflaterKt;
import unnamed.CoroutineBuilders;
import unnamed.ConfigurationCompat;
import unnamed.DownloadCompleted;
import unnamed.DownloadFailed;
import unnamed.DownloadProgress;
import unnamed.DownloadStarted;
import unnamed.DownloadState;
import unnamed.FolderUtil;
import unnamed.LoadingDialog;
import unnamed.LoggerHolder;
import unnamed.OnThemeButtonClickListener;
import unnamed.StartSnapHelper;
import unnamed.StringSearch;
import unnamed.ThemeActivityHelper;
import unnamed.ThemeCompatHelper;
import unnamed.ThemeFileCopier;
import unnamed.ThemeDownloadActivityBinding;
import unnamed.ThemeBeanUtils;
import unnamed.DownloadCompleted;
import unnamed.DownloadFailed;
import unnamed.DownloadProgress;
import unnamed.DownloadStarted;
import com.midelor.util.ToastUtil;
import com.welrovan.lib.theme.view.DownLoadButton;
import unnamed.ThemeFiles;
import unnamed.ThemeOnlineViewModel;
import unnamed.ThemePreviewSizeListener;
import unnamed.WallpaperAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.Unit;

public final class ThemeDownloadActivity extends AppCompatActivity implements View.OnClickListener, OnThemeButtonClickListener {
    public static final int NO_ACTION = 0;

    /**
     * Non-null only while the apply path's dialog is up; the cancel listener and the success event
     * set it back to null, and onBackPressed checks it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set at the end of an apply and by the first intercepted back press, after which back presses
     * leave the screen normally.
     */
    public boolean applyStarted;
    /**
     * Reset by onResume each time the activity comes to the front, and compared with
     * initialSelection by both back handlers.
     */
    public String selectedTheme = "";
    public final String initialSelection = "";
    /**
     * Only read and cleared by the back handlers here; while it is set and the selection differs,
     * the first back press is consumed instead of leaving.
     */
    public boolean hasPendingChange;

    /**
     * Assigned in onCreate before the download observer and the click listeners that read it are
     * registered.
     */
    public ThemeDownloadActivityBinding binding;
    /**
     * Read from the "theme_data" extra in onCreate; the download, apply and icon-shape handlers
     * all read it, so the launching intent must carry that extra.
     */
    public ThemeDataBeans dataBean;
    /**
     * Fetched in onCreate under the default key, so it is the same instance that
     * ViewModelProvider.get(Class) would return for this activity.
     */
    public ThemeOnlineViewModel themeOnlineViewModel;

    // set by the action button
    public boolean isApplying;
    public boolean isDownloading;

    public ThemeDownloadActivity() {
    }

    /**
     * Handles DownLoadButton taps: action 0 downloads (or opens the prime screen), action 2
     * applies, and any other action is ignored. Both paths need the network, which is checked
     * first with a toast and an early return.
     */
    @Override
    public void onThemeButtonClick(View view, int action) {
        if (!Utilities.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, R.string.theme_task_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        if (action == 0) {
            ThemeDataBeans bean = this.dataBean;

            // Prime-only themes open the prime screen for non-prime users instead of downloading;
            // if the plain action can't be started, the package-qualified one is tried, and a
            // second failure is ignored silently.
            if (bean.primeFlag && !KKStoreTabHostActivity.isPrimeUser) {
                Intent primeIntent = new Intent("PrimeActivity");
                primeIntent.setPackage(getPackageName());
                primeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(primeIntent);
                } catch (Exception e) {
                    Intent fallbackIntent = new Intent("com.welrovan.PrimeActivity");
                    fallbackIntent.setPackage(getPackageName());
                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(fallbackIntent);
                    } catch (Exception ignored) {
                    }
                }
            } else if (!Utilities.isNetworkAvailable(getApplicationContext()) || TextUtils.isEmpty(dataBean.mImgZipUrl)) {
                Toast.makeText(this, R.string.theme_task_fail, 0).show();
            } else {
                // Starting only from state 0 stops a tap during a download (state 1) or after
                // completion (state 2) from fetching the same file again.
                if (binding.downloadButton.getState() == 0) {
                    themeOnlineViewModel.downloadTheme(dataBean.mImgZipUrl, dataBean.mImgFilePath, dataBean);
                }
            }
            return;
        } else if (action != 2) {
            return;
        }

        // Apply path: marks the bean as applied, shows a cancelable centred loading dialog,
        // installs the files, then notifies the rest of the app and sets the wallpaper.
        this.dataBean.mIsApply = true;
        LoadingDialog dialog = new LoadingDialog(this, R.style.loading_dialog);
        dialog.contentLayoutId = R.layout.dialog_loading;
        dialog.setCancelable(true);
        // Cancelling clears the reference, so onBackPressed stops swallowing back presses even
        // though no success event arrived.
        dialog.setOnCancelListener(d -> this.loadingDialog = null);
        Window window = dialog.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER, which centres the dialog on screen.
            window.getAttributes().gravity = 17;
        }
        dialog.show();
        this.loadingDialog = dialog;

        String mThemePackageName = dataBean.mThemePackageName;

        // The theme file name is the package name without its fixed 19-character prefix
        String originPackageName = "";
        // A name of 19 characters or fewer leaves the file name empty; a 25-character name yields
        // its last 6 characters.
        if (mThemePackageName.length() > 19) {
            originPackageName = mThemePackageName.substring(19);
        }
        final String packageName = originPackageName;

        CoroutineBuilders.runBlocking(
                Dispatchers.getIO(),
                // Copies the theme's files into place on IO and waits for them, as ThemeInstalledView's
                // apply does before the compat step below.
                (s, c) -> {
                    ThemeFileCopier.copyThemeFiles(this, KKStoreTabHostActivity.getThemePath(), this.dataBean.mThemeName);
                    return Unit.INSTANCE;
                });
        // runBlocking holds the main thread for the whole copy, so the UI stays frozen until the
        // IO block returns.
        String englishThemePath = KKStoreTabHostActivity.getThemePath();
        ThemeDataBeans dataBean = this.dataBean;

        ThemeCompatHelper.applyCompatTheme(this, englishThemePath, dataBean.mThemeName);
        // The broadcast is limited to this app's own package and carries the stripped file name,
        // the full package name and the theme name.
        Intent intent = new Intent("ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_FILE_NAME", packageName);
        intent.putExtra("EXTRA_THEME_PKG", mThemePackageName);
        intent.putExtra("EXTRA_THEME_NAME", this.dataBean.mThemeName);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        ThemeBeanUtils.markApplied(this.dataBean); // SettingsLiveData.saveTheme: same step as in ThemeInstalledView
        // Shows the icon-shape button after half a second. onCreate hid it, narrowed the download
        // button to half the bar to leave it room and wired its click to the applied theme.
        binding.downloadButton.postDelayed(() -> binding.actionButton.setVisibility(View.VISIBLE), 500);
        // The wallpaper path is built by FolderUtil.join from mImgFilePath, the trimmed theme name
        // and the file name. A jpg is preferred, a png is used only when no jpg exists, and with
        // neither the wallpaper is left unchanged.
        String trimmedName = StringSearch.trim(dataBean.mThemeName).toString();
        String actualWallpaper = FolderUtil.join(dataBean.mImgFilePath, trimmedName, "/wallpaper.jpg");
        String fakeWallpaper = FolderUtil.join(dataBean.mImgFilePath, trimmedName, "/wallpaper.png");
        if (Assertions.fileExists(actualWallpaper)) {
            // The job runs in the activity's lifecycle scope, so it is cancelled if the activity
            // is destroyed first.
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ApplyWallpaperJob(actualWallpaper, this, null, 24), 3);
        } else if (Assertions.fileExists(fakeWallpaper)) {
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ApplyWallpaperJob(fakeWallpaper, this, null, 24), 3);
        }
        // Records that an apply has run, so later back presses go straight to the default
        // handling.
        applyStarted = true;
    }

    @Override
    public void onBackPressed() {
        // While the apply path's loading dialog is up, until success dismisses it or the user cancels
        // it, back presses are swallowed.
        if (this.loadingDialog != null) {
            return;
        }

        // Back works normally when the selection still equals initialSelection, an apply has
        // started, or nothing is pending. Otherwise the first press only clears hasPendingChange
        // and sets applyStarted, so the second press leaves.
        boolean themeApplied = TextUtils.equals(this.selectedTheme, this.initialSelection);
        if (!themeApplied && !this.applyStarted && this.hasPendingChange) {
            this.hasPendingChange = false;
            this.applyStarted = true;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        // Follows the same rule as onBackPressed for the back icon, except that leaving calls
        // finish() directly.
        if (view.getId() == R.id.iv_back) {
            if (!TextUtils.equals(this.selectedTheme, this.initialSelection)
                    && !this.applyStarted
                    && this.hasPendingChange) {
                this.hasPendingChange = false;
                this.applyStarted = true;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bd) {
        // Creates the theme root and its thumb/, Net/ and Cache/ folders on each start if they are
        // absent. mkdirs also creates missing parents, and its result is not checked.
        File theRootThemeFile = new File(ThemeFiles.rootPath);

        File theThumbFile = new File(ThemeFiles.rootPath + "thumb/");
        File theNetFile = new File(ThemeFiles.rootPath + "Net/");
        File theCacheFile = new File(ThemeFiles.rootPath + "Cache/");
        if (!theRootThemeFile.exists()) {
            theRootThemeFile.mkdirs();
        }
        if (!theThumbFile.exists()) {
            theThumbFile.mkdirs();
        }
        if (!theNetFile.exists()) {
            theNetFile.mkdirs();
        }
        if (!theCacheFile.exists()) {
            theCacheFile.mkdirs();
        }
        // These window steps run before super.onCreate and setContentView.
        ThemeActivityHelper.setup(this);
        Utilities.hideStatusBar(getWindow());
        Utilities.enableCutoutMode(getWindow());
        super.onCreate(bd);
        ThemeDownloadActivityBinding binding = (ThemeDownloadActivityBinding) BindingInflaterKt.inflate(getLayoutInflater(), 2131559076, null, false);

        this.binding = binding;
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Starting offline only shows a warning; onCreate carries on and builds the screen.
        if (!Utilities.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, R.string.theme_task_fail, Toast.LENGTH_SHORT).show();
        }

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, creationExtras);
        // The key is the default prefix plus the class's qualified name, the same key
        // ViewModelProvider.get(Class) builds, so both routes share one instance.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ThemeOnlineViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name. In that case
        // ConfigurationCompat.fail is called and onCreate returns before any listener or dataBean
        // is set.
        if (qualifiedName == null) {
            ConfigurationCompat.fail("Local and anonymous classes can not be ViewModels");
            return;
        }

        themeOnlineViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, ThemeOnlineViewModel.class);

        // Maps download states onto the button. Started sets state 1 and a first percentage,
        // progress only updates the percentage, completed sets state 2, and failed resets to 0 so
        // a new tap can retry and shows a long toast with the reason. Other state types are
        // ignored.
        themeOnlineViewModel.exposedDownloadState.observe(this, o -> {
            int noProgress = 0;
            ThemeDownloadActivity activity = this;
            DownloadState state = (DownloadState) o;
            if(state instanceof DownloadStarted) {
                ThemeDownloadActivityBinding stateBinding = activity.binding;
                if(stateBinding == null) {
                    // Kotlin-style lateinit check; the throw null after it ends the lambda even if
                    // that call returns.
                    Assertions.throwUninitialized("binding");
                    throw null;
                }

                stateBinding.downloadButton.setState(1);
                ThemeDownloadActivityBinding currentBinding = activity.binding;
                if(currentBinding == null) {
                    Assertions.throwUninitialized("binding");
                    throw null;
                }

                DownLoadButton button = currentBinding.downloadButton;
                DownloadStarted progress = (DownloadStarted)state;
                int total = progress.total;
                // The product is computed as a long so large sizes don't overflow: 30,000,000 of
                // 60,000,000 gives 3,000,000,000, which is above Integer.MAX_VALUE, and dividing
                // by 60,000,000 gives 50. A total of 0 or less shows 0 instead of dividing by
                // zero.
                button.setDownLoadProgress(total > 0 ? (int) ((long) progress.downloaded * 100 / total) : noProgress);
            } else if(state instanceof DownloadProgress) {
                ThemeDownloadActivityBinding stateBinding = activity.binding;
                if(stateBinding == null) {
                    Assertions.throwUninitialized("binding");
                    throw null;
                }

                DownLoadButton button = stateBinding.downloadButton;
                DownloadProgress progress = (DownloadProgress)state;
                int total = progress.total;
                button.setDownLoadProgress(total > 0 ? (int) ((long) progress.downloaded * 100 / total) : noProgress);
            } else if(state instanceof DownloadCompleted) {
                ThemeDownloadActivityBinding stateBinding = activity.binding;
                if(stateBinding == null) {
                    Assertions.throwUninitialized("binding");
                    throw null;
                }

                stateBinding.downloadButton.setState(2);
            } else if(state instanceof DownloadFailed) {
                ThemeDownloadActivityBinding stateBinding = activity.binding;
                if(stateBinding == null) {
                    Assertions.throwUninitialized("binding");
                    throw null;
                }

                stateBinding.downloadButton.setState(0);
                Toast.makeText(activity, "Download failed: ".concat(((DownloadFailed)state).reason), Toast.LENGTH_LONG).show();
            }
        });
        // INVISIBLE keeps the icon-shape button's space in the layout until the apply path shows
        // it.
        this.binding.actionButton.setVisibility(View.INVISIBLE);
        this.binding.downloadButton.setTextSize(15.0F);
        // The download button is narrowed to half the bar's width with a 20dp right margin, but
        // only when it sits in a ConstraintLayout; other layout params are left unchanged.
        ViewGroup.LayoutParams layoutParams = binding.downloadButton.getLayoutParams();
        ConstraintLayout.LayoutParams constraintLayoutLayoutParams = null;
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            constraintLayoutLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        }

        if (constraintLayoutLayoutParams != null) {
            constraintLayoutLayoutParams.matchConstraintPercentWidth = 0.5F;
            constraintLayoutLayoutParams.rightMargin = Utilities.dpToPx(20.0F, getResources().getDisplayMetrics());

        }

        // Opens the icon-shape screen for this theme. A zip theme passes its name as
        // temp_theme_file with an empty temp_theme_pkg; any other theme passes it as
        // temp_theme_pkg with an empty file. Start failures are printed and ignored.
        this.binding.actionButton.setOnClickListener(v -> {
            ThemeDownloadActivity themeDownloadActivity = this;
            themeDownloadActivity.isApplying = true;
            themeDownloadActivity.isDownloading = false;
            ThemeDataBeans themeDataBeans = themeDownloadActivity.dataBean;
            if (themeDataBeans == null) {
                Assertions.throwUninitialized("dataBean");
                throw null;
            }
            String themeFile = themeDataBeans.mIsZipTheme ? themeDataBeans.mThemeName : "";
            String themePkg = themeDataBeans.mIsZipTheme ? "" : themeDataBeans.mThemeName;
            // These calls throw NullPointerException when mThemeName is null, before the intent is
            // built.
            themeFile.getClass();
            themePkg.getClass();
            Intent iconShapeIntent = new Intent("com.welrovan.theme.Iconshape.ACTION");
            iconShapeIntent.setPackage(themeDownloadActivity.getPackageName());
            iconShapeIntent.putExtra("temp_theme_file", themeFile);
            iconShapeIntent.putExtra("temp_theme_pkg", themePkg);
            try {
                themeDownloadActivity.startActivityForResult(iconShapeIntent, 414);
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
                return;
            }
        });
        // A missing extra makes the next line throw NullPointerException, and an extra of another
        // type fails the cast here.
        Serializable extra = getIntent().getSerializableExtra("theme_data");
        this.dataBean = (ThemeDataBeans) extra;
        this.binding.titleText.setText(this.dataBean.mThemeName);
        this.binding.themeNameText.setText(this.dataBean.mThemeName);
        // The theme counts as present when there is no zip URL or its unpacked folder
        // (mImgFilePath plus the trimmed name) exists. Either way the button starts at state 2,
        // the same state a completed download sets.
        File f = new File(this.dataBean.mImgFilePath, StringSearch.trim(this.dataBean.mThemeName).toString());
        if (TextUtils.isEmpty(this.dataBean.mImgZipUrl) || f.exists()) {
            this.binding.downloadButton.setState(2);
        }

        ArrayList arrayList;
        // The 9:19 preview list wins when it has entries. With three or more previews the first is
        // dropped, so four leave three and the new first one becomes the background; two previews
        // are kept as they are.
        if (CollectionUtils.isNotEmpty(this.dataBean.mThemePreview9_19)) {
            Collection previews = this.dataBean.mThemePreview9_19;

            arrayList = new ArrayList<>(previews);
        } else {
            Collection previews = this.dataBean.mThemePreview;

            arrayList = new ArrayList<>(previews);
        }
        if (arrayList.size() >= 3) {
            arrayList.remove(0);
        }


        // A horizontal list that StartSnapHelper snaps to item starts. The adapter takes the whole
        // bean, while the trimmed list above only feeds the background.
        LinearLayoutManager manager = new LinearLayoutManager(this, 0, false);
        this.binding.previewList.setLayoutManager(manager);
        SnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(this.binding.previewList);

        WallpaperAdapter adapter = new WallpaperAdapter(this, this.dataBean);
        // Only with featureFlagP is a pre-draw listener given the adapter before the list first
        // draws.
        if (Utilities.featureFlagP) {
            ViewTreeObserver observer = this.binding.previewList.getViewTreeObserver();
            observer.addOnPreDrawListener(new ThemePreviewSizeListener(this, adapter));
        }

        this.binding.previewList.setAdapter(adapter);
        // When there is no preview URL, the background falls back to the drawable named by
        // mPreviewDrawableName. A name that resolves to no resource (identifier 0) leaves the
        // background unset.
        if (CollectionUtils.isNotEmpty(arrayList)) {
            ((RequestBuilder) Glide.with(this)
                    .load((String) arrayList.get(0)).override(100, 100)).into(previewBackgroundTarget());
        } else if (!TextUtils.isEmpty(this.dataBean.mPreviewDrawableName)) {
            Resources resources = this.getResources();
            int identifier = resources.getIdentifier(this.dataBean.mPreviewDrawableName, "drawable", this.getPackageName());

            if (identifier != 0) {
                ((RequestBuilder) Glide.with(this)
                        .load(identifier).override(100, 100)).into(previewBackgroundTarget());
            }
        }


        // The back icon goes to onClick, and download-button taps go to onThemeButtonClick.
        this.binding.backButton.setOnClickListener(this);

        this.binding.downloadButton.setOnDownLoadButtonClickListener(this);


        Utilities.setInsetPadding(this.binding.insetView, false);
        ConstraintLayout rootLayout = this.binding.rootLayout;
        // The bottom bar keeps clear of the navigation bar; setInsetPadding above leaves the
        // bottom inset out.
        OnApplyWindowInsetsListener insetsListener = (v, insets) -> {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            v.requestLayout();
            return insets;
        };

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);


        // A successful apply closes the loading dialog the apply path shows.
        LiveDataBus.with("THEME_APPLY_SUC").observe(this, value -> {
            LiveDataEvent event = (LiveDataEvent) value;
            LoggerHolder.logger.tag("ThemeDownloadActivity");
            LoggerHolder.logger.d("onCreate: event " + event + " " + event.getData());
            String s = (String) event.getConsumedData();
            if (s != null && TextUtils.equals(s, "SUC")) {
                LoadingDialog alertDialog = this.loadingDialog;
                if (alertDialog != null && alertDialog.isShowing()) {
                    try {
                        alertDialog.dismiss();
                        this.loadingDialog = null;
                    } catch (Exception e) {
                    }
                    ToastUtil.makeToastByText(this, 0, "Theme applied, go back to desktop to use").show();
                }
            }
        });
    }

    /**
     * onCreate loads the first preview at 100x100 into this target: the small preview, stretched,
     * is the screen's soft background.
     */
    private CustomTarget<Drawable> previewBackgroundTarget() {
        return new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                binding.insetView.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Clear the input method manager's references to views of this activity so it can be collected
            String[] fieldNames = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};

            // Each name is looked up as a declared field of the manager's runtime class. A name
            // that doesn't exist there throws; the error is printed and the loop moves on to the
            // next name.
            for (int i = 0; i < 4; ++i) {
                String fieldName = fieldNames[i];

                try {
                    Field field = inputMethodManager.getClass().getDeclaredField(fieldName);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    Object value = field.get(inputMethodManager);
                    if (value == null) {
                        continue;
                    }

                    if (!(value instanceof View)) {
                        continue;
                    }

                    // Only views whose context is this activity are nulled; views owned by other
                    // contexts are left in place.
                    if (((View) value).getContext() != this) {
                        continue;
                    }

                    field.set(inputMethodManager, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the selection each time the activity returns to the front, before the back
        // handlers compare it again.
        this.selectedTheme = "";
    }
}
