/*
 * Runs one small UI or background action chosen by an integer id from 0 to 19, with any other id
 * taking a default branch. The constructor stores the id and a single target object. run switches
 * on the id, casts the target (sometimes reading the real object from a wrapper's field) and acts
 * on it, so each id must be paired with a target of the matching type or the cast throws
 * ClassCastException. Most branches finish in one pass, but case 9 reposts this same runnable
 * every minute and case 12 resubmits itself to an executor when a task throws.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.slice.widget.SliceView;

import com.android.photos.views.TiledImageView;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.search.SearchActivity;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.sidebar.widget.MemoryStorageCardView;
import com.welrovan.storage.RippleView;
import com.lib.parallax.wallpaper.LiveWallpaperService;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.midelor.util.IOUtil;
import com.midelor.util.ToastUtil;
import com.material.widget.Switch;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;
import com.weather.widget.CityInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherDataParser;
import com.weather.widget.WidgetWeatherActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class ActionRunnable3 implements Runnable {
    /**
     * Selects the branch in run: 0 to 19 map to explicit cases and every other value reaches the
     * default branch.
     */
    public final int actionId;
    /**
     * Object the chosen branch acts on. Its required type depends on actionId: for 0, 3, 7, 15, 19
     * and the default it is a wrapper whose field holds the real object, and for the rest it is
     * the object itself.
     */
    public final Object target;

    public ActionRunnable3(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.actionId) {
            case 0: { // from MainActivity
                // The target is a DispatchRunnable8 wrapper, and the activity is read from its
                // secondArg field.
                MainActivity activity = (MainActivity) ((DispatchRunnable8) this.target).secondArg;
                activity.loadingLayout.setVisibility(View.GONE);
                // The loading layout is hidden first, then a short toast whose text comes from a
                // string resource id is built through ToastUtil and shown.
                ToastUtil.makeToastByText(activity, Toast.LENGTH_SHORT, activity.getString(2131951849)).show();
                break;
            }
            case 1: { // MemoryStorageCardView
                MemoryStorageCardView view = (MemoryStorageCardView) this.target;

                // Used memory is total minus currently available memory. The chained assignment
                // also stores that figure in view.lastLoadTime, so that field receives the
                // used-memory value rather than a timestamp.
                long totalMem = ArrayUtilsKt.getTotalMemory();
                long usedMem = view.lastLoadTime = totalMem - ArrayUtilsKt.getAvailableMemory(view.getContext());

                // The figures reach the view through post, so the update itself runs on the view's
                // UI thread even when this branch runs elsewhere.
                view.post(new MemoryInfoUpdater(view, usedMem, totalMem));
                break;
            }
            case 2: // ViewGroup
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                break;
            case 3: { // ParallaxPreviewActivity
                ParallaxPreviewActivity activity = (ParallaxPreviewActivity) ((ActionClickListener) this.target).target;
                WallpaperManager wm = WallpaperManager.getInstance(activity);

                // This app's live wallpaper counts as already applied only when the wallpaper info
                // exists and belongs to this activity's package. A static wallpaper (null info) or
                // another app's live wallpaper sends the user to the system chooser instead.
                if (wm.getWallpaperInfo() == null || !wm.getWallpaperInfo().getPackageName().equals(activity.getPackageName())) {
                    try {
                        // Opens the system live-wallpaper preview with LiveWallpaperService
                        // preselected. NEW_TASK is added, and any failure to start the activity is
                        // only printed.
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        new ComponentName(activity, LiveWallpaperService.class));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                    // When the wallpaper is already active, the chosen paths are saved to the
                    // parallax_pref_name preferences, and then a setWallpaper broadcast is sent
                    // that is limited to receivers in this package.
                    PrefsUtils.saveList(activity.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), activity.wallpaperPaths);
                    Intent intent = new Intent();
                    intent.setPackage(activity.getPackageName());
                    intent.setAction("setWallpaper");
                    activity.sendBroadcast(intent);
                }
                break;
            }
            case 4: // RippleView
                ((RippleView) this.target).invalidate();
                break;
            case 5: { // PhotoThumbnailView
                // Rebuilds the thumbnail list from scratch. Image thumbnails go in first, media
                // thumbnails fill any slots left over, and placeholders are used only when both
                // gave nothing.
                PhotoThumbnailView view = (PhotoThumbnailView) this.target;
                view.photoPaths.clear();

                // remaining counts free slots, starting at view.currentIndex. E.g. style 4 with 6 image
                // thumbnails gives -2, so only the first 4 are kept. With 3 it gives 1, which
                // leaves one slot for a media thumbnail.
                int remaining = view.currentIndex;

                // When primaryFlag is false, remaining stays at currentIndex and every slot is
                // left for media thumbnails.
                if (view.primaryFlag) {
                    ArrayList<Bitmap> imageBitmaps = PhotoThumbnailView.buildThumbnails(view, view.items);
                    if (imageBitmaps.size() > 0) {
                        remaining -= imageBitmaps.size();
                        if (remaining < 0) {
                            // Overflow case: exactly currentIndex bitmaps are copied and the rest
                            // are discarded. Otherwise the built list itself becomes photoPaths.
                            for (int i = 0; i < view.currentIndex; i++) {
                                ((PhotoThumbnailView) this.target).photoPaths.add(imageBitmaps.get(i));
                            }
                        } else {
                            ((PhotoThumbnailView) this.target).photoPaths = imageBitmaps;
                        }
                    }
                }

                // Media thumbnails only fill slots the images left free. The loop stops at the
                // smaller of remaining and the media count, so remaining 2 with 5 media items adds
                // two.
                if (((PhotoThumbnailView) this.target).secondaryFlag && remaining > 0) {
                    ArrayList<Bitmap> mediaBitmaps = PhotoThumbnailView.buildThumbnails(view, view.extraItems);
                    if (mediaBitmaps.size() > 0) {
                        for (int i = 0; i < remaining && i <= mediaBitmaps.size() - 1; i++) {
                            ((PhotoThumbnailView) this.target).photoPaths.add(mediaBitmaps.get(i));
                        }
                    }
                }

                // nothing found: fall back to the four bundled placeholder images
                if (((PhotoThumbnailView) this.target).photoPaths.size() == 0) {
                    // Each placeholder is decoded from a drawable resource, scaled to one third of
                    // thumbWidth and given rounded corners from a dimension resource. The four
                    // blocks differ only in the drawable id.
                    Bitmap roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                            BitmapFactory.decodeResource(((PhotoThumbnailView) this.target).context.getResources(), 2131231454),
                            ((PhotoThumbnailView) this.target).thumbWidth / 3.0f
                    );

                    Bitmap image1 = ArrayUtilsKt.roundCorners(((PhotoThumbnailView) this.target).context, roundedWidthBitmap, 2131165679);
                    ((PhotoThumbnailView) this.target).photoPaths.add(image1);

                    roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                            BitmapFactory.decodeResource(((PhotoThumbnailView) this.target).context.getResources(), 2131231455),
                            ((PhotoThumbnailView) this.target).thumbWidth / 3.0f
                    );
                    Bitmap image2 = ArrayUtilsKt.roundCorners(((PhotoThumbnailView) this.target).context, roundedWidthBitmap, 2131165679);
                    ((PhotoThumbnailView) this.target).photoPaths.add(image2);

                    roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                            BitmapFactory.decodeResource(((PhotoThumbnailView) this.target).context.getResources(), 2131231456),
                            ((PhotoThumbnailView) this.target).thumbWidth / 3.0f
                    );
                    Bitmap image3 = ArrayUtilsKt.roundCorners(((PhotoThumbnailView) this.target).context, roundedWidthBitmap, 2131165679);
                    ((PhotoThumbnailView) this.target).photoPaths.add(image3);

                    roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                            BitmapFactory.decodeResource(((PhotoThumbnailView) this.target).context.getResources(), 2131231457),
                            ((PhotoThumbnailView) this.target).thumbWidth / 3.0f
                    );
                    Bitmap image4 = ArrayUtilsKt.roundCorners(((PhotoThumbnailView) this.target).context, roundedWidthBitmap, 2131165679);
                    ((PhotoThumbnailView) this.target).photoPaths.add(image4);
                }

                // The shared static cache is replaced while holding its own lock, so readers that
                // also lock it never see a half-filled list. It holds the same bitmap objects as
                // photoPaths. Message 0 is sent to the view's handler only after the cache is
                // filled.
                synchronized (ThumbnailCache.bitmaps) {
                    ThumbnailCache.bitmaps.clear();
                    ThumbnailCache.bitmaps.addAll(((PhotoThumbnailView) this.target).photoPaths);
                }

                ((PhotoThumbnailView) this.target).handler.sendEmptyMessage(0);
                break;
            }
            case 6: { // RefreshHost
                RefreshHost activity = (RefreshHost) this.target;
                // refreshPending is cleared only after refresh returns, so a refresh that throws
                // leaves the flag set.
                activity.refresh();
                activity.refreshPending = false;
                break;
            }
            case 7: { // SearchActivity
                SearchActivity activity = (SearchActivity) ((WindowInsetsListener) this.target).value;

                // Reads TopSites.txt through FileUtils2. A missing file yields an empty string,
                // which hides the top sites row just as an empty file does.
                File listFile = FileUtils2.getFile(activity, "TopSites.txt");
                String itemString = listFile != null ? FileUtils2.readFile(listFile) : "";

                if (TextUtils.isEmpty(itemString)) {
                    activity.binding.topSitesView.setVisibility(View.GONE);
                } else {
                    activity.binding.topSitesView.setVisibility(View.VISIBLE);
                    // The parsed list is stored on the activity and shared with the adapter by
                    // reference, and then the adapter is told that the whole data set changed.
                    activity.topSites = CoroutineBuilders.parseTopSites(itemString);

                    TopSitesAdapter adapter = activity.topSitesAdapter;
                    adapter.sites = activity.topSites;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 8: { // SearchView
                CursorListAdapter adapter = ((SearchView) this.target).O;
                // The cursor is cleared only when the adapter is a SearchSuggestionsProvider; any
                // other adapter type is left untouched.
                if (adapter instanceof SearchSuggestionsProvider) {
                    adapter.changeCursor(null);
                }
                break;
            }
            case 9: { // SliceView
                SliceView view = (SliceView) this.target;
                if (view.e != null && view.e.a()) {
                    view.b.setShowLastUpdated(true);
                    view.b.setSliceContent(view.a);
                }
                // Reposts this same runnable with a 60000 ms delay on every pass, whether or not
                // the check above passed, so the branch repeats once a minute.
                view.d_3.postDelayed(this, 60000L);
                break;
            }
            case 10: // StaggeredGridLayoutManager
                ((StaggeredGridLayoutManager) this.target).c();
                break;
            case 11: { // Switch
                Switch view = (Switch) this.target;

                // Progress t is the elapsed time divided by animationDuration, capped at 1. For
                // example, 75 ms into a 150 ms animation gives t = 0.5, which the interpolator
                // then maps to b.
                long elapsed = android.os.SystemClock.uptimeMillis() - view.animationStartTime;
                float t = Math.min(1.0f, (float) elapsed / view.animationDuration);
                float b = view.interpolator.getInterpolation(t);

                // Moving toward checked blends from startPosition toward 1 by b through
                // InterpolationMath.blend. Moving toward unchecked shrinks startPosition linearly
                // to 0: a start of 0.8 with b = 0.25 gives 0.6.
                view.thumbPosition = view.animatingToChecked
                        ? InterpolationMath.blend(1.0f, b, view.startPosition, b)
                        : view.startPosition * (1 - b);

                // The stop at t = 1 happens before the reschedule check below, so that check sees
                // whatever state stopAnimation leaves.
                if (t == 1.0f) {
                    view.stopAnimation();
                }

                // While the animation is still running, the next frame is posted about 16 ms
                // later. With no handler, which is the case for a view that is not attached, the
                // animation is stopped instead of being left pending.
                if (view.animating) {
                    if (view.getHandler() != null) {
                        view.getHandler().postAtTime(view.animationRunnable, android.os.SystemClock.uptimeMillis() + 16L);
                    } else {
                        view.stopAnimation();
                    }
                }

                // Invalidates on every pass, including the last one, so the final thumb position
                // is drawn.
                view.invalidate();
                break;
            }
            case 12:
                this.drainQueue();
                break;
            case 13: { // ViewGroupHolder
                ViewGroupHolder holder = (ViewGroupHolder) this.target;
                // Finishes the activity and then kills this process by its own pid. Nothing after
                // killProcess runs.
                if (holder.getActivity() != null) {
                    holder.getActivity().finish();
                    int pid = android.os.Process.myPid();
                    holder.getActivity();
                    android.os.Process.killProcess(pid);
                }
                break;
            }
            case 14:
                this.stopRenderer();
                break;
            case 15: { // Wallpaper3dPreview
                Wallpaper3dPreview preview = (Wallpaper3dPreview) ((ActionClickListener) this.target).target;
                // pendingApply is set before the chooser starts. Unlike case 3, this branch
                // neither checks the current wallpaper nor catches a failure to start the
                // activity.
                preview.pendingApply = true;
                preview.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(preview.appContext, com.evmeria.LiveWallpaperService.class))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }

            case 16: // Wallpaper3dPreview
                ((Wallpaper3dPreview) this.target).previewImage.setVisibility(View.GONE);
                break;

            case 17: { // WallpaperLocalView
                WallpaperLocalView localView = (WallpaperLocalView) this.target;
                Context context = localView.activity;

                // Reuses the existing list object when there is one, so holders of that reference
                // see the refreshed contents; otherwise a new list is created.
                if (localView.themes != null) {
                    localView.themes.clear();
                } else {
                    localView.themes = new ArrayList<>();
                }

                // Queries five theme-pack intent filters, three by action and two by MAIN plus a
                // category, adding each result set through addThemesFromPackages. An exception or
                // OutOfMemoryError silently skips the remaining queries and keeps the themes found
                // so far.
                try {
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = new Intent("com.gau.go.launcherex.theme");
                    List<ResolveInfo> themes = packageManager.queryIntentActivities(intent, 0);
                    localView.addThemesFromPackages(packageManager, themes);

                    intent = new Intent("org.adw.launcher.THEMES");
                    themes = packageManager.queryIntentActivities(intent, 0);
                    localView.addThemesFromPackages(packageManager, themes);

                    intent = new Intent("com.kk.launcher.themes");
                    themes = packageManager.queryIntentActivities(intent, 0);
                    localView.addThemesFromPackages(packageManager, themes);

                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    themes = packageManager.queryIntentActivities(intent, 0);
                    localView.addThemesFromPackages(packageManager, themes);

                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.anddoes.launcher.THEME");
                    themes = packageManager.queryIntentActivities(intent, 0);
                    localView.addThemesFromPackages(packageManager, themes);
                } catch (Exception ignored) {
                } catch (OutOfMemoryError ignored) {
                }

                // copy each theme's wallpaper drawable to its image file
                for (ThemeDataBeans theme : (ArrayList<ThemeDataBeans>) localView.themes) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        // Opens the theme package's resources through a package context. A missing
                        // package throws and the exception is printed, while the finally block
                        // still closes whatever was opened.
                        Context themeContext = context.createPackageContext(theme.mThemePackageName, Context.CONTEXT_IGNORE_SECURITY);
                        Resources themeRes = themeContext.getResources();

                        // Two lookups are made: the theme_wallpaper string names a drawable, which
                        // is then resolved to an id. A zero id at either step skips the theme
                        // through continue, and the finally block still runs.
                        int id = themeRes.getIdentifier("theme_wallpaper", "string", theme.mThemePackageName);
                        if (id <= 0) continue;

                        String resName = themeRes.getString(id);
                        id = themeRes.getIdentifier(resName, "drawable", theme.mThemePackageName);
                        if (id <= 0) continue;

                        // The raw drawable bytes are copied unchanged to mImgFilePath, replacing
                        // any existing file there.
                        inputStream = themeRes.openRawResource(id);

                        fileOutputStream = new FileOutputStream(new File(theme.mImgFilePath));
                        bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                        int b = 0;
                        while (inputStream.available() >= 1024) {
                            b = inputStream.read();
                            bufferedOutputStream.write(b);
                        }

                        // Copies whatever is left byte by byte until read returns -1, so the file
                        // ends with the end of the resource.
                        while ((b = inputStream.read()) != -1) {
                            bufferedOutputStream.write(b);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Streams are closed in the reverse order of opening, and closing the
                        // buffered stream flushes it. Any of them can still be null here when a
                        // step failed or the theme was skipped early.
                        IOUtil.closeInputStream(inputStream);
                        IOUtil.closeOutputStream(bufferedOutputStream);
                        IOUtil.closeOutputStream(fileOutputStream);
                    }
                }
                break;
            }

            case 18: { // WidgetWeatherActivity
                WidgetWeatherActivity activity = (WidgetWeatherActivity) this.target;
                try {
                    String msg = null;
                    // If the key holds a value that is not a string, getString throws
                    // ClassCastException. The entry is then removed synchronously with commit, and
                    // msg stays null.
                    SharedPreferences sp = activity.prefs;
                    try {
                        msg = sp.getString("last_weather_forecast", null);
                    } catch (ClassCastException e) {
                        sp.edit().remove("last_weather_forecast").commit();
                    }

                    // The parser receives msg even when it is null. A non-null result takes its
                    // city and country from cityInfo, but only when that city is not empty.
                    WeatherData weatherData = WeatherDataParser.parse(msg);
                    if (weatherData != null && !TextUtils.isEmpty(activity.cityInfo.city)) {
                        CityInfo cityAndCountry = activity.cityInfo;
                        weatherData.city = cityAndCountry.city;
                        weatherData.country = cityAndCountry.country;
                    }

                    // The result, which may be null, goes to the activity's handler as message
                    // 105, so the UI work runs on that handler's thread.
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = weatherData;

                    activity.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 19: { // WeatherLoader
                // Runs the same steps as case 18, with the activity read from a WeatherLoader
                // wrapper.
                WidgetWeatherActivity activity = ((WeatherLoader) this.target).activity;
                try {
                    String msg = null;
                    SharedPreferences sp = activity.prefs;
                    try {
                        msg = sp.getString("last_weather_forecast", null);
                    } catch (ClassCastException e) {
                        sp.edit().remove("last_weather_forecast").commit();
                    }

                    WeatherData weatherData = WeatherDataParser.parse(msg);
                    if (weatherData != null && !TextUtils.isEmpty(activity.cityInfo.city)) {
                        CityInfo cityAndCountry = activity.cityInfo;
                        weatherData.city = cityAndCountry.city;
                        weatherData.country = cityAndCountry.country;
                    }

                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = weatherData;

                    activity.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default: { // wallpaper3dStoreMain
                wallpaper3dStoreMain activity = (wallpaper3dStoreMain) ((DispatchRunnable) this.target).target;
                // Cancels the load task only when it is running and not already cancelled. Passing
                // true lets its thread be interrupted.
                if (activity.loadTask != null && !activity.loadTask.isCancelled() && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    activity.loadTask.cancel(true);
                }
                if (activity.loadingDialog != null) {
                    LoadingDialog dialog = activity.loadingDialog;
                    // The dialog is dismissed through the static helper only while it is showing.
                    if (dialog != null && dialog.isShowing()) {
                        wallpaper3dStoreMain.dismissLoadingDialog(activity);
                    }
                }
                Toast fallbackToast = Toast.makeText(activity, 2131952667, Toast.LENGTH_LONG);
                // On API 24 and 25 only, the toast is passed through ToastCompat.patch before it
                // is shown.
                if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                    ToastCompat.patch(fallbackToast);
                }
                fallbackToast.show();
                break;
            }
        }
    }

    /**
     * Tears down a TiledImageView's tile renderer. It marks the tiles invalid, stops the decoder
     * thread, empties both queues, releases recycled and active tiles, resets the covered range
     * and drains the shared pool.
     */
    private final void stopRenderer() {
        TiledImageView target = (TiledImageView) this.target;
        TileRenderer mDrawer = target.e.f;
        mDrawer.tilesInvalid = true;
        Thread thread = mDrawer.decoderThread;
        // Interrupting and then joining blocks until the decoder thread ends. An
        // InterruptedException on the join is swallowed, and the teardown continues without
        // waiting further.
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
        }

        // Nulling the queue heads while holding queueLock drops every queued tile at once.
        synchronized (mDrawer.queueLock) {
            mDrawer.uploadQueue.head = null;
            mDrawer.decodeQueue.head = null;
            // pop every recycled tile and release it
            WindowInsetsListener recycled = mDrawer.recycledTiles;
            // The recycled set is a singly linked list headed by recycled.value. Each tile is
            // unlinked by moving the head to tile.next before it is released, and the loop ends
            // when the head becomes null.
            Tile tile = (Tile) recycled.value;
            if (tile != null) {
                recycled.value = tile.next;
            }
            while (tile != null) {
                tile.recycle();
                // A bitmap is freed only when the tile still holds one.
                if (tile.bitmap != null) {
                    tile.freeBitmap();
                }
                recycled = mDrawer.recycledTiles;
                tile = (Tile) recycled.value;
                if (tile != null) {
                    recycled.value = tile.next;
                }
            }
        }

        // Active tiles are released by index using a size read once. The map is cleared only
        // afterwards so that the indices stay valid during the loop.
        int size = mDrawer.activeTiles.size();
        for (int i = 0; i < size; i++) {
            Tile tile = (Tile) mDrawer.activeTiles.valueAt(i);
            tile.recycle();
            if (tile.bitmap != null) tile.freeBitmap();
        }
        mDrawer.activeTiles.clear();
        // Resets the covered tile range to empty.
        mDrawer.tileRange.set(0, 0, 0, 0);

        // Acquires from the static pool until it returns null, which discards every pooled object.
        while (true) {
            if (TileRenderer.tilePool.acquire() == null) {
                break;
            }
        }
    }

    /**
     * Runs queued tasks on the current thread until the queue is empty. Each poll happens under
     * the queue's own lock, so concurrent drainers take tasks one at a time, while the task itself
     * runs outside that lock.
     */
    private final void drainQueue() {
        while (true) {
            WorkRunner queue = (WorkRunner) this.target;
            NamedTask task;
            synchronized (queue) {
                task = queue.pollTask();
            }

            if (task == null) {
                return;
            }

            WorkQueue queueStats = task.owner;
            WorkRunner runner = (WorkRunner) this.target;

            long startTime = -1;
            // FINE logging is checked once per task, and that result guards both log lines, so
            // startTime is only read when it was set.
            boolean fine = WorkRunner.logger.isLoggable(Level.FINE);
            if (fine) {
                startTime = System.nanoTime();
                WorkLogger.log(task, queueStats, "starting");
            }

            try {
                // runTask runs outside the queue lock, so other threads can enqueue while a task
                // is executing.
                WorkRunner.runTask(runner, task);
            } catch (Throwable throwable) {
                // hand the remaining work to another thread before failing
                try {
                    ((ThreadPoolExecutor) ((WorkRunner) this.target).backend.executor).execute(this);
                    // Before the throwable is rethrown, this same runnable is submitted to the
                    // backend executor so the remaining tasks keep draining on another thread. The
                    // finally block logs the failure time, and the rethrow then ends this thread's
                    // loop.
                    throw throwable;
                } finally {
                    if (fine) {
                        long timeSpent = System.nanoTime() - startTime;
                        WorkLogger.log(task, queueStats, "failed a run in " + WorkLogger.formatDuration(timeSpent));
                    }
                }
            }

            // Reached only after a normal return, so a single task never logs both finished and
            // failed.
            if (fine) {
                long timeSpent = System.nanoTime() - startTime;
                WorkLogger.log(task, queueStats, "finished run in " + WorkLogger.formatDuration(timeSpent));
            }
        }
    }
}
