/*
 * Runs one of many small callbacks chosen by a case id, so one Runnable class can carry any pair
 * of arguments. The constructor stores the id with a payload and an extra object. run casts both
 * to the types that case expects, so a caller must pair each id with matching objects or the cast
 * throws. Ids 0 to 28 have their own branch, and any other id runs the request-cancelled branch.
 * Many branches share ad controller state: status text, per-slot ad objects and pending report
 * flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.welrovan.lib.theme.IconPackView;
import com.lib.request.Request;
import com.lib.widgetbox.calendarwidget.CalendarWidgetView;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.sort.DrawerSortByFavoriteManager;

import java.util.Objects;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.chromium.net.UrlResponseInfo;

public final class DispatchRunnable6 implements Runnable {
   public final Object extra;
   public final int caseId;
   public final Object payload;

   public DispatchRunnable6(int caseId, Object payload, Object extra) {
      this.caseId = caseId;
      this.payload = payload;
      this.extra = extra;
   }

   @Override
   public final void run() {
      switch (this.caseId) {
         case 0: {
            // Failure for the first ad slot. It detaches any callback from the old ad before
            // dropping it, marks the status fail and logs the no-fill event.
            AdResultHolder holder = (AdResultHolder) this.payload;
            ((ErrorResponse) this.extra).getClass();
            AdController controller = holder.controller;
            if (controller.firstAd != null) {
               controller.firstAd.setAdEventCallback(null);
            }
            controller.firstAd = null;
            controller.status = "fail";
            Objects.toString(controller);
            EventLogger.logEvent(EventLogger.appContext, "daily_req_ad_no_filled");
            return;
         }
         case 1: {
            // Dismissal for the first ad slot. The status goes back to none, and the ad is
            // released after its callback is cleared.
            AdListenerAdapter adapter = (AdListenerAdapter) this.payload;
            Objects.toString((AdEventInfo) this.extra);
            int mode = AdConfig.mode;
            AdController controller = adapter.controller;
            controller.status = "none";
            ads_mobile_sdk.ns2 ad = controller.firstAd;
            if (ad != null) {
               ad.setAdEventCallback(null);
               controller.firstAd = null;
            }
            return;
         }
         case 2: {
            // Successful load for the first slot stores the ad and sets the status to suc before
            // notifying.
            AdLoadHolder holder = (AdLoadHolder) this.payload;
            ads_mobile_sdk.ns2 ad = (ads_mobile_sdk.ns2) this.extra;
            AdController controller = holder.controller;
            controller.firstAd = ad;
            controller.status = "suc";
            // The controller's callback is attached before onAdLoaded, so the ad already reports
            // to the controller when listeners hear of it.
            ad.setAdEventCallback(controller.firstAdCallback);
            controller.onAdLoaded();
            return;
         }
         case 3: {
            // Load for the preload slot stores the ad and attaches the preload callback; the
            // status is left unchanged.
            TypedHolder2 holder = (TypedHolder2) this.payload;
            ads_mobile_sdk.cf1 ad = (ads_mobile_sdk.cf1) this.extra;
            AdController controller = (AdController) holder.value;
            controller.preloadAd = ad;
            ad.setAdEventCallback(controller.preloadAdCallback);
            controller.onAdLoaded();
            return;
         }
         case 4: {
            // Failure recorded through the holder's AdRequestState; only the status changes, and
            // no ad is released.
            AdResultHolder holder = (AdResultHolder) this.payload;
            ErrorResponse error = (ErrorResponse) this.extra;
            AdRequestState state = holder.controller;
            state.status = "fail";
            error.getClass();
            Objects.toString(error.getDetails());
            state.toString();
            int mode = AdConfig.mode;
            EventLogger.logEvent(EventLogger.appContext, "daily_req_ad_no_filled");
            return;
         }
         case 5: {
            // Dismissal for the second ad slot, following the same steps as case 1.
            AdCallbackAdapter adapter = (AdCallbackAdapter) this.payload;
            AdEventInfo info = (AdEventInfo) this.extra;
            AdController controller = adapter.controller;
            Objects.toString(info);
            int mode = AdConfig.mode;
            controller.status = "none";
            ads_mobile_sdk.ft2 ad = controller.secondAd;
            if (ad != null) {
               ad.setAdEventCallback(null);
               controller.secondAd = null;
            }
            return;
         }
         case 6: {
            // Dismissal for the third ad slot, following the same steps as case 1.
            AdDismissListener listener = (AdDismissListener) this.payload;
            Objects.toString((AdEventInfo) this.extra);
            int mode = AdConfig.mode;
            AdController controller = listener.controller;
            controller.status = "none";
            ads_mobile_sdk.ug ad = controller.thirdAd;
            if (ad != null) {
               ad.setAdEventCallback(null);
               controller.thirdAd = null;
            }
            return;
         }
         case 7: {
            // Failure for the first slot that also settles a pending timing report.
            AdResultHolder holder = (AdResultHolder) this.payload;
            ErrorResponse error = (ErrorResponse) this.extra;
            AdController controller = holder.controller;
            controller.status = "fail";
            error.getClass();
            Objects.toString(error.getDetails());
            int mode = AdConfig.mode;
            EventLogger.logEvent(EventLogger.appContext, "daily_req_ad_no_filled");
            // -1 is recorded only for a request that has a start time and still owes a report.
            // Clearing the flag keeps a repeated failure from recording twice.
            if (controller.requestStartTime > 0L && controller.reportPending) {
               AdStats.record("-1");
               controller.reportPending = false;
            }
            return;
         }
         case 8: {
            // Failure for the second slot, like case 7 but using the second status, start time and
            // report flag.
            AdLoadHolder holder = (AdLoadHolder) this.payload;
            ErrorResponse error = (ErrorResponse) this.extra;
            AdController controller = holder.controller;
            controller.secondStatus = "fail";
            error.getClass();
            Objects.toString(error.getDetails());
            int mode = AdConfig.mode;
            EventLogger.logEvent(EventLogger.appContext, "daily_req_ad_no_filled");
            if (controller.secondRequestStartTime > 0L && controller.secondReportPending) {
               AdStats.record("-1");
               controller.secondReportPending = false;
            }
            return;
         }
         case 9: {
            AllAppsContainerView view = (AllAppsContainerView) this.payload;
            ArrayList apps = (ArrayList) this.extra;
            // The contents are replaced in place rather than the list being swapped, so every
            // holder of this list object sees the new keys.
            ArrayList items = view.appsList.suggestedKeys;
            items.clear();
            items.addAll(apps);
            return;
         }
         case 10: {
            RequestFinishedListenerWrapper listener = (RequestFinishedListenerWrapper) this.payload;
            RequestFinishedInfoWrapper info = (RequestFinishedInfoWrapper) this.extra;
            try {
               // A throwing listener is logged and swallowed, so the exception does not escape
               // run.
               listener.onRequestFinished(info);
            } catch (Exception e) {
               Log.e("HttpEngineWrapper", "Exception thrown from observation task", e);
            }
            return;
         }
         case 11: {
            ((BitmapCallback) this.payload).onBitmapLoaded((Bitmap) this.extra);
            return;
         }
         case 12: {
            ValueHolder holder = (ValueHolder) this.payload;
            CalendarViewHolder views = (CalendarViewHolder) this.extra;
            CalendarWidgetView instance = CalendarWidgetView.sInstance;
            ArrayList events = (ArrayList) holder.value;
            // Fills up to three event rows from the list that case 13 stores. Entries past index 2
            // are ignored, rows without an event are not touched, and a null list changes nothing.
            // With two events, rows one and two are shown and the third keeps its old state.
            if (events != null) {
               int size = events.size();
               for (int i = 0; i < size; i++) {
                  if (i != 0) {
                     if (i != 1) {
                        if (i == 2) {
                           TextView title = views.thirdTitle;
                           TextView time = views.thirdTime;
                           title.setText(((CalendarEvent) events.get(i)).title);
                           time.setText(((CalendarEvent) events.get(i)).time);
                           views.thirdItem.setVisibility(0);
                           String text = ((CalendarEvent) events.get(i)).time;
                           // Visibility 0 is VISIBLE and 8 is GONE, so the time view hides when
                           // the event has null or empty time text.
                           if (text != null && text.length() != 0) {
                              time.setVisibility(0);
                           } else {
                              time.setVisibility(8);
                           }
                           ViewCompatCache.setBackgroundTintList(views.thirdDot, ColorStateList.valueOf(((CalendarEvent) events.get(i)).color));
                        }
                     } else {
                        TextView title = views.secondTitle;
                        TextView time = views.secondTime;
                        title.setText(((CalendarEvent) events.get(i)).title);
                        time.setText(((CalendarEvent) events.get(i)).time);
                        views.secondItem.setVisibility(0);
                        String text = ((CalendarEvent) events.get(i)).time;
                        if (text != null && text.length() != 0) {
                           time.setVisibility(0);
                        } else {
                           time.setVisibility(8);
                        }
                        ViewCompatCache.setBackgroundTintList(views.secondDot, ColorStateList.valueOf(((CalendarEvent) events.get(i)).color));
                     }
                  } else {
                     TextView title = views.firstTitle;
                     TextView time = views.firstTime;
                     title.setText(((CalendarEvent) events.get(i)).title);
                     time.setText(((CalendarEvent) events.get(i)).time);
                     ViewCompatCache.setBackgroundTintList(views.firstDot, ColorStateList.valueOf(((CalendarEvent) events.get(i)).color));
                     String text = ((CalendarEvent) events.get(i)).time;
                     if (text != null && text.length() != 0) {
                        time.setVisibility(0);
                     } else {
                        time.setVisibility(8);
                     }
                     views.firstItem.setVisibility(0);
                  }
               }
            }
            return;
         }
         case 13: {
            ValueHolder holder = (ValueHolder) this.payload;
            View view = (CalendarWidgetView) this.extra;
            CalendarWidgetView instance = CalendarWidgetView.sInstance;
            Context context = view.getContext();
            context.getClass();
            // Loads events from the current time into holder.value, the field that case 12 reads
            // back.
            holder.value = CalendarEventLoader.loadEvents(context, System.currentTimeMillis());
            return;
         }
         case 14: {
            CancelWorkRunnable.f((WorkDatabase) this.payload, (WorkManagerImpl) this.extra);
            return;
         }
         case 15: {
            Fragment fragment = (CalendarPickerFragment) this.payload;
            ArrayList list = (ArrayList) this.extra;
            // A detached fragment has no activity, so the list is dropped instead of being posted
            // to the UI thread.
            Activity activity = fragment.getActivity();
            if (activity != null) {
               activity.runOnUiThread(new UiRunnable(17, fragment, list));
            }
            return;
         }
         case 16: {
            ThemePickerFragment fragment = (ThemePickerFragment) this.payload;
            Bundle state = (Bundle) this.extra;
            // A restore is scheduled on the fragment's own handler only when a saved Bundle
            // exists.
            if (state != null) {
               fragment.handler.post(new UiRunnable(20, fragment, state));
            }
            return;
         }
         case 17: {
            com.google.android.material.datepicker.DateFormatTextWatcher formatter = (com.google.android.material.datepicker.DateFormatTextWatcher) this.payload;
            String text = (String) this.extra;
            TextInputLayout layout = formatter.textInputLayout;
            DateFormat format = formatter.dateFormat;
            Context context = layout.getContext();
            // Builds a three-line error: a message, the entered text and today's date in the
            // expected format. Spaces in both inserted values become non-breaking spaces so each
            // value stays on one line.
            layout.setError(context.getString(2131952621) + "\n"
                  + String.format(context.getString(2131952623), text.replace(' ', '\u00a0')) + "\n"
                  + String.format(context.getString(2131952622),
                  format.format(new Date(CalendarUtils.todayCalendar().getTimeInMillis())).replace(' ', '\u00a0')));
            formatter.a();
            return;
         }
         case 18: {
            ((ErrorCallback) this.payload).onError((OutOfMemoryError) this.extra);
            return;
         }
         case 19: {
            DrawerSortByFavoriteManager manager = (DrawerSortByFavoriteManager) this.payload;
            // For each package, its rows are removed first from the favorite table and then from
            // the in-memory list.
            Iterator iterator = ((ArrayList) this.extra).iterator();
            while (iterator.hasNext()) {
               String[] args = new String[1];
               String packageName = args[0] = (String) iterator.next();
               try {
                  manager.dbHelper.getWritableDatabase().delete("favorite", "package=?", args);
               } catch (Exception e) {
               }
               // Reached even when the delete failed, because that exception is swallowed. The
               // list is then edited under its own lock, walking from the end.
               ArrayList favorites = manager.favorites;
               synchronized (favorites) {
                  for (int i = manager.favorites.size() - 1; i >= 0; i--) {
                     DrawerSortByFavoriteManager.SortFavorite favorite = (DrawerSortByFavoriteManager.SortFavorite) manager.favorites.get(i);
                     if (TextUtils.equals(packageName, favorite.packageName)) {
                        manager.favorites.remove(favorite);
                     }
                  }
               }
            }
            // Each listener is notified once, after every package has been processed, not once per
            // package.
            for (DrawerSortByFavoriteManager.DrawerSortListener listener : (ArrayList<DrawerSortByFavoriteManager.DrawerSortListener>) manager.listeners) {
               listener.onFavoriteRemoved();
               listener.refresh();
            }
            return;
         }
         case 20: {
            FragmentStrictMode.a((String) this.payload, (Violation) this.extra);
            return;
         }
         case 21: {
            GeometryClockSettingActivity.onGeometryBeansLoaded((GeometryClockSettingActivity) this.payload, (ArrayList) this.extra);
            return;
         }
         case 22: {
            ClickAction action = (ClickAction) this.payload;
            List items = (List) this.extra;
            // A null or empty result leaves the current list as it is.
            if (items != null && !items.isEmpty()) {
               action.submitList(items);
            }
            return;
         }
         case 23: {
            ((DelegatingHolder) this.payload).onOptionsLoaded((ArrayList) this.extra);
            return;
         }
         case 24: {
            IconPackManager manager = (IconPackManager) this.payload;
            DelegatingHolder holder = (DelegatingHolder) this.extra;
            manager.getClass();
            try {
               LogTree tree = Logger.tree;
               tree.tag("IconPackManager");
               tree.debug("fetchOptions: %s", IconPackManager.optionsSource);
               // Uses the default options when the source equals s_s. Otherwise it fetches through
               // Request with a callback bound to the manager and the holder.
               if (TextUtils.equals(IconPackManager.optionsSource, "s_s")) {
                  manager.loadDefaultOptions(holder);
               } else {
                  HashMap cache = Request.cache;
                  Request.Companion.fetch(manager.context, IconPackManager.optionsSource, new OptionsCallback(manager, holder));
               }
            } catch (Exception e) {
               // Any failure while fetching falls back to loadDefaultOptions, so the holder is
               // still served.
               Log.e("IconPackManager", "Error fetching options", e);
               manager.loadDefaultOptions(holder);
            }
            return;
         }
         case 25: {
            ListCallback callback = (ListCallback) this.payload;
            ArrayList list = (ArrayList) this.extra;
            // With a null callback nobody is waiting, and the result is dropped.
            if (callback != null) {
               callback.onSuccess(list);
            }
            return;
         }
         case 26: {
            ListCallback callback = (ListCallback) this.payload;
            Exception error = (Exception) this.extra;
            // The error path has the same null guard.
            if (callback != null) {
               callback.onError(error);
            }
            return;
         }
         case 27: {
            IconPackView view = (IconPackView) this.payload;
            ArrayList themes = (ArrayList) this.extra;
            // Creates the list lazily, refills it in place, and passes it with the applied theme
            // package to the adapter if one exists.
            if (view.themeDataList == null) {
               view.themeDataList = new ArrayList<>();
            }
            view.themeDataList.clear();
            view.themeDataList.addAll(themes);
            ThemeListAdapter adapter = view.adapter;
            if (adapter != null) {
               adapter.setThemeDataList(view.themeDataList);
               view.adapter.setApplyThemePkg(view.applyThemePkg);
            }
            return;
         }
         case 28: {
            RequestHolder request = (RequestHolder) this.payload;
            HttpResponseInfo info = (HttpResponseInfo) this.extra;
            RequestTask task = request.task;
            // The URL is read now, at dispatch time, and handed to the redirect task, which runs
            // through task.execute under the name onRedirectReceived.
            String url = request.currentUrl;
            task.getClass();
            task.execute(new RedirectRunnable(task, info, url), "onRedirectReceived");
            return;
         }
         default: {
            // Any id not listed above lands here: the cancellation of a request.
            RequestTask task = (RequestTask) this.payload;
            UrlResponseInfo info = (UrlResponseInfo) this.extra;
            RequestHolder request = task.request;
            try {
               // A throwing callback is reported rather than rethrown, so the finish and decrement
               // below still run.
               task.callback.onCanceled(request, info);
            } catch (Exception e) {
               RequestHolder.reportCallbackException(request, "onCanceled", e);
            }
            task.finish();
            // Keeps the engine's count of active requests in step once this request ends.
            request.engine.activeRequests.decrementAndGet();
            return;
         }
      }
   }
}
