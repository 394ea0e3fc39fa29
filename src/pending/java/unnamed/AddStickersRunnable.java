/*
 * Runs one of many unrelated UI and background jobs, picked by the kind passed to the constructor
 * and applied to target, which each case casts to the type it expects. A kind paired with the
 * wrong target type fails with a ClassCastException only when run() is called. Some cases keep
 * going by posting again: the list auto-scroll (10) and drag auto-scroll (25) cases post this same
 * instance on the next animation frame, and the battery case (12) posts the fragment's stored
 * runnable. Case 2 blocks its thread until interrupted, so it needs a thread of its own.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.storage.CleanerActivity;
import com.midelor.ShortcutInfo;
import com.midelor.util.CollectionUtils;
import com.midelor.util.Utilities;
import com.material.widget.FloatingActionButton;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

public final class AddStickersRunnable implements Runnable {
    /**
     * Selects the switch case in run(). Values 0 to 28 each have their own case, and any other
     * value falls to default, which expects a CallbackTask target.
     */
    public final int kind;
    /**
     * The object a case acts on. It is stored as Object and cast in each case, so its type must
     * match kind.
     */
    public final Object target;

    public AddStickersRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int state = this.kind;
        // dy and l are used only by case 25, for the vertical scroll amount and the milliseconds
        // since the drag scroll began.
        int dy = 0;
        long l = 0;
        switch (state) {
            case 0:
                PreferenceNode node = (PreferenceNode) this.target;
                ViewGroup list = node.mList;
                list.focusableViewAvailable(list);
                break;
            case 1:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                layout.h();
                layout.w = layout.d.animate().translationY(0.0f).setListener(layout.x);
                break;
            case 2:
                SettingsHelper e = (SettingsHelper) this.target;
                // Drains the reference queue until the thread is interrupted. remove() blocks until
                // a reference is enqueued, so this kind ties up the thread until then.
                while (true) {
                    try {
                        e.releaseReference((ResourceWeakReference) ((ReferenceQueue) e.payload).remove());
                    } catch (InterruptedException unused) {
                        // Restores the interrupt flag instead of dropping it, then leaves the
                        // loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 3:
                AdLoader adLoader = (AdLoader) this.target;
                // Cases 3 to 6 all call loadAd on AdManager.application. They differ only in how
                // the AdLoader is reached: case 3 uses the target itself, and the others use the
                // target's owner field.
                adLoader.loadAd(AdManager.application);
                break;
            case 4:
                AdLoader adLoader2 = ((ContentAdEventForwarder) this.target).owner;
                adLoader2.loadAd(AdManager.application);
                break;
            case 5:
                AdLoader adLoader3 = ((AdCallbackAdapter) this.target).owner;
                adLoader3.loadAd(AdManager.application);
                break;
            case 6:
                ((UgAdCloseEvent) this.target).owner.loadAd(AdManager.application);
                break;
            case 7:
                AdFlags adFlags = (AdFlags) this.target;
                adFlags.refresh();
                break;
            case 8:
                try {
                    // A failure is printed, and AdHelpers.instance keeps its previous value.
                    AdHelpers.instance = AdHelpers.from((Context) this.target).value;
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
            case 9:
                ComposeHostView hostView = (ComposeHostView) this.target;
                // Drops any queued copies of this runnable before replaying, so several posts
                // collapse into this one run.
                hostView.removeCallbacks(this);
                MotionEvent motionEvent = hostView.previousMotionEvent;
                if (motionEvent == null) {
                    break;
                } else {
                    // A mouse pointer (tool type 3) ends the replay on action 10 or 1, while other
                    // tools end it only on action 1.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int action = motionEvent.getActionMasked();
                    if (isMouse ? action != 10 && action != 1 : action != 1) {
                        // Actions 7 and 9 are resent as 7 and every other action as 2; for
                        // example, a stored action 0 is resent as 2, passing relayoutTime along.
                        int newAction = action != 7 && action != 9 ? 2 : 7;
                        hostView.sendSimulatedEvent(motionEvent, newAction, hostView.relayoutTime, false);
                    }
                    break;
                }
            case 10:
                ListAutoScroller scrollHelper = (ListAutoScroller) this.target;
                PopupListView targetView = scrollHelper.targetView;
                ScrollRamp scroller = scrollHelper.scroller;
                // Runs only while animating is set. Once it is cleared, this runnable stops
                // reposting itself and the scroll ends.
                if (!scrollHelper.animating) {
                    break;
                } else {
                    if (scrollHelper.needsReset) {
                        // The first frame after a reset restarts the ramp: start time and delta
                        // time become now, stopTime -1 marks it as not stopping, and stopValue is
                        // set to 0.5.
                        scrollHelper.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Stops once the ramp-down after a positive stopTime has fully elapsed, or as
                    // soon as shouldAnimate() returns false.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown || !scrollHelper.shouldAnimate()) {
                        scrollHelper.animating = false;
                    } else {
                        if (scrollHelper.needsCancel) {
                            // A single synthetic event with action 3 at zero coordinates goes to
                            // the target view. Clearing needsCancel first keeps it from being sent
                            // again on later frames.
                            scrollHelper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A zero deltaTime means no start time was recorded, so the error helper
                        // is called and the runnable is not reposted.
                        if (scroller.deltaTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                            scroller.deltaTime = currentAnimationTimeMillis2;
                            // The distance is elapsed milliseconds times the eased value 4v - 4v²
                            // times targetVelocityY. For example, v = 0.5 gives 1.0, so 16 ms at
                            // velocity 2 scrolls 32 pixels, while v = 0 or v = 1 gives 0. The int
                            // cast truncates toward zero.
                            scrollHelper.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY));
                            WeakHashMap weakHashMap = ViewCompatCache.cache;
                            // Reposting for the next animation frame is what keeps the scroll
                            // running from frame to frame.
                            targetView.postOnAnimation(this);
                        } else {
                            ErrorUtils.error("Cannot compute scroll delta before calling start()");
                        }
                    }
                    break;
                }
            case 11:
                ProgressIndicatorView indicator = (ProgressIndicatorView) this.target;
                ((DrawableWrapper) indicator.getCurrentDrawable()).setVisibleAnimated(false, false, true);
                // The view itself is set to visibility 4 only when each of the progress and
                // indeterminate drawables is either null or already invisible.
                if ((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible()) && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
                    indicator.setVisibility(4);
                }
                break;
            case 12:
                BatteryInfoFragment batteryInfoFragment = (BatteryInfoFragment) this.target;
                AddStickersRunnable runnable2 = batteryInfoFragment.shiftingRunnable;
                int currentLevel = batteryInfoFragment.extraMinutes;
                // extraMinutes counts completed sweeps. At 2 the case returns without posting,
                // which ends the animation.
                if (currentLevel != 2) {
                    int level = batteryInfoFragment.batteryLevel;
                    // A level of 0 or below starts a sweep and 10000 or above ends it. Level
                    // climbs by 100 per post (0, 100, ..., 10000). At 10000 the counter
                    // increments, the level resets to 0 and the runnable is posted again, so two
                    // full sweeps run before the counter reaches 2.
                    if (level <= 0) {
                        batteryInfoFragment.isAnimating = true;
                    }
                    if (level >= 10000) {
                        batteryInfoFragment.extraMinutes = currentLevel + 1;
                        batteryInfoFragment.isAnimating = false;
                    }
                    if (batteryInfoFragment.isAnimating) {
                        int nextLevel = level + 100;
                        batteryInfoFragment.batteryLevel = nextLevel;
                        batteryInfoFragment.shiftingDrawable.setLevel(nextLevel);
                        batteryInfoFragment.shiftingView.post(runnable2);
                        break;
                    } else {
                        batteryInfoFragment.batteryLevel = 0;
                        batteryInfoFragment.shiftingDrawable.setLevel(0);
                        batteryInfoFragment.shiftingView.post(runnable2);
                        break;
                    }
                } else {
                    break;
                }
            case 13:
                int sdkInt = Build.VERSION.SDK_INT;
                BatteryDetailFragment batteryDetailFragment = (BatteryDetailFragment) this.target;
                ArrayList appEntries = batteryDetailFragment.appList;
                AppCompatActivity appCompatActivity = batteryDetailFragment.activity;
                // From API level 24 the Nougat helper supplies the running package names; older
                // releases use the other helper.
                List packages = sdkInt >= 24 ? BooleanUtils.getRunningPackagesNougat(appCompatActivity) : BooleanUtils.getRunningPackages(appCompatActivity);
                if (packages != null && packages.size() > 0) {
                    PackageManager packageManager = batteryDetailFragment.activity.getPackageManager();
                    for (int index = 0; index < packages.size(); index++) {
                        // Any package whose info or icon cannot be loaded is skipped silently, so
                        // only resolved packages become entries.
                        try {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo((String) packages.get(index), 0);
                            AppEntry appEntry = new AppEntry();
                            appEntry.icon = applicationInfo.loadIcon(packageManager);
                            appEntry.packageName = applicationInfo.packageName;
                            appEntries.add(appEntry);
                        } catch (Exception unused2) {
                        }
                    }
                    // New entries are added to the fragment's own list without clearing it first.
                    // Message 1 goes to the fragment's handler only when that list is non-empty.
                    if (appEntries.size() > 0) {
                        Message message = batteryDetailFragment.handler.obtainMessage();
                        message.what = 1;
                        batteryDetailFragment.handler.sendMessage(message);
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            case 14:
                TrashScanFragment scanFragment = (TrashScanFragment) this.target;
                // Does nothing once the fragment is detached, because getResources needs an
                // attached fragment.
                if (scanFragment.isAdded()) {
                    TextView textView = scanFragment.summaryText;
                    String summary = scanFragment.getResources().getString(2131951896);
                    // The total is the sum of the four static size counters. It is formatted into
                    // the summary text and, recomputed the same way, stored in sizeText.
                    long totalSize = TrashScanFragment.tempSize + TrashScanFragment.apkSize + TrashScanFragment.appCacheSize + TrashScanFragment.bigFileSize;
                    textView.setText(String.format(summary, FileSizeFormatter.formatSize(totalSize)));
                    long totalSize2 = TrashScanFragment.tempSize + TrashScanFragment.apkSize + TrashScanFragment.appCacheSize + TrashScanFragment.bigFileSize;
                    TrashScanFragment.sizeText = FileSizeFormatter.formatSize(totalSize2);
                    // Writes the current time, the formatted size and trash_state false together
                    // in a single apply().
                    scanFragment.prefsEditor.putLong("trash_date", System.currentTimeMillis());
                    scanFragment.prefsEditor.putString("trash_size", TrashScanFragment.sizeText);
                    scanFragment.prefsEditor.putBoolean("trash_state", false);
                    scanFragment.prefsEditor.apply();
                    // While scanning, the title shows lastPath. Afterwards it shows the formatted
                    // cleanedSize, or, when cleanedSize is 0, a different string formatted with
                    // startTime.
                    if (!scanFragment.scanning) {
                        long cleaned = TrashScanFragment.cleanedSize;
                        TextView textView2 = scanFragment.titleText;
                        if (cleaned != 0) {
                            String result = scanFragment.getResources().getString(2131953042);
                            long cleaned2 = TrashScanFragment.cleanedSize;
                            textView2.setText(String.format(result, FileSizeFormatter.formatSize(cleaned2)));
                            break;
                        } else {
                            String string = scanFragment.getResources().getString(2131951897);
                            long startTime = scanFragment.startTime;
                            textView2.setText(String.format(string, FileSizeFormatter.formatSize(startTime)));
                            try {
                                throw null;
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                break;
                            }
                        }
                    } else {
                        String title = scanFragment.getResources().getString(2131951903);
                        scanFragment.titleText.setText(String.format(title, TrashScanFragment.lastPath));
                        break;
                    }
                }
                break;
            case 15:
                try {
                    CleanerActivity cleanerActivity = (CleanerActivity) this.target;
                    // Any exception while loading storage stats is swallowed, and nothing is
                    // reported for it.
                    cleanerActivity.loadStorageStats(cleanerActivity.applicationInfos);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 16:
                AnimatedIconDrawable iconDrawable = (AnimatedIconDrawable) this.target;
                // The drawable is updated first and then invalidated, so the change is redrawn.
                iconDrawable.update(true);
                iconDrawable.invalidateSelf();
                break;
            case 17:
                View actionLayout = (View) this.target;
                ((FloatingActionButton) actionLayout).refreshState();
                View searchLayout = (View) actionLayout.getTag(2131362513);
                break;
            case 18:
                TouchForwarder forwarder = (TouchForwarder) this.target;
                // Clears pending callbacks first. Forwarding starts only for an enabled view that
                // is not long-clickable and only when onForwardingStarted() agrees.
                forwarder.clearCallbacks();
                View view = forwarder.sourceView;
                if (view.isEnabled() && !view.isLongClickable()) {
                    if (forwarder.onForwardingStarted()) {
                        // Once forwarding starts, the parent is told not to intercept touches, and
                        // the source view gets a synthetic action 3 event stamped now before
                        // forwarding is set.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        view.onTouchEvent(obtain2);
                        obtain2.recycle();
                        forwarder.forwarding = true;
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            case 19:
                IconBackPreviewTask backPreviewTask = (IconBackPreviewTask) this.target;
                IconBackSettings lastPreviewKeys = backPreviewTask.config;
                // Cases 19, 20, 21 and 23 copy a name from one content URI to its _preview URI:
                // they query, read column 0 of the first row, and write it under "name" only if it
                // is non-empty. Cases 19 to 21 run only when the SettingsHelper payload is
                // non-null.
                if (((GridControlProvider) SettingsHelper.getInstance(backPreviewTask.context).payload) != null) {
                    Cursor cursor = backPreviewTask.resolver.query(((PreviewUriBuilder) lastPreviewKeys.uris).buildUri("icon_back_name"), null, null, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String string2 = cursor.getString(0);
                            if (!TextUtils.isEmpty(string2)) {
                                ContentValues values = new ContentValues();
                                values.put("name", string2);
                                backPreviewTask.resolver.update(((PreviewUriBuilder) lastPreviewKeys.uris).buildUri("icon_back_name_preview"), values, null, null);
                            }
                        }
                        // The cursor is closed whether or not a row was found; a null cursor skips
                        // the copy entirely.
                        cursor.close();
                    }
                    break;
                }
                break;
            case 20:
                // Same copy as case 19, using the icon decorator keys.
                IconDecoratorPreviewTask decoratorPreviewTask = (IconDecoratorPreviewTask) this.target;
                IconDecoratorSettings lastPreviewKeys2 = decoratorPreviewTask.config;
                if (((GridControlProvider) SettingsHelper.getInstance(decoratorPreviewTask.context).payload) != null) {
                    Cursor cursor2 = decoratorPreviewTask.resolver.query(((PreviewUriBuilder) lastPreviewKeys2.uris).buildUri("icon_decorator_name"), null, null, null, null);
                    if (cursor2 != null) {
                        if (cursor2.getCount() > 0 && cursor2.moveToFirst()) {
                            String string3 = cursor2.getString(0);
                            if (!TextUtils.isEmpty(string3)) {
                                ContentValues values2 = new ContentValues();
                                values2.put("name", string3);
                                decoratorPreviewTask.resolver.update(((PreviewUriBuilder) lastPreviewKeys2.uris).buildUri("icon_decorator_name_preview"), values2, null, null);
                            }
                        }
                        cursor2.close();
                        break;
                    }
                    break;
                }
                break;
            case 21:
                // Same copy as case 19, using the icon shape keys.
                IconShapePreviewTask shapePreviewTask = (IconShapePreviewTask) this.target;
                IconShapeSettings shapeSettings = shapePreviewTask.config;
                if (((GridControlProvider) SettingsHelper.getInstance(shapePreviewTask.context).payload) != null) {
                    Cursor cursor3 = shapePreviewTask.resolver.query(shapeSettings.uris.buildUri("icon_shape_name"), null, null, null, null);
                    if (cursor3 != null) {
                        if (cursor3.getCount() > 0 && cursor3.moveToFirst()) {
                            String string4 = cursor3.getString(0);
                            if (!TextUtils.isEmpty(string4)) {
                                ContentValues values3 = new ContentValues();
                                values3.put("name", string4);
                                shapePreviewTask.resolver.update(shapeSettings.uris.buildUri("icon_shape_name_preview"), values3, null, null);
                            }
                        }
                        cursor3.close();
                        break;
                    }
                    break;
                }
                break;
            case 22:
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) this.target;
                ArrayList arrayList = iconShapeSettingActivity.originIcons;
                ArrayList arrayList2 = iconShapeSettingActivity.cachedIcons;
                ArrayList iconShapes = iconShapeSettingActivity.shapeNames;
                // Sets processing, clears the static processedBitmaps map and initialises
                // ShapeFactory before any icon is shaped.
                iconShapeSettingActivity.processing = true;
                BitmapProcessor.processedBitmaps.clear();
                ShapeFactory.init(iconShapeSettingActivity);
                if (CollectionUtils.isNotEmpty(IconShapeSettingActivity.shortcuts)) {
                    for (int index = 0; index < IconShapeSettingActivity.shortcuts.size(); index++) {
                        ShortcutInfo shortcutInfo = (ShortcutInfo) IconShapeSettingActivity.shortcuts.get(index);
                        // Uses the cached icon at the same index when cachedIcons has one,
                        // otherwise the original. In that case originIcons must be long enough, or
                        // get throws.
                        Bitmap bitmap = arrayList2.size() > index ? (Bitmap) arrayList2.get(index) : (Bitmap) arrayList.get(index);
                        // With no shape names, or with icon shapes disabled, the original icon is
                        // used. Only the package com.calvofen.launcher reshapes it as a squircle.
                        if (iconShapes.isEmpty() || !IconUtils.isIconShapeEnabled(iconShapeSettingActivity.getApplicationContext())) {
                            Bitmap originIcon = (Bitmap) arrayList.get(index);
                            if ("com.calvofen.launcher".equals(iconShapeSettingActivity.getPackageName())) {
                                MergedLevelHolder shaderCache = new MergedLevelHolder();
                                shaderCache.mode = iconShapeSettingActivity.iconMode;
                                BitmapProcessor processor = iconShapeSettingActivity.bitmapProcessor;
                                iconShapeSettingActivity.getApplicationContext();
                                AdaptiveIconShape shape = AdaptiveIconShape.SQUIRCLE;
                                IconBounds[] bounds = new IconBounds[1];
                                BitmapProcessor.computeBounds(originIcon, bounds);
                                // Bounds are computed from the original icon, then inset and
                                // factor are reset and scale is multiplied by 1, so the squircle
                                // is drawn at the computed scale.
                                bounds[0].inset = 0;
                                int flag = !TextUtils.equals("", "com.android.vending") && !BitmapProcessor.specialPackages.contains("") ? 0 : -1;
                                if (TextUtils.equals("com.whatsapp", "")) {
                                    IconBounds previous = bounds[0];
                                    bounds[0] = new IconBounds(previous.scale, previous.left, previous.top, AdaptiveIconShape.CIRCLE, previous.fill);
                                }
                                IconBounds iconBounds = bounds[0];
                                iconBounds.factor = 1.0f;
                                iconBounds.scale *= 1.0f;
                                iconBounds.inset = 0;
                                Bitmap shaped = ShapeFactory.createShapedBitmap(BitmapProcessor.appContext, flag, shape, iconBounds, shaderCache, originIcon);
                                // If shaping returns null, the unshaped original is used. Either
                                // way the bitmap is recorded in processedBitmaps before applyShape
                                // runs on it.
                                if (shaped != null) {
                                    originIcon = shaped;
                                }
                                BitmapProcessor.processedBitmaps.put(originIcon, Boolean.TRUE);
                                shortcutInfo.iconBitmap = processor.applyShape(originIcon, shape, shaderCache);
                            } else {
                                shortcutInfo.iconBitmap = originIcon;
                            }
                        } else {
                            // A random shape name is drawn for each shortcut, so with three names
                            // each icon independently gets any of the three shapes.
                            AdaptiveIconShape shape = IconUtils.shapeFromName((String) iconShapes.get(new Random().nextInt(iconShapes.size())));
                            ShapeFactory.setShape(shape);
                            MergedLevelHolder shaderCache2 = new MergedLevelHolder();
                            shaderCache2.mode = iconShapeSettingActivity.iconMode;
                            BitmapProcessor bitmapProcessor = iconShapeSettingActivity.bitmapProcessor;
                            String iconName = "";
                            shortcutInfo.iconBitmap = bitmapProcessor.processIcon(iconName, iconName, bitmap, shaderCache2, shape);
                            // A null result falls back to the input bitmap; otherwise the result
                            // is wrapped in a BitmapDrawable and passed through createIconBitmap.
                            if (shortcutInfo.iconBitmap == null) {
                                shortcutInfo.iconBitmap = bitmap;
                            } else {
                                shortcutInfo.iconBitmap = Utilities.createIconBitmap(iconShapeSettingActivity, new BitmapDrawable(shortcutInfo.iconBitmap));
                            }
                        }
                        // After each icon is set, a DispatchRunnable4 carrying the index and this
                        // runnable is posted to the UI thread.
                        iconShapeSettingActivity.runOnUiThread(new DispatchRunnable4(index, 1, this));
                    }
                    break;
                } else {
                    break;
                }
            case 23:
                ActivityHolder holder = ((IconStrokePreviewTask) this.target).holder;
                // Same copy as case 19, but with no payload check and through the holder context's
                // own content resolver.
                Cursor cursor4 = ((Context) holder.context).getContentResolver().query(((PreviewUriBuilder) holder.uris).buildUri("icon_stroke_name"), null, null, null, null);
                if (cursor4 != null) {
                    if (cursor4.getCount() > 0 && cursor4.moveToFirst()) {
                        String string5 = cursor4.getString(0);
                        if (!TextUtils.isEmpty(string5)) {
                            ContentValues values4 = new ContentValues();
                            values4.put("name", string5);
                            ((Context) holder.context).getContentResolver().update(((PreviewUriBuilder) holder.uris).buildUri("icon_stroke_name_preview"), values4, null, null);
                        }
                    }
                    cursor4.close();
                    break;
                }
                break;
            case 24:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
                // Fades the overlay from alpha 1 to 0 over 300 ms only when it is showing. The
                // flag is cleared at once, not when the fade ends.
                if (imageSelectorActivity.overlayShowing) {
                    ObjectAnimator.ofFloat(imageSelectorActivity.overlayView, "alpha", new float[]{1.0f, 0.0f}).setDuration(300).start();
                    imageSelectorActivity.overlayShowing = false;
                    break;
                } else {
                    break;
                }
            default:
                // For any kind without its own case, the target must be a CallbackTask whose
                // target is a DispatchRunnable2 owned by a MainActivity. Its loading layout is
                // hidden if its visibility is 0.
                DispatchRunnable2 privacyActivityStub = (DispatchRunnable2) ((CallbackTask) this.target).target;
                if (((MainActivity) privacyActivityStub.owner).loadingLayout.getVisibility() == 0) {
                    ((MainActivity) privacyActivityStub.owner).loadingLayout.setVisibility(8);
                    break;
                }
                break;
            case 25:
                ItemTouchHelper touchHelper = (ItemTouchHelper) this.target;
                // Does nothing unless c holds a view holder.
                if (touchHelper.c != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // l is the time since B was set, or 0 on the first frame, when B is still
                    // Long.MIN_VALUE.
                    if (touchHelper.B != Long.MIN_VALUE) {
                        l = currentTimeMillis - touchHelper.B;
                    }
                    RecyclerView.LayoutManager layoutManager = touchHelper.r.getLayoutManager();
                    int horizontal = 0;
                    // A is created on first use and reused on later frames; it receives the item's
                    // decoration insets.
                    if (touchHelper.A == null) {
                        touchHelper.A = new Rect();
                    }
                    layoutManager.calculateItemDecorationsForChild(touchHelper.c.itemView, touchHelper.A);
                    if (layoutManager.canScrollHorizontally()) {
                        // The item's left edge is j + h. Moving left keeps a negative overflow
                        // past the left padding, moving right takes the overflow past the right
                        // padding, and otherwise the result is 0. For example, j = 10, h = -30,
                        // A.left = 0 and padding 0 give -20.
                        int round = (int) (touchHelper.j + touchHelper.h);
                        horizontal = round - touchHelper.A.left - touchHelper.r.getPaddingLeft();
                        // a negative overflow while dragging left is kept as the scroll amount
                        if (!(touchHelper.h < 0.0f && horizontal < 0)) {
                            if (touchHelper.h > 0.0f) {
                                horizontal = round + touchHelper.c.itemView.getWidth() + touchHelper.A.right - (touchHelper.r.getWidth() - touchHelper.r.getPaddingRight());
                                if (horizontal <= 0) {
                                    horizontal = 0;
                                }
                            } else {
                                horizontal = 0;
                            }
                        }
                    }
                    if (layoutManager.canScrollVertically()) {
                        // Vertical follows the same rule, using k + i, A.top and the top padding.
                        // When moving down (i > 0), an item at 500 with height 100, A.bottom 0,
                        // list height 550 and no padding overflows by 50.
                        int round2 = (int) (touchHelper.k + touchHelper.i);
                        int vertical = round2 - touchHelper.A.top;
                        vertical -= touchHelper.r.getPaddingTop();
                        if (touchHelper.i < 0.0f && vertical < 0) {
                            dy = vertical;
                        } else if (touchHelper.i > 0.0f) {
                            int bottom = round2 + touchHelper.c.itemView.getHeight() + touchHelper.A.bottom - (touchHelper.r.getHeight() - touchHelper.r.getPaddingBottom());
                            if (bottom > 0) {
                                dy = bottom;
                            }
                        }
                    }
                    // Each non-zero overflow is passed to m's interpolateOutOfBoundsScroll with
                    // the item size and elapsed time l, and its result becomes the scroll amount.
                    if (horizontal != 0) {
                        TouchCallback callback = touchHelper.m;
                        RecyclerView recyclerView = touchHelper.r;
                        int width = touchHelper.c.itemView.getWidth();
                        touchHelper.r.getWidth();
                        horizontal = callback.interpolateOutOfBoundsScroll(recyclerView, width, horizontal, l);
                    }
                    if (dy != 0) {
                        TouchCallback callback = touchHelper.m;
                        RecyclerView recyclerView = touchHelper.r;
                        int height = touchHelper.c.itemView.getHeight();
                        touchHelper.r.getHeight();
                        dy = callback.interpolateOutOfBoundsScroll(recyclerView, height, dy, l);
                    }
                    // With no overflow on either axis, B is reset so the next scroll restarts its
                    // timer; otherwise B keeps its first start time.
                    if (horizontal == 0 && dy == 0) {
                        touchHelper.B = Long.MIN_VALUE;
                    } else {
                        if (touchHelper.B == Long.MIN_VALUE) {
                            touchHelper.B = currentTimeMillis;
                        }
                        touchHelper.r.scrollBy(horizontal, dy);
                        RecyclerView.ViewHolder selected = touchHelper.c;
                        if (selected != null) {
                            touchHelper.k(selected);
                        }
                        touchHelper.r.removeCallbacks(touchHelper.s);
                        View recyclerView2 = touchHelper.r;
                        WeakHashMap weakHashMap2 = ViewCompatCache.cache;
                        // Reposting on each frame keeps the scroll going until both amounts come
                        // out 0.
                        recyclerView2.postOnAnimation(this);
                        break;
                    }
                }
                break;
            case 26:
                ViewTint viewTint = (ViewTint) this.target;
                Object pending;
                // Takes the pending value and resets it to NOT_SET under the lock, then applies it
                // outside the lock, so a value stored meanwhile waits for a later run.
                synchronized (viewTint.lock) {
                    pending = viewTint.pendingData;
                    viewTint.pendingData = ViewTint.NOT_SET;
                }
                viewTint.setValue(pending);
                break;
            case 27:
                SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                // Copies the pending coordinates into the current ones before asking the surface
                // to render.
                renderer.currentX = renderer.pendingX;
                renderer.currentY = renderer.pendingY;
                renderer.surfaceView.requestRender();
                break;
            case 28:
                WallpaperListResult wallpaperResult = (WallpaperListResult) this.target;
                MainActivity mainActivity = (MainActivity) wallpaperResult.host;
                // Hides the loading layout, then applies the wallpaper list on the host activity.
                mainActivity.loadingLayout.setVisibility(8);
                WallpaperSettingsFragment.applyWallpaper(mainActivity, (ArrayList) wallpaperResult.wallpapers);
                break;
        }
    }
}
