/*
 * Static helpers for a launcher, mostly for building icon bitmaps and drawables and for reading
 * screen facts. createIconBitmap renders any drawable into a square bitmap of the device profile's
 * icon size. createIconWithBackground and analyzeIconBitmap scan an icon's middle row, middle
 * column and top-left diagonal to judge how much of the square it fills and whether its outline is
 * round. All drawing goes through the one static sCanvas, which callers lock before retargeting
 * it. The size fields start at -1, so drawables sized from them get real bounds only after those
 * fields are assigned.
 */
package com.midelor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.palette.graphics.Palette;

import com.calvofen.launcher.FastBitmapDrawable;
import com.calvofen.launcher.PagedView;
import com.midelor.settings.SettingsProvider;
import com.midelor.util.AutoChangeColorUtil;
import com.midelor.util.IconNormalizer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;


public final class Utilities {
    /**
     * Width and height used as bounds by createDefaultIconDrawable; -1 until assigned.
     */
    public static int defaultIconHeight = -1;
    public static int defaultIconWidth = -1;
    public static final boolean ATLEAST_OREO_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** The icon as a drawable at its bitmap's size. */
    public static Drawable createIconDrawable(Bitmap icon) {
        return new FastBitmapDrawable(icon);
    }

    /** dp to whole px, e.g. 200 dp at density 2 gives 400. */
    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_LOLLIPOP_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    public static final boolean ATLEAST_LOLLIPOP = true;
    public static final boolean ATLEAST_KITKAT = true;
    public static final boolean ATLEAST_S_V2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2;
    /** Adaptive (dynamic) icons exist from API 26. */
    public static final boolean enableDynamicIcons = ATLEAST_OREO;
    /**
     * Scratch rect that holds a drawable's own bounds while createIconBitmap draws it at other
     * bounds; it is used only inside the sCanvas lock.
     */
    public static final Rect tempBounds = new Rect();
    /**
     * Shared canvas whose target bitmap each icon helper swaps, so every use is wrapped in
     * synchronized (sCanvas).
     */
    public static final Canvas sCanvas = new Canvas();

    /**
     * Greedy whitespace runs at both ends around a lazy group, so "$1" keeps just the inner text,
     * e.g. "  ab c " becomes "ab c".
     */
    public static final Pattern trimPattern =
            Pattern.compile("^[\\s\\p{javaSpaceChar}]*(.*?)[\\s\\p{javaSpaceChar}]*$");
    public static final float[] tmpPoints = new float[2];
    public static final Matrix tmpMatrix = new Matrix();
    public static final Matrix tmpInverseMatrix = new Matrix();

    public static final boolean SUPPORTS_RTL = true;

    /**
     * Base icon size for createScaledIconDrawable, multiplied there by the user's scale setting;
     * -1 until assigned.
     */
    public static int iconWidth = -1;
    public static int iconHeight = -1;
    public static int iconSize = -1;

    static {
        // initialize statics
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
        Log.isLoggable("launcher_force_rotate", Log.VERBOSE);
    }

    /**
     * True only when the resource flag config_flagTreatAsTablet is false and the measured diagonal
     * is at least 5.82 inches; a true flag or any exception while measuring gives false.
     */
    public static boolean isTabletDevice(final Context context) {
        if (!context.getResources().getBoolean(R.bool.config_flagTreatAsTablet)) {
            try {
                if (getScreenDiagonalInches(context) >= 5.82f) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }
    /**
     * Composes the icon with the square background drawable in one of two ways, chosen by a scan
     * of its pixels. An icon that fails the coverage test (info[0] is -1) is shrunk about its
     * center and the background is painted behind it, tinted with color unless color is 0. Any
     * other icon is enlarged by the measured factor and then masked with DST_IN, so only pixels
     * where the background is opaque survive. A null bitmap returns null.
     */
    public static Bitmap createIconWithBackground(Context context, Bitmap bitmap, int color) {
        if (bitmap == null) return null;
        // Slot 0 holds the coverage verdict and slot 1 the scale; slots 2 and 3 record shape
        // matches, and only slot 2 is read again, to raise the scale.
        float[] info = new float[4];
        if (!bitmap.isRecycled()) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int opaqueHorizontal = 0, opaqueVertical = 0;
            double lengthW = 0.0d, lengthA = 0.0d;
            boolean vInnerZone = false;
            boolean diagonalInnerZone = false;
            // Stopping at the smaller side keeps the row read (u, h/2), the column read (w/2, u)
            // and the diagonal read (u, u) all inside the bitmap.
            int u = 0;
            // Measure the transparent margins along the vertical center line and the diagonal
            while (u < width && u < height) {
                int pixel = bitmap.getPixel(u, height / 2);
                // Only pixels with alpha of at least 200 count as opaque, so soft anti-aliased
                // edges don't inflate the coverage.
                if (pixel != 0 && Color.alpha(pixel) >= 200) {
                    opaqueHorizontal++;
                }
                pixel = bitmap.getPixel(width / 2, u);
                if (!(pixel == 0 || Color.alpha(pixel) < 200)) {
                    opaqueVertical++;
                }
                // lengthW counts the unbroken run of fully transparent pixels from the top of the
                // middle column, within the top half only; the first non-transparent pixel ends
                // the run for good.
                if (u < width / 2) {
                    if (!vInnerZone && Color.alpha(pixel) == 0) {
                        lengthW += 1.0d;
                    } else {
                        vInnerZone = true;
                    }
                }
                pixel = bitmap.getPixel(u, u);
                if (pixel != 0) {
                    Color.alpha(pixel);
                }
                if (u < width / 2) {
                    if (!diagonalInnerZone && Color.alpha(pixel) == 0) {
                        // Dividing the index by cos(45°) (about 0.7071) turns it into the distance
                        // along the diagonal from the corner to (u, u).
                        lengthA = ((double) u) / Math.cos(0.7853981633974483d);
                    } else {
                        diagonalInnerZone = true;
                    }
                }
                u++;
            }
            // Full diagonal length of a square of this width, e.g. width 192 gives about 271.5.
            double lengthE = ((double) width) / Math.cos(0.7853981633974483d);
            // Both gaps measure from the center to the first non-transparent pixel, one straight
            // up and one along the diagonal. A gap difference under 4 px marks a round outline
            // (info[2] = 1). Otherwise a ratio within 0.02 of 0.894 sets info[3], and anything
            // else sets info[2] to -1.
            int centerGap = (int) ((((double) (width / 2)) - lengthW));
            double diagonalGap = (lengthE / 2.0d) - lengthA;
            if (Math.abs(centerGap - (int) diagonalGap) < 4) {
                info[2] = 1.0f;
            } else if (Math.abs(0.894d - (width / 2.0f - lengthW) / diagonalGap) < 0.019999999552965164d) {
                info[3] = 1.0f;
            } else {
                info[2] = -1.0f;
            }

            // Fraction of the middle row and of the middle column that is opaque. The icon passes
            // only if the two differ by at most 0.02 and both are at least 0.45, e.g. 100 of 192
            // pixels is about 0.52.
            float offsetH = opaqueHorizontal * 1.0f / width, offsetV = opaqueVertical * 1.0f / (float) height;
            if (Math.abs(offsetH - offsetV) > 0.02d || Math.min(offsetH, offsetV) < 0.45f) {
                info[0] = -1.0f;
            } else {
                info[0] = 1.0f;
            }
            // Scale that would stretch the lesser opaque run to the full height, e.g. height 192
            // and a run of 144 give 1.333, then 1.433 for a round outline.
            info[1] = 1.0f / (Math.min(opaqueVertical, opaqueHorizontal) * 1.0f / height);

            if (info[2] == 1.0f) {
                info[1] = info[1] + 0.1f;
            }
        }
        Rect tempRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float scaleSize;
        // Shrinks to 0.76 on API 28 and later, else 0.85.
        if (info[0] < 0.0f) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                scaleSize = 0.76f;
            } else {
                scaleSize = 0.85f;
            }
            BitmapDrawable icon = new BitmapDrawable(bitmap);
            icon.setBounds(tempRect);
            Bitmap result = Bitmap.createBitmap(tempRect.width(), tempRect.height(), Bitmap.Config.ARGB_8888);
            synchronized (Utilities.sCanvas) {
                Utilities.sCanvas.setBitmap(result);
                Utilities.sCanvas.save();
                Utilities.sCanvas.scale(scaleSize, scaleSize, tempRect.width() / 2, tempRect.height() / 2);
                icon.draw(Utilities.sCanvas);
                Utilities.sCanvas.restore();

                // mutate() gives this drawable its own state, so the tint set next does not reach
                // other drawables loaded from the same resource.
                BitmapDrawable backgroundActual = (BitmapDrawable) context.getResources().getDrawable(R.drawable.zzz_icon_backgroud_square_ball).mutate();
                backgroundActual.setBounds(tempRect);
                if (color != 0) {
                    backgroundActual.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
                // DST_OVER draws the background only under pixels the icon left transparent, so
                // the icon stays on top.
                backgroundActual.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                backgroundActual.draw(Utilities.sCanvas);
            }
            return result;
        } else {
            // Enlarges the icon by the measured factor so its opaque part fills the square before
            // the background's shape trims it.
            scaleSize = info[1];
            BitmapDrawable icon = new BitmapDrawable(bitmap);
            icon.setBounds(tempRect);
            Bitmap result = Bitmap.createBitmap(tempRect.width(), tempRect.height(), Bitmap.Config.ARGB_8888);
            synchronized (Utilities.sCanvas) {
                Utilities.sCanvas.setBitmap(result);
                Utilities.sCanvas.save();
                Utilities.sCanvas.scale(scaleSize, scaleSize, tempRect.width() / 2, tempRect.height() / 2);
                icon.draw(Utilities.sCanvas);
                Utilities.sCanvas.restore();

                BitmapDrawable backgroundActual = (BitmapDrawable) context.getResources().getDrawable(R.drawable.zzz_icon_backgroud_square_ball);
                backgroundActual.setBounds(tempRect);
                backgroundActual.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                backgroundActual.draw(Utilities.sCanvas);
            }
            return result;
        }
    }

    /**
     * Draws the drawable into a new square ARGB bitmap whose side is the profile's iconBitmapSize.
     * It is fitted inside that square with its aspect ratio kept, centered, and then scaled about
     * the center by IconNormalizer's factor. For an intrinsic size of 200x100 and a side of 192,
     * it is drawn at 192x96 from x 0, y 48. The drawable's bounds are put back afterward, and an
     * exception while drawing is swallowed, still returning the bitmap.
     */
    public static Bitmap createIconBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;
        synchronized (Utilities.sCanvas) {
            final int size;

            int width = DeviceProfileManager.getInstance(context).invariantDeviceProfile.iconBitmapSize;
            float density = IconNormalizer.getInstance(context).getNormalizationScale(drawable);

            size = width;

            // Gives a PaintDrawable the target size as its intrinsic size, so the fit step below
            // treats it as a full square.
            if (drawable instanceof PaintDrawable) {
                ((PaintDrawable) drawable).setIntrinsicWidth(size);
                ((PaintDrawable) drawable).setIntrinsicHeight(size);
            } else if (drawable instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                // A bitmap with no density is given the display's density, so its intrinsic size
                // is reported in screen pixels.
                if (b != null && b.getDensity() == Bitmap.DENSITY_NONE) {
                    ((BitmapDrawable) drawable).setTargetDensity(context.getResources().getDisplayMetrics());
                }
            }

            int iconBitmapSize = size;

            int sourceWidth = drawable.getIntrinsicWidth();
            int sourceHeight = drawable.getIntrinsicHeight();
            // Drawables without a positive intrinsic size, such as plain color drawables, fill the
            // whole square.
            if (sourceWidth > 0 && sourceHeight > 0) {
                float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    sourceHeight = (int) (iconBitmapSize / ratio);
                    sourceWidth = iconBitmapSize;
                } else if (sourceHeight > sourceWidth) {
                    sourceWidth = (int) (iconBitmapSize * ratio);
                    sourceHeight = iconBitmapSize;
                } else {
                    sourceHeight = iconBitmapSize;
                    sourceWidth = sourceHeight;
                }
            } else {
                sourceHeight = iconBitmapSize;
                sourceWidth = sourceHeight;
            }

            bitmap = Bitmap.createBitmap(iconBitmapSize, iconBitmapSize, Bitmap.Config.ARGB_8888);
            Utilities.sCanvas.setBitmap(bitmap);
            int x = (size - sourceWidth) / 2;
            int y = (size - sourceHeight) / 2;
            try {
                Utilities.tempBounds.set(drawable.getBounds());
                drawable.setBounds(x, y, x + sourceWidth, y + sourceHeight);
                Utilities.sCanvas.save();
                // The normalization factor is applied about the square's center, so an icon scaled
                // below 1 shrinks evenly toward the middle.
                Utilities.sCanvas.scale(density, density, size / 2, size / 2);
                drawable.draw(Utilities.sCanvas);
                Utilities.sCanvas.restore();
                drawable.setBounds(Utilities.tempBounds);
                // Detaches the result so the shared canvas keeps no reference to it.
                Utilities.sCanvas.setBitmap(null);
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }

    /**
     * Bounds are iconWidth and iconHeight times the drawer or desktop scale setting, truncated to
     * int, e.g. 96 × 1.2 gives 115. Filtering keeps the scaled bitmap smooth.
     */
    public static FastBitmapDrawable createScaledIconDrawable(Context context, Bitmap icon, boolean isDrawer) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        drawable.setFilterBitmap(true);
        float scale;
        if (isDrawer) {
            scale = SettingsProvider.getFloat(context, "ui_drawer_icon_scale");
        } else {
            scale = SettingsProvider.getFloat(context, "ui_desktop_icon_scale");
        }
        drawable.setBounds(0, 0, (int) (iconWidth * scale), (int) (iconHeight * scale));
        return drawable;
    }

    /**
     * Drawable without scaling for Icon only.
     */
    public static FastBitmapDrawable createDefaultIconDrawable(Bitmap icon) {
        // Uses the static default size, which is -1 by -1 unless it has been assigned.
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        drawable.setFilterBitmap(true);
        drawable.setBounds(0, 0, Utilities.defaultIconWidth, Utilities.defaultIconHeight);
        return drawable;
    }

    /**
     * Rewrites coords in place, from v's local space to the space that pagedView itself is
     * positioned in. It walks from v up through its parents to pagedView. For each view it
     * subtracts that view's scroll (skipped for v), maps the point through its transform matrix,
     * and adds its left and top. With identity matrices and no scroll, a point (5, 5) in a view at
     * left 10, top 20 becomes (15, 25) before the parents' offsets are added.
     */
    public static void mapCoordinatesToView(final View v, final PagedView pagedView, final int[] coords) {
        final float[] points = new float[2];
        points[0] = coords[0];
        points[1] = coords[1];

        View current = v;
        List<View> ancestors = new ArrayList<View>();
        while (current != pagedView && current != null) {
            ancestors.add(current);
            current = (View) current.getParent();
        }
        ancestors.add(pagedView);
        int N = ancestors.size();
        for (int i = 0; i < N; i++) {
            final View view = ancestors.get(i);
            if (view != v) {
                points[0] -= view.getScrollX();
                points[1] -= view.getScrollY();
            }
            view.getMatrix().mapPoints(points);
            points[0] += view.getLeft();
            points[1] += view.getTop();
            view.getScaleX();
        }

        coords[0] = Math.round(points[0]);
        coords[1] = Math.round(points[1]);
    }

    /**
     * Compresses the bitmap to a byte array for serialization.
     */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        // Guess how much space the compressed bitmap will take.
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        // Raw ARGB needs four bytes per pixel; the stream grows if PNG output is ever larger.
        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        try {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static SharedPreferences getLauncherPrefs(Context context) {
        // Private preferences file named after the app package plus ".prefs".
        return context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);
    }
    /**
     * Physical diagonal from the real pixel size divided by each axis's dpi, e.g. 1080x2340 at 400
     * dpi gives 2.7 and 5.85 inches, so about 6.44.
     */
    public static double getScreenDiagonalInches(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point mPoint = new Point();
        display.getRealSize(mPoint);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow((double) (((float) mPoint.x) / displayMetrics.xdpi), 2.0d) + Math.pow((double) (((float) mPoint.y) / displayMetrics.ydpi), 2.0d));
    }
    /**
     * Runs getprop for ro.miui.ui.version.name and returns the first line it prints, or null if
     * there is none. An IOException also returns null. Any other throwable is rethrown after the
     * reader is closed.
     */
    public static String getMiuiVersionName() {
        BufferedReader bufferedReader = null;
        String versionName;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop ro.miui.ui.version.name").getInputStream()), 1024);
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            versionName = readLine;
        } catch (IOException e) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    Log.e("Launcher.Utilities", "Exception while closing InputStream", closeException);
                }
            }
            return null;
        } catch (Throwable t) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    Log.e("Launcher.Utilities", "Exception while closing InputStream", closeException);
                }
            }
            throw t;
        }
        try {
            bufferedReader.close();
        } catch (IOException closeException) {
            Log.e("Launcher.Utilities", "Exception while closing InputStream", closeException);
        }
        return versionName;
    }

    /**
     * Opens the URL with a VIEW intent, aimed at the package com.android.vending when that package
     * has a launch intent. If the first start throws, it retries with FLAG_ACTIVITY_NEW_TASK,
     * which a non-Activity context needs. If no activity is found on the retry, a short toast
     * shows url_not_valid.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        PackageManager packageManager = context.getPackageManager();
        if (!(packageManager == null || packageManager.getLaunchIntentForPackage("com.android.vending") == null)) {
            intent.setPackage("com.android.vending");
        }
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                Toast.makeText(context, context.getString(R.string.url_not_valid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cache for isTallScreenDevice. Once tallScreenChecked is set, the stored answer is returned
     * without measuring again.
     */
    public static volatile boolean tallScreenChecked = false;
    public static volatile boolean isTallScreen = false;

    /**
     * Synchronized so the display is measured once; a missing WindowManager still marks the check
     * done and leaves false.
     */
    public static synchronized boolean isTallScreenDevice(final Context context) {
        if (tallScreenChecked) {
            return isTallScreen;
        }
        tallScreenChecked = true;
        isTallScreen = false;

        final WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            final Display display = windowManager.getDefaultDisplay();
            final Point mPoint = new Point();
            display.getRealSize(mPoint);
            final float maxDistance;
            final float minDistance;
            if (mPoint.x < mPoint.y) {
                maxDistance = mPoint.y;
                minDistance = mPoint.x;
            } else {
                maxDistance = mPoint.x;
                minDistance = mPoint.y;
            }
            // Long side over short side, e.g. 2160 / 1080 = 2.0 is tall, while 1920 / 1080 ≈ 1.78
            // is not.
            if (maxDistance / minDistance >= 1.97f) {
                isTallScreen = true;
            }
        }

        return isTallScreen;
    }


    /**
     * return[0]: 1: 左右/上下不透明像素占比差距小于 0.01 且都大于 0.45, -1: 其他
     * return[1]: 缩放倍数
     * return[2]: 1: 中线抹除量与对角线抹除量接近, -1: 其他
     * return[3]: 四角颜色一致时的背景颜色, 否则 -1
     * bitmap 为空或已回收时全部为 0
     */
    public static float[] analyzeIconBitmap(Bitmap bitmap) {
        float[] info = new float[4];
        if (bitmap == null || bitmap.isRecycled()) {
            return info;
        }

        // Down counts opaque pixels on the middle row and Up on the middle column, using the same
        // alpha threshold of 200 as createIconWithBackground.
        int safeCenterVerticalUp = 0, safeCenterVerticalDown = 0;
        boolean hasOutSafeValue_HCL = false, hasOutSafeValue_DC = false;
        double safeCircleAdjacent = 0.0d;
        double safeBottomLength = 0.0d;
        int backgroundColor = -1;

        int iconWidth, iconHeight, pixel;
        iconHeight = bitmap.getHeight();
        iconWidth = bitmap.getWidth();
        for (int u = 0; u < iconWidth && u < iconHeight; ++u) {
            pixel = bitmap.getPixel(u, iconHeight / 2);
            if (pixel != 0 && Color.alpha(pixel) >= 200) {
                ++safeCenterVerticalDown;
            }
            pixel = bitmap.getPixel(iconWidth / 2, u);
            if (pixel != 0 && Color.alpha(pixel) >= 200) {
                ++safeCenterVerticalUp;
            }
            // safeBottomLength is the leading run of fully transparent pixels down the middle
            // column, counted within the top half only.
            if (u < iconWidth / 2) {
                if (!hasOutSafeValue_HCL && Color.alpha(pixel) == 0) {
                    ++safeBottomLength;
                } else {
                    hasOutSafeValue_HCL = true;
                }
            }
            pixel = bitmap.getPixel(u, u);

            if (pixel != 0) {
                Color.alpha(pixel);
            }
            if (u < iconWidth / 2) {
                if (!hasOutSafeValue_DC && Color.alpha(pixel) == 0) {
                    safeCircleAdjacent = ((double) u) / Math.cos(Math.PI / 4);
                } else {
                    // 只考虑背景颜色为纯色图标
                    if (!hasOutSafeValue_DC) {
                        // At the first non-transparent diagonal pixel, it samples four points set
                        // a further 4 px inward (0 near the edge), mirrored at each corner. For u
                        // = 10 on a 192-wide icon these are (14, 14), (178, 14), (14, 178) and
                        // (178, 178), with the last two using the height.
                        int offset = (u + 4 > iconWidth) ? 0 : 4;
                        int near = u + offset;
                        int farX = iconWidth - u - offset;
                        int farY = iconHeight - u - offset;
                        int leftTop = bitmap.getPixel(near, near); // 左上
                        int rightTop = bitmap.getPixel(farX, near); // 右上
                        int leftBottom = bitmap.getPixel(near, farY); // 左下
                        int rightBottom = bitmap.getPixel(farX, farY); // 右下

                        int maxRed = Math.max(Math.max(Color.red(leftTop), Color.red(leftBottom)), Math.max(Color.red(rightTop), Color.red(rightBottom)));
                        int minRed = Math.min(Math.min(Color.red(leftTop), Color.red(leftBottom)), Math.min(Color.red(rightTop), Color.red(rightBottom)));
                        int maxBlue = Math.max(Math.max(Color.blue(leftTop), Color.blue(leftBottom)), Math.max(Color.blue(rightTop), Color.blue(rightBottom)));
                        int minBlue = Math.min(Math.min(Color.blue(leftTop), Color.blue(leftBottom)), Math.min(Color.blue(rightTop), Color.blue(rightBottom)));
                        int maxGreen = Math.max(Math.max(Color.green(leftTop), Color.green(leftBottom)), Math.max(Color.green(rightTop), Color.green(rightBottom)));
                        int minGreen = Math.min(Math.min(Color.green(leftTop), Color.green(leftBottom)), Math.min(Color.green(rightTop), Color.green(rightBottom)));
                        // Each of red, green and blue may vary by at most 5 across the four
                        // samples; then the top-left sample, alpha included, is taken as the
                        // background color.
                        boolean check = Math.abs((maxRed - minRed) - 0) <= 5 &&
                                Math.abs((maxBlue - minBlue) - 0) <= 5 &&
                                Math.abs((maxGreen - minGreen) - 0) <= 5;
                        if (check) {
                            backgroundColor = leftTop;
                        }
                    }
                    hasOutSafeValue_DC = true;
                }

            }
        }

        // Same round-outline test as createIconWithBackground: gaps up the middle column and along
        // the diagonal within 4 px.
        double safeHorizontalWidth = iconWidth / Math.cos(Math.PI / 4);
        int left = (int) (iconWidth / 2 - safeBottomLength);
        int top = (int) (safeHorizontalWidth / 2 - safeCircleAdjacent);
        if (Math.abs(left - top) < 4) {
            info[2] = 1.0f;
        } else {
            info[2] = -1.0f;
        }
        // 左右/上下像素占比差距小且都大于 0.45
        float holeHVal = safeCenterVerticalDown * 1.0f / iconWidth, holeWVal = safeCenterVerticalUp * 1.0f / (float) iconHeight;
        // Stricter than createIconWithBackground: the fractions must differ by less than 0.01, and
        // both must be strictly above 0.45.
        if (Math.abs(holeHVal - holeWVal) < 0.01f && Math.min(holeHVal, holeWVal) > 0.45f) {
            info[0] = 1.0f;
        } else {
            info[0] = -1.0f;
        }

        // 缩放倍数
        info[1] = 1.0f / (Math.min(safeCenterVerticalUp, safeCenterVerticalDown) * 1.0f / iconHeight);

        if (info[2] == 1.0f) {
            // A round outline multiplies the scale by 1.3, e.g. 1.333 becomes about 1.733.
            info[1] *= 1.3f;
        }
        info[3] = backgroundColor;

        return info;
    }

    /**
     * Builds a palette from a single swatch of this color (population 5) and reports what
     * AutoChangeColorUtil.isLightPalette says about it.
     */
    public static boolean needsColorAdjust(int color) {
        Palette.Swatch colorEntry = new Palette.Swatch(color, 5);
        ArrayList<Palette.Swatch> colors = new ArrayList<>();
        colors.add(colorEntry);
        return AutoChangeColorUtil.isLightPalette(new Palette.Builder(colors).generate());
    }

    public static boolean isRtlLayout(Resources res) {
        return (SUPPORTS_RTL &&
                (res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL));
    }

    /**
     * Strips leading and trailing whitespace, including Unicode space characters.
     */
    public static String trimWhitespace(CharSequence input) {
        if (input == null) {
            return null;
        }
        return trimPattern.matcher(input).replaceAll("$1");
    }

    /**
     * touchX and touchY are in the view's own coordinates. Leeway widens every edge, with right
     * and bottom exclusive, e.g. width 100 and leeway 10 accept x from -10 up to but not including
     * 110.
     */
    public static boolean isPointInsideView(View view, float touchX, float touchY, float leeway) {
        return (touchX >= -leeway && touchY >= -leeway && touchX < (view.getWidth() + leeway)
                && touchY < (view.getHeight() + leeway));
    }

    /**
     * Same dp-to-pixel rounding as pxFromDp.
     */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static BitmapDrawable fallbackIcon;

}
