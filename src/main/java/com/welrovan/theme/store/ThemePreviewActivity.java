/*
 * Previews a theme, downloads it when needed, and applies it. onCreate reads the theme bean and an
 * icon-pack flag from the intent and places fileRoot under the theme path. The ViewModel's
 * downloadState then drives the download button, and each branch sets which buttons show before
 * startPreviewJob runs. startPreviewJob picks an icon provider, cancels any earlier job and runs
 * preparePreview on IO. preparePreview publishes placeholder entries into the shared items list on
 * the UI thread, then renders themed icons on IO and redraws the list. applyTheme saves
 * preferences, copies files, sends a broadcast and sets the wallpaper in the background.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.lib.theme.view.DownLoadButton;
import com.welrovan.theme.R;
import com.lib.request.PrefUtils;
import com.midelor.ToolbarActivity;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.midelor.blur.util.BlurWallpaperProvider;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.Themes;
import com.midelor.util.Utilities;
import com.midelor.util.WallpaperUtils;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlertDialogBuilder;
import unnamed.Assertions;
import unnamed.FolderUtil;
import unnamed.IconColorAdapter;
import unnamed.BindingInflaterKt;
import unnamed.BlurTransformation;
import unnamed.CoroutineBuilders;
import unnamed.IconThemeProvider;
import unnamed.NoOpClickListener;
import unnamed.IconEntry;
import unnamed.ThemeActivityHelper;
import unnamed.BitmapProcessor;
import unnamed.DownloadCompleted;
import unnamed.DownloadFailed;
import unnamed.DownloadProgress;
import unnamed.DownloadStarted;
import unnamed.ThemeUrlUtils;
import unnamed.ThemeBeanUtils;
import unnamed.ThemeCompatHelper;
import unnamed.ThemeFileCopier;
import unnamed.ThemePreviewIconAdapter;
import unnamed.ThemeOnlineViewModel;
import unnamed.ThemePreviewLayoutBinding;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ThemePreviewActivity extends ToolbarActivity implements CoroutineScope {
    /**
     * Shared by every instance. onCreate fills it from the tab host only when it is null, and
     * onDestroy resets it to null, so the next preview reads the tab host's value again.
     */
    public static IconThemeProvider themeInterface;
    /**
     * The activity is its own CoroutineScope because getCoroutineContext delegates here. Every
     * launch that passes this is therefore cancelled by the cancel call in onDestroy.
     */
    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    /**
     * Kept so startPreviewJob can cancel a preparePreview still running, for example when
     * DownloadCompleted restarts the preview.
     */
    public Job previewJob;
    public File fileRoot;
    public ThemePreviewIconAdapter adapter;
    public ThemeOnlineViewModel themeOnlineViewModel;
    public DisplayMetrics displayMetrics;

    public ThemeDataBeans themeData;
    public ThemePreviewLayoutBinding binding;
    /**
     * Raw list written on the UI thread and read by the IO renderer; every access in this class
     * synchronizes on the list itself.
     */
    public final ArrayList items = new ArrayList<>();
    public IconThemeProvider themeUtil;

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineScope.getCoroutineContext();
    }

    /**
     * If failNotInitialized returns instead of throwing, throw null raises a NullPointerException,
     * so this getter never hands out null. The same guard is used by the other lazy getters below.
     */
    public final ThemeDataBeans getThemeData() {
        ThemeDataBeans e = themeData;
        if(e!=null) return e;
        Assertions.failNotInitialized("bean");
        throw null;
    }

    /**
     * Set once in onCreate from the inflated layout, so any call before that fails.
     */
    public final ThemePreviewLayoutBinding getBinding() {
        ThemePreviewLayoutBinding d = binding;
        if(d!=null) return d;
        Assertions.failNotInitialized("binding");
        throw null;
    }

    /**
     * The adapter is created only in onCreate, after the download observer is registered.
     */
    public final ThemePreviewIconAdapter getAdapter() {
        ThemePreviewIconAdapter h = adapter;
        if(h!=null) return h;
        Assertions.failNotInitialized("adapter");
        throw null;
    }

    /**
     * Read from the "extra_from_iconpack" extra, defaulting to false. When true, no wallpaper
     * image is shown and the download button is hidden.
     */
    public boolean fromIconPack;


    /**
     * wallpaper.jpg is preferred over wallpaper.png. If the root folder or both files are missing,
     * the current image is left unchanged. If decodeFile returns null, the image is cleared.
     */
    public final void loadWallpaper() {
        if (fromIconPack) {
            getBinding().wallpaperImage.setImageDrawable(null);
        } else {
            if (getFileRoot().exists()) {
                File wallFile = new File(getFileRoot(), "wallpaper.jpg");
                if(!wallFile.exists()) {
                    wallFile = new File(getFileRoot(), "wallpaper.png");
                }

                if(wallFile.exists()) {
                    getBinding().wallpaperImage.setImageBitmap(BitmapFactory.decodeFile(wallFile.getPath()));
                }
            }
        }
    }

    /**
     * Steps run in this order: preferences, bean save, file copy (synchronous on the caller's
     * thread), the broadcast on IO, compat apply, mark as applied, then the wallpaper in the
     * background.
     */
    public final void applyTheme() {

        ThemeDataBeans themeData = getThemeData();
        String pkgName = themeData.mThemePackageName;

        PrefHelper.getInstance(this).putString(PrefHelper.getPrefsName(this), "pref_theme_package_name", pkgName);
        PrefHelper.getInstance(this).putString(PrefHelper.getPrefsName(this), "theme_file_name", themeData.mThemeName);

        ThemeBeanUtils.current.save(getThemeData());

        // ThemeInstaller: ThemeFileCopier, as in ThemeInstalledView's apply
        ThemeFileCopier.copyThemeFiles(
                this,
                KKStoreTabHostActivity.getThemePath(),
                getThemeData().mThemeName);

        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this),
            Dispatchers.getIO(), null,
            // The launcher is told to apply the theme, by the broadcast the other apply paths send.
            (s, c) -> {
                // Takes everything after the first 19 characters, or "" when the name has 19
                // characters or fewer. A 25-character name gives its last 6 characters, and a
                // 20-character name gives 1.
                String fileName = pkgName.length() > 19 ? pkgName.substring(19) : "";
                android.content.Intent intent = new android.content.Intent("ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                intent.putExtra("EXTRA_THEME_PKG", pkgName);
                intent.putExtra("EXTRA_THEME_NAME", themeData.mThemeName);
                // Restricting the intent to this app's package keeps the broadcast from reaching
                // other apps' receivers.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                return Unit.INSTANCE;
            }, 2);

        // ThemeFileUtils.prepare: ThemeCompatHelper.applyCompatTheme, as in ThemeInstalledView's apply
        ThemeCompatHelper.applyCompatTheme(this, KKStoreTabHostActivity.getThemePath(), getThemeData().mThemeName);

        // onThemeApplied: markApplied
        ThemeBeanUtils.markApplied(getThemeData());

        // pass the theme's own wallpaper file, if it has one, to a background task
        String trimmedName = getThemeData().mThemeName.trim();
        // The path is the theme path string directly followed by the trimmed name. listFiles
        // returns null when that is not an existing directory, and then no wallpaper is set.
        File[] files = new File(KKStoreTabHostActivity.getThemePath() + trimmedName).listFiles();
        if (files != null) {
            File wallpaper = null;
            for (File file : files) {
                // The first match in listing order wins. File.listFiles gives no order, so when
                // both files exist either may be picked.
                if ("wallpaper.jpg".equals(file.getName()) || "wallpaper.png".equals(file.getName())) {
                    wallpaper = file;
                    break;
                }
            }
            if (wallpaper != null) {
                String path = wallpaper.getAbsolutePath();
                CoroutineBuilders.launchDirect(
                        this,
                        Dispatchers.getIO(),
                        (scope, continuation) -> {
                            applyWallpaper(path);
                            return Unit.INSTANCE;
                        }, 2);
            }
        }
        // The toast appears at once, before the background broadcast and wallpaper work have
        // finished.
        Toast.makeText(this, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show();
    }

    /** Sets the theme's wallpaper at screen size. */
    private void applyWallpaper(String path) {
        // Both fileRoot and the given file must exist. Decode failures, including
        // OutOfMemoryError, are swallowed, which leaves bitmap null so nothing is set.
        if (getFileRoot().exists() && new File(path).exists()) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(path);
            } catch (OutOfMemoryError | Exception unused) {
            }
            if (bitmap != null) {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // 画面サイズに合わせて壁紙を拡大し中央に寄せる
                Point point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
                // On a 1080x2400 screen, maxSide is 2400 and minSide is 1080. targetWidth is
                // max(2160, 2400) = 2400, so size is (2400, 2400) and halfX is 1200.
                int maxSide = Math.max(point.x, point.y);
                float minSide = Math.min(point.x, point.y);
                float targetWidth = (int) Math.max(minSide * 2.0F, maxSide);
                PointF size = new PointF(targetWidth, maxSide);
                float halfX = size.x / 2.0F;
                float scale;
                // A bitmap no wider than halfX is scaled to fill only half the target width. An
                // 800x1600 bitmap gets scale max(1200/800, 2400/1600) = 1.5, giving 1200x2400. A
                // 1440x3200 bitmap takes the other branch: max(2400/1440, 2400/3200) ≈ 1.667.
                if (bitmap.getWidth() <= halfX) {
                    scale = Math.max(halfX / bitmap.getWidth(), size.y / bitmap.getHeight());
                } else {
                    scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
                }
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                float scaledWidth = (int) (bitmap.getWidth() * scale);
                int scaledHeight = (int) (bitmap.getHeight() * scale);
                matrix.postTranslate(scaledWidth <= size.x ? 0 : (int) ((scaledWidth - size.x) / 2.0F),
                        (int) ((scaledHeight - size.y) / 2.0F));
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // size now holds the real scaled dimensions, which go both to setWallpaperBitmap
                // and to the stored preferences.
                size.x = scaledBitmap.getWidth();
                size.y = scaledBitmap.getHeight();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                Runnable dispatch = () -> WallpaperUtils.setWallpaperBitmap(wallpaperManager, size, scaledBitmap);
                // On the main thread the wallpaper set is handed to ThreadPoolUtils. From
                // applyTheme this runs on IO, so it normally runs inline.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ThreadPoolUtils.executeTask(dispatch);
                } else {
                    dispatch.run();
                }
                BlurWallpaperProvider.getInstance(this).updateBlurredWallpaper(scaledBitmap);
                // commit writes synchronously, storing the scaled width and height as the default
                // wallpaper size.
                getSharedPreferences("com.android.launcher3.WallpaperCropActivity", Context.MODE_PRIVATE).edit().putInt("wallpaper_default.width", (int) size.x).putInt("wallpaper_default.height", (int) size.y).commit();
            }
        }
    }

    /**
     * Deletes the theme's folder and zip (and its colour pack) and closes the preview. Files are
     * removed only when the theme package name is longer than 22 characters.
     */
    private void deleteTheme() {
        String packageName = getThemeData().mThemePackageName;
        String str = "";
        // For a 25-character package name, themeName is its last 6 characters. The folder path is
        // mImgFilePath directly followed by that name.
        if (packageName.length() > 22) {
            String themeName = packageName.substring(19);
            File file = new File(getThemeData().mImgFilePath + themeName);
            File zipFile = new File(FolderUtil.concat(getThemeData().mImgFilePath, themeName, ".zip"));
            // The color pack file is deleted first. Its name uses the current adapter's pack name,
            // or an empty string when that is null.
            if (getThemeUtil().isColorAdapterEnabled()) {
                IconColorAdapter colorAdapter = getThemeUtil().getColorAdapter();
                if (colorAdapter != null && colorAdapter.optionBean != null) {
                    String colorPackName = colorAdapter.optionBean.getIconpack_name();
                    if (colorPackName != null && colorPackName.length() > 0) {
                        str = colorPackName;
                        File colorPackFile = PrefUtils.getResourceDir(this, "icon_color_adapter_pack", str);
                        if (colorPackFile.exists()) {
                            Assertions.deleteFile(colorPackFile.getAbsolutePath());
                        }
                    }
                }
            }
            // The preview closes only if the folder or the zip existed; otherwise it stays open
            // and nothing else happens.
            if (file.exists() || zipFile.exists()) {
                Assertions.deleteFile(file.getPath());
                Assertions.deleteFile(zipFile.getPath());
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs before the window and layout are set up.
        ThemeActivityHelper.apply(this);

        super.onCreate(savedInstanceState);
        Utilities.hideStatusBar(getWindow());

        if (themeInterface == null) {
            themeInterface = KKStoreTabHostActivity.sThemeInterface;
        }

        Utilities.enableCutoutMode(getWindow());


        this.binding = (ThemePreviewLayoutBinding) BindingInflaterKt.inflate(this, R.layout.theme_preview_layout);
        getBottomMarginViews().add(getBinding().bottomLayout);

        // If the "theme_data" extra is missing, getThemeData fails on the next use, a few lines
        // below.
        this.themeData = (ThemeDataBeans) getIntent().getSerializableExtra("theme_data");
        this.fromIconPack = getIntent().getBooleanExtra("extra_from_iconpack", false);

        fileRoot=new File(KKStoreTabHostActivity.getThemePath(), getThemeData().mThemeName);
        this.displayMetrics=getResources().getDisplayMetrics();

        ViewModelStore viewModelStore=getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider=new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);

        // The key copies androidx's default ViewModel key, "DefaultKey:" plus the qualified class
        // name. The store therefore returns the same instance for this activity across
        // configuration changes.
        KClass clazz = Reflection.getOrCreateKotlinClass(ThemeOnlineViewModel.class);
        String key = clazz.getQualifiedName();
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        themeOnlineViewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, ThemeOnlineViewModel.class);

        // The download states drive the download button as in ThemeDownloadActivity; when the
        // theme is in place the wallpaper and the icons are loaded from it.
        themeOnlineViewModel.downloadState.observe(this, state -> {
            DownLoadButton button = getBinding().downloadButton;
            if (state instanceof DownloadStarted) {
                // Button states used here: 1 while downloading, 2 after completion, 0 after
                // failure. The click handler below treats action 0 as start download and 2 as
                // apply.
                button.setState(1);
                DownloadStarted started = (DownloadStarted) state;
                // The long cast keeps downloaded*100 from overflowing int. 3,000,000 of 12,000,000
                // gives 25, and a zero total gives 0.
                button.setDownLoadProgress(started.total > 0 ? (int) ((long) started.downloaded * 100 / started.total) : 0);
            } else if (state instanceof DownloadProgress) {
                DownloadProgress progress = (DownloadProgress) state;
                button.setDownLoadProgress(progress.total > 0 ? (int) ((long) progress.downloaded * 100 / progress.total) : 0);
            } else if (state instanceof DownloadCompleted) {
                button.setState(2);
                getBinding().downloadProgress.setVisibility(View.GONE);
                loadWallpaper();
                // The preview is restarted so icons come from the newly downloaded files;
                // startPreviewJob cancels the earlier job first.
                startPreviewJob();
            } else if (state instanceof DownloadFailed) {
                button.setState(0);
                getBinding().downloadProgress.setVisibility(View.GONE);
                Toast.makeText(this, "Download failed: ".concat(((DownloadFailed) state).reason), Toast.LENGTH_LONG).show();
            }
        });


        this.getBinding().themeNameText.setText(getThemeData().mThemeName);
        ViewGroup.LayoutParams layoutParams = this.getBinding().themeNameText.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        DisplayMetrics dm = this.displayMetrics;
        if (dm == null) {
            Assertions.failNotInitialized("dm");
            throw null;
        }

        int widthPixels = dm.widthPixels;
        // With a width of 1080, quarterWidth is 1080*0.9/4 = 243, so the bottom margin is 108 +
        // 243 = 351 px.
        double quarterWidth = widthPixels * 0.9 / 4.0;
        marginLayoutParams.bottomMargin = (int) (widthPixels * 0.1 + quarterWidth);
        this.getBinding().extraButton.setOnClickListener(new NoOpClickListener());
        this.getBinding().extraButton.setVisibility(View.GONE);
        this.getBinding().applyButton.setOnClickListener(v -> applyTheme());
        // This visibility is overwritten at the end of onCreate by startPreviewJob, which shows
        // the button only when fileRoot exists.
        this.getBinding().zipThemeButton.setVisibility(getThemeData().mIsZipTheme ? View.VISIBLE : View.GONE);
        this.getBinding().zipThemeButton.setOnClickListener(v -> {
            // The dialog style depends on whether the current theme has its custom attribute. OK
            // deletes the theme, which may also close the activity.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, !Themes.hasCustomThemeAttr(this) ? 2132017539 : 0);
            alertDialogBuilder.setTitle(2131953231);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> deleteTheme());
            // The cancel button closes the dialog.
            alertDialogBuilder.setNegativeButton(2131951861, (dialog, which) -> dialog.dismiss());
            alertDialogBuilder.show();
        });
        // Action 0 downloads into mImgFilePath, 2 applies, and any other action is ignored. Only
        // exceptions thrown synchronously by downloadTheme become a Failure and show the toast;
        // later failures arrive as DownloadFailed.
        this.getBinding().downloadButton.setOnDownLoadButtonClickListener((v, action) -> {
            Object result;
            if (action == 0) {
                try {
                    if (themeOnlineViewModel == null) {
                        Assertions.failNotInitialized("themeOnlineViewModel");
                        throw null;
                    }
                    themeOnlineViewModel.downloadTheme(getThemeData().mImgZipUrl, getThemeData().mImgFilePath, getThemeData());
                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    result = new Result.Failure(error);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(this, com.calvofen.launcher.R.string.download_theme_failed, Toast.LENGTH_LONG).show();
                }
                return;
            }
            if (action != 2) {
                return;
            }
            applyTheme();
        });

        loadWallpaper();

        // The adapter, layout manager and decoration are set once per instance, and the decoration
        // is added only when the list has none.
        if (adapter == null) {
            adapter = new ThemePreviewIconAdapter(this, this);
            getBinding().previewList.setAdapter(getAdapter());
            getBinding().previewList.setLayoutManager(getAdapter().layoutManager);
            if (getBinding().previewList.getItemDecorationCount() == 0) {
                getBinding().previewList.addItemDecoration(getAdapter().itemDecoration);
            }
        }

        // Cases: from an icon pack, an existing folder or an empty URL shows apply, otherwise the
        // download starts at once into the theme path. A non-zip theme shows apply. A zip theme
        // with no content shows the download UI and a blurred remote image. Any other zip theme
        // shows apply.
        if (this.fromIconPack) {
            this.getBinding().downloadButton.setVisibility(View.GONE);
            if (this.getFileRoot().exists()) {

                this.getBinding().downloadProgress.setVisibility(View.GONE);
                this.getBinding().applyButton.setVisibility(View.VISIBLE);

            } else {
                String url = this.getThemeData().mImgZipUrl;
                if (url != null && url.length() != 0) {
                    this.getBinding().applyButton.setVisibility(View.GONE);
                    this.getBinding().downloadProgress.setVisibility(View.VISIBLE);
                    ThemeOnlineViewModel viewModel = this.themeOnlineViewModel;
                    if (viewModel == null) {
                        Assertions.failNotInitialized("themeOnlineViewModel");
                        throw null;
                    }

                    viewModel.downloadTheme(this.getThemeData().mImgZipUrl, KKStoreTabHostActivity.getThemePath(), this.getThemeData());
                } else {

                    this.getBinding().downloadProgress.setVisibility(View.GONE);
                    this.getBinding().applyButton.setVisibility(View.VISIBLE);

                }
            }
        } else if (!this.getThemeData().mIsZipTheme) {

            this.getBinding().downloadButton.setVisibility(View.GONE);
            this.getBinding().applyButton.setVisibility(View.VISIBLE);

        } else if (!Assertions.hasContent(this.getFileRoot())) {

            this.getBinding().downloadProgress.setVisibility(View.VISIBLE);
            this.getBinding().downloadButton.setVisibility(View.VISIBLE);
            this.getBinding().applyButton.setVisibility(View.GONE);

            BitmapPool bitmapPool = Glide.get(this).getBitmapPool();
            BlurTransformation blur = new BlurTransformation();
            getApplicationContext();
            blur.bitmapPool = bitmapPool;
            // Glide loads the remote preview image with the blur transform, backed by Glide's
            // shared bitmap pool.
            Glide.with(this).load(this.getThemeData().mImgUrl).apply(new RequestOptions().transform(blur)).into(this.getBinding().wallpaperImage);
            // One second later a click on actionButton is simulated, posted through the download
            // button's handler.
            this.getBinding().downloadButton.postDelayed(() -> getBinding().actionButton.performClick(), 1000L);
        } else {

            this.getBinding().downloadButton.setVisibility(View.GONE);
            this.getBinding().applyButton.setVisibility(View.VISIBLE);

        }


        // Runs in every branch, even before a download has finished. It runs again on
        // DownloadCompleted.
        startPreviewJob();
    }

    @Override
    public final void setTitleIconColor(int color) {
        // Whatever colour is passed in, -1 is always given to the superclass.
        super.setTitleIconColor(-1);
    }

    @Override
    public final void setupWindowInsets(View root, boolean imeVisible) {
        // The arguments are ignored: the binding root and false are always passed instead.
        super.setupWindowInsets(this.getBinding().getRoot(), false);
    }

    public final void startPreviewJob() {
        // themeUtil is replaced on every call, so a provider set later in the static field is
        // picked up on the next restart.
        IconThemeProvider myConfig = themeInterface;
        // Without a provider from the tab host, a default one bound to this activity is used.
        // DefaultThemeProvider: ThemeUtil, the one IconThemeProvider (its methods take the context)
        themeUtil = myConfig==null ? new ThemeUtil() : myConfig;
        Job oldJob = previewJob;
        if (oldJob != null) {
            oldJob.cancel(null);
        }
        previewJob = CoroutineBuilders.launch(this,
                Dispatchers.getIO(), null,
                (scope, continuation) -> {
                    preparePreview();
                    return Unit.INSTANCE;
                }, 2);
        // Evaluated when the job starts, not when it ends.
        getBinding().zipThemeButton.setVisibility(getFileRoot().exists() ? View.VISIBLE : View.GONE);
    }

    /** Default dock shortcuts shown in the preview. */
    private static final String[][] PREVIEW_APPS = {
            {"com.android.phone", "com.android.phone.DialtactsCallLogActivity", "Phone"},
            {"com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts"},
            {"com.android.mms", "com.android.mms.ui.ConversationComposer", "Message"},
            {"com.android.camera", "com.android.camera.Camera", "Camera"},
            {"com.android.browser", "com.android.browser.BrowserActivity", "Browser"},
            {"com.android.gallery", "com.android.camera.GalleryPicker", "Gallery"},
            {"com.android.calculator2", "com.android.calculator2.Calculator", "Calculator"},
            {"com.google.android.calendar", "com.android.calendar.AllInOneActivity", "Calender"}};

    /**
     * Loads the theme, shows the preview apps with their plain icons on the main thread, and only
     * then dresses them in the theme on the IO dispatcher; the list is redrawn when that ends.
     */
    private void preparePreview() {
        // Every entry starts with the same placeholder drawable, drawn as a bitmap at its
        // intrinsic size. Only entries with a bitmap are rendered later.
        ArrayList<IconEntry> shortcuts = new ArrayList<>();
        for (String[] app : PREVIEW_APPS) {
            IconEntry entry = new IconEntry();
            entry.componentName = new ComponentName(app[0], app[1]);
            entry.themeName = app[2];
            Drawable icon = getResources().getDrawable(com.calvofen.launcher.R.drawable.ic_flashlight_share, null);
            entry.bitmap = DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null);
            shortcuts.add(entry);
        }
        // Zip themes are looked up by name, installed themes by package name
        getThemeUtil().setThemePackage(this, getThemeData().mIsZipTheme ? getThemeData().mThemeName : getThemeData().mThemePackageName);
        // The publish and the first redraw run on the UI thread, and only then is rendering
        // launched. The adapter therefore shows placeholders first.
        runOnUiThread(() -> {
            // The list is refilled in place, so the adapter keeps the same backing list.
            synchronized (items) {
                items.clear();
                items.addAll(shortcuts);
            }
            getAdapter().notifyDataSetChanged();
            // The icons are rendered on IO in this activity's scope; the list is redrawn when
            // that ends.
            CoroutineBuilders.launch(this, Dispatchers.getIO(), null, (scope, continuation) -> {
                renderPreviewIcons();
                return Unit.INSTANCE;
            }, 2).invokeOnCompletion(cause -> {
                runOnUiThread(() -> getAdapter().notifyDataSetChanged());
                return Unit.INSTANCE;
            });
        });
    }

    /** Gives every entry with a bitmap its icon as the theme draws it. */
    private void renderPreviewIcons() {
        // The icon size is 48 dp in pixels; at density 3.0 that is 144 px.
        if (displayMetrics == null) {
            Assertions.failNotInitialized("dm");
            throw null;
        }
        int px = Utilities.dpToPx(48.0f, getResources().getDisplayMetrics());
        BitmapProcessor bitmapProcessor = new BitmapProcessor(this, px);
        Object[] snapshot;
        // Copying the list under the lock lets rendering run without holding it. onDestroy can
        // clear the list meanwhile, while the copied entries are still updated in place.
        synchronized (items) {
            snapshot = items.toArray();
        }
        for (Object item : snapshot) {
            IconEntry iconEntry = (IconEntry) item;
            Bitmap bitmap = iconEntry.bitmap;
            if (bitmap == null) {
                continue;
            }
            if (getThemeUtil().isColorAdapterEnabled()) {
                // With a colour adapter on, the placeholder is rendered through it with a fixed
                // colour int and two empty lists.
                iconEntry.drawable = new BitmapDrawable(getResources(), getThemeUtil().getColorAdapter().renderIcon(this, new BitmapDrawable(bitmap), iconEntry.componentName, bitmapProcessor, false, -15584170, new ArrayList(), new ArrayList()));
            } else {
                // For a named icon the theme's drawable wins; otherwise the bitmap is dressed in
                // the theme under the entry's label.
                String iconKey = getThemeUtil().getDrawableName(iconEntry.componentName);
                Drawable themedDrawable = iconKey == null ? null : getThemeUtil().loadThemeDrawable(this, iconKey, getThemeData().mThemeName);
                iconEntry.drawable = ThemeUrlUtils.wrapIcon(this, themedDrawable == null ? getThemeUtil().getThemedIcon(this, new BitmapDrawable(bitmap), iconEntry.themeName) : themedDrawable);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels every coroutine launched in this activity's own scope, including previewJob and
        // icon rendering. The broadcast in applyTheme uses the lifecycle scope instead, which ends
        // with the lifecycle.
        CoroutineScopeKt.cancel(this, null);
        synchronized (items) {
            items.clear();
        }
        // Clearing the shared provider makes the next preview read the tab host's provider again.
        themeInterface=null;
    }

    /**
     * Set in onCreate from the theme path and the untrimmed theme name.
     */
    public final File getFileRoot() {
        File f = fileRoot;
        if(f!=null) return f;
        Assertions.failNotInitialized("fileRoot");
        throw null;
    }

    /**
     * Set only by startPreviewJob; deleteTheme and rendering fail if they run before the first
     * call.
     */
    public final IconThemeProvider getThemeUtil() {
        IconThemeProvider p=themeUtil;
        if(p!=null) return p;
        Assertions.failNotInitialized("themeUtil");
        throw null;
    }
}
