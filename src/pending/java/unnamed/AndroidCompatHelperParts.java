/*
 * Provides static helpers for coroutine scopes, font-family XML parsing, JPEG EXIF orientation,
 * device and saved settings, PopupWindow compatibility, geometry and text conversion, outline
 * drawing, TLS handshake capture and process listing. Most methods stand alone. parseFontResource
 * relies on readBase64Arrays and skipXmlSubtree, getJpegOrientation hands its temporary file to
 * getExifOrientationDegrees, and updateBackgroundOffset forwards to updateParentOffset. Mutable
 * static state includes the lazily resolved reflection handles with their resolved flags and the
 * Cronet logger, which is cached under a class lock.
 */
package unnamed;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.ExtractedText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.battery.util.AndroidAppProcess;
import com.calvofen.launcher.widget.NuBuiltinWidgetProvider;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;

public abstract class AndroidCompatHelperParts {

   public static volatile NuBuiltinWidgetProvider builtinWidgetProvider;

   public static final Vector1D posInfinity1D;
   public static final Vector2D posInfinity2D;
   public static final Vector3D posInfinity3D;
   public static final Vector4D posInfinity4D;
   public static final Vector1D negInfinity1D;
   public static final Vector2D negInfinity2D;
   public static final Vector3D negInfinity3D;
   public static final Vector4D negInfinity4D;

   static {
      posInfinity1D = new Vector1D(Float.POSITIVE_INFINITY);
      posInfinity2D = new Vector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      posInfinity3D = new Vector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      posInfinity4D = new Vector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      negInfinity1D = new Vector1D(Float.NEGATIVE_INFINITY);
      negInfinity2D = new Vector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      negInfinity3D = new Vector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      negInfinity4D = new Vector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
   }

   /**
    * Tried in array order by getOpenSslProvider, so the first name that is registered wins.
    */
   public static final String[] openSslProviderNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
   /**
    * CIE xy chromaticity coordinates of standard illuminants C, D50, D60 and D65.
    */
   public static final WhitePoint illuminantC = new WhitePoint(0.31006F, 0.31616F);
   public static final WhitePoint illuminantD50 = new WhitePoint(0.34567F, 0.3585F);
   public static final WhitePoint illuminantD60 = new WhitePoint(0.32168F, 0.33767F);
   public static final WhitePoint illuminantD65 = new WhitePoint(0.31271F, 0.32902F);
   /**
    * D50 white as XYZ, with Y normalized to 1.
    */
   public static final float[] illuminantD50Xyz = {0.964212F, 1.0F, 0.825188F};
   public static final TaggedConstant taggedConstant = new TaggedConstant(8);
   public static final IndexedToken indexedToken1 = new IndexedToken(1);
   public static final IndexedToken indexedToken11 = new IndexedToken(11);
   public static final SharedInstance sharedInstance = new SharedInstance();

   /**
    * A scope without a Job element counts as active, because there is nothing that could have been
    * cancelled.
    */
   public static final boolean isScopeActive(CoroutineScope scope) {
      Job job = (Job) scope.getCoroutineContext().get(JobKeys.KEY);
      return job != null ? job.isActive() : true;
   }

   /**
    * Advances to the first START_TAG (2) or END_DOCUMENT (1); reaching the end of the document
    * first raises "No start tag found". When the three provider strings are all present, the
    * result is a provider-based FontFamilyResult. Otherwise the method collects the child font
    * elements and returns null when there are none.
    */
   public static FontFamilyFiles parseFontResource(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
      int type;
      do {
         type = parser.next();
      } while(type != 2 && type != 1);

      if (type != 2) {
         throw new XmlPullParserException("No start tag found");
      } else {
         parser.require(2, (String)null, "font-family");
         if (!parser.getName().equals("font-family")) {
            skipXmlSubtree(parser);
            return null;
         } else {
            TypedArray attributes = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FONT_FAMILY);
            String authority = attributes.getString(0);
            String providerAuthority = attributes.getString(5);
            String providerPackage = attributes.getString(6);
            String query = attributes.getString(2);
            int certificatesArrayResId = attributes.getResourceId(1, 0);
            int weight = attributes.getInteger(3, 1);
            int italic = attributes.getInteger(4, 500);
            String variationSettings = attributes.getString(7);
            attributes.recycle();

            List signatures;
            ArrayList fonts;
            // All three strings must be non-null for the provider form. Any child elements are
            // then skipped up to the family's END_TAG (3), so a font family tag that has both
            // provider attributes and child fonts ignores the child fonts.
            if (authority != null && providerAuthority != null && providerPackage != null) {
               while(parser.next() != 3) {
                  skipXmlSubtree(parser);
               }

               signatures = readBase64Arrays(resources, certificatesArrayResId);
               // The extra entry, which uses query in the third slot, exists only when query is
               // set; otherwise that argument is null.
               FontFileEntry providerOriginal = query != null ? new FontFileEntry(authority, providerAuthority, query, signatures) : null;
               FontFileEntry providerNormal = new FontFileEntry(authority, providerAuthority, providerPackage, signatures);
               return new FontFamilyResult(providerNormal, providerOriginal, weight, italic, variationSettings);
            } else {
               fonts = new ArrayList();

               while(parser.next() != 3) {
                  if (parser.getEventType() == 2) {
                     if (parser.getName().equals("font")) {
                        attributes = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FONT);
                        // Each attribute is read from its first index if present, otherwise from
                        // the fallback index. For example, weight comes from index 8 when set,
                        // else from index 1, else 400.
                        int weightAttr = attributes.getInt(attributes.hasValue(8) ? 8 : 1, 400);
                        int styleAttr = attributes.getInt(attributes.hasValue(6) ? 6 : 2, 0);
                        int styleBool = attributes.getInt(attributes.hasValue(9) ? 9 : 3, 0);
                        query = attributes.getString(attributes.hasValue(7) ? 7 : 4);
                        String ttcIndexAttr = attributes.getString(attributes.hasValue(5) ? 5 : 0);
                        certificatesArrayResId = attributes.getResourceId(attributes.hasValue(5) ? 5 : 0, 0);
                        attributes.recycle();

                        // Skips any elements nested inside the font element so that the outer loop
                        // resumes at the next sibling.
                        while(parser.next() != 3) {
                           skipXmlSubtree(parser);
                        }

                        // The italic flag is true only when styleAttr is exactly 1.
                        fonts.add(new FontEntry(ttcIndexAttr, weightAttr, query, styleBool, certificatesArrayResId, 1 == styleAttr));
                     } else {
                        skipXmlSubtree(parser);
                     }
                  }
               }

               if (fonts.isEmpty()) {
                  return null;
               } else {
                  FontEntry[] coreFonts = (FontEntry[])fonts.toArray(new FontEntry[0]);
                  return new FontEntries(coreFonts);
               }
            }
         }
      }
   }

   /**
    * Returns the first registered provider among the three names, or null when none is installed.
    */
   public static Provider getOpenSslProvider() {
      for(int i = 0; i < 3; ++i) {
         String openSslProviderName = openSslProviderNames[i];
         Provider provider = Security.getProvider(openSslProviderName);
         if (provider != null) {
            return provider;
         }
      }

      return null;
   }

   /**
    * Resource id 0 and an empty array both give an empty list. If the first item is not a
    * reference (TypedValue type 1), the array is read as one string array of Base64 certificates,
    * giving a single inner list. Otherwise each non-zero reference names its own string array,
    * giving one inner list per reference. The finally block recycles the TypedArray on every path,
    * including the early return.
    */
   public static List readBase64Arrays(Resources resources, int certificatesArrayResId) {
      if (certificatesArrayResId == 0) {
         return Collections.EMPTY_LIST;
      } else {
         TypedArray array = resources.obtainTypedArray(certificatesArrayResId);

         List result;
         try {
            if (array.length() == 0) {
               return Collections.EMPTY_LIST;
            }

            result = new ArrayList();
            if (array.getType(0) != 1) {
               String[] signatures = resources.getStringArray(certificatesArrayResId);
               List entry = new ArrayList();

               for (String signature : signatures) {
                  entry.add(Base64.decode(signature, 0));
               }

               result.add(entry);
            } else {
               for(int i = 0; i < array.length(); ++i) {
                  int arrayId = array.getResourceId(i, 0);
                  if (arrayId != 0) {
                     String[] signatures = resources.getStringArray(arrayId);
                     List entry = new ArrayList();

                     for (String signature : signatures) {
                        entry.add(Base64.decode(signature, 0));
                     }

                     result.add(entry);
                  }
               }
            }
         } finally {
            array.recycle();
         }

         return result;
      }
   }

   /**
    * Copies the stream's APP1 segments into a minimal temporary JPEG and reads its EXIF
    * orientation. It returns 0 when the stream does not start with a JPEG marker, has no APP1
    * segment, or fails with an IOException, including a truncated stream.
    */
   public static final int getJpegOrientation(BufferedInputStream stream, Context context) {
      File tempFile = null;
      DataOutputStream output = null;
      try {
         DataInputStream input = new DataInputStream(stream);
         // 0xFFD8: JPEG start-of-image marker
         if (input.readShort() != -40) {
            return 0;
         }
         short marker = input.readShort();
         int position = 4;
         // walk the APP0..APP15 segments, copying APP1 (EXIF) segments into a minimal temp JPEG
         while (marker >= -32 && marker <= -17 && position < 131072) {
            // The segment length includes its own two bytes, which is why the payload is length -
            // 2 bytes.
            int length = input.readUnsignedShort();
            // A length below 2 cannot be valid; the IOException is caught below and turns into
            // orientation 0.
            if (length < 2) {
               throw new IOException("Invalid header size");
            }
            if (length > 2) {
               if (marker == -31) {
                  // The temporary file is created lazily on the first APP1 segment and begins with
                  // the start-of-image marker, so a stream without EXIF never touches the cache
                  // directory.
                  if (tempFile == null) {
                     tempFile = File.createTempFile("ExifOrientation", ".jpg", context.getCacheDir());
                     output = new DataOutputStream(new FileOutputStream(tempFile));
                     output.writeShort(-40);
                  }
                  output.writeShort(marker);
                  output.writeShort(length);
                  byte[] segment = new byte[length - 2];
                  input.readFully(segment);
                  output.write(segment);
               } else {
                  input.skip(length - 2);
               }
            }
            // Adds the two marker bytes to the segment length. For example, an APP1 segment of
            // length 100 that starts at position 4 moves position to 106.
            position += length + 2;
            marker = input.readShort();
         }
         if (output == null) {
            return 0;
         }
         // empty start-of-scan followed by end-of-image
         output.writeShort(-38);
         output.writeShort(2);
         output.writeShort(-39);
         output.close();
         return getExifOrientationDegrees(tempFile.getAbsolutePath());
      } catch (IOException e) {
         return 0;
      } finally {
         // Closes the caller's stream and the temporary output and deletes the temporary file on
         // every path, including the early returns and caught exceptions.
         IoUtils.closeQuietly(stream);
         IoUtils.closeQuietly(output);
         if (tempFile != null) {
            tempFile.delete();
         }
      }
   }

   /**
    * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. A missing tag (default 0), the
    * mirrored codes and an unreadable file all give 0.
    */
   public static final int getExifOrientationDegrees(String absolutePath) {
      int orientation;
      try {
         ExifInterface exifInterface = new ExifInterface(absolutePath);
         orientation = exifInterface.getAttributeInt("Orientation", 0);
      } catch (IOException e) {
         return 0;
      }

      switch(orientation) {
      case 3:
         return 180;
      case 6:
         return 90;
      case 8:
         return 270;
      default:
         return 0;
      }
   }

   /**
    * Thread.interrupted() clears the current thread's interrupt status first, so runBlocking
    * starts on a thread that is not marked interrupted.
    */
   public static final Object runBlockingNoInterrupt(Function2 block) {
      Thread.interrupted();
      CoroutineBlock body = new CoroutineBlock(block, null, 5);
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
   }

   /**
    * Writes each value with its own editor and a synchronous commit. Brightness is stored as the
    * threshold from PathUtils and the timeout as milliseconds.
    */
   public static void saveSystemSettings(SystemSettings settings, SharedPreferences prefs) {
      int value = PathUtils.getThresholdFor(settings.brightness);
      prefs.edit().putInt("screen_brightness", value).commit();
      long millis = NumberUtils.toMillis(settings.timeout);
      prefs.edit().putLong("screen_timeout", millis).commit();
      boolean isVibrateOn = settings.vibrate;
      prefs.edit().putBoolean("is_vibrate", isVibrateOn).commit();
      boolean isWifiOn = settings.wifi;
      prefs.edit().putBoolean("is_wifi_on", isWifiOn).commit();
      boolean isBluetoothOn = settings.bluetooth;
      prefs.edit().putBoolean("is_bluetooth_on", isBluetoothOn).commit();
      boolean isSyncOn = settings.sync;
      prefs.edit().putBoolean("is_sync_on", isSyncOn).commit();
      boolean isHapticFeedbackOn = settings.haptic;
      prefs.edit().putBoolean("is_haptic_feedback_on", isHapticFeedbackOn).commit();
   }

   /**
    * Does nothing unless the background is a DialogWindow.
    */
   public static void setBackgroundRadius(ViewGroup viewGroup, float radius) {
      Drawable bckgnd = viewGroup.getBackground();
      if (bckgnd instanceof DialogWindow) {
         ((DialogWindow)bckgnd).setCornerOffset(radius);
      }

   }

   /**
    * Each reflection lookup runs at most once. A failed lookup leaves the handle null with its
    * flag set, so it is not retried and later calls become no-ops.
    */
   public static Field overlapAnchorField;
   public static boolean overlapAnchorResolved;
   public static Method setWindowLayoutTypeMethod;
   public static boolean setWindowLayoutTypeResolved;

   /**
    * API 23 and later delegate to PermissionUtils. Older versions write the private mOverlapAnchor
    * field through reflection, and lookup or access failures are ignored.
    */
   public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
      if (Build.VERSION.SDK_INT >= 23) {
         PermissionUtils.setOverlapAnchor(window, overlapAnchor);
      } else {
         if (!overlapAnchorResolved) {
            try {
               overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
               overlapAnchorField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            overlapAnchorResolved = true;
         }

         Field field = overlapAnchorField;
         if (field != null) {
            try {
               field.set(window, overlapAnchor);
            } catch (IllegalAccessException e) {
            }
         }
      }

   }

   /**
    * Sums the elevation of every View ancestor. For example, parents at elevations 4 and 8 give an
    * offset of 12. The shape is invalidated only when the offset actually changes, and nothing
    * happens when insets are null or disabled.
    */
   public static void updateParentOffset(View view, DialogWindow window) {
      Insets insets = window.params.insets;
      if (insets != null && insets.enabled) {
         float offset = 0.0F;

         for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parentView = (View) p;
            WeakHashMap viewMap = ViewCompatState.viewMap;
            float elevation = ViewCompat.getElevation(parentView);
            offset += elevation;
         }

         DrawableParams params = window.params;
         if (params.offsetY != offset) {
            params.offsetY = offset;
            window.invalidateShape();
         }
      }

   }

   public static void updateBackgroundOffset(ViewGroup viewGroup) {
      Drawable bckgnd = viewGroup.getBackground();
      if (bckgnd instanceof DialogWindow) {
         updateParentOffset(viewGroup, (DialogWindow)bckgnd);
      }

   }

   /**
    * Uses the same pattern as setOverlapAnchor with a reflected method. Any exception during
    * lookup or invoke is ignored.
    */
   public static void setWindowLayoutType(PopupWindow window, int layoutType) {
      if (Build.VERSION.SDK_INT >= 23) {
         PermissionUtils.setWindowLayoutType(window, layoutType);
      } else {
         if (!setWindowLayoutTypeResolved) {
            try {
               setWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
               setWindowLayoutTypeMethod.setAccessible(true);
            } catch (Exception e) {
            }

            setWindowLayoutTypeResolved = true;
         }

         Method method = setWindowLayoutTypeMethod;
         if (method != null) {
            try {
               method.invoke(window, layoutType);
            } catch (Exception e) {
            }
         }
      }

   }


   /**
    * Counts nesting from 1 and returns once the END_TAG (3) that matches the current element has
    * been consumed. Each nested START_TAG (2) raises the depth, and other events leave it
    * unchanged.
    */
   public static void skipXmlSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
      int depth = 1;

      while (depth > 0) {
         switch(parser.next()) {
         case 2:
            ++depth;
            break;
         case 3:
            --depth;
            break;
         }
      }

   }

   public static final Rect toRect(IntBounds bounds) {
      return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   /**
    * Each edge is cast on its own, which truncates toward zero. For example, 1.9 becomes 1 and
    * -1.9 becomes -1.
    */
   public static final Rect toIntRect(FocusBounds bounds) {
      float left = bounds.left;
      float top = bounds.top;
      float right = bounds.right;
      float bottom = bounds.bottom;
      return new Rect((int)left, (int)top, (int)right, (int)bottom);
   }

   public static final RectF toRectF(FocusBounds bounds) {
      return new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   public static final FocusBounds toComposeRect(RectF rect) {
      return new FocusBounds(rect.left, rect.top, rect.right, rect.bottom);
   }

   /**
    * Reports the whole text. startOffset is 0 and partialStartOffset is -1, which by
    * ExtractedText's convention means the full text rather than a changed range. The selection
    * start and end are unpacked from the single long.
    */
   public static final ExtractedText toExtractedText(TextFieldValue value) {
      ExtractedText extracted = new ExtractedText();
      String text = value.annotated.text;
      extracted.text = text;
      extracted.startOffset = 0;
      extracted.partialEndOffset = text.length();
      extracted.partialStartOffset = -1;
      long selection = value.selection;
      extracted.selectionStart = TextRange.getStart(selection);
      extracted.selectionEnd = TextRange.getEnd(selection);
      // single-line flag when the text has no line break
      extracted.flags = !StringSearch.contains(value.annotated.text, '\n') ? 1 : 0;
      return extracted;
   }

   public static AnimatableValue floatSpec(float visibilityThresholdValue) {
      return new AnimatableValue(visibilityThresholdValue, FloatConverters.FLOAT_CONVERTER, 0.01F, 8);
   }

   /**
    * Skips when the composer allows it and the merged bits show no argument change. Otherwise
    * options falls back to a new ColorSliderOptions unless this is a recomposition with valid
    * defaults. The method then remembers a cutout state and draws the slider between the two
    * colors.
    */
   public static final void ColorSliderContent(Modifier modifier, FrameMeasurer colorState, ColorValues colors, ColorSliderOptions options, SliderUtils parent, ContentLambda content, Composer $composer, int $changed) {
      $composer.startRestartGroup(1179621553);
      int $dirty = (($changed & 6) == 0 ? $changed | ($composer.changed(modifier) ? 4 : 2) : $changed)
              | ($composer.changed(colorState) ? 32 : 16)
              | ($composer.changed(colors) ? 256 : 128)
              | 1024
              | ($composer.changed(parent) ? 16384 : 8192);
      ColorSliderOptions currentOptions;

      if (($dirty & 74899) == 74898 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         currentOptions = options;
      } else {
         $composer.startDefaults();
         int $dirty1;
         if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
            $composer.skipToGroupEnd();
            $dirty1 = $dirty & -7169;
            currentOptions = options;
         } else {
            currentOptions = new ColorSliderOptions();
            $dirty1 = $dirty & -7169;
         }

         $composer.endDefaults();
         long from = colors.startColor;
         long to = colors.endColor;
         $composer.startReplaceableGroup(-1763481333);
         $composer.startReplaceableGroup(-734838460);
         Object remembered = $composer.rememberedValue();
         if (remembered == ComposerConstants.EMPTY) {
            // neverEqualPolicy makes every write to this state count as a change, even when the
            // new DpValue equals the old one; the state starts at 0.
            remembered = LazyFactory.mutableStateOf(new DpValue(0.0F), FloatByteStrings.neverEqualPolicy);
            $composer.updateRememberedValue(remembered);
         }

         ObservableState cutout = (MutableState)remembered;
         $composer.endGroup(false);
         $composer.endGroup(false);
         ColorSliders.ColorSlider(modifier, colorState, from, to, ((DpValue)cutout.getValue()).value, parent, Composer_ComposableLambda.composableLambda(664103990, new ComposeSlotLambda(content, 1), $composer), $composer, $dirty1 << 6 & 3670016 | ($dirty1 & 14 | 12582912 | $dirty1 & 112), 16);
      }

      ScopeUpdate update = $composer.endRestartGroup();
      if (update != null) {
         // Registers a lambda that calls this function again with the same arguments when this
         // scope is recomposed on its own.
         update.block = new ColorSliderLambda(modifier, colorState, colors, currentOptions, parent, content, $changed);
      }

   }

   /**
    * A context that already has a Job is used as is; otherwise the value from
    * ViewUtils.defaultDispatcher() is added to it before it is wrapped.
    */
   public static final ContextScope createScope(final CoroutineContext context) {
      return new ContextScope(context.get(JobKeys.KEY) != null ? context : context.plus(ViewUtils.defaultDispatcher()));
   }

   /**
    * Each call builds a fresh job from FocusUtils.createSupervisorJob combined with the main
    * dispatcher, so the scopes it returns share no job.
    */
   public static final ContextScope createDefaultScope() {
      SupervisorJobImpl job = FocusUtils.createSupervisorJob();
      MainCoroutineDispatcher defaultDispatcher = DefaultDispatchers.defaultValue;
      CoroutineContext context = ParcelUtils.combineContext(job, MainDispatcherLoader.MainDispatcher);
      return new ContextScope(context);
   }

   public static final ExecutorService newBoundedThreadPool(boolean daemon) {
      ThreadFactoryImpl factory = new ThreadFactoryImpl(daemon);
      int cores = Runtime.getRuntime().availableProcessors();
      // Clamps the thread count to 2 through 4. For example, 1 core gives 2 threads, 4 cores give
      // 3 and 8 cores give 4.
      ExecutorService executorService = Executors.newFixedThreadPool(Math.max(2, Math.min(cores - 1, 4)), factory);
      return executorService;
   }

   /**
    * A null settings object changes nothing, and a brightness or timeout of 0 leaves that setting
    * untouched. Brightness 1 selects automatic mode (1). Any other brightness value is scaled from
    * percent to 0-255 and switches to manual mode (0); for example, a threshold of 50 gives 50 /
    * 100 * 255 = 127.5, which is stored as 127.
    */
   public static void applySystemSettings(FragmentActivity context, SystemSettings settings) {
      if (settings != null) {
         if (settings.brightness != 0) {
            if (settings.brightness == 1) {
               android.provider.Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 1);
            } else {
               int value = (int)((float)PathUtils.getThresholdFor(settings.brightness) / 100.0F * 255.0F);
               android.provider.Settings.System.putInt(context.getContentResolver(), "screen_brightness", value);
               android.provider.Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
            }
         }

         int value;
         if (settings.timeout != 0) {
            value = (int)NumberUtils.toMillis(settings.timeout);

            try {
               // A failure to write the timeout is printed and ignored, so the remaining settings
               // are still applied.
               android.provider.Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", value);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         boolean isVibrateOn = settings.vibrate;
         AudioManager audioManager = (AudioManager)context.getSystemService("audio");
         // Ringer modes 1 and 2 are vibrate and normal, so turning vibrate off restores normal
         // mode.
         if (isVibrateOn) {
            audioManager.setRingerMode(1);
         } else {
            audioManager.setRingerMode(2);
         }

         boolean isWifiOn = settings.wifi;
         WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
         if (wifiManager != null) {
            wifiManager.setWifiEnabled(isWifiOn);
         }

         boolean isBluetoothOn = settings.bluetooth;
         BluetoothManager localBluetoothManager = (BluetoothManager)context.getSystemService("bluetooth");
         // The Bluetooth adapter is switched only when PermissionUtils.hasWriteSettings allows it,
         // and any exception from enable or disable is ignored.
         BluetoothAdapter adapter = localBluetoothManager.getAdapter();
         if (adapter != null) {
            try {
               if (PermissionUtils.hasWriteSettings(context)) {
                  if (isBluetoothOn) {
                     adapter.enable();
                  } else {
                     adapter.disable();
                  }
               }
            } catch (Exception e) {
            }
         }

         ContentResolver.setMasterSyncAutomatically(settings.sync);
         value = settings.haptic ? 1 : 0;
         android.provider.Settings.System.putInt(context.getContentResolver(), "haptic_feedback_enabled", value);
      }

   }

   /**
    * Cancels the scope's job with the given cause. A scope without a job is reported through
    * ErrorUtils.illegalState, with the scope appended to the message.
    */
   public static final void cancelScope(CoroutineScope scope, CancellationException cause) {
      Job job = (Job) scope.getCoroutineContext().get(JobKeys.KEY);
      if (job != null) {
         job.cancel(cause);
         return;
      }
      ErrorUtils.illegalState(scope, "Scope cannot be cancelled because it does not have a job: ");
   }

   /**
    * A null stream is ignored and an IOException on close is swallowed.
    */
   public static final void closeQuietly(FileOutputStream stream) {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
         }
      }

   }

   /**
    * A null stream is ignored and an IOException on close is swallowed.
    */
   public static final void closeQuietly(InputStream stream) {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
         }
      }

   }

   public static final int compareLongFloats(long a, long b) {
      // values with a non-zero low word sort first; otherwise the floats stored in the high words are compared
      int aFlag = (int) (a & 0xffffffffL) != 0 ? 1 : 0;
      int bFlag = (int) (b & 0xffffffffL) != 0 ? 1 : 0;
      // For example, a with a non-zero low word against b with a zero low word gives -1. With both
      // low words zero, high floats of 1.5 and 2.0 give signum(-0.5) = -1. A NaN difference casts
      // to 0.
      if (aFlag != bFlag) {
         return aFlag != 0 ? -1 : 1;
      } else {
         float difference = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
         return (int)Math.signum(difference);
      }
   }

   /**
    * Wraps completion in a ScopedContinuation with the same context and passes that wrapper both
    * as the block's receiver and as its continuation.
    */
   public static final Object runInCoroutine(final Function2 block, final Continuation completion) {
      ScopedContinuation scope = new ScopedContinuation(completion, completion.getContext());
      return CoroutineIntrinsics.runUninterceptedOrReturn(scope, scope, block);
   }

   /**
    * Type 1 gives a DefaultStrategy; every other value, including 0, gives a NoopStrategy.
    */
   public static Strategy createStrategy(int type) {
      switch(type) {
      case 0:
         return new NoopStrategy();
      case 1:
         return new DefaultStrategy();
      default:
         return new NoopStrategy();
      }
   }

   public static ViewUtils cronetLogger;

   /**
    * Creates the logger once, under a lock on AndroidCompatHelper.class, so concurrent first calls
    * share one instance. A real logger is attempted only on API 30 and later, when the telemetry
    * preference is on; that preference defaults to true for the platform and Play Services
    * sources. A construction failure is logged and falls back to the no-op logger. After the first
    * call the cached logger is returned and the arguments are ignored.
    */
   public static ViewUtils getCronetLogger(Context context, CronetSource cronetSource) {
      ViewUtils logger;
      synchronized(AndroidCompatHelper.class) {
         if (cronetLogger == null && Build.VERSION.SDK_INT >= 30) {
            boolean isPlatformSource = cronetSource == CronetSource.CRONET_SOURCE_PLATFORM;
            boolean isPlayServicesSource = cronetSource == CronetSource.CRONET_SOURCE_PLAY_SERVICES;
            boolean enabledByDefault = isPlatformSource || isPlayServicesSource;
            SharedPreferences cronetPreferences = ClampUtils.getPreferences(context);
            if (cronetPreferences.getBoolean("android.net.http.EnableTelemetry", enabledByDefault)) {
               try {
                  cronetLogger = new CronetLoggerImpl();
               } catch (Exception e) {
                  Log.e("m11", "Exception creating an instance of CronetLoggerImpl", e);
               }
            }
         }

         if (cronetLogger == null) {
            cronetLogger = new NoopCronetLogger();
         }

         logger = cronetLogger;
      }

      return logger;
   }

   public static final long currentThreadId() {
      return Thread.currentThread().getId();
   }

   /**
    * Fills the outline with the given color. A rectangle is drawn from its top-left offset and
    * size. A rounded rectangle uses its precomputed path when there is one, and otherwise a
    * uniform corner radius taken from cornerRadius. A path outline is drawn as a path, and any
    * other outline type goes to Unreachable.fail.
    */
   public static void drawOutline(DrawContext drawScope, Outline outline, long color) {
      DrawStyles fill = DrawStyles.FILL;
      if (outline instanceof RectOutline) {
         FocusBounds rect = ((RectOutline)outline).rect;
         drawScope.drawRect(color, BooleanCompare.offsetOf(rect.left, rect.top), Brush.sizeBrush(rect.width(), rect.height()), 3);
      } else {
         float radius;
         if (outline instanceof RoundRectOutline) {
            RoundRectOutline roundRectOutline = (RoundRectOutline)outline;
            if (roundRectOutline.path != null) {
               drawScope.drawPath(roundRectOutline.path, color, fill);
            } else {
               RoundRect roundRect = roundRectOutline.roundRect;
               radius = RadiusUtils.radiusOf(roundRect.cornerRadius);
               drawScope.drawRoundRect(color, BooleanCompare.offsetOf(roundRect.left, roundRect.top), Brush.sizeBrush(roundRect.getWidth(), roundRect.getHeight()), SquareUtils.square(radius, radius), fill);
            }
         } else if (outline instanceof PathOutline) {
            PathOutline pathOutline = (PathOutline)outline;
            drawScope.drawPath(pathOutline.path, color, fill);
         } else {
            Unreachable.fail();
         }
      }

   }

   /**
    * Rejects a null cipher suite, the null-cipher names, a null protocol and "NONE" through the
    * failure helpers. Certificate arrays are copied before they are wrapped, so later changes to
    * the session's arrays do not reach the Handshake.
    */
   public static Handshake createHandshake(SSLSession session) {
      List emptyCertificates = DefaultColors.EMPTY;
      String cipherSuiteString = session.getCipherSuite();
      if (cipherSuiteString != null) {
         if (!cipherSuiteString.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuiteString.equals("SSL_NULL_WITH_NULL_NULL")) {
            CipherSuite cipherSuite = CipherSuite.Companion.forJavaName(cipherSuiteString);
            String protocolString = session.getProtocol();
            if (protocolString != null) {
               if (!("NONE").equals(protocolString)) {
                  TlsVersion tlsVersion = AbstractBase.forJavaName(protocolString);
                  List peerCertificates;

                  try {
                     Certificate[] peer = session.getPeerCertificates();
                     if (peer != null) {
                        peerCertificates = TimeZones.asList(Arrays.copyOf(peer, peer.length));
                     } else {
                        peerCertificates = emptyCertificates;
                     }
                  } catch (SSLPeerUnverifiedException e) {
                     peerCertificates = emptyCertificates;
                  }

                  Certificate[] local = session.getLocalCertificates();
                  List localCertificates = local != null
                          ? TimeZones.asList(Arrays.copyOf(local, local.length)) : emptyCertificates;

                  return new Handshake(tlsVersion, cipherSuite, localCertificates, new CertificateList(peerCertificates, 0));
               }
               ValueChecks.fail("tlsVersion == NONE");
               return null;
            }
            NullChecks.fail("tlsVersion == null");
            return null;
         }

         ValueChecks.fail("cipherSuite == ".concat(cipherSuiteString));
         return null;
      }
      NullChecks.fail("cipherSuite == null");
      return null;
   }

   /**
    * The cast throws ClassCastException for any AdContext that is not a ClassHolder.
    */
   public static final Class unwrapClass(AdContext type) {
      Class javaClass = ((ClassHolder)type).getJavaClass();
      return javaClass;
   }

   /**
    * Maps each of the nine primitive classes to its wrapper type, for example int.class to
    * Integer.class and void.class to Void.class. Non-primitive classes are returned unchanged.
    */
   public static final Class unwrapBoxedClass(AdContext type) {
      Class aClass = ((ClassHolder)type).getJavaClass();
      label41:
      if (aClass.isPrimitive()) {
         switch(aClass.getName()) {
         case "boolean":
            aClass = Boolean.class;
            break;
         case "char":
            aClass = Character.class;
            break;
         case "byte":
            aClass = Byte.class;
            break;
         case "short":
            aClass = Short.class;
            break;
         case "int":
            aClass = Integer.class;
            break;
         case "float":
            aClass = Float.class;
            break;
         case "long":
            aClass = Long.class;
            break;
         case "double":
            aClass = Double.class;
            break;
         case "void":
            aClass = Void.class;
            break;
         default:
            break label41;
         }
      }

      return aClass;
   }

   /**
    * Works without locks. It returns the cached scope if one exists; otherwise it builds a scope
    * and tries to install it with compareAndSet. The thread whose compareAndSet succeeds launches
    * a CoroutineBlock on the immediate main dispatcher and returns its scope. If another thread
    * installed a scope first, the inner loop ends and the outer loop returns that scope,
    * discarding the local one unused.
    */
   public static final LifecycleCoroutineScope getOrCreateScope(LifecycleOwner owner) {
      Lifecycle lifecycle = owner.getLifecycle();
      AtomicReference scopeRef = lifecycle.scopeRef;
      while (true) {
         LifecycleCoroutineScope existing = (LifecycleCoroutineScope) scopeRef.get();
         if (existing != null) {
            return existing;
         }

         SupervisorJobImpl job = FocusUtils.createSupervisorJob();
         MainCoroutineDispatcher defaultDispatcher = DefaultDispatchers.defaultValue;
         CoroutineContext context = ParcelUtils.combineContext(job, MainDispatcherLoader.MainDispatcher.immediate);
         LifecycleCoroutineScope newScope = new LifecycleCoroutineScope(lifecycle, context);
         do {
            if (scopeRef.compareAndSet(null, newScope)) {
               MainCoroutineDispatcher launchDispatcher = DefaultDispatchers.defaultValue;
               BuildersKt.launch(newScope, MainDispatcherLoader.MainDispatcher.immediate, null, new CoroutineBlock(newScope, null, 3), 2);
               return newScope;
            }
         } while (scopeRef.get() == null);
      }
   }

   /**
    * On API 22 and later, builds the list from the numeric directories under /proc. Names that do
    * not parse as a pid are skipped, and so are processes whose AndroidAppProcess constructor
    * throws. Earlier versions ask ActivityManager directly.
    */
   public static List getRunningProcesses(Context context) {
      if (Build.VERSION.SDK_INT >= 22) {
         ArrayList<AndroidAppProcess> processes = new ArrayList<>();
         for (File file : new File("/proc").listFiles()) {
            if (file.isDirectory()) {
               int pid;
               try {
                  pid = Integer.parseInt(file.getName());
               } catch (NumberFormatException e) {
                  continue;
               }
               try {
                  processes.add(new AndroidAppProcess(pid));
               } catch (Exception e) {
               }
            }
         }

         ArrayList processInfos = new ArrayList();
         for (AndroidAppProcess process : processes) {
            String[] packages = new String[1];
            // The process name doubles as the single package-list entry.
            String name = packages[0] = process.name;
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, process.pid, packages);
            info.uid = process.uid;
            processInfos.add(info);
         }

         return processInfos;
      } else {
         ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
         return activityManager.getRunningAppProcesses();
      }
   }

   /**
    * Checks that content takes two arguments, then invokes it with the composer and a changed
    * value of 1.
    */
   public static final void renderContent(Composer $composer, Function2 content) {
      ViewUtils.checkFunctionArity(2, content);
      content.invoke($composer, 1);
   }
}
