/*
 * Adapts one object to many callback interfaces. Each method casts the delegate, without checks,
 * to the type its role needs and forwards to it, and where one method serves several roles, kind
 * picks the branch. Both fields are fixed at construction, so an instance serves one role only.
 * The larger bodies are an HTTP log upload that gzip-encodes JSON and maps the status to a
 * BackendResponse, and a reader of dropped-event counts from SQLite. A third handles response
 * headers and either follows a redirect or opens the body as a channel and posts
 * onResponseStarted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.preference.Preference;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.WorkDatabase;

import com.midelor.themestore.core.model.IconBackOption;
import com.calvofen.launcher.locker.ChooseLockPattern;
import com.calvofen.launcher.setting.pref.fragments.CommonSecurityAndPrivacyPreferences;
import com.calvofen.launcher.setting.pref.fragments.DesktopPreferences;
import com.calvofen.launcher.setting.pref.fragments.NotificationCounterPreferences;
import com.gallery.imageselector.VideoSelectorActivity;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.iconlib.edit.studio.MainActivity;
import com.calvofen.launcher.widget.custom.ComposeWidgetView;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.midelor.util.ObserverCallBack;
import com.weather.widget.LiuDigtalClock;

import java.util.Collections;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiTypeDelegate implements UnaryFunction, PreferenceClickHandler, DataLoader, ObjectConstructor, TouchExplorationListener, PreferenceChangeHandler, ListCallback, TaskRunnable, ObserverCallBack, ResultCallback, InsetsListener, ErrorListener, WebViewCompat.WebViewStartUpCallback, WorkerCreator, FloatPropertyListener {
   // Selects which of the callback behaviours below this instance performs.
   public final int kind;
   /**
    * Target of every call; the constructor's caller must pair it with a kind whose branch casts it
    * to the matching type.
    */
   public final Object delegate;

   // The ironSource SDK's own callbacks (its obfuscated n6 and c0 interfaces), merged here: the ad
   // stand-in does nothing (ad machinery, not rebuilt).
   public Object a(boolean flag) {
      return IronSourceHelper.sdkInternal(this.delegate, flag);
   }

   /**
    * Posts one gzip-compressed JSON log request and turns the outcome into a BackendResponse.
    * Connection failures give 500, and encoding or other write failures give 400. A 301, 302 or
    * 307 gives the Location URL, any other non-200 gives just the code, and 200 gives the next
    * wait time read from the body. Anything thrown outside those handlers is rethrown unchecked.
    */
   public BackendResponse sendRequest(DecorationHelper request) throws IOException {
      try {
         TransportConfig config = (TransportConfig)this.delegate;
         URL url = (URL)request.payload;
         if (Log.isLoggable(BooleanCompare.toLogTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
         }

         HttpURLConnection connection = (HttpURLConnection)url.openConnection();
         // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
         // config.
         connection.setConnectTimeout(30000);
         connection.setReadTimeout(config.readTimeout);
         connection.setDoOutput(true);
         // Redirects are not followed automatically, so their Location can be handed back to the
         // caller.
         connection.setInstanceFollowRedirects(false);
         connection.setRequestMethod("POST");
         connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
         connection.setRequestProperty("Content-Encoding", "gzip");
         connection.setRequestProperty("Content-Type", "application/json");
         connection.setRequestProperty("Accept-Encoding", "gzip");
         String apiKey = (String)request.holder;
         // The API key header is sent only when the request carries a key.
         if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
         }

         // Opening the output stream happens inside this try, so a refused connection or an
         // unknown host surfaces here and maps to 500.
         try (OutputStream outputStream = connection.getOutputStream();
              OutputStream stream = new GZIPOutputStream(outputStream)) {
            RendererCallback encoder = config.encoder;
            LogRequestBody body = (LogRequestBody)request.extra;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            TypeAdapterRegistry registry = (TypeAdapterRegistry)encoder.registry;
            JsonValueWriter jsonWriter = new JsonValueWriter(writer, registry.typeAdapters, registry.typeSerializers, registry.nullAdapter, registry.serializeNulls);
            jsonWriter.writeValue(body);
            jsonWriter.checkActive();
            jsonWriter.writer.flush();
         } catch (ConnectException | UnknownHostException e) {
            BooleanCompare.logException("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
         } catch (EncodingException | IOException e) {
            BooleanCompare.logException("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
         }

         int responseCode = connection.getResponseCode();
         Integer code = responseCode;
         if (Log.isLoggable(BooleanCompare.toLogTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", code);
         }

         BooleanCompare.logFormatted("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
         BooleanCompare.logFormatted("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
         // Example: a 302 skips body parsing and returns the Location header as a URL; if that
         // header is absent, new URL throws MalformedURLException, which the outer catch rethrows.
         if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
               return new BackendResponse(responseCode, null, 0L);
            }

            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
               long nextRequestWaitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
               return new BackendResponse(responseCode, null, nextRequestWaitMillis);
            }
         }

         String location = connection.getHeaderField("Location");
         return new BackendResponse(responseCode, new URL(location), 0L);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void back(String value) {
      LiuDigtalClock.handleCallback((LiuDigtalClock)this.delegate, value);
   }

   @Override
   public void updateOptions(List list) {
      OptionsHolder holder = (OptionsHolder)this.delegate;
      ArrayList options = holder.options;
      options.clear();
      options.addAll(list);
      if (options.size() > 0) {
         holder.selectedOption = (IconBackOption)options.get(0);
      }

      androidx.recyclerview.widget.RecyclerView.Adapter adapter = holder.adapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public double convert(double value) {
      int kind = this.kind;
      Object target = this.delegate;
      switch (kind) {
         case 1:
            return ColorSpaceFunctions.applyTransfer((ColorSpace)target, value);
         default:
            ColorConverter converter = (ColorConverter)target;
            return converter.transferFunction.convert(RangeHelpers.clamp(value, converter.min, converter.max));
      }
   }

   @Override
   public Object construct() {
      int kind = this.kind;
      Object target = this.delegate;
      switch (kind) {
         case 4:
            Type type = (Type)target;
            EnumMap map = null;
            if (type instanceof ParameterizedType) {
               Type keyType = ((ParameterizedType)type).getActualTypeArguments()[0];
               // EnumMap needs a concrete key Class; a raw type, or a key that is a type variable
               // or wildcard, goes to reportInvalidType, and the map stays null.
               if (keyType instanceof Class) {
                  map = new EnumMap<>((Class) keyType);
               } else {
                  ReflectionErrors.reportInvalidType(type, "Invalid EnumMap type: ");
               }
            } else {
               ReflectionErrors.reportInvalidType(type, "Invalid EnumMap type: ");
            }

            return map;
         default:
            return ((InstanceCreator)target).a();
      }
   }

   @Override
   public Object queryDroppedEvents() {
      EventStore store = (EventStore)this.delegate;
      store.getClass();
      int defaultCount = DroppedEvents.defaultCount;
      SettingsHelper builder = new SettingsHelper(7, false);
      builder.value = null;
      builder.items = new ArrayList<>();
      builder.extra = null;
      builder.name = "";
      HashMap map = new HashMap<>();
      SQLiteDatabase database = store.getDatabase();
      database.beginTransaction();

      DroppedEvents events;
      try {
         events = (DroppedEvents)EventStore.query(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DroppedEventsReader(store, map, builder));
         // The transaction is marked successful only after the query finishes, so an exception
         // leaves it to be rolled back by endTransaction in the finally block.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return events;
   }

   @Override
   public WorkerHandle createWorker(WorkerRequest request) {
      // Static call made through the companion type.
      return ((WorkDatabase.Companion)null).a((Context)this.delegate, request);
   }

   @Override
   public void applyFloatProperty(String name, float value) {
      int kind = this.kind;
      Object target = this.delegate;
      switch (kind) {
         case 6:
            SettingsFragment2 fragment = (SettingsFragment2)target;
            name.getClass();
            switch (name) {
               case "opacity":
                  fragment.getStyle().setOpacity(value);
                  break;
               case "vertical_dist":
                  // Centres the slider: 50 gives offset 0, 100 gives 0.5 and 0 gives -0.5;
                  // horizon_dist uses the same formula.
                  fragment.getStyle().getOffset().setDy((value - 50.0F) / 100.0F);
                  break;
               case "angle":
                  // A slider value of 180 means no rotation, so 0 maps to -180 degrees and 360 to
                  // 180.
                  fragment.getStyle().setRotation(value - 180.0F);
                  break;
               case "scale":
                  // Offset by 50, so slider 50 gives scale 1.0 and 0 gives 0.5.
                  fragment.getStyle().setScale((value + 50.0F) / 100.0F);
                  break;
               case "horizon_dist":
                  fragment.getStyle().getOffset().setDx((value - 50.0F) / 100.0F);
                  break;
               default:
                  break;
            }

            fragment.getStyle().getRotation();
            fragment.getStyle().getScale();
            fragment.getStyle().getOpacity();
            fragment.getAdapter().notifyDataSetChanged();
            break;
         default:
            BackgroundEffect effect = (BackgroundEffect)target;
            name.getClass();
            switch (name) {
               case "opacity":
                  effect.getEffect().setOpacity(value);
                  break;
               case "radius":
                  // Slider 100 gives radius 0 and 200 gives 1.0.
                  effect.getEffect().setRadius((value - 100.0F) / 100.0F);
                  break;
               case "angle":
                  effect.getEffect().setAngle(value - 180.0F);
                  break;
               default:
                  break;
            }

            effect.getEffect().getAngle();
            effect.getEffect().getRadius();
            effect.getEffect().getOpacity();
      }

   }

   @Override
   public void onActivityResult(Object output) {
      int kind = this.kind;
      Object target = this.delegate;
      switch (kind) {
         case 3:
            ComposeWidgetView.handleActivityResult((ComposeWidgetView)target, (ActivityResult)output);
            break;
         case 8:
            ComposeWidgetPhotoHelper helper = (ComposeWidgetPhotoHelper)target;
            ActivityResult result = (ActivityResult)output;
            result.getClass();
            SharedLogger logger = LoggerHolder.logger;
            logger.setTag("ComposeWidgetView");
            int resultCode = result.a;
            logger.log(FolderUtil.concat(resultCode, "handle_crop_result: resultCode="));
            FocusSortItem pending = helper.pendingCropTarget;
            // -1 is Activity.RESULT_OK; a cancelled crop, or one with no pending target, clears
            // the pending target and stops.
            if (resultCode != -1 || pending == null) {
               helper.pendingCropTarget = null;
               break;
            }

            Intent data = result.b;
            Uri uri;
            if (data != null) {
               Object extra;
               // From API 34 the URI is read through a helper; below that, the untyped parcelable
               // extra is kept only if it really is a Uri.
               if (Build.VERSION.SDK_INT >= 34) {
                  extra = Api34Impl.getUriExtra(data);
               } else {
                  Class<Uri> uriClass = Uri.class;
                  extra = data.getParcelableExtra("selected_crop_photo_path");
                  if (!uriClass.isInstance(extra)) {
                     extra = null;
                  }
               }

               uri = (Uri)extra;
            } else {
               uri = null;
            }

            if (uri == null) {
               logger.setTag("ComposeWidgetView");
               logger.warn("handle_crop_result: missing extra selected_crop_photo_path");
               helper.pendingCropTarget = null;
               break;
            }

            // Cleared before the load starts, so a later result cannot reuse this target.
            helper.pendingCropTarget = null;
            ImageView imageView = (ImageView)pending.first;
            String photoName = (String)pending.second;
            logger.setTag("ComposeWidgetView");
            logger.log("handle_crop_result: uri=" + uri + " name=" + photoName);
            // Applies the crop asynchronously in the widget's slot scope, passing the uri, helper,
            // photo name and image view.
            CoroutineBuilders.launch(helper.widgetView.getSlotScope(), null, null, new CoroutineBlock(uri, helper, photoName, imageView, null, 3), 3);
            break;
         case 14:
            Context context = (MainActivity)target;
            Uri directoryUri = (Uri)output;
            int launchCount = MainActivity.launchCount;
            if (directoryUri != null) {
               // Flag 3 is read plus write grant, taken as persistable; the URI string is then
               // saved under icon_studio_dir_uri in private preferences.
               context.getContentResolver().takePersistableUriPermission(directoryUri, 3);
               directoryUri.toString();
               context.getSharedPreferences("app_prefs", 0).edit().putString("icon_studio_dir_uri", directoryUri.toString()).apply();
            }
            break;
         case 15:
            NewCropPhotoActivity cropActivity = (NewCropPhotoActivity)target;
            Uri photoUri = (Uri)output;
            int cropMode = NewCropPhotoActivity.cropMode;
            if (photoUri != null) {
               ArrayList uris = new ArrayList<>();
               uris.add(photoUri);
               // Wraps the single picked photo in a list for the current photo slot, then
               // refreshes the selector.
               cropActivity.addPhotos(cropActivity.photoSlot, uris);
               cropActivity.selector.update();
            }
            break;
         default:
            Activity activity = (VideoSelectorActivity)target;
            Uri videoUri = (Uri)output;
            ArrayList selectedVideos = VideoSelectorActivity.selectedVideos;
            if (videoUri != null) {
               videoUri.toString();
               new ArrayList<>().add(videoUri);
            } else {
               // A null URI means nothing was picked, so the selector activity closes.
               activity.finish();
            }
      }

   }

   @Override
   public void onError(Throwable error) {
      if (error != null) {
         Log.e("OptionsFecthedListener", "Error loading options", error);
      }

   }

   @Override
   public boolean onPreferenceChange(Preference preference, Object value) {
      int kind = this.kind;
      Object target = this.delegate;
      switch (kind) {
         case 7:
            return DesktopPreferences.onDateFormatPreferenceChange((DesktopPreferences)target, value);
         case 11:
            IconCustomizationState state = ((ShapeStrokeAdapter) ((ActionClickListener2) target).target).state;
            // The value must be an Integer, or the cast throws.
            state.shape.strokeColor = (Integer)value;
            IconCustomizationState.refresh(state);
            // Returning false keeps the preference from storing the value; the color lives only in
            // the icon state.
            return false;
         default:
            NotificationCounterPreferences.launchMissedCallChooser((NotificationCounterPreferences)target);
            return true;
      }
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      Context context = ((CommonSecurityAndPrivacyPreferences)this.delegate).mContext;
      int patternMode = ChooseLockPattern.patternMode;
      Intent intent = new Intent(context, ChooseLockPattern.class);
      intent.putExtra("extra_requestcode_tag", 1100);

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         // If starting from this context fails, this retries with FLAG_ACTIVITY_NEW_TASK, which a
         // non-activity context needs; a second failure propagates.
         intent.addFlags(268435456);
         context.startActivity(intent);
      }

      return true;
   }

   @Override
   public void onSuccess(WebViewStartUpResult result) {
      WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback)this.delegate;
      Uri uri = WebViewCompat.a;
      (new Handler(Looper.getMainLooper())).post(new PostedTask(29, callback, result));
   }

   @Override
   public void onTouchExplorationStateChanged(boolean enabled) {
      SearchBar searchBar = (SearchBar)this.delegate;
      int stateFlag = SearchBar.m0;
      searchBar.setFocusableInTouchMode(enabled);
   }

   @Override
   public void run() {
      try {
         RequestHolder request = (RequestHolder)this.delegate;
         RequestTask task = request.task;
         if (request.connection == null) {
            return;
         }

         ArrayList headers = new ArrayList<>();
         String protocol = "http/1.1";
         int index = 0;
         // Header keys are read by index until the first null key, which ends the list.
         while (true) {
            String headerFieldKey = request.connection.getHeaderFieldKey(index);
            if (headerFieldKey == null) {
               break;
            }

            // The selected-transport header, matched case-insensitively, overrides the http/1.1
            // default; every key starting with X-Android is kept out of the visible headers.
            if ("X-Android-Selected-Transport".equalsIgnoreCase(headerFieldKey)) {
               protocol = request.connection.getHeaderField(index);
            }

            if (!headerFieldKey.startsWith("X-Android")) {
               headers.add(new AbstractMap.SimpleEntry(headerFieldKey, request.connection.getHeaderField(index)));
            }

            index++;
         }

         int responseCode = request.connection.getResponseCode();
         ResponseInfo info = new ResponseInfo(new ArrayList<>(request.urlChain), responseCode, request.connection.getResponseMessage(), Collections.unmodifiableList(headers), protocol);
         // A 3xx with a location header moves the request from state 1 to 2 and hands the first
         // location to a new runnable; a 3xx without one is treated as a final response.
         if (responseCode >= 300 && responseCode < 400) {
            List locations = (List)info.headers.getAsMap().get("location");
            if (locations != null) {
               String location = (String)locations.get(0);
               request.transitionState(1, 2, new RequestRunnable(request, location, info, 9));
               return;
            }
         }

         request.responseInfo = info;
         request.finishHeaders();
         HttpURLConnection connection = request.connection;
         // For 400 and above, the body comes from the error stream, which may be null and then
         // leaves no channel.
         if (responseCode >= 400) {
            InputStream errorStream = connection.getErrorStream();
            // File streams expose their own channel; other streams are wrapped in StreamChannel.
            request.responseChannel = errorStream == null ? null
                    : errorStream instanceof FileInputStream ? ((FileInputStream)errorStream).getChannel()
                    : new StreamChannel(errorStream);
            task.getClass();
            task.post(new CallbackRunnable(14, task), "onResponseStarted");
            return;
         }

         InputStream inputStream = connection.getInputStream();
         request.responseChannel = inputStream instanceof FileInputStream ? ((FileInputStream)inputStream).getChannel()
                 : new StreamChannel(inputStream);
         task.getClass();
         task.post(new CallbackRunnable(14, task), "onResponseStarted");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public InsetsSnapshot onApplyWindowInsets2(View view, InsetsSnapshot insets, PaddingState padding) {
      View toolbar = ((SearchView)this.delegate).g;
      boolean rtl = ViewHelper.isLayoutRtl(toolbar);
      int left;
      if (rtl) {
         left = padding.end;
      } else {
         left = padding.start;
      }

      int right;
      if (rtl) {
         right = padding.start;
      } else {
         right = padding.end;
      }

      int leftInset = insets.leftInset();
      int rightInset = insets.rightInset();
      toolbar.setPadding(left + leftInset, padding.top, right + rightInset, padding.bottom);
      return insets;
   }

   public MultiTypeDelegate(int kind, Object delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   public MultiTypeDelegate(InstanceCreator creator, Type type) {
      // Kind 5 makes construct delegate to the creator.
      this.kind = 5;
      this.delegate = creator;
   }

   public Object a(Object first, Object second) {
      return IronSourceHelper.sdkInternal(this.delegate, first, second);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Type erasure makes the cast to T unchecked, so the original throwable is thrown unchanged;
      // callers write throw sneakyThrow(...) only to satisfy the compiler's flow analysis.
      throw (T) thrown;
   }
}
