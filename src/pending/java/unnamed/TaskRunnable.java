/*
 * A single `Runnable` that runs one of many small UI and background jobs, chosen by `taskId`,
 * against a target object. Each case casts `target` to its own type, so the id and target must be
 * paired, and any id outside 0 to 28 treats the target as a `RenderScene`. Some cases keep
 * themselves going: 5 posts a new instance every 5 ms, 14 reposts itself each minute, and 27
 * reschedules the drawable's updater. Case 11 reposts the fragment's progress runnable, and case
 * 12 sets the flag that lets case 11 count steps.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.battery.battery.BatteryActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welrovan.storage.CleanerActivity;
import com.midelor.ShortcutInfo;
import com.midelor.util.CollectionUtils;
import com.midelor.util.Utilities;
import com.weather.widget.LiuDigtalClock7;
import com.caverock.androidsvg.SVGImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class TaskRunnable implements Runnable {
   public final int taskId;
   public final Object target;

   public TaskRunnable(int taskId, Object target) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final void run() {
      int taskId = this.taskId;
      // 3 is the left-edge gravity value that case 16 uses for the opposite drawer.
      int leftGravity = 3;
      int index = 0;
      Object target = this.target;
      switch(taskId) {
      // Ends the grace period before collecting fragments, so `gcFragments` runs with the flag
      // already cleared.
      case 0: {
         FragmentHolder holder = (FragmentHolder)target;
         holder.mIsInGracePeriod = false;
         holder.gcFragments();
         return;
      }
      case 1: {
         ActionBarOverlayLayout layout = (ActionBarOverlayLayout)target;
         layout.h();
         // `d` is animated upward by exactly its own height, and the animator is kept in `w` with
         // `x` as its listener.
         layout.w = layout.d.animate().translationY(-layout.d.getHeight()).setListener(layout.x);
         return;
      }
      case 2:
         ((AdFlags)target).apply(AdManager.application);
         return;
      case 3:
         ((AdFlagsHolder)target).flags.apply(AdManager.application);
         return;
      case 4: {
         BatteryFragment fragment = ((BatteryFragmentTask)target).host;
         // The percent text becomes two resource strings joined by " 0 ".
         fragment.percentText.setText(fragment.hostActivity.getResources().getString(2131951705) + " 0 "
               + fragment.hostActivity.getResources().getString(2131953242));
         fragment.statusText.setText(fragment.hostActivity.getResources().getString(2131951804));
         return;
      }
      case 5: {
         BatteryFragment fragment = (BatteryFragment)target;
         float step = fragment.currentStep;
         // Runs only for steps in (0, 10], and each run posts the next frame 5 ms later. The
         // offset falls linearly: with startOffset 100, stepCount 10 and step 3 it is 100 - 3 ×
         // 100 / 10 = 70. A step of 0 or above 10 goes straight to the reset branch.
         if (step > 0.0F && step <= 10.0F) {
            float startOffset = fragment.startOffset;
            float stepCount = fragment.stepCount;
            float startWidth = fragment.startWidth;
            float width = CommonUtils.computeOffset(step, startWidth, stepCount, startWidth);
            float startHeight = fragment.startHeight;
            float height = CommonUtils.computeOffset(step, startHeight, stepCount, startHeight);
            float startAlpha = fragment.startAlpha;
            fragment.updateLayout(startOffset - step * startOffset / stepCount, (int)CommonUtils.computeOffset(step, startAlpha, stepCount, startAlpha), width, height);
            fragment.batteryIcon.postDelayed(new TaskRunnable(5, fragment), 5L);
            fragment.currentStep += 1.0F;
         } else {
            // Once the steps run out, the start values and progress are zeroed and the state
            // returns to its initial value.
            fragment.startOffset = 0.0F;
            fragment.startWidth = 0.0F;
            fragment.startAlpha = 0;
            fragment.startHeight = 0.0F;
            fragment.currentState = fragment.initialState;
            fragment.progress = 0.0F;
         }

         return;
      }
      case 6: {
         LoadingIndicator indicator = (LoadingIndicator)target;
         if (indicator.startTime > 0) {
            SystemClock.uptimeMillis();
         }

         // 0 is `View.VISIBLE`.
         indicator.setVisibility(0);
         return;
      }
      case 7:
         try {
            // Exceptions are printed, not rethrown, so a failure does not crash the thread that
            // runs this task.
            BatteryInfoFragment.updateCleanLifetime((BatteryInfoFragment)target);
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      case 8: {
         BottomSheetSettler settler = (BottomSheetSettler)target;
         // `pending` is cleared first, so a new settle can be scheduled while this one runs.
         settler.pending = false;
         BottomSheetBehavior behavior = settler.behavior;
         DragHelper dragHelper = behavior.M;
         if (dragHelper != null && dragHelper.isSettling()) {
            // If the drag helper is still settling, settling toward the same state is requested
            // again.
            settler.settleTo(settler.state);
         } else if (behavior.L == 2) {
            behavior.M(settler.state);
         }

         return;
      }
      case 9:
         ((Carousel)target).p.setProgress(0.0F);
         throw null;
      case 10: {
         WidgetUpdateState updateState = (WidgetUpdateState)target;
         View view = updateState.view;
         View pressedView = updateState.view;
         // A long click is attempted only while the view is long-clickable, attached and focused,
         // and at most once, since `pending` blocks repeats.
         if (view.isLongClickable() && pressedView.getParent() != null && pressedView.hasWindowFocus() && !updateState.pending
               && pressedView.performLongClick()) {
            pressedView.setPressed(false);
            updateState.pending = true;
         }

         return;
      }
      case 11: {
         BatteryDetailFragment fragment = (BatteryDetailFragment)target;
         ArrayList items = fragment.items;
         int progress = fragment.progress;
         // Each tick adds 1 to progress and queues the next tick 40 ms later. At progress 100,
         // `running` is cleared, so the next queued tick does nothing.
         if (progress >= 0 && progress <= 100 && fragment.running) {
            int nextProgress = fragment.progress = progress + 1;
            fragment.progressBar.setProgress(nextProgress);
            fragment.progressBar.postDelayed(fragment.progressRunnable, 40L);
            if (items.size() > 0 && fragment.countingEnabled) {
               // The step size is computed once, from groups of five items rounded up. For
               // example, 12 items make 3 groups; if the first tick leaves progress at 1, the step
               // size is (90 - 1) / 3 = 29.
               if (fragment.stepSize == 0) {
                  int groups = items.size() / 5;
                  int groupCount = items.size() % 5 != 0 ? groups + 1 : groups;
                  fragment.stepSize = (90 - (fragment.stepStart = fragment.progress)) / groupCount;
               }

               // Sends message 2 whenever progress reaches stepStart plus stepIndex times
               // stepSize. With the numbers above, and if stepIndex starts at 0, that is at
               // progress 1, 30, 59 and 88.
               if (fragment.progress == fragment.stepIndex * fragment.stepSize + fragment.stepStart) {
                  Message message = fragment.handler.obtainMessage();
                  message.what = 2;
                  fragment.handler.sendMessage(message);
                  fragment.stepIndex++;
               }
            }

            // At 100, the counter resets and the detail screen is popped. It is replaced by a
            // result fragment that receives `cleanSize` under "Clean". `commitAllowingStateLoss`
            // lets the commit go through even after the activity state was saved.
            if (fragment.progress == 100) {
               fragment.progress = 0;
               fragment.running = false;
               Fragment resultFragment = new CleanResultFragment();
               Bundle arguments = new Bundle();
               arguments.putInt("Clean", fragment.cleanSize);
               resultFragment.setArguments(arguments);
               fragment.activity.getSupportFragmentManager().popBackStack();
               FragmentTransaction transaction = fragment.activity.getSupportFragmentManager().beginTransaction();
               transaction.setCustomAnimations(2130771996, 2130772008);
               transaction.replace(2131362591, resultFragment, "card_fragment").addToBackStack(null).commitAllowingStateLoss();
               BatteryActivity.cleanResult = fragment.activity.getResources().getString(2131951876);
               BatteryActivity batteryActivity = fragment.batteryActivity;
               if (batteryActivity != null) {
                  batteryActivity.showResult(fragment.activity.getResources().getString(2131951876));
               }
            }
         }

         return;
      }
      case 12: {
         BatteryDetailFragment fragment = (BatteryDetailFragment)((TaskHandler)target).target;
         Context context = fragment.activity;
         ArrayList items = fragment.items;
         if (items != null) {
            try {
               if (items.size() > 0) {
                  ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");

                  // Only items with a package name are stopped, and any exception ends the loop
                  // silently.
                  for(; index < items.size(); index++) {
                     if (((ProcessItem)items.get(index)).packageName != null) {
                        activityManager.killBackgroundProcesses(((ProcessItem)items.get(index)).packageName);
                     }
                  }
               }
            } catch (Exception e) {
               // failures while stopping processes are ignored
            }
         }

         // Lets case 11 begin sending step messages.
         fragment.countingEnabled = true;
         int sdkInt = Build.VERSION.SDK_INT;
         AppCompatActivity activity = fragment.activity;
         List running;
         // API 24 and later use the running-apps query; older versions use the running-process
         // query.
         if (sdkInt >= 24) {
            running = BooleanUtils.queryRunningApps(activity);
         } else {
            running = BooleanUtils.queryRunningProcesses(activity);
         }

         if (running != null && running.size() > 0) {
            // The cleaned count is the absolute difference between item count and running count,
            // for example 10 items and 4 still running give 6. An empty or null running list
            // leaves it unchanged.
            fragment.cleanSize = Math.abs(fragment.items.size() - running.size());
            AndroidCompat.putBatteryInt(fragment.activity, running.size(), "clean_app_size");
         }

         return;
      }
      case 13: {
         BaseAdapter adapter = ((CleanerActivity)((TaskHandler)target).target).appAdapter;
         // The adapter may not exist yet, in which case nothing is refreshed.
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }

         return;
      }
      case 14: {
         ClockTicker ticker = (ClockTicker)target;
         HostViewProvider owner = ticker.owner;
         // Any queued copy of this runnable is removed first, so at most one tick stays scheduled.
         owner.getHostView().removeCallbacks(this);
         if (ticker.enabled) {
            ticker.refresh();
            long currentTimeMillis = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            // Fields 12, 13 and 14 are `Calendar.MINUTE`, `SECOND` and `MILLISECOND`, so the
            // target is the start of the next minute. At 12:00:45.300 the delay is 14700 ms, and a
            // non-positive result falls back to 1000 ms.
            calendar.add(12, 1);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long untilNextMinute = calendar.getTimeInMillis() - currentTimeMillis;
            long delay = untilNextMinute <= 0L ? 1000L : untilNextMinute;
            owner.getHostView().postDelayed(this, delay);
         }

         return;
      }
      case 15: {
         ColorModelHelper helper = (ColorModelHelper)target;
         GridControlProvider provider = (GridControlProvider)PathShapeBuilder.resolve(helper.source).value;
         if (provider != null) {
            // The first column of the first row of "color_cfg" is copied to "color_cfg_preview" as
            // "string_value"; an empty value is skipped.
            Cursor cursor = helper.resolver.query(provider.buildUri("color_cfg"), null, null, null, null);
            if (cursor != null) {
               if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                  String value = cursor.getString(0);
                  if (!TextUtils.isEmpty(value)) {
                     ContentValues values = new ContentValues();
                     values.put("string_value", value);
                     helper.resolver.update(provider.buildUri("color_cfg_preview"), values, null, null);
                  }
               }

               // The cursor is closed whenever the query returned one, even if it had no rows.
               cursor.close();
            }
         }

         return;
      }
      case 16: {
         DrawerLayout.ViewDragCallback callback = (DrawerLayout.ViewDragCallback)target;
         DrawerLayout drawerLayout = callback.this$0;
         int edgeSize = callback.mDragger.getEdgeSize();
         int gravity = callback.mAbsGravity;
         // Gravity 3 is left and 5 is right.
         boolean leftEdge = gravity == 3;
         View drawer;
         int targetLeft;
         if (leftEdge) {
            drawer = drawerLayout.findDrawerWithGravity(3);
            // A left drawer is placed so that only edgeSize pixels show, for example width 300 and
            // edge 20 give -280. A right drawer starts edgeSize pixels inside the layout's right
            // edge.
            targetLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
         } else {
            drawer = drawerLayout.findDrawerWithGravity(5);
            targetLeft = drawerLayout.getWidth() - edgeSize;
         }

         // Moves the drawer only if it is hidden further than the target and it is not locked.
         if (drawer != null && (leftEdge && drawer.getLeft() < targetLeft || !leftEdge && drawer.getLeft() > targetLeft)
               && drawerLayout.getDrawerLockMode(drawer) == 0) {
            DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams)drawer.getLayoutParams();
            callback.mDragger.smoothSlideViewTo(drawer, targetLeft, drawer.getTop());
            // Marks the drawer as peeking, redraws, and closes the drawer on the opposite side.
            layoutParams.isPeeking = true;
            drawerLayout.invalidate();
            View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == 3 ? 5 : leftGravity);
            if (otherDrawer != null) {
               drawerLayout.closeDrawer(otherDrawer, true);
            }

            if (!drawerLayout.mChildrenCanceledTouch) {
               long uptimeMillis = SystemClock.uptimeMillis();
               // Action 3 is ACTION_CANCEL. It is sent to every child once, guarded by mChildrenCanceledTouch, and then
               // recycled.
               MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
               int childCount = drawerLayout.getChildCount();

               for(; index < childCount; index++) {
                  drawerLayout.getChildAt(index).dispatchTouchEvent(event);
               }

               event.recycle();
               drawerLayout.mChildrenCanceledTouch = true;
            }
         }

         return;
      }
      case 17: {
         StatefulButton button = (StatefulButton)target;
         // The pending runnable reference is cleared before the drawable state refresh.
         button.pressedRunnable = null;
         button.drawableStateChanged();
         return;
      }
      case 18:
         ((DeferredTask)target).execute();
         return;
      case 19: {
         androidx.recyclerview.widget.FastScroller scroller = (androidx.recyclerview.widget.FastScroller)target;
         ValueAnimator animator = scroller.mShowHideAnimator;
         int animationState = scroller.mAnimationState;
         // A scroller that is animating in (state 1) has its animation cancelled first. One
         // already shown (state 2) fades from where it stands, and any other state returns
         // untouched.
         if (animationState != 1) {
            if (animationState != 2) {
               return;
            }
         } else {
            animator.cancel();
         }

         scroller.mAnimationState = 3;
         // Animates from the current animated value down to 0 over 500 ms, with the state set to 3
         // while it runs.
         animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0F);
         animator.setDuration(500L);
         animator.start();
         return;
      }
      case 20: {
         ViewParent parent = ((ParentTouchBlocker)target).view.getParent();
         if (parent != null) {
            // Stops the parent from intercepting this view's touch events.
            parent.requestDisallowInterceptTouchEvent(true);
         }

         return;
      }
      case 21: {
         ValueTracker tracker = (ValueTracker)target;
         // Commits the current value as the last committed one.
         tracker.committedValue = tracker.currentValue;
         return;
      }
      case 22: {
         IconShapeSettingActivity activity = (IconShapeSettingActivity)target;
         ArrayList iconBitmaps = activity.iconBitmaps;
         PackageManager packageManager = activity.getPackageManager();

         // Adds one bitmap per shortcut, in order, so indexes match `shortcutInfos`. The icon
         // comes from the first activity that resolves the intent, or else is copied from the
         // stored bitmap.
         for(int i = 0; i < IconShapeSettingActivity.shortcutInfos.size(); ++i) {
            ShortcutInfo info = (ShortcutInfo)IconShapeSettingActivity.shortcutInfos.get(i);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(info.intent, 0);
            if (CollectionUtils.isNotEmpty(resolveInfos)) {
               Drawable drawable = resolveInfos.get(0).loadIcon(packageManager);
               iconBitmaps.add(Utilities.createIconBitmap(activity.getApplicationContext(), drawable));
            } else {
               iconBitmaps.add(Bitmap.createBitmap(info.icon));
            }
         }

         // Runs only after every bitmap has been added.
         activity.onIconsLoaded();
         return;
      }
      case 23: {
         ImageSelectorActivity activity = (ImageSelectorActivity)target;
         View panel = activity.bottomPanel;
         // The panel is moved down by its own height and set to `GONE` (8).
         panel.setTranslationY(panel.getHeight());
         activity.bottomPanel.setVisibility(8);
         return;
      }
      case 24: {
         ImageSelectorActivity activity = ((ResultCallback3)target).activity;
         ArrayList photoItems = activity.photoItems;
         // Cases 24 and 25 both refresh the adapter and select the first photo, but only when the
         // photo list is non-empty.
         if (photoItems != null && !photoItems.isEmpty()) {
            ImageSelectorActivity.refreshAdapter(activity);
            activity.selectItem((PhotoItem)activity.photoItems.get(0));
         }

         return;
      }
      case 25: {
         ImageSelectorActivity activity = ((ResultCallback3)target).activity;
         ArrayList photoItems = activity.photoItems;
         if (photoItems != null && !photoItems.isEmpty()) {
            ImageSelectorActivity.refreshAdapter(activity);
            activity.selectItem((PhotoItem)activity.photoItems.get(0));
         }

         return;
      }
      case 26: {
         RequestHolder holder = (RequestHolder)target;
         // The pending request becomes current before dispatch, and `pending` is cleared so it is
         // not reused.
         holder.current = holder.pending;
         holder.pending = null;
         TaskDispatcher dispatcher = new TaskDispatcher(13, holder);
         holder.dispatch(new RequestAction(holder, dispatcher, 1), "fireOpenConnection");
         return;
      }
      case 27: {
         FadingDrawable drawable = (FadingDrawable)target;
         // The fraction is elapsed time over duration, capped at 1. For example, 50 ms into a 200
         // ms fade gives 0.25, which passes through the interpolator.
         float fraction = Math.min(1.0F, (float)(SystemClock.uptimeMillis() - drawable.startTime) / drawable.duration);
         int targetLevel = drawable.targetLevel;
         if (fraction == 1.0F) {
            // At the end, exactly 1.0 is applied without interpolation and `running` is cleared,
            // so no further frame is scheduled.
            drawable.applyProgress(1.0F, targetLevel);
            drawable.running = false;
         } else {
            drawable.applyProgress(drawable.interpolator.getInterpolation(fraction), targetLevel);
         }

         if (drawable.running) {
            // Otherwise the next frame is scheduled 16 ms later.
            drawable.scheduleSelf(drawable.updater, SystemClock.uptimeMillis() + 16L);
         }

         return;
      }
      case 28: {
         Drawable drawable = ((SVGImageView)((LiuDigtalClock7)target).weatherIconIv).getDrawable();
         // The weather icon's drawable is stopped only if it is animatable.
         if (drawable instanceof Animatable) {
            ((Animatable)drawable).stop();
         }

         return;
      }
      default: {
         RenderScene scene = (RenderScene)target;
         // The target X is the base plus the offset, the target Y equals its base, and a render is
         // requested to show the new position.
         scene.targetX = scene.baseX + scene.offsetX;
         scene.targetY = scene.baseY + 0.0F;
         scene.surfaceView.requestRender();
         return;
      }
      }
   }
}
