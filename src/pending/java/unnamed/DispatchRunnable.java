/*
 * Packs many small deferred actions into one Runnable: the integer type chosen at construction
 * selects a branch in run(), and that branch casts target to the class it expects and acts on it.
 * Most branches touch views, drawables or activities, so the object is posted to a handler or
 * scheduled on a drawable. Type 11 wraps another Runnable and logs its exceptions instead. Type
 * 25, set by the billing constructor, reports an async-execute timeout. A type that does not match
 * the runtime class of target fails with a ClassCastException only when run() executes.
 */
package unnamed;

import com.calvofen.launcher.R;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.slice.widget.SliceView;
import androidx.viewpager.widget.ViewPager;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.search.SearchActivity;
import com.example.search.view.RippleView;
import com.gallery.imageselector.VideoSelectorActivity;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.material.textfield.TextInputLayout;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.midelor.blur.util.BlurWallpaperProvider;
import com.midelor.util.ToastUtil;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.databinding.ViewDataBinding;

public final class DispatchRunnable implements Runnable {
    /**
     * No branch checks this against the class of target before casting, so the two must be set
     * together.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The listener argument is not kept; only the client is stored, and type 25 makes run() report
     * a timeout on it.
     */
    public DispatchRunnable(BillingClientImpl billingClientImpl, BillingListener listener) {
        this.type = 25;
        this.target = billingClientImpl;
    }


    /**
     * Runs the binding's two static accessors, then executes pending bindings only when the root
     * view is attached. When the root is detached, it registers the shared reattach listener
     * instead, so the work is retried when the view attaches.
     */
    private final void rebindOrReattach() {
        // The lock held here is this runnable, not the binding.
        synchronized (this) {
            ViewDataBinding.access$202((ViewDataBinding) this.target);
        }
        ViewDataBinding._access$300();
        // Removing the listener before adding it keeps at most one registration, even if this path
        // runs several times while the view is detached.
        if (!((ViewDataBinding) this.target).mRoot.isAttachedToWindow()) {
            ((ViewDataBinding) this.target).mRoot.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
            ((ViewDataBinding) this.target).mRoot.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
            return;
        }
        ((ViewDataBinding) this.target).executePendingBindings();
    }

    @Override
    public final void run() {
        int i = this.type;
        // Type 11 is handled outside the switch, so the switch never sees it and its default
        // branch covers every other unmatched type.
        if (i != 11) {
            // Next ripple state used by case 8 when an enter phase ends: it stays 2 if the ripple
            // was in state 1, otherwise it becomes 4.
            int i2 = 2;
            switch (i) {
                case 0:
                    // Does nothing until a result is cached. A non-null value goes to every
                    // listener, and a null value means failure, so the stored error is passed to
                    // notifyFailure instead.
                    if (((ResultCache) this.target).result != null) {
                        ValueOrError result = ((ResultCache) this.target).result;
                        Object obj = result.value;
                        ResultCache cache = (ResultCache) this.target;
                        if (obj != null) {
                            synchronized (cache) {
                                // Iterates over a copy so a callback that adds or removes
                                // listeners does not disturb the loop. Both the copy and the
                                // callbacks run while holding the cache's lock.
                                for (ResultCallback resultCallback : new ArrayList<ResultCallback>(cache.listeners)) {
                                    resultCallback.onResult(obj);
                                }
                            }
                        } else {
                            ResultCache.notifyFailure(cache, result.error);
                        }
                    }
                    return;
                case 1:
                    DispatchRunnable2 dispatchRunnable = (DispatchRunnable2) this.target;
                    ((Handler) dispatchRunnable.target).removeCallbacks((Runnable) dispatchRunnable.data);
                    MainActivity mainActivity = (MainActivity) dispatchRunnable.owner;
                    mainActivity.loadingLayout.setVisibility(View.GONE);
                    ToastUtil.makeToastByText(mainActivity, 0, mainActivity.getString(R.string.unknown_error)).show();
                    return;
                case 2:
                    MainActivity mainActivity2 = (MainActivity) this.target;
                    MainActivity.setAsWallpaper(mainActivity2, mainActivity2.previewBitmap);
                    // 8 is View.GONE. The empty layout's visibility is then flipped by
                    // toggleVisibility.
                    mainActivity2.loadingLayout.setVisibility(8);
                    MainActivity.toggleVisibility(mainActivity2, mainActivity2.emptyLayout);
                    return;
                case 3:
                    ((MotionLayout) this.target).f0.a();
                    return;
                case 4:
                    TimedDrawable timedDrawable = (TimedDrawable) this.target;
                    // Progress is the elapsed time since startTime divided by the duration,
                    // clamped to 1. For example, 100 ms into a 400 ms animation gives 0.25, and
                    // 500 ms in gives 1.
                    float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - timedDrawable.startTime)) / timedDrawable.duration);
                    timedDrawable.progress = min;
                    // Reaching 1 clears running, which stops the rescheduling below. Otherwise the
                    // drawable schedules its own animationRunnable 16 ms later, roughly one frame
                    // at 60 fps, and each tick redraws via invalidateSelf.
                    if (min == 1.0f) {
                        timedDrawable.running = false;
                    }
                    if (timedDrawable.running) {
                        timedDrawable.scheduleSelf(timedDrawable.animationRunnable, SystemClock.uptimeMillis() + 16);
                    }
                    timedDrawable.invalidateSelf();
                    return;
                case 5:
                    ((Ticker) this.target).tick();
                    return;
                case 6:
                    ((DialogHolder) this.target).dialog.dismiss();
                    return;
                case 7:
                    ItemController itemController = (ItemController) this.target;
                    itemController.listener.onItemChanged(itemController);
                    return;
                case 8:
                    RippleAnimator rippleAnimator = (RippleAnimator) this.target;
                    Runnable runnable = rippleAnimator.updateRunnable;
                    TimeInterpolator interpolator = rippleAnimator.exitInterpolator;
                    TimeInterpolator interpolator2 = rippleAnimator.enterInterpolator;
                    PointF pointF = rippleAnimator.center;
                    int duration = rippleAnimator.rippleDuration;
                    int rippleType = rippleAnimator.rippleType;
                    // Types -1 and 0 animate both a background fade and a ripple, type 1 animates
                    // only the ripple, and any other type returns without drawing or rescheduling.
                    // In every branch, state 4 means the exit phase and any other state means the
                    // enter phase.
                    if (rippleType == -1 || rippleType == 0) {
                        int color = rippleAnimator.backgroundColor;
                        int fadeDuration = rippleAnimator.fadeDuration;
                        int state = rippleAnimator.state;
                        if (state != 4) {
                            // Fade and ripple advance on separate clocks measured from the same
                            // stateStartTime: one over fadeDuration, one over rippleDuration, each
                            // clamped to 1.
                            float min2 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleAnimator.stateStartTime)) / ((float) fadeDuration));
                            // Background alpha scales the color's own alpha. For example, a color
                            // alpha of 128 and an interpolated value of 0.5 give 0.5 * 128 / 255 ≈
                            // 0.25.
                            rippleAnimator.backgroundAlpha = interpolator2.getInterpolation(min2) * ((float) Color.alpha(color)) / 255.0f;
                            float min3 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleAnimator.stateStartTime)) / ((float) duration));
                            rippleAnimator.rippleProgress = interpolator2.getInterpolation(min3);
                            rippleAnimator.setRipple(pointF.x, pointF.y, interpolator2.getInterpolation(min3) * rippleAnimator.maxRadius);
                            // The phase ends only when both the fade and the ripple have reached
                            // 1. The clock then restarts and the state moves from 1 to 2, or from
                            // anything else to 4.
                            if (min2 == 1.0f && min3 == 1.0f) {
                                rippleAnimator.stateStartTime = SystemClock.uptimeMillis();
                                if (rippleAnimator.state != 1) {
                                    i2 = 4;
                                }
                                rippleAnimator.setState(i2);
                            }
                        } else {
                            // The exit phase runs both curves through exitInterpolator. Alpha
                            // falls from the color's alpha to 0, and the radius grows from 1.0 to
                            // 1.5 times maxRadius (interpolation * 0.5 + 1). When both clocks
                            // finish, the state returns to 0.
                            float min4 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleAnimator.stateStartTime)) / ((float) fadeDuration));
                            rippleAnimator.backgroundAlpha = (1.0f - interpolator.getInterpolation(min4)) * ((float) Color.alpha(color)) / 255.0f;
                            float min5 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleAnimator.stateStartTime)) / ((float) duration));
                            rippleAnimator.rippleProgress = 1.0f - interpolator.getInterpolation(min5);
                            rippleAnimator.setRipple(pointF.x, pointF.y, (interpolator.getInterpolation(min5) * 0.5f + 1.0f) * rippleAnimator.maxRadius);
                            if (min4 == 1.0f && min5 == 1.0f) {
                                rippleAnimator.setState(0);
                            }
                        }
                        // isRunning decides whether another frame is scheduled 16 ms later; the
                        // drawable is redrawn either way.
                        if (rippleAnimator.isRunning()) {
                            rippleAnimator.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16);
                        }
                        rippleAnimator.invalidateSelf();
                        return;
                    } else if (rippleType == 1) {
                        // Type 1 uses a single clock over rippleDuration. On the enter side, state
                        // 1 moves on to 2 when the ripple finishes; any other state sets the
                        // radius to 0 and jumps to 4.
                        float min6 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleAnimator.stateStartTime)) / ((float) duration));
                        if (rippleAnimator.state != 4) {
                            rippleAnimator.setRipple(pointF.x, pointF.y, interpolator2.getInterpolation(min6) * rippleAnimator.maxRadius);
                            if (min6 == 1.0f) {
                                rippleAnimator.stateStartTime = SystemClock.uptimeMillis();
                                int currentState = rippleAnimator.state;
                                if (currentState == 1) {
                                    rippleAnimator.setState(2);
                                } else {
                                    rippleAnimator.setRipple(pointF.x, pointF.y, 0.0f);
                                    rippleAnimator.setState(4);
                                }
                            }
                        } else {
                            // In the exit phase the radius follows exitInterpolator times
                            // maxRadius, and the state becomes 0 once the clock reaches 1.
                            rippleAnimator.setRipple(pointF.x, pointF.y, interpolator.getInterpolation(min6) * rippleAnimator.maxRadius);
                            if (min6 == 1.0f) {
                                rippleAnimator.setState(0);
                            }
                        }
                        if (rippleAnimator.isRunning()) {
                            rippleAnimator.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16);
                        }
                        rippleAnimator.invalidateSelf();
                        return;
                    } else {
                        return;
                    }
                case 9:
                    ((RippleView) this.target).invalidate();
                    return;
                case 10:
                    ((com.battery.view.RippleView) this.target).invalidate();
                    return;
                case 12:
                    ActionDispatcher actionDispatcher = (ActionDispatcher) this.target;
                    final SearchActivity searchActivity = (SearchActivity) actionDispatcher.secondary;
                    // Reads HotWord.txt through the primary context, which is a different object
                    // from the search activity held in secondary. A missing file or empty text
                    // hides the hot-word layout (8 is GONE). Otherwise the layout is shown (0 is
                    // VISIBLE), the text is parsed into hotWords, and the words are displayed.
                    File filesDir = FileUtils2.getFile((Context) actionDispatcher.primary, "HotWord.txt");
                    String contentToString = filesDir != null ? FileUtils2.readText(filesDir) : null;
                    if (!TextUtils.isEmpty(contentToString)) {
                        searchActivity.binding.hotWordLayout.setVisibility(0);
                        searchActivity.hotWords = CoroutineBuilders.parseList(contentToString);
                        searchActivity.showHotWords();
                        return;
                    }
                    searchActivity.binding.hotWordLayout.setVisibility(8);
                    return;
                case 13:
                    ((SearchView) this.target).s();
                    return;
                case 14:
                    SliceView sliceView = (SliceView) this.target;
                    View.OnLongClickListener onLongClickListener = sliceView.c;
                    // Fires only when a long-click listener is set and field A is true. Field B is
                    // set before the listener runs, and the long-press haptic constant 0 follows
                    // the call.
                    if (onLongClickListener != null && sliceView.A) {
                        sliceView.B = true;
                        onLongClickListener.onLongClick(sliceView);
                        sliceView.performHapticFeedback(0);
                    }
                    return;
                case 15:
                    View view = ((TextInputLayout) this.target).c.g;
                    // After the programmatic click, jumpDrawablesToCurrentState makes the view's
                    // drawables show their new state immediately instead of animating to it.
                    view.performClick();
                    view.jumpDrawablesToCurrentState();
                    return;
                case 16:
                    ((Toolbar) this.target).v();
                    return;
                case 17:
                    WindowMenuHolder windowMenuHolder = (WindowMenuHolder) this.target;
                    Window.Callback callback = windowMenuHolder.windowCallback;
                    Menu menu = windowMenuHolder.getMenu();
                    // Calls y() and x() only when the menu is a MenuBuilder, and x() sits in the
                    // finally block so it also runs when a callback throws.
                    MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                    if (menuBuilder != null) {
                        menuBuilder.y();
                    }
                    try {
                        // Rebuilds the panel menu for feature 0 from scratch. If either
                        // onCreatePanelMenu or onPreparePanel returns false, the menu is cleared
                        // again so no half-built menu is left.
                        menu.clear();
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                        return;
                    } finally {
                        if (menuBuilder != null) {
                            menuBuilder.x();
                        }
                    }
                case 18:
                    VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) ((SelectorState) this.target).owner;
                    ArrayList items = videoSelectorActivity.items;
                    if (items != null && !items.isEmpty()) {
                        ArrayList items2 = videoSelectorActivity.items;
                        if (items2 != null && !items2.isEmpty()) {
                            new LinearLayoutManager(videoSelectorActivity);
                            throw null;
                        }
                        PhotoItem photoItem = (PhotoItem) videoSelectorActivity.items.get(0);
                    }
                    return;
                case 19:
                    rebindOrReattach();
                    return;
                case 20:
                    ((DataSource2) this.target).refresh(0);
                    return;
                case 21:
                    ViewPager viewPager = (ViewPager) this.target;
                    // Scroll state 0 is idle. populate() then lays out the pages for the current
                    // position.
                    viewPager.setScrollState(0);
                    viewPager.populate();
                    return;
                case 22:
                    ((Wallpaper3dPreview) ((TaskHandler) this.target).owner).previewImage.setVisibility(8);
                    return;
                case 23:
                    WallpaperCropperActivity wallpaperCropperActivity = ((CropperHolder) this.target).activity;
                    Bitmap bitmap = null;
                    try {
                        Bitmap croppedImage = wallpaperCropperActivity.cropView.getCroppedImage();
                        if (croppedImage != null) {
                            // The scale factor makes the output exactly one screen tall while
                            // keeping the aspect ratio. For example, a 2000x4000 crop on a
                            // 2000-pixel-high screen gives a factor of 2 and a 1000x2000 bitmap. A
                            // null crop leaves bitmap null, and that null is passed on.
                            float height = (((float) croppedImage.getHeight()) * 1.0f) / ((float) ScreenMetrics.screenHeight);
                            bitmap = Bitmap.createScaledBitmap(croppedImage, (int) (((float) croppedImage.getWidth()) / height), (int) (((float) croppedImage.getHeight()) / height), false);
                        }
                        // The blurred copy is updated from the same scaled bitmap before it is set
                        // as the system wallpaper.
                        BlurWallpaperProvider.getInstance(wallpaperCropperActivity).updateBlurredWallpaper(bitmap);
                        wallpaperCropperActivity.wallpaperManager.setBitmap(bitmap);
                        int checkedRadioButtonId = wallpaperCropperActivity.radioGroup.getCheckedRadioButtonId();
                        // The checked radio button picks the desired wallpaper width: one button
                        // asks for the screen width, another for 1.1 times it (1080 becomes 1188),
                        // and any other choice asks for double (2160). The height is always the
                        // screen height.
                        if (checkedRadioButtonId == 2131363756) {
                            wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
                        } else if (checkedRadioButtonId == 2131363754) {
                            wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions((int) (((float) ScreenMetrics.screenWidth) * 1.1f), ScreenMetrics.screenHeight);
                        } else {
                            wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.screenWidth * 2, ScreenMetrics.screenHeight);
                        }
                        if (wallpaperCropperActivity.dataUri != null) {
                            WallpaperCropperActivity.cacheWallpaperFromUri(wallpaperCropperActivity, wallpaperCropperActivity.dataUri);
                        }
                        if (wallpaperCropperActivity.wallpaperData != null) {
                            ((BitmapDrawable) com.bumptech.glide.Glide.with(wallpaperCropperActivity).load(wallpaperCropperActivity.wallpaperData.value).submit().get()).getBitmap();
                            WallpaperCropperActivity.saveWallpaperFiles(((BitmapDrawable) com.bumptech.glide.Glide.with(wallpaperCropperActivity).load(wallpaperCropperActivity.wallpaperData.key).submit().get()).getBitmap(), wallpaperCropperActivity.wallpaperData);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("order", "finish");
                        // -1 is RESULT_OK, and the "order" extra set to "finish" goes back to the
                        // caller before the cropper closes.
                        wallpaperCropperActivity.setResult(-1, intent);
                        wallpaperCropperActivity.finish();
                    } catch (IOException e2) {
                        // Both failure branches send message 1001 to the helper handler when one
                        // exists. Only an IOException also prints its stack trace.
                        e2.printStackTrace();
                        if (wallpaperCropperActivity.helper != null) {
                            wallpaperCropperActivity.helper.sendEmptyMessage(1001);
                        }
                    } catch (Exception e3) {
                        if (wallpaperCropperActivity.helper != null) {
                            wallpaperCropperActivity.helper.sendEmptyMessage(1001);
                        }
                    }
                    wallpaperCropperActivity.getApplicationContext();
                    return;
                case 24:
                    wallpaper3dStoreMain wallpaper3dStoreMain = (wallpaper3dStoreMain) this.target;
                    Handler taskHandler = wallpaper3dStoreMain.handler;
                    // Posts an ActionRunnable3 of type 20, wrapping this runnable, 10 seconds out
                    // on the activity's handler, before the load task starts.
                    taskHandler.postDelayed(new ActionRunnable3(20, this), 10000);
                    WallpaperLoadTask wallpaperLoadTask = new WallpaperLoadTask();
                    wallpaperLoadTask.handler = taskHandler;
                    // The task holds the activity only through a WeakReference, so a running task
                    // does not keep a finished activity from being collected.
                    wallpaperLoadTask.activityRef = new WeakReference(wallpaper3dStoreMain);
                    wallpaper3dStoreMain.loadTask = wallpaperLoadTask;
                    wallpaperLoadTask.execute(new Void[0]);
                    return;
                case 25:
                    BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                    zzjs timeoutReason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                    // Reports a TIMEOUT response with the EXECUTE_ASYNC_TIMEOUT reason through q0
                    // with the code 3.
                    billingClientImpl.q0(3, BillingCodes.TIMEOUT, timeoutReason);
                    return;
                case 26:
                    MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
                    // Any Throwable from the listener's onBillingServiceDisconnected is swallowed,
                    // and zzc.i is called with the "BillingClient" tag instead.
                    try {
                        ((BillingClientImpl) multiTypeHolder.target).R.onBillingServiceDisconnected();
                        return;
                    } catch (Throwable unused) {
                        zzc.i("BillingClient");
                        return;
                    }
                default:
                    // Reached by type 27 and by any other unmatched type. It calls y0(0), tells
                    // the purchase listener the request timed out, then completes the task with
                    // that same TIMEOUT code.
                    PurchaseTask purchaseTask = (PurchaseTask) this.target;
                    BillingClientImpl billingClientImpl2 = purchaseTask.client;
                    billingClientImpl2.y0(0);
                    zzjs zzjs2 = zzjs.EXECUTE_ASYNC_TIMEOUT;
                    ResponseCode responseCode = BillingCodes.TIMEOUT;
                    billingClientImpl2.x0(purchaseTask.listener, responseCode, zzjs2);
                    purchaseTask.complete(responseCode);
                    return;
            }
        } else {
            try {
                ((Runnable) this.target).run();
            } catch (Exception e5) {
                BooleanCompare.logError("Executor", "Background execution failure.", e5);
            }
        }
    }
}
