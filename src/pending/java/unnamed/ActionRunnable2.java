/*
 * A single Runnable type that runs one of many unrelated actions. The taskId given at construction
 * selects a switch branch, and that branch casts payload to the one type it expects, so a
 * mismatched pair fails with ClassCastException when run. The branches include recreating an
 * activity, cleaning up after an ad closes, refreshing views and delivering list or request
 * results. Any id without a case drains a SerialExecutorTask queue. Apart from the queue drain,
 * the branches share no state with each other.
 */
package unnamed;

import androidx.palette.graphics.Palette;
import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.folder.FolderExpandLayout;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.example.ramdomwallpapertest.Activity.GeometryActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.calvofen.launcher.widget.custom.ComposeWidgetView;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.sidebar.widget.FavoriteAppContainerView;
import com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.launcherguide.BringToFrontActivity;

import java.util.Objects;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable2 implements Runnable {
    /**
     * Fixed at construction. Picks the branch that run executes; ids without a case fall to the
     * queue drain.
     */
    public final int taskId;
    /**
     * Its type must match what the selected branch casts it to.
     */
    public final Object payload;

    public ActionRunnable2(int i, Object obj) {
        this.taskId = i;
        this.payload = obj;
    }

    /**
     * Holds the lock on the view's appList while the adapter reads it, so other code that locks
     * the same list cannot change it during the update.
     */
    private final void notifyFavoriteChanged() {
        DelegatingHolder holder = (DelegatingHolder) this.payload;
        synchronized (((FavoriteAppContainerView) holder.target).appList) {
            FavoriteAppContainerView target = (FavoriteAppContainerView) holder.target;
            target.adapter.updateApps(target.appList, target.visibleApps);
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                Activity activity = (Activity) this.payload;
                // A finishing activity is left alone, so nothing is recreated or registered for
                // it.
                if (!activity.isFinishing()) {
                    Handler handler = ReflectionCache.handler;
                    Method method = ReflectionCache.method;
                    int i = Build.VERSION.SDK_INT;
                    // From API 28 on, a plain recreate is used. Older releases try the reflective
                    // path below when the cached fields allow it.
                    if (i >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the reflective path needs the cached method. Without
                        // it, control goes straight to the plain recreate at the end.
                        boolean cannotHook = (i == 26 || i == 27) && method == null;
                        if (!cannotHook && (ReflectionCache.primaryField != null || ReflectionCache.fallbackField != null)) {
                            try {
                                // The path needs both a token and an instance read from the
                                // activity. If either is null, it falls back to the plain
                                // recreate.
                                Object token = ReflectionCache.tokenField.get(activity);
                                if (token != null) {
                                    Object instance = ReflectionCache.instanceField.get(activity);
                                    if (instance != null) {
                                        Application application = activity.getApplication();
                                        ActivityCallbacks callbacks = new ActivityCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        // The lifecycle callbacks are registered, and a task
                                        // carrying them and the token is posted, before the
                                        // recreate starts.
                                        handler.post(new DispatchRunnable8(1, callbacks, token));

                                        boolean supported = (i == 26 || i == 27);
                                        try {
                                            if (supported) {
                                                // Only API 26 and 27 invoke the cached method with
                                                // the token and fixed arguments. Other releases that
                                                // reach this point still call recreate, but with the
                                                // callbacks in place.
                                                method.invoke(instance, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Because this post sits in a finally block, the
                                            // follow-up task carrying the application and
                                            // callbacks is queued even if the recreate call
                                            // throws.
                                            handler.post(new CallbackTask(1, application, callbacks, false));
                                        }
                                        // Leaving the switch here skips the plain recreate below.
                                        // If anything above throws, the catch swallows it and
                                        // control reaches that recreate instead.
                                        break;
                                    }
                                }
                            } catch (Throwable ignore) {
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            }
            case 1: {
                InterstitialAd2 interstitialAd2 = (InterstitialAd2) this.payload;
                AdRegistry.instance.dispatcher.dispatch(interstitialAd2);
                break;
            }
            case 2: {
                final ContentAdEventForwarder adListener = (ContentAdEventForwarder) this.payload;
                final InterstitialAd2 owner = adListener.owner;

                Objects.toString(owner.adCallback);
                ads_mobile_sdk.cf1 nativeAd = owner.nativeAd;
                // The event callback is detached and the ad reference dropped before onAdClosed
                // runs, so the closed ad cannot report further events.
                if (nativeAd != null) {
                    nativeAd.setAdEventCallback(null);
                    owner.nativeAd = null;
                }
                final AdCallback contains = owner.adCallback;
                if (contains != null) {
                    contains.onAdClosed();
                }
                // Only the "interstitial" type clears the shared showing flag. Other types leave
                // it as it is.
                if (TextUtils.equals("interstitial", owner.adType)) {
                    InterstitialAd2.interstitialShowing = false;
                }
                // The owner's callback is cleared after notifying it, so the owner holds no
                // callback to notify again.
                owner.adCallback = null;
                // For "app_open" and "reward_interstitial", a DrawLauncherRunnable with id 4 is
                // posted on the main handler to run 2000 ms later.
                if (TextUtils.equals(owner.adType, "app_open") || TextUtils.equals(owner.adType, "reward_interstitial")) {
                    AdManager.getInstance(AdManager.application).getClass();
                    final DrawLauncherRunnable runnable2 = new DrawLauncherRunnable(4, adListener);
                    AdManager.mainHandler.postDelayed((Runnable) runnable2, 2000L);
                }
                break;
            }
            case 3: {
                final AdListenerAdapter listUtil = (AdListenerAdapter) this.payload;
                final AdBean owner2 = listUtil.owner;
                Objects.toString(owner2.callback);
                // Resets the ad record to state "none" with showTime -1, then increments the
                // "daily_show_ad" counter once for this event.
                owner2.state = "none";
                owner2.showTime = -1L;
                AdManager.incrementCounter(AdManager.application, "daily_show_ad");
                break;
            }
            case 4: {
                // Same close sequence as case 2, but for the full-screen ad, and the delayed
                // runnable uses id 5.
                AdCallbackAdapter callbackAdapter = (AdCallbackAdapter) this.payload;
                final InterstitialAd2 owner3 = callbackAdapter.owner;

                Objects.toString(owner3.adCallback);
                ads_mobile_sdk.ft2 fullScreenAd = owner3.fullScreenAd;
                if (fullScreenAd != null) {
                    fullScreenAd.setAdEventCallback(null);
                    owner3.fullScreenAd = null;
                }
                final AdCallback callback = owner3.adCallback;
                if (callback != null) {
                    callback.onAdClosed();
                }
                if (TextUtils.equals("interstitial", owner3.adType)) {
                    InterstitialAd2.interstitialShowing = false;
                }
                owner3.adCallback = null;
                if (TextUtils.equals(owner3.adType, "app_open") || TextUtils.equals(owner3.adType, "reward_interstitial")) {
                    AdManager.getInstance(AdManager.application).getClass();
                    final DrawLauncherRunnable runnable3 = new DrawLauncherRunnable(5, callbackAdapter);
                    AdManager.mainHandler.postDelayed((Runnable) runnable3, 2000L);
                }
                break;
            }
            case 5: {
                UgAdCloseEvent closeEvent = (UgAdCloseEvent) this.payload;
                final InterstitialAd2 owner4 = closeEvent.owner;

                Objects.toString(owner4.adCallback);
                // Unlike cases 2 and 4, this branch has no type check. It never touches the
                // interstitial flag and always schedules the id-6 runnable 2000 ms later.
                ads_mobile_sdk.ug nativeAd3 = owner4.rewardedAd;
                if (nativeAd3 != null) {
                    nativeAd3.setAdEventCallback(null);
                    owner4.rewardedAd = null;
                }
                final AdCallback k = owner4.adCallback;
                if (k != null) {
                    k.onAdClosed();
                }
                owner4.adCallback = null;
                AdManager.getInstance(AdManager.application).getClass();
                DrawLauncherRunnable runnable4 = new DrawLauncherRunnable(6, closeEvent);
                AdManager.mainHandler.postDelayed((Runnable) runnable4, 2000L);
                break;
            }
            case 6: {
                Objects.toString((AdEvent) this.payload);
                final int value = AdsConstants.DEFAULT;
                break;
            }
            case 7:
                ((AllAppsContainerView) this.payload).appsList.refresh();
                break;
            case 8:
                ((Function0) this.payload).invoke();
                break;
            case 9: {
                final BringToFrontActivity bringToFrontActivity = (BringToFrontActivity) this.payload;
                bringToFrontActivity.finish();
                break;
            }
            case 10: {
                final CalendarTimeWeatherWidgetView widgetView = (CalendarTimeWeatherWidgetView) this.payload;
                final int defaultIndex = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                final Palette s = WallpaperColorsCache.getInstance().getWallpaperColors(widgetView.getContext());
                // When the wallpaper palette calls for dark text, the clock, time, date and
                // digital clock views get a fixed tint. Otherwise their tint is cleared with null.
                // Both branches do nothing when the binding is null.
                final boolean containsKey = WallpaperColorsCache.getInstance().isDarkText(s);
                WeatherClockBinding clipBoundsValue = widgetView.binding;
                if (containsKey) {
                    if (clipBoundsValue != null) {
                        ShapeableImageView clockIcon = clipBoundsValue.clockIcon;
                        ViewCompatCache.setBackgroundTintList(clockIcon, ColorStateList.valueOf(855638016));
                        ViewCompatCache.setBackgroundTintList(clockIcon, ColorStateList.valueOf(855638016));
                        ViewCompatCache.setBackgroundTintList(clipBoundsValue.timeLayout, ColorStateList.valueOf(855638016));
                        ViewCompatCache.setBackgroundTintList(clipBoundsValue.dateLayout, ColorStateList.valueOf(855638016));
                        ViewCompatCache.setBackgroundTintList(clipBoundsValue.digitalClock, ColorStateList.valueOf(855638016));
                    }
                } else if (clipBoundsValue != null) {
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.clockIcon, null);
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.timeLayout, null);
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.dateLayout, null);
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.digitalClock, null);
                }
                break;
            }
            case 11:
                ((ItemRefresher) this.payload).refresh();
                break;
            case 12: {
                final ExpandController rb = (ExpandController) this.payload;
                rb.setExpanded(true);
                break;
            }
            case 13: {
                DelegatingHolder colorHolder = (DelegatingHolder) this.payload;
                com.android.customization.model.color.ColorOptionsHolder options = (com.android.customization.model.color.ColorOptionsHolder) colorHolder.target;
                com.android.customization.model.color.ColorOptionsHolder.prepare(options);
                // The flag is cleared before applyOption, so running this task again does not
                // apply the selected option a second time.
                if (options.pendingApply) {
                    options.pendingApply = false;
                    options.applyOption(options.selectedOption, new WallpaperRepository(20, colorHolder));
                }
                break;
            }
            case 14: {
                final ComponentActivity componentActivity = (ComponentActivity) this.payload;
                final int value = ComponentActivity.a_4;
                componentActivity.invalidateMenu();
                break;
            }
            case 15:
                FolderRunner.start((FolderRunner) this.payload);
                break;
            case 16:
                ((ComposeWidgetView) this.payload).applyTodayCircleBackground();
                break;
            case 17: {
                ExposedDropdownMenuHelper dropdownMenuHelper = (ExposedDropdownMenuHelper) this.payload;
                final boolean popupShowing = dropdownMenuHelper.dropdownView.isPopupShowing();
                // The helper's open state and touchPending are both copied from whether the
                // dropdown popup is currently showing.
                dropdownMenuHelper.setOpen(popupShowing);
                dropdownMenuHelper.touchPending = popupShowing;
                break;
            }
            case 18:
                notifyFavoriteChanged();
                break;
            case 19:
                FolderExpandLayout.saveFolderBgClip((FolderExpandLayout) this.payload);
                break;
            case 20:
                Fragment.f((Fragment) this.payload);
                break;
            case 21: {
                final GeometryActivity geometryActivity = (GeometryActivity) this.payload;
                final RecyclerView.Adapter adapter = geometryActivity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // A null adapter is reported through Assertions as an uninitialized "mAdapter"
                    // instead of being skipped.
                    Assertions.throwUninitialized("mAdapter");
                    throw null;
                }
                break;
            }
            case 22: {
                final GeometryClockSettingActivity geometryClockSettingActivity = (GeometryClockSettingActivity) this.payload;
                geometryClockSettingActivity.refresh();
                break;
            }
            case 23: {
                final IconDecoratorPresenter iconDecoratorPresenter = (IconDecoratorPresenter) this.payload;
                iconDecoratorPresenter.iconLoader.load(iconDecoratorPresenter.items, new ClickAction(iconDecoratorPresenter, 0));
                break;
            }
            case 24: {
                final ListCallback listCallback = (ListCallback) this.payload;
                // A null callback is skipped. Otherwise it receives a new list holding one freshly
                // built Item.
                if (listCallback != null) {
                    final ArrayList<Item> list = new ArrayList<Item>();
                    list.add(new Item());
                    listCallback.onResult(list);
                }
                break;
            }
            case 25: {
                IconPackView iconPackView = (IconPackView) this.payload;
                // The items are loaded on whatever thread runs this task. The result is then
                // posted to the view's message queue as a DispatchRunnable6 with id 27.
                ArrayList list = StatsLogger.loadItems(iconPackView.context);
                iconPackView.post(new DispatchRunnable6(27, iconPackView, list));
                break;
            }
            case 26:
                ((Counter) this.payload).count++;
                break;
            case 27: {
                FallbackTask fallbackTask = (FallbackTask) this.payload;
                // The trace section is closed on both paths. If closing it also fails, that
                // failure is attached to the original exception as suppressed, and the original is
                // rethrown.
                Tracer.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                try {
                    fallbackTask.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                Trace.endSection();
                break;
            }
            case 28: {
                RequestTask requestTask = (RequestTask) this.payload;
                // A RuntimeException from delivering the result is swallowed, so it does not
                // propagate out of this runnable.
                try {
                    PendingRequest pending = requestTask.request;
                    pending.callback.deliver(pending.urlRequest, requestTask.buildResult());
                } catch (RuntimeException e) {
                }
                break;
            }
            default: {
                SerialExecutorTask serialTask = (SerialExecutorTask) this.payload;
                ArrayDeque tasks = serialTask.tasks;
                Runnable runnable;
                // All reads and writes of active and the queue happen under the tasks lock. active
                // is true only while one runner is draining, so a second runner returns at once
                // instead of running tasks concurrently.
                synchronized (tasks) {
                    if (serialTask.active) {
                        return;
                    }
                    runnable = (Runnable) serialTask.tasks.pollFirst();
                    serialTask.active = runnable != null;
                }
                // Tasks run outside the lock, so new tasks can be queued while one is running. The
                // loop ends when a poll finds the queue empty and active goes false.
                while (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        // A failing task releases the active flag and tries to schedule
                        // scheduleNext on the executor, so the rest of the queue can still run. A
                        // rejection is ignored, and the original throwable is rethrown either way.
                        synchronized (serialTask.tasks) {
                            serialTask.active = false;
                            try {
                                serialTask.executor.execute(serialTask.scheduleNext);
                            } catch (RejectedExecutionException unused) {
                            }
                        }
                        throw th;
                    }
                    ArrayDeque nextTasks = serialTask.tasks;
                    synchronized (nextTasks) {
                        runnable = (Runnable) serialTask.tasks.pollFirst();
                        serialTask.active = runnable != null;
                    }
                }
                break;
            }
        }
    }
}
