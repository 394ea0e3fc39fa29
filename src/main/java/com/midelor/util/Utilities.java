/*
 * Gathers static helpers used across the launcher: API-level flags computed at class load, bitmap
 * work (tinting, drawing an icon into a fixed-size bitmap, picking a dominant color), window and
 * system-bar setup, inset padding, and small checks for network, dark mode and dp conversion. Icon
 * rendering shares sharedCanvas, tempRect and the paints with initStaticResources.
 * createIconBitmap locks on sharedCanvas and calls initStaticResources first while iconWidth is
 * still -1. The remaining helpers work only on their arguments and keep no state.
 */
package com.midelor.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.R;

import java.util.regex.Pattern;

import unnamed.LoggerHolder;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Various utilities shared amongst the Launcher's classes.
 */
public class Utilities {

    /**
     * Each flag is computed once at class load from SDK_INT and is true on its named release and
     * every later one.
     */
    public static final boolean isAndroid14OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    public static final boolean isAndroid13OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    public static final boolean isAndroid12OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    public static final boolean isAndroid11OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean isAndroid10OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean isAndroid9OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    public static final boolean isAndroid8_1OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    public static final boolean isAndroid8OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean isAndroid7OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean isAndroid6OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /** User handles (multi-user profiles) exist from API 17. */
    public static final boolean hasUserHandleSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean isAndroid5_1OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    /** Usage stats app op (API 21); per-package StorageStatsManager (API 26), which needs usage access. */
    public static final boolean isUsageStatsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Both follow isAndroid8OrLater, so on API 26 and up storage stats are treated as available
     * and usage access as required.
     */
    public static final boolean isStorageStatsSupported = isAndroid8OrLater;
    public static final boolean isUsageAccessRequired = isAndroid8OrLater;

    /**
     * Fixed constants, independent of the device: M through Q are true and R is false.
     */
    public static final boolean featureFlagM = true;
    public static final boolean featureFlagN = true;
    public static final boolean featureFlagO = true;
    public static final boolean featureFlagP = true;
    public static final boolean featureFlagQ = true;
    public static final boolean featureFlagR = false;
    /** StatFs getBlockCountLong/getBlockSizeLong (API 18). */
    public static final boolean isStatFsLongSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    /**
     * Returns a copy of the bitmap with the given color applied over its opaque pixels.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        // A new ARGB_8888 bitmap of the same size is returned; the source is only read.
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tinted);
        // Copying the source density makes the result scale the same way when drawn.
        canvas.setDensity(bitmap.getDensity());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP keeps each source pixel's alpha but replaces its color, so a half-transparent
        // pixel stays half-transparent and takes the tint.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return tinted;
    }

    /**
     * Returns a bitmap suitable for the all apps view.
     */
    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        Bitmap bitmap;
        // sharedCanvas and tempRect are shared statics, so concurrent callers are serialized here.
        synchronized (sharedCanvas) {
            // -1 means the sizes were never loaded; initStaticResources replaces it with the icon
            // dimension.
            if (iconWidth == -1) {
                initStaticResources(context);
            }

            int width = iconWidth;
            int height = iconHeight;

            if (icon instanceof PaintDrawable) {
                // A PaintDrawable has no natural size of its own, so it is given the target size.
                PaintDrawable painter = (PaintDrawable) icon;
                painter.setIntrinsicWidth(width);
                painter.setIntrinsicHeight(height);
            } else if (icon instanceof BitmapDrawable) {
                // Ensure the bitmap has a density.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
                Bitmap iconBitmap = bitmapDrawable.getBitmap();
                if (iconBitmap != null && iconBitmap.getDensity() == Bitmap.DENSITY_NONE) {
                    // A density-less bitmap is given the display's density so it scales like other
                    // resources.
                    bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
                }
            }

            int sourceWidth = icon.getIntrinsicWidth();
            int sourceHeight = icon.getIntrinsicHeight();

            // Fits the icon inside width by height and keeps its aspect ratio: a 96x48 source with
            // a 48-pixel box gives ratio 2, so height becomes 24 while width stays 48; square or
            // size-less icons keep the full box.
            if (sourceWidth > 0 && sourceHeight > 0) {
                // There are intrinsic sizes.
                float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    // It's wider than tall => calculate the height
                    height = (int) (width / ratio);
                } else if (sourceHeight > sourceWidth) {
                    // It's taller than wide => calculate the width
                    width = (int) (height * ratio);
                }
            }
            int tw = bitmapWidth;
            int th = bitmapHeight;

            bitmap = null;
            try {
                // If allocation fails with an Error, bitmap stays null and null is returned.
                bitmap = Bitmap.createBitmap(tw, th,
                        Bitmap.Config.ARGB_8888);
            } catch (Error e) { // OutOfMemoryError
            }

            final Canvas canvas = sharedCanvas;
            canvas.setBitmap(bitmap);

            // Centers the icon in the bitmap: for the 48x24 case in a 48x48 bitmap, tx is 0 and ty
            // is 12.
            int tx = (tw - width) / 2;
            int ty = (th - height) / 2;

            Rect oldBounds = tempRect;
            // The caller's bounds are saved in tempRect and put back in finally, so the drawable
            // is unchanged after the call.
            oldBounds.set(icon.getBounds());
            int saveCount = canvas.save();
            try {
                icon.setBounds(tx, ty, tx + width, ty + height);
                canvas.scale(1.0f, 1.0f, tw / 2, th / 2);
                // Exceptions from drawing are swallowed, and the bitmap is returned as far as it
                // was drawn.
                icon.draw(canvas);
            } catch (Exception e) {
            } finally {
                canvas.restoreToCount(saveCount);
                icon.setBounds(oldBounds);
                // Detaching the bitmap keeps the shared canvas from holding a reference to the
                // returned bitmap.
                canvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    /**
     * Returns the most weighted color of the bitmap's dominant hue, or opaque black if none.
     */
    public static int getDominantColor(final Bitmap bitmap) {
        // Sample a grid of about maxSamples points.
        int maxSamples = 4;
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();

        // Spaces the samples so about maxSamples pixels are read: a 100x100 bitmap gives an
        // interval of sqrt(2500) = 50, sampling x and y at 0 and 50 only.
        final int interval = Math.max((int) Math.sqrt(height * width / maxSamples), 1);
        final float hsv[] = new float[3];
        final float weights[] = new float[360];

        float bestScore = -1;
        int bestHue = -1;

        // Count each hue and keep track of the hue with the highest weight.
        for (int y = 0; y < height; y += interval) {
            for (int x = 0; x < width; x += interval) {
                final int pixel = bitmap.getPixel(x, y);

                // Check for transparency.
                if ((pixel >> 24 & 0xff) >= 128) {
                    // Visible color. Get the hue and increase its count.
                    Color.colorToHSV(0xff000000 | pixel, hsv);
                    final int hue = (int)hsv[0];

                    // Validate the range of values being passed to the weights.
                    if(hue >= 0 && hue < 360){
                        // Each hue bucket sums saturation times value, so grey and dark pixels add
                        // little; the running maximum picks the winning hue.
                        final float score = hsv[1] * hsv[2];
                        final float weight = weights[hue] + score;
                        weights[hue] = weight;
                        if (weight > bestScore) {
                            bestHue = hue;
                            bestScore = weight;
                        }
                    }
                }
            }
        }

        // Sample the entire bitmap, but look only at pixels of our hue.
        bestScore = -1;
        // If no sampled pixel passed the alpha check, bestHue stays -1; since colorToHSV never
        // yields a negative hue, no pixel matches below and opaque black is returned.
        int bestColor = 0xff000000;
        SparseArray<Float> weightedScore = new SparseArray<>();
        for (int y = 0; y < height; y += interval) {
            for (int x = 0; x < width; x += interval) {
                int color = 0xff000000 | bitmap.getPixel(x, y);
                Color.colorToHSV(color, hsv);
                if ((int) hsv[0] == bestHue) {
                    float s = hsv[1], v = hsv[2];
                    // Groups pixels of the winning hue by rounded-down saturation and value, e.g.
                    // s 0.5 and v 0.8 give key 50 + 8000 = 8050, and returns the color whose group
                    // has the largest summed s times v.
                    int key = (int) (s * 100) + (int) (v * 10000);
                    float value = s * v;

                    Float weightedCount = weightedScore.get(key);
                    if (weightedCount != null) {
                        value = value + weightedCount;
                    }
                    weightedScore.put(key, value);
                    if (value > bestScore) {
                        bestScore = value;
                        bestColor = color;
                    }
                }
            }
        }

        return bestColor;
    }

    /**
     * Returns the system status bar height in pixels, or 0 if it cannot be read.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the framework's status_bar_height dimension by name; when it can't be found, 0
        // is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public static void hideStatusBar(Window window) {
        try {
            View decorView = window.getDecorView();
            // androidx.core picks the controller by API level. Any exception is logged, not thrown.
            WindowInsetsControllerCompat statusBarWindow = WindowCompat.getInsetsController(window, decorView);
            // Hides the status and navigation bars together.
            statusBarWindow.hide(WindowInsetsCompat.Type.systemBars());
            statusBarWindow.setSystemBarsBehavior(1);

            if (isAndroid9OrLater) {
                // 适配刘海屏
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On API 28 and up, lets the window draw into the display cutout area along the
                // short edges.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            LoggerHolder.logger.error(e, "hideNotificationBar failed", new Object[0]);
        }
    }

    public static void enableCutoutMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    /**
     * All four sizes start at -1 and are set together to the same value by initStaticResources.
     */
    public static int iconWidth = -1;

    public static int iconHeight = -1;

    public static int bitmapWidth = -1;

    public static int bitmapHeight = -1;

    public static void initStaticResources(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;

        // getDimension already returns pixels; the cast truncates, and with icon and bitmap the
        // same size a square icon is drawn at offset 0.
        iconWidth = iconHeight = bitmapWidth = bitmapHeight = (int) resources.getDimension(R.dimen.app_icon_size);
        // The blur radius is 5dp, e.g. 15 pixels at density 3.
        blurPaint.setMaskFilter(new BlurMaskFilter(5 * density, BlurMaskFilter.Blur.NORMAL));
        darkPaint.setColor(0xFFFFC300);
        lightPaint.setColor(0xFFFF8E00);

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0.2 keeps a fifth of the color; alpha 0x88 is 136 of 255.
        colorMatrix.setSaturation(0.2f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        grayPaint.setColorFilter(filter);
        grayPaint.setAlpha(0x88);
    }

    /**
     * These paints keep their default state until initStaticResources configures them.
     */
    public static final Paint blurPaint = new Paint();

    public static final Paint darkPaint = new Paint();
    public static final Paint lightPaint = new Paint();
    public static final Paint grayPaint = new Paint();

    public static final Rect tempRect = new Rect();
    public static final Canvas sharedCanvas = new Canvas();

    static {
        // Every draw on sharedCanvas has dithering cleared and bitmap filtering turned on.
        sharedCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
                Paint.FILTER_BITMAP_FLAG));
    }

    private static final Matrix sInverseMatrix = new Matrix();
    private static final Matrix sMatrix = new Matrix();

    private static final Rect sOldBounds = new Rect();

    /**
     * Returns false for a null context, a missing connectivity service or no active network;
     * otherwise it reports the active network's isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    return activeNetwork.isAvailable();
                }
            }
        }
        return false;
    }

    public static boolean isDarkMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Reads the night bits of the current resource configuration rather than any app-level
        // setting.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int dpToPx(float dp, DisplayMetrics dm) {
        // Rounds the converted value to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5
        // and then 28.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, dm));
    }

    public static void setInsetPadding(View view, final boolean addBottomInset) {
        if (view == null) return;

        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                Insets navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Replaces any existing padding: sides from the navigation bars, top from the
                // larger of status bar and cutout (80 and 96 give 96), bottom from the navigation
                // bar only when addBottomInset is set.
                view.setPadding(navBars.left, Math.max(statusBars.top, cutout.top), navBars.right, (addBottomInset) ? navBars.bottom : 0);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    /**
     * Group 1 captures the text with leading and trailing whitespace, including Unicode space
     * characters, removed; the lazy middle group leaves trailing spaces to the suffix.
     */
    public static final Pattern trimPattern = java.util.regex.Pattern.compile("^[\\s\\p{javaSpaceChar}]*(.*?)[\\s\\p{javaSpaceChar}]*$");

    public static void startActivitySafely(Context context, Intent intent) {
        // An explicit component is set only when the intent resolves; if it doesn't, or starting
        // it throws, the chooser below is tried instead.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            intent.setComponent(componentName);
            try {
                context.startActivity(intent);
                return;
            } catch (Exception ignored) {}
        }

        // The chooser has an empty title, and a failure to start it is ignored silently.
        Intent chooserIntent = Intent.createChooser(intent, "");
        try {
            context.startActivity(chooserIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置状态栏深色浅色切换
     **/
    public static void setStatusBarLightMode(AppCompatActivity activity, boolean isBlack) {
        if (activity.getWindow() != null) {
            Window window = activity.getWindow();
            if (window != null) {
                try {
                    View decorView = window.getDecorView();
                    WindowInsetsControllerCompat statusBarWindow = WindowCompat.getInsetsController(window, decorView);
                    // isBlack true turns the light status bar appearance off, so the system draws
                    // light icons; false requests dark icons. Failures are logged, not thrown.
                    statusBarWindow.setAppearanceLightStatusBars(!isBlack);
                } catch (Exception e) {
                    LoggerHolder.logger.error(e, "statusBarLightMode failed isDark=%s", new Object[]{isBlack});
                }
            }
        }
    }
}
