/*
 * Runs a store screen that lists 3D wallpapers from a JSON config cached in the external cache
 * directory. onCreate sets up the views and calls loadConfig. loadConfig shows any cached entries
 * at once, or a loading dialog if there are none, and 5 seconds later starts a WallpaperLoadTask
 * that reports back through the shared handler. Message 1 re-reads the config via readConfig and
 * rebuilds the single-page ViewPager in showWallpapers. Every handled message code clears the
 * handler's pending callbacks, which cancels the 10 second timeout armed beside the task.
 * writeConfigFile writes the same file that readConfig parses, and onCreate may also show an
 * interstitial ad.
 */
package com.evmeria.store;

import com.calvofen.launcher.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midelor.util.Utilities;
import com.evmeria.store.view.WallpaperMainView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.FileTask;
import unnamed.StorePaths;
import unnamed.ToastCompat;
import unnamed.Source;
import unnamed.ItemHandler;
import unnamed.AdManager;
import unnamed.ViewPagerAdapter;
import unnamed.WallpaperLoadTask;
import unnamed.AdHelpers;
import unnamed.WallpaperStoreAdapter;
import unnamed.LoadingDialog;
import unnamed.ThemeActivityHelper;
import unnamed.AdBean;
import unnamed.WallpaperItem;

public class wallpaper3dStoreMain extends AppCompatActivity {
    public static boolean isInternalWallpaper;
    public static boolean isEmbedded;
    public static boolean isLauncherPackage;

    public LoadingDialog loadingDialog;
    public ArrayList<WallpaperItem> wallpapers;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public final ArrayList<WallpaperMainView> pageViews = new ArrayList<>();
    public WallpaperLoadTask loadTask;
    public int version;
    /**
     * Receives results from the load task and the file task; message codes 1 to 6 all clear
     * pending callbacks first, so the timeout runnable posted in loadConfig never fires once any
     * of them arrives.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            final wallpaper3dStoreMain main = wallpaper3dStoreMain.this;
            final Handler handler = main.handler;
            switch (message.what) {
                case 1: {
                    // arg1 carries the config version; it is persisted only when it differs from
                    // the stored one, whose default of -1 makes the first version always saved.
                    main.version = message.arg1;
                    handler.removeCallbacksAndMessages(null);
                    if (main.version != main.preferences.getInt("WALLPAPER_VERSION", -1)) {
                        main.preferences.edit().putInt("WALLPAPER_VERSION", main.version).apply();
                    }
                    wallpaper3dStoreMain.dismissLoadingDialog(main);
                    final ArrayList wallpapers = main.wallpapers;
                    // Refills the existing list in place when there is one, so anything already
                    // holding this list object sees the new entries.
                    if (wallpapers != null) {
                        wallpapers.clear();
                        main.wallpapers.addAll(main.readConfig());
                    } else {
                        main.wallpapers = main.readConfig();
                    }
                    main.showWallpapers();
                    break;
                }
                case 2: {
                    handler.removeCallbacksAndMessages(null);
                    final Toast toast = Toast.makeText(main, 2131952667, Toast.LENGTH_LONG);
                    final int sdk = Build.VERSION.SDK_INT;
                    // The toast is passed through ToastCompat.patch only on API levels 24 and 25;
                    // other levels show it unchanged.
                    if (sdk == 24 || sdk == 25) {
                        ToastCompat.patch(toast);
                    }
                    toast.show();
                    break;
                }
                // Codes 3 to 6 do nothing beyond cancelling the pending timeout.
                case 3:
                    handler.removeCallbacksAndMessages(null);
                    break;
                case 4:
                    handler.removeCallbacksAndMessages(null);
                    break;
                case 5:
                    handler.removeCallbacksAndMessages(null);
                    break;
                case 6:
                    handler.removeCallbacksAndMessages(null);
                    break;
                default:
                    break;
            }
        }
    };
    public SharedPreferences preferences;
    public int index;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // On Android 14 or later in embedded mode the activity is also finished explicitly after
        // the default back handling.
        if (Utilities.isAndroid14OrLater && isEmbedded) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in effect when the views are
        // inflated.
        ThemeActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        isInternalWallpaper = getIntent().getBooleanExtra("internal_wallpaper", false);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_main);
        if (!isEmbedded) {
            Utilities.setInsetPadding(getWindow().getDecorView(), true);
        }
        // The pager must be found before loadConfig, because loadConfig may call showWallpapers at
        // once, and that method sets the pager's adapter.
        viewPager = findViewById(R.id.wallpaper_3d_gradient_view_pager);
        loadConfig();

        toolbar = findViewById(R.id.wallpaper_3d_gradient_toolbar);
        // Embedded mode hides the toolbar entirely; otherwise it becomes the action bar with a
        // black title and a black up arrow.
        if (isEmbedded) {
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
            toolbar.setTitle(R.string.store_wallpaper_main_title);
            toolbar.setTitleTextColor(Color.BLACK);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setTint(Color.BLACK);
            }
        }

        ImageView imageView = findViewById(R.id.wallpaper_3d_gradient_back);
        // Tapping the back image starts a FileTask that reports through the same handler; if the
        // external files directory is unavailable, targetFile stays unset.
        imageView.setOnClickListener(v -> {
            FileTask task = new FileTask();
            task.handler = handler;
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir != null) {
                String path = externalFilesDir + File.separator + StorePaths.cacheFileName;
                task.targetFile = new File(path);
            }
            task.execute(new Void[0]);
        });

        // The ad path runs only when not embedded, when isLauncherPackage is false, and when the
        // package name equals one specific value.
        if (!isEmbedded && !isLauncherPackage && "aries.horoscope.launcher".equals(getPackageName())) {
            AdManager.pendingCount++;
            AdManager instance = AdManager.getInstance(this);
            // pendingCount grows by one on each creation, so condition is true on every third one
            // (counts 3, 6, 9, ...).
            boolean condition = (AdManager.pendingCount % 3) == 0;
            AdBean ad = null;
            if (instance.ads.size() != 0 && AdHelpers.canShowAds(this)) {
                AdBean backup = null;
                // ads that are not ready yet are reloaded one after another, 2 seconds apart
                int delayIndex = 1;
                for (int i = 0; i < instance.ads.size(); i++) {
                    AdBean next = (AdBean) instance.ads.get(i);
                    if (next != null) {
                        if (!TextUtils.equals(next.source, "zmob")) {
                            // When condition is false, interstitials from these two sources are
                            // passed over unless their place is the one named in the check, so
                            // only those placements can be picked on the other creations.
                            if (!condition && (TextUtils.equals(next.source, "admob") && TextUtils.equals(next.type, "interstitial") && !TextUtils.equals(next.place, "cy1"))) {
                                next.toString();
                            } else if (!condition && (TextUtils.equals(next.source, "fb") && TextUtils.equals(next.type, "interstitial") && !TextUtils.equals(next.place, "cy3"))) {
                                next.toString();
                            } else if ((TextUtils.equals(next.source, "admob") || TextUtils.equals(next.source, "fb")) && TextUtils.equals(next.type, "interstitial") && next.isLoaded()) {
                                ad = next;
                                break;
                            } else {
                                Handler mainHandler = AdManager.mainHandler;
                                if (mainHandler != null) {
                                    mainHandler.postDelayed(() -> {
                                        try {
                                            next.update(this);
                                        } catch (Exception ignored) {
                                        }
                                    }, delayIndex * 2000L);
                                }
                                delayIndex++;
                            }
                        } else {
                            if (next.isLoaded()) {
                                backup = next;
                            } else {
                                Handler mainHandler = AdManager.mainHandler;
                                if (mainHandler != null) {
                                    mainHandler.postDelayed(() -> {
                                        try {
                                            next.load(this);
                                        } catch (Exception unused) {
                                        }
                                    }, delayIndex * 2000);
                                }
                            }
                            // delayIndex advances for every zmob entry, loaded or not, so later
                            // reloads shift back by 2 seconds each.
                            delayIndex++;
                        }
                    }
                }

                // the own ad is only shown by chance, one in "factor" times
                if (ad == null && backup != null) {
                    // The factor defaults to 20, giving a 1 in 20 chance, and a factor of zero or
                    // below never shows the backup.
                    int intValue = this.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt("ad_ourapp_showout_ramdon_factor", 20);
                    if (intValue > 0 && new Random().nextInt(intValue) == 0) {
                        ad = backup;
                    }
                }
            }

            if (ad != null) {
                // onAdShown is called before showAd, and the ad is placed over the window's decor
                // view.
                AdHelpers.onAdShown(this);
                AdManager.getInstance(this).showAd(ad, this, (ViewGroup) getWindow().getDecorView());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the handler stops the pending 5 second start and 10 second timeout runnables
        // from touching the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // allGranted starts true, so a request code other than 1, or an empty result array, is
        // treated as granted and reloads the config; for code 1 with results GRANTED and DENIED,
        // the activity finishes.
        boolean allGranted = true;
        if (requestCode == 1 && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            loadConfig();
        } else {
            finish();
        }
    }

    /**
     * Returns an empty list when the cache directory or the file is missing. Because every
     * exception is caught at the outer level, a malformed entry stops parsing but keeps the
     * earlier ones: if the third entry lacks wallpaper_3d_id, the first two are returned.
     */
    public final ArrayList<WallpaperItem> readConfig() {
        JSONArray array;
        ArrayList<WallpaperItem> list = new ArrayList<>();

        try {
            int id;
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.exists()) {
                File file = new File(externalCacheDir.getAbsolutePath() + File.separator + "Wallpaper_3d_Cfg.txt");
                if (file.exists()) {
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(file));
                        // Only the first line is read, so the whole JSON document must sit on one
                        // line, as writeConfigFile writes it.
                        String readLine = bufferedReader.readLine();

                        try {
                            bufferedReader.close();
                        } catch (IOException ignored) {
                        }
                        // The reader is nulled after closing so the catch block below does not
                        // close it a second time.
                        bufferedReader = null;

                        if (!TextUtils.isEmpty(readLine)) {
                            JSONObject jsonObject = new JSONObject(readLine);
                            JSONArray jsonArray = jsonObject.getJSONArray("wallpaper_3d");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WallpaperItem wallpaperEntry = new WallpaperItem();
                                JSONObject item = jsonArray.getJSONObject(i);
                                wallpaperEntry.name = item.getString("wallpaper_name");
                                // A missing prime_tag counts as 0, and only a positive value marks
                                // the entry as prime.
                                int isPremium = item.optInt("prime_tag", 0);
                                wallpaperEntry.isPrime = isPremium > 0;

                                // The tab array is optional; when absent the entry keeps an empty
                                // tab list.
                                array = item.optJSONArray("tab");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        String tabName = array.optString(j);
                                        wallpaperEntry.tabs.add(tabName);
                                    }
                                }

                                String url = item.optString("wallpaper_url");
                                int taskCount = WallpaperLoadTask.taskCount;
                                // Uri.encode escapes every character outside the allowed set given
                                // here, so a space becomes %20 while ':', '/', '?', '&', '=' and
                                // '%' stay as they are.
                                wallpaperEntry.url = Uri.encode(url, "-![.:/,%?&=]");
                                String previewUrl = item.optString("wallpaper_preview");
                                wallpaperEntry.previewUrl = Uri.encode(previewUrl, "-![.:/,%?&=]");
                                // getInt throws when the id is missing, which ends the loop
                                // through the outer catch.
                                id = item.getInt("wallpaper_3d_id");
                                wallpaperEntry.id = id;
                                list.add(wallpaperEntry);
                            }
                        }
                    } catch (Throwable t) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                        throw t;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }

    public final void loadConfig() {
        wallpapers = readConfig();

        // Cached entries are shown immediately and no dialog is created; the refresh below still
        // runs in both cases.
        if (wallpapers.size() > 0) {
            showWallpapers();
        } else if (!isEmbedded) {
            // The progress dialog: the dialog_decoration layout, whose message_view shows the
            // text, in a LoadingDialog.
            View dialogView = View.inflate(this, R.layout.dialog_decoration, null);
            TextView textView = (TextView) dialogView.findViewById(R.id.message_view);
            if (textView != null) {
                textView.setText("Loading...");
            }
            // A failure while showing the dialog is ignored, and the cancel listener is still
            // attached afterwards.
            loadingDialog = new AlertDialogBuilder(this, 2132017539).setView(dialogView).create();

            try {
                LoadingDialog dialog = loadingDialog;
                dialog.show();
            } catch (Exception e2) {
            }

            // A cancelled loading dialog closes the store.
            DialogInterface.OnCancelListener cancelListener = d -> finish();
            Dialog dialog2 = loadingDialog;
            if (dialog2 != null) {
                dialog2.setOnCancelListener(cancelListener);
            }
        }

        // The load task starts 5 seconds after this call, and its timeout is posted at the same
        // moment, so the timeout fires 10 seconds after the start (15 seconds after loadConfig)
        // unless a handler message clears it first.
        handler.postDelayed(() -> {
            handler.postDelayed(() -> {
                // The task is cancelled only while it is still in the RUNNING state.
                if (loadTask != null && !loadTask.isCancelled() && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    loadTask.cancel(true);
                }
                if (loadingDialog != null) {
                    LoadingDialog dialog = loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        wallpaper3dStoreMain.dismissLoadingDialog(this);
                    }
                }
                // On timeout the same toast as handler message 2 is shown, with the same API 24
                // and 25 patch.
                Toast fallbackToast = Toast.makeText(this, 2131952667, Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat.patch(fallbackToast);
                }
                fallbackToast.show();
            }, 10000);
            WallpaperLoadTask wallpaperLoadTask = new WallpaperLoadTask();
            wallpaperLoadTask.handler = handler;
            // The task keeps only a weak reference to the activity, so it does not hold the
            // activity alive.
            wallpaperLoadTask.activityRef = new WeakReference(this);
            loadTask = wallpaperLoadTask;
            wallpaperLoadTask.execute(new Void[0]);
        }, 5000L);
    }

    public static void dismissLoadingDialog(wallpaper3dStoreMain mainActivity) {
        LoadingDialog decorationHelper = mainActivity.loadingDialog;
        if (decorationHelper != null) {
            Context baseContext = mainActivity.getBaseContext();
            try {
                // The dismiss is skipped when the base context is a finishing Activity; the field
                // is cleared either way, so later calls do nothing.
                if (!(baseContext instanceof Activity) || !((Activity) baseContext).isFinishing()) {
                    mainActivity.loadingDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            mainActivity.loadingDialog = null;
        }
    }

    public final void showWallpapers() {
        // With an empty list the existing pager contents are left unchanged.
        if (wallpapers.size() > 0) {
            // Shuffling reorders the shared list in place, so each rebuild presents the wallpapers
            // in a new order.
            Collections.shuffle(wallpapers);
            WallpaperMainView wallpaperMainView = new WallpaperMainView(this, null);
            RecyclerView homeRecyclerView = wallpaperMainView.getHomeRecyclerView();
            ArrayList<WallpaperItem> list = wallpapers;
            WallpaperStoreAdapter wallpaper3dStoreAdapter = new WallpaperStoreAdapter();
            wallpaper3dStoreAdapter.source = null;
            wallpaper3dStoreAdapter.itemHandler = new ItemHandler(this);
            wallpaper3dStoreAdapter.activity = this;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // If the window manager is unavailable, the metrics keep their default values and
                // the adapter receives a width of 0.
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            wallpaper3dStoreAdapter.screenWidth = displayMetrics.widthPixels;
            wallpaper3dStoreAdapter.wallpapers = list;
            homeRecyclerView.setAdapter(wallpaper3dStoreAdapter);
            wallpaper3dStoreAdapter.source = new Source(this);
            wallpaperMainView.setHomeRecyclerView(homeRecyclerView);

            // The pager always holds exactly one page, which is replaced on every rebuild.
            pageViews.clear();
            pageViews.add(wallpaperMainView);
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
            pagerAdapter.views = pageViews;
            viewPager.setAdapter(pagerAdapter);
        }
        pageViews.size();
    }

    /**
     * Replaces the config file that readConfig parses and writes the content unchanged. Nothing is
     * written when the external cache directory is missing, and write errors are swallowed, which
     * can leave an empty file behind.
     */
    public static void writeConfigFile(Context context, final String content) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            try {
                if (externalCacheDir.exists()) {
                    File cfg = new File(externalCacheDir.getAbsolutePath() + File.separator + "Wallpaper_3d_Cfg.txt");
                    if (cfg.exists()) {
                        // Deleting first means a failed write leaves a new empty file rather than
                        // the previous config.
                        cfg.delete();
                    }
                    cfg.createNewFile();
                    BufferedWriter bufferedWriter = null;
                    try {
                        bufferedWriter = new BufferedWriter(new FileWriter(cfg));
                        bufferedWriter.write(content);
                    } catch (Exception e) {
                    } finally {
                        if (bufferedWriter != null) {
                            bufferedWriter.close();
                        }
                    }
                }
            } catch (Exception e2) {
            }
        }
    }
}
