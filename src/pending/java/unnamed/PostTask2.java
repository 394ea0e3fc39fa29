/*
 * Bundles many unrelated deferred actions into one Runnable. The action is chosen by taskId and
 * fed by two untyped arguments whose real types depend on that id. run() casts firstArg and
 * secondArg to whatever its case expects, so an id paired with the wrong arguments fails with
 * ClassCastException when the task runs. The cases cover future-result delivery, RecyclerView diff
 * dispatch and change/swipe animations, media queries, wallpaper, parallax and theme UI updates,
 * and billing timeouts. Cases 11 and 21 can post the same instance again to retry later, and only
 * case 0 gets a custom toString().
 */
package unnamed;

import com.calvofen.launcher.R;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.calvofen.launcher.ad.billing.BillingManager;
import com.da.config.activity.AppRecommendActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.lib.parallax.wallpaper.ParameterSettingView;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ToastUtil;
import com.evmeria.store.wallpaper3dStoreMain;


import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Apart from swipeDirection, which only the swipe constructor sets, every field is final, so a
 * posted instance can be re-posted unchanged as a retry.
 */
public final class PostTask2 implements Runnable {

    /**
     * Meaning depends on taskId. The three-argument constructor fills it from its second
     * parameter, the four-argument one from its third.
     */
    public final Object firstArg;
    /**
     * Like firstArg, its type is known only to the case of run() that reads it.
     */
    public final Object secondArg;
    // Selects which deferred action run() performs.
    public final int taskId;
    // Swipe direction passed to onSwiped by the swipe-recover task.
    private int swipeDirection;

    /**
     * This form always builds the swipe-recover task (id 11); the trailing int is the swipe direction.
     */
    public PostTask2(androidx.recyclerview.widget.ItemTouchHelper touchHelper, SwipeRecoverAnimation recoverAnimation, int i) {
        // firstArg receives the recover animation and secondArg the touch helper, the reverse of
        // the parameter order, matching how case 11 reads them.
        this.taskId = 11;
        this.secondArg = touchHelper;
        this.firstArg = recoverAnimation;
        this.swipeDirection = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Loop counter for cases 11, 18, 19 and 21. It starts at zero because a single run
        // executes only one case.
        int index = 0;
        switch (this.taskId) {
            case 0:
                AsyncResultCallback callback = (AsyncResultCallback) this.secondArg;
                Future future = (Future) this.firstArg;
                // Fast path for futures that can report their failure directly. A null failure
                // falls through to the blocking getUninterruptibly call.
                if (future instanceof FailureAwareFuture) {
                    Throwable failure = ((FailureAwareFuture) future).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result = null;
                try {
                    // An ExecutionException is unwrapped so the callback sees the task's own
                    // exception, while RuntimeException and Error are passed on as they are.
                    // onSuccess is reached only when no exception was thrown.
                    result = AndroidCompat.getUninterruptibly(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
                return;
            case 1:
                ((ActivityLifecycleCallbacks) this.firstArg).activity = this.secondArg;
                return;
            case 2:
                Object recreatedActivity = this.secondArg;
                Object activityThread = this.firstArg;
                try {
                    // Prefers the cached stop method that also takes a reason string and falls
                    // back to the two-argument variant when that lookup is null.
                    Method method = ReflectionCache.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, new Object[]{recreatedActivity, false, "AppCompat recreation"});
                        return;
                    }
                    ReflectionCache.performStop.invoke(activityThread, new Object[]{recreatedActivity, false});
                    return;
                } catch (RuntimeException e) {
                    // Only an exception of exactly class RuntimeException whose message begins
                    // with "Unable to stop" is rethrown. Subclasses and other messages are dropped
                    // silently, and any other Throwable, such as the InvocationTargetException
                    // from invoke, is only logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }
            case 3:
                // Any exception from the daily ad state update is swallowed, so a failed update
                // leaves no trace.
                try {
                    ((DailyAdState) this.firstArg).update((wallpaper3dStoreMain) this.secondArg);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                Context context = (Context) this.firstArg;
                ZmobAppItem zmobAppItem = ((AppRecommendActivity) this.secondArg).recommendItem;
                // Opens the recommended item's link URL for its package with the source tag
                // "big_resource".
                RecommendLinks.open(context, zmobAppItem.packageName, Uri.parse(zmobAppItem.linkUrl), "big_resource");
                return;
            case 5:
                DiffApplyTask task = (DiffApplyTask) this.secondArg;
                ListDiffer differ = task.differ;
                // Stale-result guard: if the differ has started a newer diff since this task was
                // created, the generations differ and this result is dropped without touching the
                // list or sending callbacks.
                if (differ.generation == task.generation) {
                    List newList = task.newList;
                    DiffOutcome outcome = (DiffOutcome) this.firstArg;
                    // The new list and its read-only view are installed before any update is
                    // dispatched, so observers reacting to the updates already see the new
                    // contents.
                    differ.list = newList;
                    differ.readOnlyList = Collections.unmodifiableList(newList);
                    ListChangeListener updateCallback = differ.updateCallback;
                    int[] oldStatuses = outcome.oldStatuses;
                    ArrayList diagonals = outcome.diagonals;
                    // currentListSize tracks the list size after each dispatched update. It starts
                    // at the old size, drops by one per removal and rises by one per insertion.
                    int currentListSize = outcome.oldListSize;
                    ItemDiffCallback itemCallback = outcome.callback;
                    BatchingUpdater batching = new BatchingUpdater(updateCallback);
                    // Holds moves whose other end has not been reached yet. Each stores its
                    // position counted from the end of the list.
                    ArrayDeque deque = new ArrayDeque();
                    int posY = outcome.newListSize;
                    // Diagonals, runs of matching items, are walked from last to first, while posX
                    // and posY start at the ends of the old and new lists. Every update therefore
                    // lands at or before posX, and positions before it stay valid.
                    int diagonalIndex = diagonals.size() - 1;
                    int posX = currentListSize;
                    while (diagonalIndex >= 0) {
                        DiagonalRun diagonal = (DiagonalRun) diagonals.get(diagonalIndex);
                        int startX = diagonal.startX;
                        int diagonalSize = diagonal.size;
                        int endX = startX + diagonalSize;
                        int startY = diagonal.startY;
                        int endY = startY + diagonalSize;
                        // Walk old-list positions after the diagonal: removals and moves.
                        while (posX > endX) {
                            posX--;
                            int oldStatus = oldStatuses[posX];
                            // A status keeps flags in its low four bits and the paired position
                            // above them. For example, status 53 gives position 53 >> 4 = 3; 53 &
                            // 12 = 4 is nonzero, so this is a move, and 53 & 4 = 4 also marks it
                            // changed.
                            if ((oldStatus & 12) != 0) {
                                int newPosition = oldStatus >> 4;
                                PostponedMove postponed = DiffOutcome.popPostponedUpdate(deque, newPosition, false);
                                if (postponed != null) {
                                    // Converts the stored end-relative offset back into an index.
                                    // With currentListSize 6 and a stored offset of 1, movedTo = 6
                                    // - 1 - 1 = 4.
                                    int movedTo = (currentListSize - postponed.currentPosition) - 1;
                                    batching.moved(posX, movedTo);
                                    if ((oldStatus & 4) != 0) {
                                        itemCallback.changePayload(posX, newPosition);
                                        batching.changed(movedTo, 1, null);
                                    }
                                } else {
                                    // The partner position is not reached yet, so the offset from
                                    // the end is stored. For example, size 6 and posX 4 store 1,
                                    // which stays correct while earlier positions shift.
                                    deque.add(new PostponedMove(posX, (currentListSize - posX) - 1, true));
                                }
                            } else {
                                // Neither move flag is set, so this is a plain removal and the
                                // tracked size shrinks.
                                batching.removed(posX, 1);
                                currentListSize--;
                            }
                        }
                        // Walk new-list positions after the diagonal: insertions and moves.
                        while (posY > endY) {
                            posY--;
                            int newStatus = outcome.newStatuses[posY];
                            if ((newStatus & 12) != 0) {
                                int oldPosition = newStatus >> 4;
                                PostponedMove pending = DiffOutcome.popPostponedUpdate(deque, oldPosition, true);
                                if (pending == null) {
                                    // The partner old position is not reached yet. The target slot
                                    // posX is stored as its distance from the end, currentListSize
                                    // - posX.
                                    deque.add(new PostponedMove(posY, currentListSize - posX, false));
                                } else {
                                    // Moves the item from the earlier postponed old position,
                                    // converted back from its end offset, into slot posX. When bit
                                    // 4 is set, a change with payload follows at that slot.
                                    batching.moved((currentListSize - pending.currentPosition) - 1, posX);
                                    if ((newStatus & 4) != 0) {
                                        itemCallback.changePayload(oldPosition, posY);
                                        batching.changed(posX, 1, null);
                                    }
                                }
                            } else {
                                // Plain insertion at posX, so the tracked size grows.
                                batching.inserted(posX, 1);
                                currentListSize++;
                            }
                        }
                        int newPos = startY;
                        int oldPos = startX;
                        for (int step = 0; step < diagonalSize; step++) {
                            // Items inside a diagonal match by identity. A low-four-bit status of
                            // exactly 2 marks changed contents, which are reported with a payload
                            // at the same position.
                            if ((oldStatuses[oldPos] & 15) == 2) {
                                itemCallback.changePayload(oldPos, newPos);
                                batching.changed(oldPos, 1, null);
                            }
                            oldPos++;
                            newPos++;
                        }
                        diagonalIndex--;
                        // The next, earlier diagonal's tail walks end where this diagonal begins.
                        posY = startY;
                        posX = startX;
                    }
                    // Any batched updates are sent before notifyListChanged, so list listeners run
                    // after the adapter has received every change.
                    batching.flush();
                    differ.notifyListChanged();
                    return;
                }
                return;
            case 6:
                ItemChangeAnimator changeAnimator = (ItemChangeAnimator) this.secondArg;
                ArrayList pendingChanges = (ArrayList) this.firstArg;
                Iterator changeIterator = pendingChanges.iterator();
                while (changeIterator.hasNext()) {
                    ChangeRecord change = (ChangeRecord) changeIterator.next();
                    ArrayList runningAnimations = changeAnimator.changeAnimations;
                    long changeDuration = changeAnimator.f;
                    RecyclerView.ViewHolder oldHolder = change.oldHolder;
                    View oldView = oldHolder == null ? null : oldHolder.itemView;
                    RecyclerView.ViewHolder newHolder = change.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;
                    if (oldView != null) {
                        // The old view slides by the from/to delta while fading to alpha 0. For
                        // example, fromX 10 and toX 40 give translationX 30.
                        ViewPropertyAnimator fadeOut = oldView.animate().setDuration(changeDuration);
                        runningAnimations.add(change.oldHolder);
                        fadeOut.translationX(change.toX - change.fromX);
                        fadeOut.translationY(change.toY - change.fromY);
                        fadeOut.alpha(0.0f).setListener(new RecyclerAnimatorListener(changeAnimator, change, fadeOut, oldView)).start();
                    }
                    if (newView != null) {
                        // The new view animates its translation back to 0 and its alpha to 1 over
                        // the same duration. Both holders join changeAnimations before their
                        // animations start.
                        ViewPropertyAnimator fadeIn = newView.animate();
                        runningAnimations.add(change.newHolder);
                        fadeIn.translationX(0.0f).translationY(0.0f).setDuration(changeDuration).alpha(1.0f).setListener(new AnimatorEndListener(changeAnimator, change, fadeIn, newView, 1)).start();
                    }
                }
                // After every change in this batch has started, the batch list is emptied and
                // removed from the animator's pending change batches.
                pendingChanges.clear();
                changeAnimator.changesList.remove(pendingChanges);
                return;
            case 7:
                ((AdListener) this.firstArg).onError((Ad) this.secondArg, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder."));
                return;
            case 8:
                ResourceRequest resourceRequest = (ResourceRequest) this.firstArg;
                // Throws if the request was recycled before this task ran.
                resourceRequest.stateVerifier.throwIfRecycled();
                // Both the request lock and the job monitor are held, so the callback registry and
                // the request cannot change between the membership check and delivery.
                synchronized (resourceRequest.lock) {
                    synchronized ((ChainedLock) this.secondArg) {
                        ChainedLock chainedLock = (ChainedLock) this.secondArg;
                        ConnectionRegistry connectionRegistry = chainedLock.callbacks;
                        ResourceRequest currentRequest = (ResourceRequest) this.firstArg;
                        // Delivers only if this request is still registered with the job. A
                        // request removed in the meantime receives nothing, but still counts
                        // toward decrementPending.
                        if (connectionRegistry.entries.contains(new ConnectionKey(currentRequest, Defaults4.direct))) {
                            ((ChainedLock) this.secondArg).resource.acquire();
                            ChainedLock lockedJob = (ChainedLock) this.secondArg;
                            ResourceRequest readyRequest = (ResourceRequest) this.firstArg;
                            try {
                                readyRequest.onResourceReady(lockedJob.resource, lockedJob.dataSource);
                            } catch (Throwable th) {
                                // Any Throwable from onResourceReady is rethrown unchecked. That
                                // exits both locks before removeCallback and decrementPending run.
                                throw new WrappedException(th);
                            }
                            ((ChainedLock) this.secondArg).removeCallback((ResourceRequest) this.firstArg);
                        }
                        ((ChainedLock) this.secondArg).decrementPending();
                    }
                }
                return;
            case 9:
                Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.firstArg;
                ContentResolver contentResolver = imageSelectorActivity.getContentResolver();
                Cursor cursor = null;
                try {
                    // Sorted by date_added ascending and reversed later, so the newest image comes
                    // first. A failed query leaves the cursor null, and an empty result is still
                    // delivered.
                    cursor = contentResolver.query(imagesUri, new String[]{"_data", "_display_name", "date_added", "_id"}, null, null, "date_added");
                } catch (Exception ignored) {
                }
                ArrayList images = new ArrayList();
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            String path = cursor.getString(cursor.getColumnIndex("_data"));
                            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                            long imageId = cursor.getLong(cursor.getColumnIndex("_id"));
                            // Each image's content URI is the external images URI with the row's
                            // _id appended.
                            Image image = new Image(path, dateAdded, displayName, 1L, ContentUris.withAppendedId(contentUri, imageId));
                            images.add(image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();
                }
                Collections.reverse(images);
                ((ResultCallback3) this.secondArg).onResult(BooleanCompare.toFolders(imageSelectorActivity, images, false));
                return;
            case 10:
                SuccessCallback successCallback = (SuccessCallback) this.secondArg;
                Uri photosUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = ((Context) this.firstArg).getContentResolver();
                ArrayList paths = new ArrayList();
                Cursor photoCursor = null;
                try {
                    // A query that throws reports an empty list at once. A null cursor instead
                    // falls through to an empty, reversed list.
                    photoCursor = resolver.query(photosUri, new String[]{"_data", "datetaken", "date_modified"}, null, null, "datetaken");
                } catch (Exception ignored) {
                    successCallback.onSuccess(new ArrayList());
                    return;
                }
                if (photoCursor != null) {
                    while (photoCursor.moveToNext()) {
                        try {
                            Calendar now = Calendar.getInstance();
                            Calendar taken = Calendar.getInstance();
                            long dateTaken = photoCursor.getLong(photoCursor.getColumnIndex("datetaken"));
                            if (dateTaken == 0) {
                                // datetaken is in milliseconds, and 0 means it is unset, so
                                // date_modified, which is in seconds, is used times 1000.
                                taken.setTimeInMillis(photoCursor.getLong(photoCursor.getColumnIndex("date_modified")) * 1000);
                            } else {
                                taken.setTimeInMillis(dateTaken);
                            }
                            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Only
                            // photos taken on this same day and month exactly one year earlier are
                            // kept.
                            if (now.get(1) == taken.get(1) + 1 && now.get(2) == taken.get(2) && now.get(5) == taken.get(5)) {
                                paths.add(photoCursor.getString(photoCursor.getColumnIndex("_data")));
                                // Stops once the tenth match is added, because the size then
                                // exceeds 9.
                                if (paths.size() > 9) {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    photoCursor.close();
                }
                // Reversed so that the latest datetaken comes first.
                Collections.reverse(paths);
                successCallback.onSuccess(paths);
                return;
            case 11:
                SwipeRecoverAnimation recoverAnimation = (SwipeRecoverAnimation) this.firstArg;
                RecyclerView.ViewHolder viewHolder = recoverAnimation.viewHolder;
                androidx.recyclerview.widget.ItemTouchHelper touchHelper = (androidx.recyclerview.widget.ItemTouchHelper) this.secondArg;
                RecyclerView recyclerView = touchHelper.mRecyclerView;
                // Gives up if the RecyclerView is gone or detached, the recover animation was
                // overridden, or the holder has no adapter position (-1).
                if (recyclerView != null && recyclerView.isAttachedToWindow() && !recoverAnimation.overridden && viewHolder.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = touchHelper.mRecyclerView.getItemAnimator();
                    // While the item animator's isRunning() reports true, the same runnable is posted
                    // again and retried later, not dropped.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = touchHelper.mRecoverAnimations;
                        int animationCount = animations.size();
                        while (true) {
                            // Every other recover animation must have ended before the swipe callback
                            // runs; one still running makes this runnable re-post itself.
                            if (index < animationCount) {
                                if (((SwipeRecoverAnimation) animations.get(index)).ended) {
                                    index++;
                                } else {
                                    touchHelper.mRecyclerView.post(this);
                                    break;
                                }
                            } else {
                                // The swipe direction comes from the constructor.
                                touchHelper.mCallback.onSwiped(viewHolder, this.swipeDirection);
                                break;
                            }
                        }
                    } else {
                        touchHelper.mRecyclerView.post(this);
                        return;
                    }
                }
                return;
            case 12:
                MainActivity mainActivity = (MainActivity) this.secondArg;
                // Visibility 8 is View.GONE. The loading overlay is hidden before the wallpaper
                // list is applied.
                mainActivity.loadingLayout.setVisibility(8);
                WallpaperSettingsFragment.applyWallpaper(mainActivity, (ArrayList) this.firstArg);
                return;
            case 13:
                WallpaperCropCallback wallpaperCropCallback = (WallpaperCropCallback) this.secondArg;
                MainActivity hostActivity = (MainActivity) wallpaperCropCallback.host;
                hostActivity.loadingLayout.setVisibility(8);
                ArrayList croppedPaths = (ArrayList) this.firstArg;
                // A missing or empty result only hides the loading overlay, and no wallpapers are
                // shown.
                if (CollectionUtils.hasItems(croppedPaths)) {
                    hostActivity.showWallpapers(croppedPaths, wallpaperCropCallback.busy);
                    return;
                }
                return;
            case 14:
                Rect rect = new Rect();
                View targetView = (View) this.firstArg;
                targetView.getHitRect(rect);
                // Grows the hit area by 200 px on every side. A view at (0,0,100,50) becomes
                // (-200,-200,300,250), and touches the parent receives there are routed to
                // targetView.
                rect.top -= 200;
                rect.bottom += 200;
                rect.left -= 200;
                rect.right += 200;
                ((View) this.secondArg).setTouchDelegate(new TouchDelegate(rect, targetView));
                return;
            case 15:
                MainActivity cacheActivity = (MainActivity) this.secondArg;
                try {
                    File[] cachedFiles = ((File) this.firstArg).listFiles();
                    // listFiles returns null when the path is not a directory or cannot be read.
                    // That case and an empty directory both go to the failure action.
                    if (cachedFiles == null || cachedFiles.length == 0) {
                        Log.e("MainActivity", "Cache directory is empty");
                        cacheActivity.runOnUiThread(new PostedAction(0, this));
                        return;
                    }
                    List<File> fileList = Arrays.asList(cachedFiles);
                    File wallpaperFile = MainActivity.findWallpaperFile(cacheActivity, fileList);
                    if (wallpaperFile == null) {
                        Log.e("MainActivity", "Wallpaper file not found in cache");
                        cacheActivity.runOnUiThread(new CacheFailureAction(this, 0));
                        return;
                    }
                    ArrayList imageFiles = MainActivity.filterImageFiles(cacheActivity, fileList, wallpaperFile);
                    ArrayList imagePaths = new ArrayList();
                    Iterator fileIterator = imageFiles.iterator();
                    while (fileIterator.hasNext()) {
                        imagePaths.add(((File) fileIterator.next()).getAbsolutePath());
                    }
                    String wallpaperPath = wallpaperFile.getAbsolutePath();
                    imagePaths.size();
                    // Each outcome in this case, success or failure, reaches the activity through
                    // runOnUiThread.
                    cacheActivity.runOnUiThread(new WallpaperLoadedAction(this, wallpaperPath, imagePaths));
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "Error loading cached server wallpaper", e);
                    cacheActivity.runOnUiThread(new CacheFailureAction(this, 1));
                    return;
                }
            case 16:
                // Hides the loading overlay, then shows a long toast with the error's message
                // formatted into a string resource.
                DelayedPost delayedPost = (DelayedPost) ((RendererCallback) this.secondArg).b;
                ((MainActivity) delayedPost.c).loadingLayout.setVisibility(8);
                String message = ((Throwable) this.firstArg).getMessage();
                MainActivity failedActivity = (MainActivity) delayedPost.c;
                ToastUtil.makeToastByText(failedActivity, 1, String.format(failedActivity.getString(2131952051), message)).show();
                return;
            case 17:
                MainActivity errorActivity = (MainActivity) ((DelayedPost) this.secondArg).c;
                errorActivity.loadingLayout.setVisibility(8);
                // Same handling as case 16, but the activity comes straight from the DelayedPost
                // and another string resource is used.
                ToastUtil.makeToastByText(errorActivity, 1, String.format(errorActivity.getString(2131952050), ((Exception) this.firstArg).getMessage())).show();
                return;
            case 18:
                ArrayList layers = (ArrayList) this.firstArg;
                ParallaxPreviewActivity parallaxPreviewActivity = (ParallaxPreviewActivity) ((RendererCallback) this.secondArg).b;
                // Rebuilds the settings from scratch, one view per layer titled with its index.
                // Each listener is bound to that index and the renderer, so edits reach the
                // matching layer.
                parallaxPreviewActivity.settingContainer.removeAllViews();
                while (index < layers.size()) {
                    ParallaxLayer layer = (ParallaxLayer) layers.get(index);
                    ParameterSettingView parameterSettingView = (ParameterSettingView) LayoutInflater.from(parallaxPreviewActivity).inflate(R.layout.item_parameter_setting_view, null, false);
                    parameterSettingView.setTitleValue("图层 " + index);
                    parameterSettingView.setUvXValue(layer.uvX);
                    parameterSettingView.setUvYValue(layer.uvY);
                    parameterSettingView.setOffsetXValue(layer.offsetX);
                    parameterSettingView.setOffsetYValue(layer.offsetY);
                    parameterSettingView.setAngleXValue(layer.angleX);
                    parameterSettingView.setAngleYValue(layer.angleY);
                    parameterSettingView.setHasMask(layer.hasMask);
                    parameterSettingView.setOnParameterChangedListener(new LayerParameterListener(index, parallaxPreviewActivity.previewView.renderer));
                    parallaxPreviewActivity.settingContainer.addView(parameterSettingView);
                    index++;
                }
                return;
            case 19:
                ArrayList fragmentLayers = (ArrayList) this.firstArg;
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.secondArg;
                // Same per-layer rebuild as case 18, but for the fragment's bottom bar, using the
                // holder's LayoutInflater.
                WallpaperSettingsFragment wallpaperSettingsFragment = (WallpaperSettingsFragment) multiTypeHolder.secondHolder;
                wallpaperSettingsFragment.bottomBar.removeAllViews();
                while (index < fragmentLayers.size()) {
                    ParallaxLayer fragmentLayer = (ParallaxLayer) fragmentLayers.get(index);
                    ParameterSettingView settingView = (ParameterSettingView) ((LayoutInflater) multiTypeHolder.firstHolder).inflate(R.layout.item_parameter_setting_view, null, false);
                    settingView.setTitleValue("图层 " + index);
                    settingView.setUvXValue(fragmentLayer.uvX);
                    settingView.setUvYValue(fragmentLayer.uvY);
                    settingView.setOffsetXValue(fragmentLayer.offsetX);
                    settingView.setOffsetYValue(fragmentLayer.offsetY);
                    settingView.setAngleXValue(fragmentLayer.angleX);
                    settingView.setAngleYValue(fragmentLayer.angleY);
                    settingView.setHasMask(fragmentLayer.hasMask);
                    settingView.setOnParameterChangedListener(new LayerParameterListener(index, wallpaperSettingsFragment.previewView.renderer));
                    wallpaperSettingsFragment.bottomBar.addView(settingView);
                    index++;
                }
                return;
            case 20:
                ClickGuard clickGuard = (ClickGuard) this.secondArg;
                // The pending flag is cleared before the listener runs, so a click handled inside
                // the listener can be scheduled again.
                clickGuard.pending = false;
                View clickedView = (View) this.firstArg;
                View.OnClickListener onClickListener = clickGuard.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(clickedView);
                    return;
                }
                return;
            case 21:
                ThemeInstalledView themeInstalledView = (ThemeInstalledView) this.secondArg;
                HashMap<String, Integer> applyMap = themeInstalledView.mApplyMap;
                ArrayList themeDataList = themeInstalledView.mThemeDataList;
                ThemeDataBeans themeDataBeans = (ThemeDataBeans) this.firstArg;
                // While the theme's wallpaper still needs applying, the view is locked and this
                // same instance is re-posted after 500 ms.
                if (themeInstalledView.needApplyWallpaper(themeDataBeans.mThemePackageName)) {
                    ThemeInstalledView.setWallpaperLock(themeInstalledView, true);
                    themeInstalledView.postDelayed(this, 500L);
                    return;
                }
                ThemeInstalledView.setWallpaperLock(themeInstalledView, false);
                try {
                    // If the theme is already the applied one, nothing is sent and only the
                    // progress indicator is dismissed.
                    if (!TextUtils.equals(ThemeInstalledView.getApplyThemePkg(themeInstalledView), themeDataBeans.mThemePackageName)) {
                        Intent intent = new Intent("ACTION_APPLY_THEME");
                        // The broadcast is restricted to this app's own package.
                        intent.setPackage(ThemeInstalledView.getViewContext(themeInstalledView).getPackageName());
                        intent.putExtra("EXTRA_THEME_PKG", themeDataBeans.mThemePackageName);
                        intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
                        ThemeInstalledView.getViewContext(themeInstalledView).sendBroadcast(intent);
                        ThemeApplyHelper.onThemeApplied(themeDataBeans);
                        themeInstalledView.savePreferences(themeDataBeans, "");
                        // Looks up the list index of the currently applied theme, using 1 when the
                        // map has no entry for it.
                        int appliedIndex = applyMap.get(ThemeInstalledView.getApplyThemePkg(themeInstalledView)) != null ? applyMap.get(ThemeInstalledView.getApplyThemePkg(themeInstalledView)).intValue() : 1;
                        // An index past the list end falls back to a search by package name to
                        // clear the previous theme's applied flag.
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
                        ThemeInstalledView.setApplyThemePkg(themeInstalledView, themeDataBeans.mThemePackageName);
                        themeDataBeans.mIsApply = true;
                    }
                } catch (Exception ignored) {
                }
                ThemeInstalledView.dismissApplyProgress(themeInstalledView);
                return;
            case 22:
                int loadResult = ((BitmapPool2) this.firstArg).loadState;
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.secondArg;
                // Only loadState 2 enables the apply button. Any other state shows a long failure
                // toast and closes the activity.
                if (loadResult != 2) {
                    Toast.makeText(wallpaperCropActivity, R.string.wallpaper_load_fail, 1).show();
                    wallpaperCropActivity.finish();
                    return;
                } else {
                    wallpaperCropActivity.applyButton.setEnabled(true);
                    return;
                }
            case 23:
                BillingService billingService = (BillingService) this.firstArg;
                PurchaseQueryListener purchaseListener = (PurchaseQueryListener) this.secondArg;
                zzjs timeoutReason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                ResponseCode timeoutCode = BillingCodes.TIMEOUT;
                // On an async timeout, logs the result with code 9 and reports TIMEOUT to the
                // purchase listener.
                billingService.logResult(9, timeoutCode, timeoutReason);
                purchaseListener.onQueryPurchasesResponse(timeoutCode, zzca.p());
                return;
            case 24:
                BillingService updateService = (BillingService) this.firstArg;
                ResponseCode updateCode = (ResponseCode) this.secondArg;
                BillingManager billingManager = updateService.purchaseRelay.billingManager;
                // With a billing manager present, the response code is forwarded with a null
                // purchase list. Otherwise only a warning-level logging check runs.
                if (billingManager != null) {
                    billingManager.onPurchasesUpdated(updateCode, null);
                    return;
                } else {
                    int updateLogLevel = zzc.a;
                    Log.isLoggable("BillingClient", 5);
                    return;
                }
            case 25:
                Future pendingFuture = (Future) this.firstArg;
                // If the future has already finished, this does nothing. Otherwise it is cancelled
                // with interruption and the optional fallback runs.
                if (pendingFuture.isDone() || pendingFuture.isCancelled()) {
                    return;
                }
                Runnable onTimeout = (Runnable) this.secondArg;
                pendingFuture.cancel(true);
                int cancelLogLevel = zzc.a;
                Log.isLoggable("BillingClient", 5);
                if (onTimeout != null) {
                    onTimeout.run();
                    return;
                }
                return;
            case 26:
                BillingService detailsService = (BillingService) this.firstArg;
                ProductDetailsListener productDetailsListener = (ProductDetailsListener) this.secondArg;
                zzjs detailsReason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                ResponseCode detailsCode = BillingCodes.TIMEOUT;
                // Like case 23, but for product details: the result is logged with code 7 and
                // TIMEOUT goes to the details listener.
                detailsService.logResult(7, detailsCode, detailsReason);
                productDetailsListener.onProductDetailsResponse(detailsCode, new ColorApplyAction(22, zzca.p(), zzca.p()));
                return;
            default:
                // Any taskId not matched above lands here and reports billing setup completion. A
                // Throwable from the listener is swallowed.
                MultiTypeHolder setupHolder = (MultiTypeHolder) this.firstArg;
                ResponseCode setupCode = (ResponseCode) this.secondArg;
                try {
                    ((BillingService) setupHolder.secondHolder).setupListener.onBillingSetupFinished(setupCode);
                    return;
                } catch (Throwable ignored) {
                    zzc.i("BillingClient");
                    return;
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.taskId) {
            case 0:
                // Only task 0 gets a custom description. It appends a node holding the result
                // callback to the builder's chain, so the string names that callback.
                DescriptionBuilder descriptionBuilder = new DescriptionBuilder(PostTask2.class.getSimpleName());
                AsyncResultCallback resultCallback = (AsyncResultCallback) this.secondArg;
                BezierCurve valueHolder = new BezierCurve();
                ((BezierCurve) descriptionBuilder.tail).next = valueHolder;
                descriptionBuilder.tail = valueHolder;
                valueHolder.value = resultCallback;
                return descriptionBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The boolean is ignored. The parameters come in second-then-first order, unlike the
     * three-argument constructor, and swipeDirection stays 0.
     */
    public PostTask2(int id, Object second, Object first, boolean flag) {
        this.taskId = id;
        this.secondArg = second;
        this.firstArg = first;
    }

    /**
     * The general form: firstArg and secondArg are stored in the order given, and swipeDirection
     * stays 0.
     */
    public PostTask2(int id, Object first, Object second) {
        this.taskId = id;
        this.firstArg = first;
        this.secondArg = second;
    }
}
