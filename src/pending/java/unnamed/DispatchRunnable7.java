/*
 * Runs one of many unrelated small jobs, picked by opcode when run() is called. Each job reads its
 * inputs from the untyped slots firstArg, secondArg and thirdArg and casts them to what its case
 * expects. The creator must therefore put matching objects in the right slots, or run() fails with
 * a ClassCastException. Case 7 hands its finished bitmap to the target view's post, and case 11
 * posts the provider's reply to the main looper. Cases 17 onward and the default only unpack their
 * slots for IronSourceHelper.sdkInternal.
 */
package unnamed;

import com.calvofen.launcher.R;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherModel$Callbacks;
import com.calvofen.launcher.model.LoaderTask;
import com.calvofen.launcher.quicksetting.ThemeIconShape3Fragment;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.widget.custom.ClockFreeStyleBottomDialogFragment;
import com.calvofen.launcher.widget.custom.WidgetConfigUtils;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.calvofen.launcher.widget.custom.ComposeWidgetView;
import com.lib.request.Request;
import com.lib.widgetbox.clockcalenderwidget.ClockCalenderThemeActivity;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.autotest.monitor.ActivityResumedListener;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.freestyle.util.CustomShapeTemplate;
import com.midelor.util.Utilities;
import com.midelor.util.WallpaperUtils;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable7 implements Runnable {
   /**
    * Values 0 to 26 have their own case; every other value, including negative ones, runs the
    * default branch.
    */
   public final int opcode;
   /**
    * Slot names do not follow constructor argument order. Each constructor and each case decides
    * which object sits in which slot, so read the matching case before building an instance.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;

   /**
    * Fixed to opcode 23, whose case reads the Activity from firstArg and the placement String from
    * thirdArg.
    */
   public DispatchRunnable7(Activity activity, Object adUnit, String placement) {
      this.opcode = 23;
      this.firstArg = activity;
      this.secondArg = adUnit;
      this.thirdArg = placement;
   }

   public DispatchRunnable7(ItemData itemData, Request.DownloadCallback callback, Object thirdArg, Object firstArg, int opcode) {
      this.opcode = opcode;
      this.secondArg = itemData;
      this.thirdArg = thirdArg;
      this.firstArg = firstArg;
   }

   public DispatchRunnable7(Object secondArg, Object thirdArg, Object firstArg, int opcode) {
      this.opcode = opcode;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.firstArg = firstArg;
   }

   /**
    * The List goes into secondArg and the String into firstArg, which matches how cases 17 and 18
    * read their state-change list and message.
    */
   public DispatchRunnable7(Object thirdArg, String firstArg, java.util.List secondArg, int opcode) {
      this.opcode = opcode;
      this.thirdArg = thirdArg;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final void run() {
      switch (this.opcode) {
         case 0: {
            Iterable<ActivityResumedListener> listeners = (List<ActivityResumedListener>) this.secondArg;
            for (ActivityResumedListener listener : listeners) {
               throw null;
            }
            return;
         }
         // secondArg is the creator, thirdArg the list and firstArg the Context, in the order
         // saveInnerParallaxWallpaper takes them.
         case 1:
            BitmapCreator.saveInnerParallaxWallpaper((BitmapCreator) this.secondArg, (ArrayList) this.thirdArg,
                    (Context) this.firstArg);
            return;
         case 2: {
            WorkDatabase workSpecDao = (WorkDatabase) this.secondArg;
            String workSpecId = (String) this.thirdArg;
            Object processor = this.firstArg;
            CancelWorkRunnable.b(workSpecDao, workSpecId, (WorkManagerImpl) processor);
            return;
         }
         case 3:
            ClockCalenderThemeAdapter adapter = (ClockCalenderThemeAdapter) this.secondArg;
            ItemViewHolder holder = (ItemViewHolder) this.thirdArg;
            ClockCalenderThemeActivity activity = (ClockCalenderThemeActivity) this.firstArg;
            // Both the previously selected row and the holder's current row are rebound so each
            // reflects the new state; 8 is View.GONE and hides the loading view.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.notifyItemChanged(holder.getBindingAdapterPosition());
            activity.getBinding().loadingView.setVisibility(8);
            return;
         case 4: {
            CalendarPickerFragment pickerFragment = (CalendarPickerFragment) this.secondArg;
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) this.thirdArg;
            ClockCalendarBean item = (ClockCalendarBean) this.firstArg;
            FragmentActivity activity1 = pickerFragment.getActivity();
            try {
               // The fragment may have been detached or its activity closed while the work was
               // running; in that case no view is touched and no broadcast is sent.
               if (activity1 == null || activity1.isFinishing() || pickerFragment.isDetached())
                  return;
               calendarViewHolder.itemBinding.loadingView.setVisibility(8);
               Intent intent = new Intent("clock_calendar_refresh_action");
               // setPackage limits delivery of the refresh broadcast to receivers in this app's
               // package.
               intent.setPackage(activity1.getPackageName());
               intent.putExtra("widget_id", calendarViewHolder.widgetId);
               // The bean is sent as the String returned by Gson's j, together with the widget id
               // from the holder and the item's type.
               intent.putExtra("widget_bean", new Gson().j(item));
               intent.putExtra("widget_type", item.getType());
               activity1.sendBroadcast(intent);
               pickerFragment.dismissAllowingStateLoss();
               return;
            } catch (Throwable ignored) {
               // Any failure in the refresh, including serialisation or dismissal, is swallowed
               // rather than crashing the running thread.
               return;
            }
         }
         case 5: {
            ClockFreeStyleBottomDialogFragment f = (ClockFreeStyleBottomDialogFragment) this.secondArg;
            View progressView = (View) this.thirdArg;
            String typeValue = (String) this.firstArg;
            Activity act = f.getActivity();
            if (act == null)
               return;
            try {
               if (act.isFinishing() || f.isDetached())
                  return;
               progressView.setVisibility(8);
               int index = WidgetConfigUtils.defaultIndex;
               Context context = f.requireContext();
               // The type is stored through Setting first and then applied to the view; both steps
               // are keyed by the view's widgetId.
               Setting.setWidgetType(context, f.getClockFreeStyleView().widgetId, typeValue);
               f.getClockFreeStyleView().updateType(typeValue);
            } catch (Throwable ignored) {
            }
            return;
         }
         case 6:
            ComposeWidgetView view = (ComposeWidgetView) this.secondArg;
            ImageView imageView = (ImageView) this.thirdArg;
            android.graphics.Bitmap decodedBitmap = (android.graphics.Bitmap) this.firstArg;
            ComposeWidgetView.applyPreviewBitmap(view, imageView, decodedBitmap);
            return;
         case 7: {
            ComponentKey componentKey = (ComponentKey) this.secondArg;
            Context context = (Context) this.thirdArg;
            ImageView targetView = (ImageView) this.firstArg;
            android.graphics.Canvas canvas = CustomShapeTemplate.scratchCanvas;
            Bitmap shapedBitmap = null;
            try {
               // A MAIN intent aimed at the component is resolved for the key's user to find the
               // activity whose icon is drawn, with 480 passed as the icon density.
               Intent intent = new Intent("android.intent.action.MAIN");
               intent.setComponent(componentKey.componentName);
               LauncherAppsCompat f = LauncherAppsCompat.getInstance(context);
               LauncherActivityInfoCompat info = f.resolveActivity(intent, componentKey.user);
               Bitmap baseBitmap =
                       info != null ? Utilities.createIconBitmap(context, info.getIcon(480, context)) : null;
               // If the activity does not resolve or yields no bitmap, the job ends without
               // touching the view.
               if (baseBitmap == null)
                  return;
               Rect bounds = new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
               // factors[0] chooses the branch, and factors[1] is the scale used in the second
               // branch.
               float[] factors = CustomShapeTemplate.computeScaleFactors(baseBitmap);
               Canvas shapeCanvas = CustomShapeTemplate.scratchCanvas;
               // The scratch canvas is one static object shared by all callers, and setBitmap
               // retargets it. Holding its lock keeps two jobs from painting into each other's
               // bitmaps.
               synchronized (shapeCanvas) {
                   android.graphics.drawable.BitmapDrawable drawable;
                   // Below 0.83 the icon is shrunk to 75% around its centre. The background,
                   // tinted white by SRC_ATOP, is then drawn behind it with DST_OVER, so it shows
                   // only where the icon is transparent.
                   if (factors[0] < 0.83f) {
                       drawable = new android.graphics.drawable.BitmapDrawable(baseBitmap);
                       drawable.setBounds(bounds);
                       shapedBitmap =
                               Bitmap.createBitmap(bounds.width(), bounds.height(),
                                       Bitmap.Config.ARGB_8888);
                       shapeCanvas.setBitmap(shapedBitmap);
                       shapeCanvas.save();
                       shapeCanvas.scale(0.75f, 0.75f, bounds.width() / 2, bounds.height() / 2);
                       drawable.draw(shapeCanvas);
                       shapeCanvas.restore();
                       // The background is loaded once, scaled to the first icon's size and kept
                       // in a static field. Later calls only reset its bounds.
                       if (CustomShapeTemplate.cachedDrawable == null) {
                           CustomShapeTemplate.cachedDrawable =
                                   (BitmapDrawable) context.getResources()
                                           .getDrawable(R.drawable.def_folder_icon_bg);
                           Bitmap br =
                                   Bitmap.createScaledBitmap(CustomShapeTemplate.cachedDrawable.getBitmap(),
                                           baseBitmap.getWidth(), baseBitmap.getHeight(), false);
                           CustomShapeTemplate.cachedDrawable =
                                   new BitmapDrawable(br);
                       }
                       CustomShapeTemplate.cachedDrawable.setBounds(bounds);
                       CustomShapeTemplate.cachedDrawable
                               .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                       // The mode is set on the shared drawable's paint on every call because the
                       // two branches need different modes.
                       CustomShapeTemplate.cachedDrawable.getPaint()
                               .setXfermode(
                                       new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                       CustomShapeTemplate.cachedDrawable.draw(shapeCanvas);
                   } else {
                       // Otherwise the icon is scaled by factors[1] and masked with DST_IN, which
                       // keeps icon pixels only where the background is opaque, so the icon takes
                       // the background's outline.
                       float scaleFactor = factors[1];
                       drawable = new BitmapDrawable(baseBitmap);
                       drawable.setBounds(bounds);
                       shapedBitmap =
                               Bitmap.createBitmap(
                                   bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                       shapeCanvas.setBitmap(shapedBitmap);
                       shapeCanvas.save();
                       shapeCanvas.scale(
                               scaleFactor, scaleFactor, bounds.width() / 2, bounds.height() / 2);
                       drawable.draw(shapeCanvas);
                       shapeCanvas.restore();
                       if (CustomShapeTemplate.cachedDrawable == null) {
                           CustomShapeTemplate.cachedDrawable =
                                   (BitmapDrawable) context.getResources()
                                           .getDrawable(R.drawable.def_folder_icon_bg);
                           Bitmap br =
                                   Bitmap.createScaledBitmap(CustomShapeTemplate.cachedDrawable.getBitmap(),
                                           baseBitmap.getWidth(), baseBitmap.getHeight(), false);
                           CustomShapeTemplate.cachedDrawable =
                                   new BitmapDrawable(br);
                       }
                       CustomShapeTemplate.cachedDrawable.setBounds(bounds);
                       CustomShapeTemplate.cachedDrawable
                               .getPaint()
                               .setXfermode(
                                       new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                       CustomShapeTemplate.cachedDrawable.draw(shapeCanvas);
                   }
               }
               // Views must be changed on their UI thread, so the finished bitmap is posted to the
               // view.
               // ImageUpdater kind 0 (class missing): shows the bitmap on the view
               final Bitmap result = shapedBitmap;
               // shapedBitmap is assigned inside the lock, so it is copied to a final local that
               // the lambda can capture.
               Runnable updater = () -> targetView.setImageBitmap(result);
               targetView.post(updater);
               return;
            } catch (Exception ignored) {
               // Any exception while resolving or drawing ends the job, and the view keeps its
               // previous image.
               return;
            }
         }
         case 8: {
            Counter adjustable = (Counter) this.secondArg;
            String callbackKey = (String) this.thirdArg;
            UploadTask r = (UploadTask) this.firstArg;
            Tracer.trace(
                    "Cronet JavaUploadDataSinkBase#executeOnUploadExecutor "
                            + callbackKey
                            + " running callback");
            try {
               // A counter that is not a CounterImpl fails here. Errors raised outside the task
               // itself reach the outer handler.
               RequestHolder requestHolder = ((CounterImpl) adjustable).requestHolder;
               try {
                  r.run();
               } catch (Throwable e) {
                  // An error from the upload task does not escape: it is wrapped in an
                  // UploadException and reported through the request's fail.
                  requestHolder.fail(new UploadException("Exception received from UploadDataProvider", e));
               }
            } catch (Throwable e) {
               // The trace section is also ended on the failing path. If ending it throws too,
               // that error is attached to the original as suppressed and the original is
               // rethrown.
               try {
                  Trace.endSection();
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
               }
               throw e;
            }
            Trace.endSection();
            return;
         }
         case 9:
            RequestHolder requestHolder1 = (RequestHolder) this.secondArg;
            String location = (String) this.thirdArg;
            RequestExtra responseExtra = (RequestExtra) this.firstArg;
            // location is resolved against the current url. A relative value replaces the last
            // path segment, so "/a/b/c" with "d" gives "/a/b/d", while an absolute value replaces
            // the whole URL. A malformed url makes URI.create throw IllegalArgumentException.
            URI originalUri = URI.create(requestHolder1.url);
            URI redirectUri = originalUri.resolve(location);
            requestHolder1.redirectUrl = redirectUri.toString();
            // The resolved URL is stored as the redirect target and appended to the history before
            // the next step is scheduled.
            requestHolder1.redirectHistory.add(redirectUri.toString());
            requestHolder1.schedule(2, 3, new DispatchRunnable6(28, requestHolder1, responseExtra));
            return;
         case 10: {
            LoaderTask loaderTask = (LoaderTask) this.secondArg;
            LauncherModel$Callbacks callback = (LauncherModel$Callbacks) this.thirdArg;
            java.util.ArrayList apps = (java.util.ArrayList) this.firstArg;
            SystemClock.uptimeMillis();
            // If tryGetCallbacks returns null, the app list is not bound; a result that is not a
            // Launcher fails the cast.
            Launcher launcher =
                    (Launcher)
                            loaderTask.tryGetCallbacks(callback);
            if (launcher != null) launcher.bindAllApplications(apps);
            return;
         }
         case 11: {
            PreviewProvider provider = (PreviewProvider) this.secondArg;
            Bundle extra = (Bundle) this.thirdArg;
            TaskDispatcher taskDispatcher = (TaskDispatcher) this.firstArg;
            // The provider call runs synchronously on the current thread and may return null. Its
            // result is then handed to the TaskDispatcher on the main looper through a
            // TaskRunnable with code 11.
            Bundle resultExtra =
                    provider
                            .context
                            .getContentResolver()
                            .call(provider.buildUri("preview"), "get_preview", null, extra);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new TaskRunnable(11, taskDispatcher, resultExtra));
            return;
         }
         case 12: {
            String imageUrl = (String) this.secondArg;
            Context context = (Context) this.thirdArg;
            Runnable callback = (Runnable) this.firstArg;
            com.bumptech.glide.request.FutureTarget<Bitmap> target = null;
            try {
               // submit().get() blocks the calling thread until the bitmap has loaded.
               target =
                               com.bumptech.glide.Glide.with(context)
                                       .asBitmap()
                                       .load(imageUrl)
                                       .submit();
               Bitmap bitmap = (Bitmap) target.get();
               // A null bitmap is not cached, but the callback still runs.
               if (bitmap != null) {
                  StickerAdapter.saveStickerToCache(context, imageUrl, bitmap);
               }
               if (callback != null) {
                  callback.run();
               }
            } catch (Exception e) {
               // On a load or caching failure, the URL and the error are logged and the callback
               // still runs.
               Log.e("StickerAdapter", "预下载并缓存失败: " + imageUrl, e);
               if (callback != null) {
                  callback.run();
               }
            } finally {
               // The target is cleared only after the bitmap has been cached. If the request was
               // never created, target stays null and nothing is cleared.
               if (target != null) {
                  com.bumptech.glide.Glide.with(context).clear(target);
               }
            }
            return;
         }
         case 13:
            ThemeIconShape3Fragment fragment = (ThemeIconShape3Fragment) this.secondArg;
            java.util.ArrayList urls = (java.util.ArrayList) this.thirdArg;
            android.content.Context ctx = (android.content.Context) this.firstArg;
            ThemeIconShape3Fragment.loadShapePreviews(fragment, urls, ctx);
            return;
         case 14: {
            WallpaperManager manager = (WallpaperManager) this.secondArg;
            PointF offset = (PointF) this.thirdArg;
            android.graphics.Bitmap wallpaper = (android.graphics.Bitmap) this.firstArg;
            WallpaperUtils.setWallpaperBitmap(manager, offset, wallpaper);
            return;
         }
         case 15:
            WorkLauncherImpl launcher = (WorkLauncherImpl) this.secondArg;
            StartStopToken token = (StartStopToken) this.thirdArg;
            RuntimeExtras extras = (RuntimeExtras) this.firstArg;
            WorkLauncherImpl.a(launcher, token, extras);
            return;
         case 16: {
            AtomicBoolean cancelled = (AtomicBoolean) this.secondArg;
            ResultCallback resultCallback = (ResultCallback) this.thirdArg;
            VoidAction action = (VoidAction) this.firstArg;
            // Cancellation is checked once, before the action starts; setting the flag later does
            // not stop an action that is already running.
            if (cancelled.get()) {
               return;
            }
            try {
               Object result = action.invoke();
               // onResult runs inside the try, so an exception thrown by onResult itself is also
               // reported through onError.
               resultCallback.onResult(result);
            } catch (Throwable e) {
               resultCallback.onError(e);
            }
            return;
         }
         case 17: {
            // These cases only unpack slots for IronSourceHelper.sdkInternal. The overload called
            // is chosen from the static types of the casts, so changing a cast can route the call
            // to a different overload.
            Object f = this.thirdArg;
            String msg = (String) this.firstArg;
            List stateChanges = (List) this.secondArg;
            // ironSource SDK internals (ad machinery, not rebuilt)
            IronSourceHelper.sdkInternal((AbstractAdapter) f, msg, stateChanges);
            return;
         }
         case 18: {
            Object f = this.thirdArg;
            String msg = (String) this.firstArg;
            List stateChanges = (List) this.secondArg;
            IronSourceHelper.sdkInternal((AdapterBaseInterface) f, msg, stateChanges);
            return;
         }
         case 19: {
            // Case 19 reads its Context from secondArg, unlike case 23, which reads its Activity
            // from firstArg.
            Object f = this.secondArg;
            Object sdkInitializationListener = this.thirdArg;
            Object initListenerWrapper = this.firstArg;
            IronSourceHelper.sdkInternal((Context) f, sdkInitializationListener, initListenerWrapper);
            return;
         }
         case 20: {
            Object dispatcher = this.secondArg;
            ImpressionDataListener impressionListener = (ImpressionDataListener) this.thirdArg;
            ImpressionData impressionData = (ImpressionData) this.firstArg;
            IronSourceHelper.sdkInternal(dispatcher, impressionListener, impressionData);
            return;
         }
         case 21: {
            Object nativeAd = this.secondArg;
            AdapterNativeAdData adData = (AdapterNativeAdData) this.thirdArg;
            AdapterNativeAdViewBinder viewBinder = (AdapterNativeAdViewBinder) this.firstArg;
            IronSourceHelper.sdkInternal(nativeAd, adData, viewBinder);
            return;
         }
         case 22: {
            Object adUnit = this.secondArg;
            LevelPlayAdError adError = (LevelPlayAdError) this.thirdArg;
            LevelPlayAdInfo adInfo = (LevelPlayAdInfo) this.firstArg;
            IronSourceHelper.sdkInternal(adUnit, adError, adInfo);
            return;
         }
         case 23: {
            Object host = this.firstArg;
            Object adUnit = this.secondArg;
            String placement = (String) this.thirdArg;
            IronSourceHelper.sdkInternal((Activity) host, adUnit, placement);
            return;
         }
         case 24: {
            Object adInfo = this.secondArg;
            LevelPlayAdError adError = (LevelPlayAdError) this.thirdArg;
            Object listenerOwner = this.firstArg;
            IronSourceHelper.sdkInternal((LevelPlayAdInfo) adInfo, adError, listenerOwner);
            return;
         }
         case 25: {
            Object container = this.secondArg;
            View adView = (View) this.thirdArg;
            View parentView = (View) this.firstArg;
            IronSourceHelper.sdkInternal(container, adView, parentView);
            return;
         }
         case 26: {
            Object initListener = this.secondArg;
            Object initResult = this.thirdArg;
            Object initConfig = this.firstArg;
            IronSourceHelper.sdkInternal((LevelPlayInitListener) initListener, initResult, initConfig);
            return;
         }
         default: {
            // Reached by every opcode without its own case; it expects a View in thirdArg and
            // FrameLayout.LayoutParams in firstArg.
            Object layout = this.secondArg;
            View adView = (View) this.thirdArg;
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) this.firstArg;
            IronSourceHelper.sdkInternal(layout, adView, layoutParams);
            return;
         }
      }
   }
}
