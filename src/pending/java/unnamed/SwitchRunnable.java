/*
 * Runs one of many unrelated actions chosen by the integer which, so one Runnable type can carry
 * ad callbacks, app drawer list updates, file, database and network work, and view updates. The
 * constructor fixes which, target and argument. run casts both objects to the types its branch
 * expects, so a pair that doesn't match its code fails with ClassCastException. Several ad
 * branches update the AdFlags owner of a listener: they set adStatus or cachedAdStatus to none,
 * suc or fail, call onAdStateChanged, and some bump daily counters through AdManager. Any code
 * outside 0 to 28 runs the icon cache theme refresh.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.calvofen.launcher.theme.GeometryFragment;
import com.calvofen.launcher.theme.GeometryFragment$PreviewCacheCallback;
import com.example.ramdomwallpapertest.bean.WallpaperPreviewBean;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;
import com.lib.widgetbox.calendarwidget.CalendarWidgetView;
import com.lib.widgetbox.clockcalenderwidget.ClockCalenderThemeActivity;
import com.midelor.IconCache;
import com.midelor.Utilities;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.allapps.AlphabeticalAppsList;
import com.midelor.sort.DrawerSortByFavoriteManager;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.Transport;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import androidx.databinding.ViewDataBinding;
import androidx.activity.OnBackPressedDispatcher;

/**
 * The argument is usually the value that arrives with the event, and target is the object that
 * receives it.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run; a value with no case falls to the icon cache refresh.
     */
    public final int which;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int which, Object target, Object argument) {
        this.which = which;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The result is produced only through side effects on target or the objects it reaches;
     * nothing is returned.
     */
    @Override
    public final void run() {
        int which = this.which;
        // Stays empty if the config fetch in case 26 fails, and that makes the second request be
        // skipped.
        String url = "";
        // Shared by the timing code in cases 5 and 7; it is reset to 1 on every run, so one run
        // cannot carry it into the next.
        int roundUp = 1;
        // Left null when the theme provider in case 28 has no authority, and then null is posted
        // to the main thread.
        ArrayList iconBackNames = null;
        JsonAdapter themeAdapter = null;
        Object argument = this.argument;
        Object target = this.target;
        switch (which) {
            // Clears the shown ad: status becomes none, and if an ad is still held, its event
            // callback is set to null before the reference is dropped.
            case 0:
                AdFlags dismissedFlags = ((ContentAdEventForwarder) target).owner;
                AdValue adValue = (AdValue) argument;
                Objects.toString(adValue);
                int noneLevel = AdsConstants.logLevel;
                dismissedFlags.adStatus = "none";
                ads_mobile_sdk.cf1 shownAd = dismissedFlags.shownAd;
                if (shownAd != null) {
                    shownAd.setAdEventCallback(null);
                    dismissedFlags.shownAd = null;
                    return;
                }
                return;
            // Stores the loaded ad, marks success and attaches the flags' loadedAdCallback, all
            // before onAdStateChanged, so the state change already sees the new ad.
            case 1:
                AdLoadListener loadListener = (AdLoadListener) target;
                ads_mobile_sdk.ns2 loadedAd = (ads_mobile_sdk.ns2) argument;
                AdFlags loadFlags = loadListener.owner;
                loadFlags.loadedAd = loadedAd;
                loadFlags.adStatus = "suc";
                loadedAd.setAdEventCallback(loadFlags.loadedAdCallback);
                loadFlags.onAdStateChanged();
                return;
            // Handles a load failure: any earlier loaded ad loses its callback and is dropped,
            // status becomes fail, and the daily no-fill counter goes up by one.
            case 2:
                AdRequestListener failListener = (AdRequestListener) target;
                AdFlags failFlags = failListener.owner;
                // A failure can arrive when nothing was loaded, so the detach is guarded.
                if (failFlags.loadedAd != null) {
                    failFlags.loadedAd.setAdEventCallback(null);
                }
                failFlags.loadedAd = null;
                failFlags.adStatus = "fail";
                Objects.toString(failFlags);
                AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
                return;
            // Gives the same status and counter result as case 2 for AdFlags held in a
            // TypedHolder2, but leaves any loaded ad untouched.
            case 3:
                AdBean failedAd = (AdFlags) ((TypedHolder2) target).value;
                failedAd.adStatus = "fail";
                ErrorResponse errorResponse = (ErrorResponse) argument;
                Objects.toString(errorResponse.getCode());
                Objects.toString(failedAd);
                int failLevel = AdsConstants.logLevel;
                AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
                return;
            // Keeps the fallback ad in its own slot with its own callback; adStatus is not changed
            // here.
            case 4:
                AdLoadListener fallbackListener = (AdLoadListener) target;
                ads_mobile_sdk.ft2 fallbackAd = (ads_mobile_sdk.ft2) argument;
                AdFlags fallbackFlags = fallbackListener.owner;
                fallbackFlags.fallbackAd = fallbackAd;
                fallbackAd.setAdEventCallback(fallbackFlags.fallbackAdCallback);
                fallbackFlags.onAdStateChanged();
                return;
            // Stores the preloaded ad and, at most once per request, logs the whole seconds from
            // request to load, rounded up.
            case 5:
                AdLoadListener preloadListener = (AdLoadListener) target;
                ads_mobile_sdk.ug preloadedAd = (ads_mobile_sdk.ug) argument;
                AdFlags preloadFlags = preloadListener.owner;
                preloadFlags.preloadedAd = preloadedAd;
                long loadTime = System.currentTimeMillis();
                long requestTime = preloadFlags.preloadRequestTime;
                // A request time of zero or less, such as the -1 written after logging, means
                // there is nothing to time.
                if (requestTime > 0) {
                    boolean timingPending = preloadFlags.preloadTimingPending;
                    if (timingPending) {
                        // For example, 2300 ms gives seconds 2 and a remainder of 300, so roundUp
                        // stays 1 and "3" is logged; exactly 2000 ms gives remainder 0 and logs
                        // "2".
                        long elapsed = loadTime - requestTime;
                        long seconds = elapsed / 1000;
                        // round partial seconds up
                        if (elapsed % 1000 <= 0) {
                            roundUp = 0;
                        }
                        StatsLogger.logLoadSeconds("" + ((int) seconds + roundUp));
                        // Both fields are reset so a later load without a new request logs
                        // nothing.
                        preloadFlags.preloadRequestTime = -1L;
                        preloadFlags.preloadTimingPending = false;
                    }
                }
                preloadFlags.onAdStateChanged();
                return;
            // Mirrors case 0 for the cached ad slot: cachedAdStatus becomes none, and the cached
            // ad, if any, is detached and dropped.
            case 6:
                AdFailureListener resetListener = (AdFailureListener) target;
                Objects.toString((AdValue) argument);
                int resetLevel = AdsConstants.logLevel;
                AdFlags resetFlags = resetListener.owner;
                resetFlags.cachedAdStatus = "none";
                ads_mobile_sdk.ug cachedAd = resetFlags.cachedAd;
                if (cachedAd != null) {
                    cachedAd.setAdEventCallback(null);
                    resetFlags.cachedAd = null;
                    return;
                }
                return;
            // Handles a cache fill: stores the ad, marks success, stamps cachedAdLoadTime and
            // counts a daily fill, then logs load seconds from cacheRequestTime with the same
            // rounding as case 5.
            case 7:
                AdRequestListener fillListener = (AdRequestListener) target;
                ads_mobile_sdk.ug filledAd = (ads_mobile_sdk.ug) argument;
                AdFlags fillFlags = fillListener.owner;
                fillFlags.cachedAd = filledAd;
                fillFlags.cachedAdStatus = "suc";
                fillFlags.cachedAdLoadTime = System.currentTimeMillis();
                int fillLevel = AdsConstants.logLevel;
                AdManager.incrementCounter(AdManager.application, "daily_req_ad_filled");
                // The clock is read again here, so the logged duration can differ slightly from
                // cachedAdLoadTime.
                long fillTime = System.currentTimeMillis();
                long cacheRequestTime = fillFlags.cacheRequestTime;
                if (cacheRequestTime > 0) {
                    boolean cacheTimingPending = fillFlags.cacheTimingPending;
                    if (cacheTimingPending) {
                        long cacheElapsed = fillTime - cacheRequestTime;
                        long cacheSeconds = cacheElapsed / 1000;
                        // round partial seconds up
                        if (cacheElapsed % 1000 <= 0) {
                            roundUp = 0;
                        }
                        // Here the sum is cast after adding, while case 5 casts the seconds before
                        // adding; for example, 4500 ms still logs "5".
                        StatsLogger.logLoadSeconds("" + ((int) (cacheSeconds + roundUp)));
                        fillFlags.cacheRequestTime = -1L;
                        fillFlags.cacheTimingPending = false;
                    }
                }
                fillFlags.onAdStateChanged();
                return;
            case 8:
                ((ModelReceiver) target).receive((ModelUpdate) argument);
                return;
            // Replaces the pinned order as a whole. Clearing first means keys missing from the new
            // list are unpinned, not kept.
            case 9:
                AllAppsContainerView appsView = (AllAppsContainerView) target;
                ArrayList pinnedorder = (ArrayList) argument;
                AlphabeticalAppsList alphabeticalAppsList = appsView.appsList;
                // The pinned order goes to pinnedKeys, from which updateAdapterItems rebuilds
                // pinnedApps.
                ArrayList pinnedApps = alphabeticalAppsList.pinnedKeys;
                pinnedApps.clear();
                pinnedApps.addAll(pinnedorder);
                alphabeticalAppsList.updateAdapterItems();
                // The new and recent apps section is refreshed only in the horizontal drawer and
                // outside folder mode.
                if (AllAppsContainerView.horizontalDrawer && !appsView.folderMode) {
                    appsView.updateNewAndRecentApps();
                }
                return;
            case 10:
                SparseArrayUpdater.update((SparseArrayOwner) target, (LongSparseArray) argument);
                return;
            // Runs one queued task. The finally block schedules the next one even when the task
            // throws, so the queue keeps moving, and the exception still propagates afterwards.
            case 11:
                SerialRunner serialRunner = (SerialRunner) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    serialRunner.scheduleNext();
                }
            // Saves the bitmap as a JPEG at quality 80 to a file named blur in the app's private
            // image directory, overwriting any earlier file. Any failure is swallowed.
            case 12:
                Context context = (Context) target;
                Bitmap bitmap = (Bitmap) argument;
                FileOutputStream stream = null;
                try {
                    File dir = new ContextWrapper(context).getDir("image", 0);
                    File file = new File(dir, "blur");
                    stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    stream.close();
                } catch (Throwable ignored) {
                }
                // Reached whether or not the try block finished; close errors are ignored here
                // too.
                if (stream != null) {
                    try {
                        stream.close();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            // Fills up to three panel rows from the entry list. Indexes 0, 1 and 2 go to the
            // first, second and third rows; later entries are looped over but not shown, and rows
            // without an entry keep their earlier state.
            case 13:
                JsonHolder dataHolder = (JsonHolder) target;
                ControlPanelHolder panelHolder = (ControlPanelHolder) argument;
                CalendarWidgetView currentWidget = CalendarWidgetView.instance;
                ArrayList<IconDecorationEntry> entries = (ArrayList) dataHolder.value;
                // A null list leaves the whole panel unchanged.
                if (entries != null) {
                    int size = entries.size();
                    for (int index = 0; index < size; index++) {
                        if (index == 0) {
                            TextView firstTitle = panelHolder.firstTitle;
                            TextView firstSummary = panelHolder.firstSummary;
                            firstTitle.setText(entries.get(index).title);
                            firstSummary.setText(entries.get(index).summary);
                            String firstText = entries.get(index).summary;
                            // A null or empty summary hides its view as GONE (8); otherwise it is
                            // shown as VISIBLE (0) under the title.
                            if (firstText != null && firstText.length() != 0) {
                                firstSummary.setVisibility(0);
                            } else {
                                firstSummary.setVisibility(8);
                            }
                            panelHolder.firstRow.setVisibility(0);
                        } else if (index != 1) {
                            if (index == 2) {
                                TextView thirdTitle = panelHolder.thirdTitle;
                                TextView thirdSummary = panelHolder.thirdSummary;
                                thirdTitle.setText(entries.get(index).title);
                                thirdSummary.setText(entries.get(index).summary);
                                panelHolder.thirdRow.setVisibility(0);
                                String thirdText = entries.get(index).summary;
                                if (thirdText != null && thirdText.length() != 0) {
                                    thirdSummary.setVisibility(0);
                                } else {
                                    thirdSummary.setVisibility(8);
                                }
                            }
                        } else {
                            TextView secondTitle = panelHolder.secondTitle;
                            TextView secondSummary = panelHolder.secondSummary;
                            secondTitle.setText(entries.get(index).title);
                            secondSummary.setText(entries.get(index).summary);
                            panelHolder.secondRow.setVisibility(0);
                            String secondText = entries.get(index).summary;
                            if (secondText != null && secondText.length() != 0) {
                                secondSummary.setVisibility(0);
                            } else {
                                secondSummary.setVisibility(8);
                            }
                        }
                    }
                    return;
                }
                return;
            // Stores the calendar events for the current time in the holder's value, the same
            // field case 13 reads as its entry list. No view is updated here.
            case 14:
                JsonHolder eventsHolder = (JsonHolder) target;
                CalendarWidgetView calendarWidgetView = (CalendarWidgetView) argument;
                CalendarWidgetView widgetInstance = CalendarWidgetView.instance;
                Context widgetContext = calendarWidgetView.getContext();
                eventsHolder.value = CompatHelper.getCalendarEvents(widgetContext, System.currentTimeMillis());
                return;
            case 15:
                CancelWorkRunnable.d((WorkManagerImpl) target, (UUID) argument);
                return;
            // Hides the loading view, refills themeItems in place instead of assigning a new list,
            // and then redraws the whole recycler through its adapter.
            case 16:
                ClockCalenderThemeActivity themeActivity = (ClockCalenderThemeActivity) target;
                ArrayList loadedItems = (ArrayList) argument;
                int defaultIndex = ClockCalenderThemeActivity.DEFAULT_INDEX;
                themeActivity.getBinding().loadingView.setVisibility(8);
                ArrayList themeItems = themeActivity.themeItems;
                themeItems.clear();
                themeItems.addAll(loadedItems);
                RecyclerView.Adapter adapter = themeActivity.getBinding().recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
                return;
            // Finds the fragment's data binding by walking up from its view, then puts the loaded
            // items into the recycler's JsonAdapter. A missing view, binding or adapter of another
            // type ends the branch quietly.
            case 17:
                Fragment pickerFragment = (CalendarPickerFragment) target;
                ArrayList pickerItems = (ArrayList) argument;
                ClockCalenderThemeLayoutBinding clockCalenderThemeLayoutBinding;
                View view = pickerFragment.getView();
                if (view != null) {
                    DataBinderMapperImpl mapper = BindingLookup.mapper;
                    ViewDataBinding bindBinding;
                    // walk up the view tree until a data binding or a root layout tag is found
                    while (true) {
                        notFound: {
                            if (view != null) {
                                int sdkInt = ViewDataBinding.sdkInt;
                                // A view that owns a binding stores it under this tag id; finding
                                // one ends the walk with that binding.
                                bindBinding = (ViewDataBinding) view.getTag(2131362338);
                                if (bindBinding != null) {
                                    break;
                                }
                                Object viewTag = view.getTag();
                                if (viewTag instanceof String) {
                                    String layoutTag = (String) viewTag;
                                    // A string tag of the form layout/name_0 or
                                    // layout-qualifier/name_0 marks a layout root, and reaching
                                    // one without a binding ends the walk with null. For example,
                                    // layout/x_0 has no '/' (char 47) after index 7, and
                                    // layout-land/x_0 has exactly one '/' after the dash.
                                    if (layoutTag.startsWith("layout") && layoutTag.endsWith("_0")) {
                                        char charAt = layoutTag.charAt(6);
                                        int indexOf = layoutTag.indexOf(47, 7);
                                        if (charAt == '/') {
                                            if (indexOf == -1) {
                                                break notFound;
                                            }
                                        } else if (charAt == '-' && indexOf != -1) {
                                            indexOf++;
                                            if (layoutTag.indexOf(47, indexOf) == -1) {
                                                break notFound;
                                            }
                                        }
                                    }
                                }
                                // Otherwise the walk climbs to the parent. A parent that is not a
                                // View sets view to null, and the next pass then ends with null.
                                ViewParent parent = view.getParent();
                                if (parent instanceof View) {
                                    view = (View) parent;
                                    continue;
                                }
                                view = null;
                                continue;
                            }
                        }
                        // Reached either through break notFound or when view has become null.
                        bindBinding = null;
                        break;
                    }
                    clockCalenderThemeLayoutBinding = (ClockCalenderThemeLayoutBinding) bindBinding;
                } else {
                    clockCalenderThemeLayoutBinding = null;
                }
                if (clockCalenderThemeLayoutBinding != null) {
                    clockCalenderThemeLayoutBinding.loadingView.setVisibility(8);
                    RecyclerView.Adapter pickerAdapter = clockCalenderThemeLayoutBinding.recyclerView.getAdapter();
                    if (pickerAdapter instanceof JsonAdapter) {
                        themeAdapter = (JsonAdapter) pickerAdapter;
                    }
                    if (themeAdapter != null) {
                        ArrayList adapterItems = themeAdapter.items;
                        // Equal sizes are treated as no change, and the refresh is skipped.
                        if (pickerItems.size() == adapterItems.size()) {
                            return;
                        }
                        adapterItems.clear();
                        adapterItems.addAll(pickerItems);
                        themeAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) target, (OnBackPressedDispatcher) argument);
                return;
            case 19:
                ConstraintTracker.a((List) target, (ConstraintTracker) argument);
                return;
            // Restores the saved vertical scroll. Bundle.getInt returns 0 for a missing key, which
            // scrolls to the top.
            case 20:
                ThemePickerFragment themePickerFragment = (ThemePickerFragment) target;
                Bundle bundle = (Bundle) argument;
                themePickerFragment.scrollView.setScrollY(bundle.getInt("SCROLL_POSITION_Y"));
                return;
            case 21:
                ((BitmapCallback) target).onBitmapReady((Bitmap) argument);
                return;
            case 22:
                DefaultSpecialEffectsController.c((DefaultSpecialEffectsController) target, (SpecialEffectsController.Operation) argument);
                return;
            // Records one launch of a component in the favorite table and in the in-memory
            // favorites list. A new component gets a row with count 1; an existing one has its
            // count raised by one and lastAccess refreshed. Both are marked installed.
            case 23:
                DrawerSortByFavoriteManager favoriteManager = (DrawerSortByFavoriteManager) target;
                ComponentName componentName = (ComponentName) argument;
                SQLiteOpenHelper dbHelper = favoriteManager.dbHelper;
                try {
                    DrawerSortByFavoriteManager.SortFavorite findFavorite = favoriteManager.findFavorite(componentName);
                    ContentValues contentValues = new ContentValues();
                    if (findFavorite == null) {
                        long now = System.currentTimeMillis();
                        contentValues.put("componentname", componentName.flattenToString());
                        contentValues.put("package", componentName.getPackageName());
                        contentValues.put("installed", (Integer) 1);
                        contentValues.put("count", (Integer) 1);
                        contentValues.put("lastAccess", Long.valueOf(now));
                        // insert returns the new row id, or -1 if it fails, and that value is kept
                        // as rowId for later updates.
                        long insert = dbHelper.getWritableDatabase().insert("favorite", null, contentValues);
                        DrawerSortByFavoriteManager.SortFavorite sortFavorite = new DrawerSortByFavoriteManager.SortFavorite(componentName);
                        sortFavorite.rowId = (int) insert;
                        sortFavorite.packageName = componentName.getPackageName();
                        sortFavorite.count = 1;
                        sortFavorite.installed = 1L;
                        sortFavorite.lastAccess = now;
                        favoriteManager.favorites.add(sortFavorite);
                    } else {
                        // The in-memory entry is changed before the database update is written.
                        findFavorite.installed = 1L;
                        int newCount = findFavorite.count + 1;
                        findFavorite.count = newCount;
                        findFavorite.lastAccess = System.currentTimeMillis();
                        contentValues.put("installed", (Integer) 1);
                        contentValues.put("count", Integer.valueOf(newCount));
                        contentValues.put("lastAccess", Long.valueOf(findFavorite.lastAccess));
                        dbHelper.getWritableDatabase().update("favorite", contentValues, "_id=?", new String[]{"" + findFavorite.rowId});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The follow-up background task starts even when the database work threw.
                AsynHttpRequest.executeRunnable(new BackgroundTask(17, favoriteManager), null);
                return;
            case 24:
                FragmentStrictMode.b((FragmentStrictMode.Policy) target, (Violation) argument);
                return;
            // Wraps the bitmap in a BitmapDrawable made with the view's resources, so it uses the
            // density of the view's display.
            case 25:
                PhotoBackgroundView photoView = (PhotoBackgroundView) target;
                Bitmap photoBitmap = (Bitmap) argument;
                Resources resources = photoView.getResources();
                photoView.setPhotoBackground(new BitmapDrawable(resources, photoBitmap));
                return;
            // Fetches the config JSON and takes its url field, then fetches that url and gives the
            // body to the fragment's preview callback, or gives the exception to onFail.
            case 26:
                Context requestContext = (Context) target;
                GeometryFragment geometryFragment = (GeometryFragment) argument;
                try {
                    String previewUrl = new JSONObject(Transport.httpGet(new Bundle(), "https://config.example/wp/get_geometric_cfg_static.php")).optString("url");
                    // If the request or parse throws, url keeps its empty start value; optString
                    // also gives an empty string when the field is missing.
                    url = previewUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no url, no second request is made and the callback is never called.
                if (!TextUtils.isEmpty(url)) {
                    Type type = TypeToken.get(WallpaperPreviewBean.class).getType();
                    HashMap requestCache = Request.requestCache;
                    GeometryFragment$PreviewCacheCallback callback = new GeometryFragment$PreviewCacheCallback(geometryFragment);
                    // Request has no fetch(context, url, callback, type): the body of url goes to
                    // the callback's onResult, as GeometryFragment does.
                    try {
                        callback.onResult(Transport.httpGet(new Bundle(), url));
                    } catch (Exception e) {
                        callback.onFail(e);
                    }
                    return;
                }
                return;
            case 27:
                ((Continuation) target).onResult((ResultEvent) argument);
                return;
            // Reads icon back names from the theme provider if it has an authority, then posts
            // them with the delegate to the main thread as a MainThreadTask.
            case 28:
                IconBackLoadTask loadTask = (IconBackLoadTask) target;
                MultiTypeDelegate multiTypeDelegate = (MultiTypeDelegate) argument;
                IconPackSource source = loadTask.source;
                ThemeProvider provider = (ThemeProvider) source.provider;
                if (provider.authority != null) {
                    try {
                        Cursor query = ((Context) source.context).getContentResolver().query(provider.buildUri("icon_back_name"), null, null, null, null);
                        if (query != null) {
                            try {
                                // Only the first column of the first row is parsed; an empty
                                // cursor leaves source.iconBackNames as it was.
                                if (query.getCount() > 0) {
                                    query.moveToFirst();
                                    source.iconBackNames = IconPackSource.parseNames(query.getString(0));
                                }
                            } finally {
                                // The cursor is closed even if parsing throws; the outer catch
                                // then swallows the error.
                                query.close();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // This may be an earlier stored list when the query fails or returns no rows.
                    iconBackNames = (ArrayList) source.iconBackNames;
                }
                // The result goes onto the main looper's queue, so that task runs on the main
                // thread after this method returns.
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(loadTask, multiTypeDelegate, iconBackNames, 12));
                return;
            // Reapplies the icon theme. It refreshes wallpaper colors from the overlay packages
            // preference, which defaults to an empty JSON object, then reloads icon shapes and
            // applies the theme package to the given context.
            default:
                IconCache iconCache = (IconCache) target;
                Context themeContext = (Context) argument;
                try {
                    iconCache.refreshWallpaperColors(Utilities.getLauncherPrefs(iconCache.context).getString("theme_customization_overlay_packages", "{}"));
                    iconCache.reloadIconShapes();
                    iconCache.themeUtil.applyTheme(themeContext, iconCache.themePackage);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Set in finally, so the theme is marked initialized even when a step above
                    // threw.
                    iconCache.themeUtil.initialized = true;
                }
                return;
        }
    }
}
