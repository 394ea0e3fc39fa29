/*
 * Turns a selected icon theme into themed launcher icons. setThemePackage works out which package
 * supplies the theme resources, reads optional JSON files from the theme folder, and calls
 * loadAppFilter. loadAppFilter clears all earlier theme state, then fills the
 * component-to-drawable map, the background, overlay and color-overlay lists, the mask and the
 * scale from the theme's appfilter XML. getThemedIcon picks a background and overlay for a title
 * and passes bitmaps to composeThemedIcon or composeMaskedIcon, which draw background, scaled and
 * mask-cut foreground, and overlay onto a new bitmap. The static mask bounds, offsets and mask
 * background are shared by every instance; loadAppFilter empties the bounds, and the next
 * composition measures them again from the current mask. Lookups such as getDrawableName and
 * loadThemeDrawable depend on setThemePackage having run first, and waitForLoad lets worker
 * threads block briefly until loaded is set.
 */
package com.midelor.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.midelor.IconCache;
import com.midelor.Utilities;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ColorExtractor;
import com.midelor.util.IconNormalizer;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.BitmapProcessor;
import unnamed.IconColorAdapter;
import unnamed.IconThemeProvider;
import unnamed.IconUtils;
import unnamed.LoggerHolder;
import unnamed.MergedLevelHolder;
import unnamed.NumberUtils;
import unnamed.ConcatHelpers;

/**
 * Holds the state of one loaded theme in instance fields that setThemePackage and loadAppFilter
 * rebuild. The static mask fields are shared by every instance and are refilled lazily by the
 * first composition after loadAppFilter empties maskBounds.
 */
public class ThemeUtil implements IconThemeProvider {
    /**
     * Root directory that loadThemeDrawable searches first, under "/.Theme/<theme>/" and then
     * "/.ThemePlay/<theme>/", before it tries external storage.
     */
    public static String themeBasePath = "";
    /**
     * Mask bounds from IconNormalizer.computeBounds; composeThemedIcon reads index 0 as the outer
     * box and index 1 as the inner box. A width of 0 at index 0 means the bounds have not been
     * computed yet, and loadAppFilter empties both rectangles to force a new measurement for a new
     * mask.
     */
    public static Rect[] maskBounds = {new Rect(), new Rect()};
    /**
     * Horizontal shift of the mask's outer-box centre from the mask's middle. It is a fraction of
     * the smaller of the normalizer icon size and the mask width, and composeThemedIcon multiplies
     * it by the icon width to offset the foreground.
     */
    public static float maskOffsetX = 0.0F;
    /**
     * Vertical counterpart of maskOffsetX. Example: size 200, an outer box with top 30 and height
     * 160 gives a centre at 30 + 80 = 110, so the offset is 110 / 200 - 0.5 = 0.05, which moves
     * the foreground down by 5% of the icon height.
     */
    public static float maskOffsetY = 0.0F;
    /**
     * Opaque wherever the mask bitmap is transparent. composeMaskedIcon builds it together with
     * maskBounds[0] and draws it behind the shrunken icon, tinted with the icon's corner color.
     */
    public static BitmapDrawable maskBackground = null;
    /**
     * Anti-aliased, filtering and dithering paint, used only to draw overlay bitmaps in
     * composeMaskedIcon.
     */
    public static final Paint ICON_PAINT = new Paint();
    public Context themeContext;
    public String resourcePackage;
    /**
     * When componentAsKey is set, maps a component string from the appfilter to a drawable name;
     * otherwise the direction is reversed. It stays null until the first loadAppFilter.
     */
    public HashMap appFilterMap;
    /**
     * Maps a calendar component to the drawable-name prefix given in the theme's calendar element.
     */
    public HashMap calendarPrefixes;
    /**
     * Background drawables from the first iconback element; getIconBack chooses among them for
     * each title.
     */
    public ArrayList iconBacks;
    /**
     * Overlay drawables from the iconupon element. Entries may repeat, which weights the random
     * pick in getIconUpon.
     */
    public ArrayList iconUpons;
    /**
     * Color-tagged overlays, keyed by the drawable name written in the iconuponcolor element.
     * getIconUponForColor matches them to an icon's color through the color words in those names.
     */
    public HashMap iconUponColors;
    /**
     * Maps a color word to a key of iconUponColors. It is null until getIconUponForColor builds
     * it, and loadAppFilter resets it to null so that a new theme rebuilds it.
     */
    public HashMap colorKeys;
    /**
     * Mask drawable. Composition casts it to BitmapDrawable, and a null mask leaves icons
     * unmasked.
     */
    public Drawable iconMask;
    public Random random;
    /**
     * Package name last passed to setThemePackage; a repeated call with the same name returns at
     * once.
     */
    public String themePackage;
    /**
     * Set when the default theme is chosen. It makes the XML parser look up drawables through
     * IconCache.loadThemeIcon with themeFileName before it tries the package resources.
     */
    public boolean isAndroidLTheme;
    /**
     * Set at the end of setThemePackage; once it is true, waitForLoad no longer waits.
     */
    public boolean loaded;
    /**
     * True when the theme folder holds icon_color_adapter.json, in which case colorAdapter is the
     * adapter loaded from that file; otherwise the adapter is null.
     */
    public boolean colorAdapterEnabled;
    public IconColorAdapter colorAdapter;
    /**
     * Surface, primary and secondary colors parsed from launcher_layout_cfg.json. It is null when
     * the file is absent or incomplete.
     */
    public int[] colorGroup;
    /**
     * Theme folder name used by getThemeFile and IconCache.loadThemeIcon; it is read again from
     * preferences on each setThemePackage.
     */
    public String themeFileName;
    /**
     * Background chosen for each first character of a title, so titles that share a first letter
     * also share a background.
     */
    public HashMap iconBackCache;
    /**
     * Overlay chosen for each first character of a title. It is filled only on the cached path of
     * getIconUpon.
     */
    public HashMap iconUponCache;
    /**
     * Foreground scale from the theme's scale element. composeThemedIcon uses it when there is no
     * mask and for its centred draw.
     */
    public float iconScale = 1.0F;
    /**
     * Drawable names seen in the appfilter items, or in drawable.xml when componentAsKey is false.
     */
    public final HashSet drawableNames = new HashSet<>();
    /**
     * When this is set and the default theme is chosen, the package name itself becomes
     * themeFileName.
     */
    public boolean overrideThemeFile = false;
    public String appFilterName = "appfilter";
    /**
     * Monitor that waitForLoad waits on.
     */
    public final Object lock = new Object();
    /**
     * Optional renderer for shaped icons. When it is null, getThemedIcon and loadThemeDrawable
     * skip both shape rendering and bitmap normalization.
     */
    public BitmapProcessor bitmapProcessor;
    /**
     * Maps a hue in degrees to an overlay drawable. getIconUponForColor builds it once per load,
     * and its entries may be null.
     */
    public final SparseArray hueDrawables = new SparseArray<>();
    /**
     * The hue degrees stored in hueDrawables, sorted again by distance to each icon's hue before
     * every lookup.
     */
    public final ArrayList hueKeys = new ArrayList<>();
    /**
     * Null when the factory cannot create a builder; only the DOM fallback in loadAppFilter uses
     * it.
     */
    public final DocumentBuilder documentBuilder;
    /**
     * Decides which side of each appfilter entry is the map key. It also decides whether
     * setThemePackage reads drawable.xml first.
     */
    public final boolean componentAsKey;

    static {
        // Anti-aliasing, bitmap filtering and dithering smooth the overlays, which are stretched
        // into the icon rectangle.
        ICON_PAINT.setAntiAlias(true);
        ICON_PAINT.setFilterBitmap(true);
        ICON_PAINT.setDither(true);
    }

    /**
     * Creates the XML builder for the appfilter fallback and fixes the maps as component-keyed. No
     * theme is loaded until setThemePackage runs.
     */
    public ThemeUtil() {
        DocumentBuilder builder = null;
        try {
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
        }
        this.documentBuilder = builder;

        // Because this is always true here, setThemePackage loads the appfilter directly and never
        // calls parseDrawableXml.
        this.componentAsKey = true;
    }

    /**
     * Reads the theme folder name from the default shared preferences, returning an empty string
     * when none has been stored.
     */
    public static String getThemeFileName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_file_name", "");
    }

    /**
     * Returns the stored theme package, storing a default first if none exists. The default is
     * ConcatHelpers.concat of the app's package name and "androidL", except that four specific
     * launcher package names each map to a fixed bundled theme.
     */
    public static String getThemePackageName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String packageName = context.getPackageName();
        String defaultTheme = ConcatHelpers.concat(packageName, "androidL");
        if (TextUtils.equals(packageName, "com.galaxysn.launcher")) {
            defaultTheme = "com.galaxysn.launcher.s20";
        } else if (!TextUtils.equals(packageName, "com.t13.launcher") && !TextUtils.equals(packageName, "com.time.launcher")) {
            if (TextUtils.equals(packageName, "com.rose.launcher")) {
                defaultTheme = "com.welrovan.flower_theme_4";
            }
        } else {
            defaultTheme = "com.welrovan.color.theme_surface_1";
        }

        // Persisting the default means the preference exists from the first call on, so every
        // later read returns the same value.
        if (!prefs.contains("pref_theme_package_name")) {
            prefs.edit().putString("pref_theme_package_name", defaultTheme).apply();
        }

        return prefs.getString("pref_theme_package_name", defaultTheme);
    }

    /**
     * Returns the file at KKStoreTabHostActivity.getThemePath() + themeName + "/" + fileName when
     * it exists. It returns null when the file is missing or when building or checking the path
     * throws.
     */
    public static File getThemeFile(String themeName, String fileName) {
        String path = KKStoreTabHostActivity.getThemePath() + themeName + "/" + fileName;

        try {
            File file = new File(path);
            if (file.exists()) {
                return file;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Masks an icon when the theme gives no background. After measuring the icon's shape, it takes
     * one of two paths. An icon with a positive shape[0] and a shape[2] other than 1 is enlarged
     * and cut by the mask; any other icon is shrunk onto the mask background, tinted with its
     * corner color. It returns icon itself when icon or mask is null or the mask is recycled.
     */
    public static Bitmap composeMaskedIcon(Context context, Bitmap icon, Bitmap mask, Bitmap upon) {
        Bitmap result = icon;
        if (icon != null && mask != null && !mask.isRecycled()) {
            // shape[0]: round-like icon, shape[1]: suggested scale, shape[2]: square-like icon, shape[3]: corner color
            float[] shape = new float[4];
            if (icon != null && !icon.isRecycled()) {
                int height = icon.getHeight();
                int width = icon.getWidth();
                double edgeInset = 0.0;
                double diagonalInset = 0.0;
                int cornerColor = -1;
                int verticalCount = 0;
                int horizontalCount = 0;
                boolean edgeFound = false;
                boolean diagonalFound = false;

                // One pass along the main diagonal, bounded by the shorter side. Each step also
                // tests the pixel at the same position on the middle row and on the middle column,
                // counting those with alpha 200 or more.
                for (int pos = 0; pos < width && pos < height; pos++) {
                    int pixel = icon.getPixel(pos, height / 2);
                    if (pixel != 0 && Color.alpha(pixel) >= 200) {
                        horizontalCount++;
                    }

                    int halfWidth = width / 2;
                    int verticalPixel = icon.getPixel(halfWidth, pos);
                    if (verticalPixel != 0 && Color.alpha(verticalPixel) >= 200) {
                        verticalCount++;
                    }

                    // edgeInset counts the fully transparent pixels at the top of the middle
                    // column, stopping at the first non-transparent one within the upper half.
                    if (pos < halfWidth) {
                        if (!edgeFound && Color.alpha(verticalPixel) == 0) {
                            edgeInset += 1.0;
                        } else {
                            edgeFound = true;
                        }
                    }

                    int diagonalPixel;
                    if ((diagonalPixel = icon.getPixel(pos, pos)) != 0) {
                        Color.alpha(diagonalPixel);
                    }

                    // While the diagonal stays transparent, diagonalInset tracks pos / cos(pi/4),
                    // about pos * 1.414, which is the distance from the corner. At the first
                    // non-transparent diagonal pixel, four points are sampled once: they are
                    // placed symmetrically near the four corners, 4 pixels further in than that
                    // pixel.
                    if (pos < halfWidth) {
                        if (!diagonalFound && Color.alpha(diagonalPixel) == 0) {
                            diagonalInset = pos / Math.cos(0.7853981633974483);
                        } else {
                            if (!diagonalFound) {
                                int near = pos + 4;
                                int topLeft = icon.getPixel(near, near);
                                int right = width - pos - 4;
                                int topRight = icon.getPixel(right, near);
                                int bottom = height - pos - 4;
                                int bottomLeft = icon.getPixel(near, bottom);
                                int bottomRight = icon.getPixel(right, bottom);
                                int maxRed = Math.max(Math.max(Color.red(topLeft), Color.red(bottomLeft)),
                                        Math.max(Color.red(topRight), Color.red(bottomRight)));
                                int minRed = Math.min(Math.min(Color.red(topLeft), Color.red(bottomLeft)),
                                        Math.min(Color.red(topRight), Color.red(bottomRight)));
                                int maxBlue = Math.max(Math.max(Color.blue(topLeft), Color.blue(bottomLeft)),
                                        Math.max(Color.blue(topRight), Color.blue(bottomRight)));
                                int minBlue = Math.min(Math.min(Color.blue(topLeft), Color.blue(bottomLeft)),
                                        Math.min(Color.blue(topRight), Color.blue(bottomRight)));
                                int maxGreen = Math.max(Math.max(Color.green(topLeft), Color.green(bottomLeft)),
                                        Math.max(Color.green(topRight), Color.green(bottomRight)));
                                int minGreen = Math.min(Math.min(Color.green(topLeft), Color.green(bottomLeft)),
                                        Math.min(Color.green(topRight), Color.green(bottomRight)));
                                // The top-left sample becomes the corner color only when the four
                                // samples differ by at most 5 in each of red, green and blue.
                                // Otherwise cornerColor stays -1, which is opaque white.
                                if (Math.abs(maxRed - minRed) <= 5 && Math.abs(maxBlue - minBlue) <= 5
                                        && Math.abs(maxGreen - minGreen) <= 5) {
                                    cornerColor = topLeft;
                                }
                            }

                            diagonalFound = true;
                        }
                    }
                }

                // edgeSpan and diagonalSpan measure from the centre to the first opaque pixel,
                // along the middle column and along the diagonal. A 100-pixel circle gives 50 and
                // about 70.7 - 19.8 = 50.9, which truncate to within 4 of each other, so shape[2]
                // is 1. A fully opaque square gives 50 and about 70.7, so shape[2] is -1.
                double diagonal = width / Math.cos(0.7853981633974483);
                double edgeSpan = width / 2 - edgeInset;
                double diagonalSpan = diagonal / 2.0 - diagonalInset;
                if (Math.abs((int) edgeSpan - (int) diagonalSpan) < 4) {
                    shape[2] = 1.0F;
                } else {
                    shape[2] = -1.0F;
                }

                // shape[0] is 1 only when three things hold: the middle row and column are filled
                // in nearly equal proportion, each above 45%, and the diagonal span exceeds the
                // edge span by more than 20%. The fully opaque square above has ratios of 1.0 and
                // 70.7 / 50 = 1.41, so it qualifies.
                float horizontalRatio = horizontalCount * 1.0F / width;
                float heightF = height;
                float verticalRatio = verticalCount * 1.0F / heightF;
                if (Math.abs(horizontalRatio - verticalRatio) < 0.01F && Math.min(horizontalRatio, verticalRatio) > 0.45F
                        && diagonalSpan / edgeSpan > 1.2000000476837158) {
                    shape[0] = 1.0F;
                } else {
                    shape[0] = -1.0F;
                }

                // The suggested scale is 1.05 divided by the filled fraction of the sparser line.
                // So 80 filled pixels out of 100 gives 1.3125, which rises by a further 30% to
                // about 1.71 when shape[2] is 1.
                float scale = shape[1] = 1.05F / (Math.min(verticalCount, horizontalCount) * 1.0F / heightF);
                if (shape[2] == 1.0F) {
                    shape[1] = scale * 1.3F;
                }

                // The corner color travels as a float and is cast back to int when the mask
                // background is tinted.
                shape[3] = cornerColor;
            }

            // Built once per mask. Drawing the mask in DST_OUT mode onto a white bitmap keeps
            // white only where the mask is transparent. The result's bounds[0] is grown by one
            // pixel on each side and stored in maskBounds[0]; maskBounds[1] is left as it was.
            if (maskBounds[0].width() == 0) {
                Bitmap maskShape = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(maskShape);
                // Flags 3 are ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, added to every draw on this
                // canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                canvas.drawColor(Color.WHITE);
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.setDensity(mask.getDensity());
                canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
                maskBackground = new BitmapDrawable(context.getResources(), maskShape);
                Rect[] bounds = IconNormalizer.getInstance(context).computeBounds(maskShape);
                Rect[] targetBounds = maskBounds;
                Rect rect = bounds[0];
                targetBounds[0] = rect;
                rect.top--;
                rect.left--;
                rect.right++;
                rect.bottom++;
            }

            float maxScale;
            float minScale;
            // Each scale is the share of the mask covered by its bounds, divided by the share of
            // the icon covered by the icon's own bounds. Mask bounds of 80 out of 100 and icon
            // bounds of 50 out of 100 give 0.8 / 0.5 = 1.6. While the mask bounds are still empty,
            // both scales are 1.
            if (maskBounds[0].width() != 0) {
                Rect[] bounds = IconNormalizer.getInstance(context).computeBounds(icon);
                float scaleX = maskBounds[0].width() * 1.0F / mask.getWidth() / (bounds[0].width() * 1.0F / icon.getWidth());
                float scaleY = maskBounds[0].height() * 1.0F / mask.getHeight() / (bounds[0].height() * 1.0F / icon.getHeight());
                maxScale = Math.max(scaleX, scaleY);
                minScale = Math.min(scaleX, scaleY);
            } else {
                maxScale = 1.0F;
                minScale = 1.0F;
            }

            Canvas canvas = new Canvas();
            // Clears DITHER_FLAG and sets FILTER_BITMAP_FLAG for the scaled draws that follow.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(4, 2));
            Rect rect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            float roundShape = shape[0];
            Paint paint = ICON_PAINT;
            // Enlarging path. The icon is scaled about its centre by the larger scale so it fills
            // the mask bounds, and shifted by the distance from the mask's middle to the centre of
            // the bounds. The mask then erases its own opaque area in DST_OUT mode, and the
            // overlay is stretched over the whole rectangle. The new bitmap is returned here.
            if (roundShape > 0.0F && shape[2] != 1.0F) {
                BitmapDrawable drawable = new BitmapDrawable(icon);
                drawable.setBounds(rect);
                Bitmap output = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(output);
                canvas.save();
                canvas.scale(maxScale, maxScale, rect.width() / 2.0F, rect.height() / 2.0F);
                canvas.translate(maskBounds[0].centerX() - mask.getWidth() / 2.0F,
                        maskBounds[0].centerY() - mask.getHeight() / 2.0F);
                canvas.setDensity(icon.getDensity());
                drawable.draw(canvas);
                canvas.restore();
                BitmapDrawable maskDrawable = new BitmapDrawable(mask);
                maskDrawable.setBounds(rect);
                maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                maskDrawable.draw(canvas);
                if (upon != null) {
                    int uponWidth = upon.getWidth();
                    int uponHeight = upon.getHeight();
                    canvas.drawBitmap(upon, new Rect(0, 0, uponWidth, uponHeight), rect, paint);
                }

                return output;
            }

            // Shrinking path. The mask background is drawn first, tinted through SRC_ATOP so that
            // only its opaque pixels take the corner color. The icon is drawn on top at 80% of the
            // smaller scale, and the overlay goes last.
            BitmapDrawable drawable = new BitmapDrawable(icon);
            drawable.setBounds(rect);
            result = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(result);
            canvas.save();
            Drawable background = maskBackground;
            if (background != null) {
                background.setBounds(rect);
                // setColorFilter and setXfermode change the shared static drawable, so every later
                // draw of maskBackground keeps the most recent tint.
                maskBackground.setColorFilter((int) shape[3], PorterDuff.Mode.SRC_ATOP);
                maskBackground.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                maskBackground.draw(canvas);
            }

            // With a smaller scale of 1.25 the icon is drawn at exactly 1.0; with 1.0 it is drawn
            // at 0.8.
            float innerScale = minScale * 0.8F;
            canvas.scale(innerScale, innerScale, rect.width() / 2.0F, rect.height() / 2.0F);
            canvas.translate(maskBounds[0].centerX() - mask.getWidth() / 2.0F,
                    maskBounds[0].centerY() - mask.getHeight() / 2.0F);
            drawable.draw(canvas);
            canvas.restore();
            if (upon != null) {
                int uponWidth = upon.getWidth();
                int uponHeight = upon.getHeight();
                canvas.drawBitmap(upon, new Rect(0, 0, uponWidth, uponHeight), rect, paint);
            }
        }

        return result;
    }

    /**
     * Builds a themed icon on a new bitmap the size of icon. The background is stretched to full
     * size, the foreground is scaled into the mask area and cut by the mask, and the overlay goes
     * on top. It returns icon unchanged when back is null or recycled, and null when icon is null
     * or recycled or upon is recycled. The foreground is recycled before returning, so the icon
     * passed in may be recycled; getThemedIcon therefore passes a copy.
     */
    public static Bitmap composeThemedIcon(Context context, BitmapProcessor processor, Bitmap back, Bitmap icon,
            Bitmap upon, Bitmap mask, float scale) {
        Bitmap source = icon;
        if (back != null && !back.isRecycled()) {
            if (icon != null && !icon.isRecycled()) {
                if (upon != null && upon.isRecycled()) {
                    return null;
                }

                int width = icon.getWidth();
                int height = icon.getHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap output = Bitmap.createBitmap(width, height, config);
                IconNormalizer normalizer = IconNormalizer.getInstance(context);
                // Computed once per mask from the same white-minus-mask bitmap as in
                // composeMaskedIcon. Both boxes are grown by two pixels on each side, and the
                // centre of the outer box becomes the static offsets.
                if (maskBounds[0].width() == 0 && mask != null) {
                    int size = Math.min(normalizer.iconSize, mask.getWidth());
                    Bitmap maskShape = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), config);
                    Canvas canvas = new Canvas(maskShape);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                    canvas.drawColor(Color.WHITE);
                    canvas.setDensity(mask.getDensity());
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
                    Rect[] bounds = normalizer.computeBounds(maskShape);
                    maskBounds = bounds;
                    Rect outer = bounds[0];
                    outer.top -= 2;
                    Rect inner = bounds[1];
                    inner.top -= 2;
                    outer.left -= 2;
                    inner.left -= 2;
                    outer.right += 2;
                    inner.right += 2;
                    outer.bottom += 2;
                    inner.bottom += 2;
                    // Halving by shift truncates, so an odd height of 161 gives 80.
                    float halfHeight = outer.height() >> 1;
                    Rect first = maskBounds[0];
                    float centerY = halfHeight + first.top;
                    float sizeF = size;
                    maskOffsetY = centerY / sizeF - 0.5F;
                    maskOffsetX = ((float) (first.width() >> 1) + maskBounds[0].left) / sizeF - 0.5F;
                }

                float fitScale;
                Bitmap foreground;
                boolean unmasked;
                if (maskBounds[0].width() != 0 && mask != null) {
                    Rect[] bounds = normalizer.computeBounds(icon);
                    int iconSize = normalizer.iconSize;
                    // Both fits take the larger of the width and height ratios. Each ratio is the
                    // mask box's share divided by the icon box's share, as in composeMaskedIcon,
                    // with the icon dimension capped at the normalizer's icon size.
                    float outerScale = Math.max(maskBounds[0].width() * 1.0F / mask.getWidth()
                            / (bounds[0].width() * 1.0F / Math.min(iconSize, icon.getWidth())),
                            maskBounds[0].height() * 1.0F / mask.getHeight()
                            / (bounds[0].height() * 1.0F / Math.min(iconSize, icon.getHeight())));
                    float innerScale = Math.max(maskBounds[1].width() * 1.0F / mask.getWidth()
                            / (bounds[1].width() * 1.0F / Math.min(iconSize, icon.getWidth())),
                            maskBounds[1].height() * 1.0F / mask.getHeight()
                            / (bounds[1].height() * 1.0F / Math.min(iconSize, icon.getHeight())));
                    // An inner fit above 1.8 is ignored in favour of the outer fit; otherwise the
                    // larger of the two is used. Example: inner 2.0 and outer 1.2 give 1.2, while
                    // inner 1.5 and outer 1.2 give 1.5.
                    if (innerScale > 1.8F) {
                        fitScale = outerScale;
                    } else {
                        fitScale = Math.max(innerScale, outerScale);
                    }

                    float[] shape = Utilities.analyzeIconBitmap(icon);
                    // The normalized bitmap becomes the foreground at scale 1 when all of these
                    // hold: the fit exceeds 0.8, analyzeIconBitmap flags index 2 or 0, a processor
                    // is given, dynamic icons are enabled and normalizeBitmap succeeds. Its forced
                    // shape values skip both adjustments below, so it is always masked.
                    if (fitScale > 0.8F && (shape[2] == 1.0F || shape[0] == 1.0F) && processor != null
                            && Utilities.enableDynamicIcons
                            && (foreground = BitmapProcessor.normalizeBitmap(icon)) != null) {
                        shape[0] = 1.0F;
                        shape[2] = 0.0F;
                        shape[1] = 1.0F;
                        fitScale = 1.0F;
                    } else {
                        foreground = source;
                    }

                    // An icon with shape[2] set uses the outer fit minus 0.05. Any icon whose
                    // shape[0] is not 1 is instead drawn unmasked at 80% of the outer fit, already
                    // lowered if shape[2] is 1. Example: outer 1.25 with shape[2] at 1 and
                    // shape[0] at -1 gives 1.2 * 0.8 = 0.96.
                    if (shape[2] == 1.0F) {
                        outerScale -= 0.05F;
                        fitScale = outerScale;
                    }

                    if (shape[0] != 1.0F) {
                        fitScale = outerScale * 0.8F;
                        unmasked = true;
                    } else {
                        unmasked = false;
                    }
                } else {
                    // Without a mask, or while the mask bounds are empty, the theme scale is used
                    // and nothing is cut.
                    fitScale = scale;
                    foreground = source;
                    unmasked = false;
                }

                Canvas canvas = new Canvas(output);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                Paint paint = new Paint();
                int backWidth = back.getWidth();
                int backHeight = back.getHeight();
                // Size of the foreground at the fit scale, rounded up.
                int scaledWidth = (int) Math.ceil(foreground.getWidth() * fitScale);
                int scaledHeight = (int) Math.ceil(foreground.getHeight() * fitScale);
                Rect backRect = new Rect(0, 0, backWidth, backHeight);
                Rect outputRect = new Rect(0, 0, width, height);
                Rect foregroundRect = new Rect(0, 0, foreground.getWidth(), foreground.getHeight());
                // The foreground at the theme scale, centred. A 192-pixel icon at 0.8 gives 153
                // pixels and the rectangle (19, 19, 172, 172).
                int fixedWidth = (int) (foreground.getWidth() * scale);
                int fixedHeight = (int) (foreground.getHeight() * scale);
                Rect centeredRect = new Rect((width - fixedWidth) / 2, (height - fixedHeight) / 2,
                        (width + fixedWidth) / 2, (height + fixedHeight) / 2);
                int offsetY;
                int offsetX;
                // The mask offsets apply only when there is a mask. Height 192 and maskOffsetY
                // 0.05 give ceil(9.6) = 10 pixels down.
                if (mask != null) {
                    offsetY = (int) Math.ceil(height * maskOffsetY);
                    offsetX = (int) Math.ceil(width * maskOffsetX);
                } else {
                    offsetY = 0;
                    offsetX = 0;
                }

                // The scaled foreground box, centred on the icon and shifted by the mask offsets.
                // Its right and bottom edges are computed here directly, and its left and top
                // edges through NumberUtils.centerOffset.
                Rect maskedRect = new Rect(NumberUtils.centerOffset(width, scaledWidth, 2, offsetX),
                        NumberUtils.centerOffset(height, scaledHeight, 2, offsetY), (width + scaledWidth) / 2 + offsetX,
                        (height + scaledHeight) / 2 + offsetY);
                // The background is stretched to the full output size, whatever its own size.
                canvas.drawBitmap(back, backRect, outputRect, paint);
                Bitmap masked;
                // The foreground is drawn into maskedRect on a bitmap of its own size. Unless it
                // is drawn unmasked, the mask is then stretched over that whole bitmap in DST_OUT
                // mode, erasing the parts the mask covers.
                if (mask != null && !mask.isRecycled()) {
                    int foregroundWidth = foreground.getWidth();
                    int foregroundHeight = foreground.getHeight();
                    masked = Bitmap.createBitmap(foregroundWidth, foregroundHeight, config);
                    Canvas maskCanvas = new Canvas(masked);
                    maskCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                    Paint maskPaint = new Paint();
                    int maskWidth = mask.getWidth();
                    int maskHeight = mask.getHeight();
                    maskCanvas.drawBitmap(foreground, new Rect(0, 0, foregroundWidth, foregroundHeight), maskedRect,
                            maskPaint);
                    if (!unmasked) {
                        Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
                        masked.setHasAlpha(true);
                        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        maskCanvas.drawBitmap(mask, maskRect, new Rect(0, 0, foregroundWidth, foregroundHeight),
                                maskPaint);
                    }
                } else {
                    masked = foreground;
                }

                // A masked foreground already carries its scale and offset, so it is copied at the
                // same size; otherwise the bitmap is stretched into centeredRect.
                if (mask != null && !unmasked) {
                    canvas.drawBitmap(masked, foregroundRect, foregroundRect, paint);
                } else {
                    canvas.drawBitmap(masked, foregroundRect, centeredRect, paint);
                }

                // The overlay is stretched over the whole output last, so it sits above both
                // background and foreground.
                if (upon != null) {
                    int uponWidth = upon.getWidth();
                    int uponHeight = upon.getHeight();
                    canvas.drawBitmap(upon, new Rect(0, 0, uponWidth, uponHeight), outputRect, paint);
                }

                // Recycles the foreground, which is either the caller's icon or the normalized
                // bitmap.
                if (!foreground.isRecycled()) {
                    foreground.recycle();
                }

                return output;
            }

            return null;
        }

        return icon;
    }

    /**
     * Stores whether the user has changed the theme, in PrefHelper's preferences file for this
     * context.
     */
    public static void setHadChangeTheme(Context context, boolean changed) {
        PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefsName(context), "pref_had_change_theme", changed);
    }

    /**
     * Stores the theme folder name under the key getThemeFileName reads, writing through
     * PrefHelper's preferences file for this context.
     */
    public static void setThemeFileName(Context context, String fileName) {
        PrefHelper.getInstance(context).putString(PrefHelper.getPrefsName(context), "theme_file_name", fileName);
    }

    /**
     * Stores the theme package under the key getThemePackageName reads, writing through
     * PrefHelper's preferences file for this context.
     */
    public static void setThemePackageName(Context context, String packageName) {
        PrefHelper.getInstance(context).putString(PrefHelper.getPrefsName(context), "pref_theme_package_name", packageName);
    }

    /**
     * Switches to a theme package and loads it; repeating the current package returns without
     * reloading. It resets the appfilter name, theme file and color group, picks the package whose
     * resources hold the theme and builds a context for it. It then reads the optional
     * color-adapter and layout JSON files and loads the appfilter. Failures while loading are
     * caught, so loaded ends up true even when nothing was loaded.
     */
    @Override
    public final void setThemePackage(Context context, String packageName) {
        HashSet names = this.drawableNames;
        if (TextUtils.equals(this.themePackage, packageName)) {
            return;
        }

        this.themePackage = packageName;
        Object[] args = {packageName};
        LoggerHolder.LOGGER.debug("setThemePackage: %s", args);
        this.appFilterName = "appfilter";
        this.themeFileName = getThemeFileName(context);
        this.colorGroup = null;

        // An installed theme app is used as itself. If getPackageInfo fails and the name is not
        // one of the bundled themes, the default theme is used instead.
        boolean useDefaultTheme = packageName.equalsIgnoreCase("androidL");
        if (!useDefaultTheme) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 1);
            } catch (Exception e) {
                // themes bundled with the launcher are usable without being installed
                if (!TextUtils.equals(packageName, "com.galaxysn.launcher") && !TextUtils.equals(packageName, "com.galaxysn.launcher_unity") && !TextUtils.equals(packageName, "com.galaxysn.launcher.s8") && !TextUtils.equals(packageName, "com.galaxysn.launcher.s8_unity") && !TextUtils.equals(packageName, "com.galaxysn.launcher.s20") && !TextUtils.equals(packageName, "com.welrovan.color.theme_surface_1") && !TextUtils.equals(packageName, "com.welrovan.color.theme_surface_2") && !TextUtils.equals(packageName, "com.welrovan.color.theme_surface_3") && !TextUtils.equals(packageName, "com.welrovan.color.theme_surface_4") && !TextUtils.equals(packageName, "com.welrovan.color.theme_material_1") && !TextUtils.equals(packageName, "com.welrovan.flower_theme_1") && !TextUtils.equals(packageName, "com.welrovan.flower_theme_2") && !TextUtils.equals(packageName, "com.welrovan.flower_theme_3") && !TextUtils.equals(packageName, "com.welrovan.flower_theme_4") && !TextUtils.equals(packageName, "com.welrovan.flower_theme_5") && !TextUtils.equals(packageName, "com.welrovan.theme.internal_13") && !TextUtils.equals(packageName, "com.welrovan.theme.wallpaper_adapter")) {
                    useDefaultTheme = true;
                }
            }
        }

        // Default theme: resources come from the launcher's own package, with the
        // appfilter_android_l list.
        if (useDefaultTheme) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_l";
            this.isAndroidLTheme = true;
            if (this.overrideThemeFile) {
                this.themeFileName = packageName;
            }
        } else if (TextUtils.equals(packageName, "com.galaxysn.launcher")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter";
        } else if (TextUtils.equals(packageName, "com.galaxysn.launcher_unity")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter";
        } else if (TextUtils.equals(packageName, "com.galaxysn.launcher.s8")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_s8";
        } else if (TextUtils.equals(packageName, "com.galaxysn.launcher.s8_unity")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_s8";
        } else if (TextUtils.equals(packageName, "com.galaxysn.launcher.s20")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_s20";
        } else if (TextUtils.equals(packageName, "com.welrovan.color.theme_surface_1")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_sf_1";
        } else if (TextUtils.equals(packageName, "com.welrovan.color.theme_surface_2")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_sf_2";
        } else if (TextUtils.equals(packageName, "com.welrovan.color.theme_surface_3")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_sf_3";
        } else if (TextUtils.equals(packageName, "com.welrovan.color.theme_surface_4")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_sf_4";
        } else if (TextUtils.equals(packageName, "com.welrovan.color.theme_material_1")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_mt_1";
        } else if (TextUtils.equals(packageName, "com.welrovan.flower_theme_1")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_f_1";
        } else if (TextUtils.equals(packageName, "com.welrovan.flower_theme_2")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_f_2";
        } else if (TextUtils.equals(packageName, "com.welrovan.flower_theme_3")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_f_3";
        } else if (TextUtils.equals(packageName, "com.welrovan.flower_theme_4")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_f_4";
        } else if (TextUtils.equals(packageName, "com.welrovan.flower_theme_5")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_f_5";
        } else if (TextUtils.equals(packageName, "com.welrovan.theme.wallpaper_adapter")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_android_wallpaper_adapter";
        } else if (TextUtils.equals(packageName, "com.welrovan.theme.internal_13")) {
            this.resourcePackage = context.getPackageName();
            this.appFilterName = "appfilter_internal_13";
        } else {
            this.resourcePackage = packageName;
        }

        try {
            // The launcher's own context serves its own package, and other packages get a package
            // context with CONTEXT_IGNORE_SECURITY. If the package is not found, themeContext
            // keeps its earlier value and falls back to the given context only when that value is
            // null.
            if (TextUtils.equals(context.getPackageName(), this.resourcePackage)) {
                this.themeContext = context;
            } else {
                this.themeContext = context.createPackageContext(this.resourcePackage, 2);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (this.themeContext == null) {
            this.themeContext = context;
        }

        // The wallpaper adapter theme skips both JSON files. For any other theme whose folder
        // holds icon_color_adapter.json, the appfilter switches to the wallpaper adapter list and
        // the adapter is loaded from that file.
        if (!TextUtils.equals(packageName, "com.welrovan.theme.wallpaper_adapter")) {
            File colorAdapterFile = getThemeFile(this.themeFileName, "icon_color_adapter.json");
            if (colorAdapterFile != null) {
                this.appFilterName = "appfilter_android_wallpaper_adapter";
                IconColorAdapter adapter = this.colorAdapter = new IconColorAdapter(context);
                this.colorAdapterEnabled = true;
                adapter.load(colorAdapterFile);
            } else {
                this.colorAdapterEnabled = false;
                this.colorAdapter = null;
            }

            // When launcher_layout_cfg.json exists, it is read whole as UTF-8 and its colorGroup
            // object supplies three colors. A missing or empty color, an unparsable color or a
            // read error leaves colorGroup null.
            File layoutFile = getThemeFile(this.themeFileName, "launcher_layout_cfg.json");
            if (layoutFile != null) {
                int[] colors = null;
                try {
                    StringBuilder builder = new StringBuilder();
                    try (FileInputStream stream = new FileInputStream(layoutFile);
                         InputStreamReader reader = new InputStreamReader(stream, "UTF-8")) {
                        char[] buffer = new char[4096];
                        while (true) {
                            int read = reader.read(buffer);
                            if (read == -1) {
                                break;
                            }

                            builder.append(buffer, 0, read);
                        }
                    }

                    // Example:
                    // {"colorGroup":{"surface":"#FFFFFF","primary":"#3366FF","secondary":"#FF6633"}}
                    // yields three color ints in that order.
                    JSONObject colorGroupJson = (new JSONObject(builder.toString())).optJSONObject("colorGroup");
                    if (colorGroupJson != null) {
                        String surface = colorGroupJson.optString("surface");
                        String primary = colorGroupJson.optString("primary");
                        String secondary = colorGroupJson.optString("secondary");
                        if (!TextUtils.isEmpty(surface) && !TextUtils.isEmpty(primary) && !TextUtils.isEmpty(secondary)) {
                            colors = new int[]{Color.parseColor(surface), Color.parseColor(primary), Color.parseColor(secondary)};
                        }
                    }
                } catch (Exception e) {
                    colors = null;
                }

                this.colorGroup = colors;
            }

            if (this.colorGroup == null) {
                this.colorGroup = null;
            }
        }

        // Because componentAsKey is set, only loadAppFilter runs here. The other branch collects
        // names from drawable.xml and loads the appfilter only when none were found. Exceptions
        // from either branch are swallowed.
        try {
            if (!this.componentAsKey) {
                names.clear();

                try {
                    this.parseDrawableXml();
                } catch (Exception e) {
                }

                if (CollectionUtils.isEmpty(names)) {
                    this.loadAppFilter(this.appFilterName);
                }
            } else {
                this.loadAppFilter(this.appFilterName);
            }
        } catch (Exception e) {
        }

        this.loaded = true;
    }

    @Override
    public final IconColorAdapter getColorAdapter() {
        return this.colorAdapter;
    }

    /**
     * Looks the component up by ComponentName.toString(), which has the form
     * ComponentInfo{package/class}, so appfilter component attributes must be written in that
     * form. It returns null before any load or when the component has no entry.
     */
    @Override
    public final String getDrawableName(ComponentName componentName) {
        if (this.appFilterMap == null) {
            return null;
        } else if (this.appFilterMap.containsKey(componentName.toString())) {
            return (String) this.appFilterMap.get(componentName.toString());
        } else {
            return null;
        }
    }

    /**
     * Themes a launcher icon. With icon shapes enabled, a bitmapProcessor present and a theme
     * other than the default, the processor's rendering is returned when it succeeds. Otherwise
     * the icon is composed by composeThemedIcon when there is a background, by composeMaskedIcon
     * when there is only a mask, and passed to Utilities.createIconBitmap when there is neither.
     * The first character of the title picks the background and overlay.
     */
    @Override
    public final Drawable getThemedIcon(Context context, BitmapDrawable drawable, String title) {
        if (!TextUtils.equals(this.appFilterName, "appfilter_android_l") && this.bitmapProcessor != null && IconUtils.isIconShapeEnabled(context)) {
            MergedLevelHolder style = new MergedLevelHolder();
            style.level = IconUtils.getIconStrokeColor(context);
            BitmapProcessor processor = this.bitmapProcessor;
            Bitmap bitmap = drawable.getBitmap();
            Bitmap styled = processor.render("", "", bitmap, style, IconUtils.getCurrentIconShape(context));
            if (styled != null) {
                return new BitmapDrawable(styled);
            }
        }

        // The background and overlay are chosen before the path is known, and these casts require
        // the theme's drawables to be BitmapDrawables.
        BitmapDrawable back = (BitmapDrawable) this.getIconBack(title);
        BitmapDrawable upon = (BitmapDrawable) this.getIconUpon(title);
        BitmapDrawable mask = (BitmapDrawable) this.iconMask;
        HashMap colorUpons = this.iconUponColors;
        if (back != null) {
            Bitmap backBitmap = back.getBitmap();
            Bitmap maskBitmap = mask == null ? null : mask.getBitmap();
            Bitmap icon;
            try {
                // Composition draws on its input and may recycle it, so a mutable ARGB_8888 copy
                // is used. If copying throws, the original drawable is returned untouched.
                icon = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                return drawable;
            }

            // Color-matched overlays take precedence when the theme defines any; otherwise the
            // title-based overlay is used.
            Drawable colorUpon = CollectionUtils.hasEntries(colorUpons) ? this.getIconUponForColor(icon) : upon;
            Bitmap uponBitmap = colorUpon != null ? ((BitmapDrawable) colorUpon).getBitmap() : null;
            Bitmap result = composeThemedIcon(context, this.bitmapProcessor, backBitmap, icon, uponBitmap, maskBitmap, this.iconScale);
            if (result != null) {
                return new BitmapDrawable(context.getResources(), result);
            }

            // composeThemedIcon returns null for a recycled icon or overlay, and the launcher's
            // default icon is used in that case.
            return IconCache.getDefaultIcon();
        }

        // With no background and no mask, the icon only gets the standard icon bitmap treatment.
        if (mask == null) {
            Bitmap bitmap = Utilities.createIconBitmap(context, drawable);
            return new BitmapDrawable(bitmap);
        }

        Bitmap maskBitmap = mask.getBitmap();
        Bitmap icon;
        try {
            icon = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            return drawable;
        }

        Drawable colorUpon = colorUpons != null && colorUpons.size() > 0 ? this.getIconUponForColor(icon) : upon;
        Bitmap uponBitmap = colorUpon != null ? ((BitmapDrawable) colorUpon).getBitmap() : null;
        // Only the mask-only path normalizes the copy before masking; a null result keeps the
        // copy.
        if (this.bitmapProcessor != null) {
            Bitmap normalized = BitmapProcessor.normalizeBitmap(icon);
            if (normalized != null) {
                icon = normalized;
            }
        }

        Bitmap result = composeMaskedIcon(context, icon, maskBitmap, uponBitmap);
        // A null composition falls back to the default icon's bitmap.
        Bitmap output = result == null ? ((BitmapDrawable) IconCache.getDefaultIcon()).getBitmap() : result;
        drawable = new BitmapDrawable(output);
        return drawable;
    }

    @Override
    public final boolean isColorAdapterEnabled() {
        return this.colorAdapterEnabled;
    }

    /**
     * Finds a theme drawable by name, as <themeName>/<drawableName>.png, in this order:
     * themeBasePath/.Theme, themeBasePath/.ThemePlay, external storage /.Theme, then external
     * storage /.ThemePlay. After the files, it tries a drawable resource of that name in
     * resourcePackage. For example, theme "t" and name "clock" first try themeBasePath +
     * "/.Theme/t/clock.png". A found BitmapDrawable is reshaped by the processor under the same
     * conditions as in getThemedIcon, and null is returned when nothing is found.
     */
    @Override
    public final Drawable loadThemeDrawable(Context context, String drawableName, String themeName) {
        String basePath = themeBasePath;
        String path = basePath + "/.Theme/" + themeName + "/" + drawableName + ".png";

        Drawable drawable;
        try {
            File file = new File(path);
            if (!file.exists()) {
                path = basePath + "/.ThemePlay/" + themeName + "/" + drawableName + ".png";
                file = new File(path);
            }

            if (file.exists()) {
                drawable = Drawable.createFromPath(path);
            } else {
                drawable = null;
            }
        } catch (Exception e) {
            drawable = null;
        }

        if (drawable == null) {
            String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String storageFilePath = storagePath + "/.Theme/" + themeName + "/" + drawableName + ".png";
            try {
                File file = new File(storageFilePath);
                if (!file.exists()) {
                    storageFilePath = storagePath + "/.ThemePlay/" + themeName + "/" + drawableName + ".png";
                    file = new File(storageFilePath);
                }

                if (file.exists()) {
                    drawable = Drawable.createFromPath(storageFilePath);
                }
            } catch (Exception e) {
            }
        }

        if (drawable == null) {
            try {
                Resources resources = context.getPackageManager().getResourcesForApplication(this.resourcePackage);
                // An empty name returns null here, after the file lookups have already been tried
                // with it.
                if (TextUtils.isEmpty(drawableName)) {
                    return null;
                }

                // getIdentifier returns 0 for an unknown name, which leaves drawable null.
                int identifier = resources.getIdentifier(drawableName, "drawable", this.resourcePackage);
                if (identifier != 0) {
                    drawable = IconCache.loadDrawableOrDefault(resources, identifier);
                }
            } catch (Exception e) {
            }
        }

        // Drawables that are not bitmaps are returned as loaded.
        if (drawable instanceof BitmapDrawable && !TextUtils.equals(this.appFilterName, "appfilter_android_l")
                && this.bitmapProcessor != null && IconUtils.isIconShapeEnabled(context)) {
            MergedLevelHolder style = new MergedLevelHolder();
            style.level = IconUtils.getIconStrokeColor(context);
            BitmapProcessor processor = this.bitmapProcessor;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap styled = processor.render("", "", bitmap, style, IconUtils.getCurrentIconShape(context));
            if (styled != null) {
                drawable = new BitmapDrawable(styled);
            }
        }

        return drawable;
    }

    /**
     * Same lookup as getDrawableName but with a raw key string, on whichever side componentAsKey
     * makes the key.
     */
    public final String getDrawableNameForKey(String key) {
        if (this.appFilterMap == null) {
            return null;
        } else if (this.appFilterMap.containsKey(key)) {
            return (String) this.appFilterMap.get(key);
        } else {
            return null;
        }
    }

    /**
     * Only the default theme has a folder background, loaded as folder_background_drawable from
     * the theme files. For one specific launcher package with an androidL theme package, the
     * folder_icon_bg_default drawable resource is used instead. Otherwise, or when that resource
     * cannot be loaded, it returns null.
     */
    public final Drawable getFolderBackground(Context context) {
        if (!this.isAndroidLTheme) {
            return null;
        } else {
            Drawable drawable = IconCache.loadThemeIcon("folder_background_drawable", this.themePackage);
            if (drawable == null && context.getPackageName().equals("aesthetic.sakura.launcher")) {
                String packageName = this.themePackage;
                if (packageName != null && packageName.endsWith("androidL")) {
                    int identifier = context.getResources().getIdentifier("folder_icon_bg_default", "drawable", this.resourcePackage);
                    if (identifier != 0) {
                        Resources resources = context.getResources();

                        try {
                            return resources.getDrawable(identifier);
                        } catch (Resources.NotFoundException e) {
                            return null;
                        }
                    }
                }
            }

            return drawable;
        }
    }

    /**
     * Picks a background for a title. An empty title with backgrounds present gets a new random
     * pick on every call. Otherwise the first character is the cache key: a single background is
     * returned directly, and with several a random one is picked and cached. So "Camera" and
     * "Clock" share whatever background 'C' drew first, and having no backgrounds yields null.
     */
    public final Drawable getIconBack(String title) {
        if (TextUtils.isEmpty(title) && CollectionUtils.isNotEmpty(this.iconBacks)) {
            return (Drawable) this.iconBacks.get((new Random()).nextInt(this.iconBacks.size()));
        } else {
            String key;
            if (!TextUtils.isEmpty(title)) {
                key = String.valueOf(title.charAt(0));
            } else {
                key = "";
            }

            if (iconBackCache == null) {
                iconBackCache = new HashMap<>();
            }

            Drawable cached = (Drawable) iconBackCache.get(key);
            if (cached != null) {
                return cached;
            } else {
                ArrayList backs = this.iconBacks;
                if (backs == null) {
                    return null;
                } else {
                    int size = backs.size();
                    if (size == 0) {
                        return null;
                    } else if (size == 1) {
                        return (Drawable) this.iconBacks.get(0);
                    } else {
                        if (this.random == null) {
                            this.random = new Random();
                        }

                        int index = this.random.nextInt(size);
                        Drawable back = (Drawable) this.iconBacks.get(index);
                        iconBackCache.put(key, back);
                        return back;
                    }
                }
            }
        }
    }

    /**
     * Chooses a color overlay that matches the icon's main color. That color is a uniform backdrop
     * found near the first non-zero diagonal pixel, or else ColorExtractor.dominantColor. Dark
     * colors (value 0.25 or less) take the black overlay, pale bright colors (saturation below 0.2
     * and value above 0.75) take the white one, and all others take the existing overlay with the
     * nearest hue. Missing overlays fall back to white, then black, then getIconUpon("").
     */
    public final Drawable getIconUponForColor(Bitmap bitmap) {
        int index = 0;
        int sampledColor;
        sampled: {
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Only the first non-zero diagonal pixel is examined. Its four symmetric samples,
                // 4 pixels further in, are compared, and the loop ends whether or not they agree.
                for (int pos = 0; pos < width && pos < height; pos++) {
                    if (bitmap.getPixel(pos, pos) != 0) {
                        int near = pos + 4;
                        sampledColor = bitmap.getPixel(near, near);
                        int right = width - pos - 4;
                        int topRight = bitmap.getPixel(right, near);
                        int bottom = height - pos - 4;
                        int bottomLeft = bitmap.getPixel(near, bottom);
                        int bottomRight = bitmap.getPixel(right, bottom);
                        int maxRed = Math.max(Math.max(Color.red(sampledColor), Color.red(bottomLeft)),
                                Math.max(Color.red(topRight), Color.red(bottomRight)));
                        int minRed = Math.min(Math.min(Color.red(sampledColor), Color.red(bottomLeft)),
                                Math.min(Color.red(topRight), Color.red(bottomRight)));
                        int maxBlue = Math.max(Math.max(Color.blue(sampledColor), Color.blue(bottomLeft)),
                                Math.max(Color.blue(topRight), Color.blue(bottomRight)));
                        int minBlue = Math.min(Math.min(Color.blue(sampledColor), Color.blue(bottomLeft)),
                                Math.min(Color.blue(topRight), Color.blue(bottomRight)));
                        int maxGreen = Math.max(Math.max(Color.green(sampledColor), Color.green(bottomLeft)),
                                Math.max(Color.green(topRight), Color.green(bottomRight)));
                        int minGreen = Math.min(Math.min(Color.green(sampledColor), Color.green(bottomLeft)),
                                Math.min(Color.green(topRight), Color.green(bottomRight)));
                        // If every channel agrees within 5, the top-left sample is kept as the
                        // color; otherwise control leaves the loop and reaches the marker
                        // assignment.
                        if (Math.abs(maxRed - minRed) <= 5 && Math.abs(maxBlue - minBlue) <= 5 && Math.abs(maxGreen - minGreen) <= 5) {
                            break sampled;
                        }

                        break;
                    }
                }
            }

            // marker for "no uniform corner color", the dominant color is used instead
            sampledColor = -15584170;
        }

        // Alpha is forced opaque before the HSV conversion. For example, a half-transparent red
        // 0x80FF0000 becomes 0xFFFF0000, with hue 0, saturation 1 and value 1.
        int color = 0xff000000 | (sampledColor == -15584170 ? ColorExtractor.dominantColor(bitmap) : sampledColor);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Built once per load. Each overlay name is filed under the first color word it
        // contains, checked from white to purple, so "white_red" counts as white. A later name
        // with the same word replaces an earlier one.
        if (this.colorKeys == null) {
            this.colorKeys = new HashMap<>();
            if (iconUponColors == null) {
                iconUponColors = new HashMap<>();
            }

            Set keys = iconUponColors.keySet();
            if (keys.size() > 0) {
                for (String key : (Set<String>) keys) {
                    if (key == null) {
                        continue;
                    }

                    if (key.contains("white")) {
                        this.colorKeys.put("white", key);
                        continue;
                    }

                    if (key.contains("black")) {
                        this.colorKeys.put("black", key);
                        continue;
                    }

                    if (key.contains("red")) {
                        this.colorKeys.put("red", key);
                        continue;
                    }

                    if (key.contains("yellow")) {
                        this.colorKeys.put("yellow", key);
                        continue;
                    }

                    if (key.contains("green")) {
                        this.colorKeys.put("green", key);
                        continue;
                    }

                    if (key.contains("cyan")) {
                        this.colorKeys.put("cyan", key);
                        continue;
                    }

                    if (key.contains("blue")) {
                        this.colorKeys.put("blue", key);
                        continue;
                    }

                    if (key.contains("purple")) {
                        this.colorKeys.put("purple", key);
                    }
                }
            }
        }

        double value = hsv[2];
        Drawable drawable;
        // Examples: value 0.2 picks black, and saturation 0.1 with value 0.9 picks white.
        // Saturation 0.1 with value 0.5 falls through to the hue search, as does any color with
        // saturation 0.2 or more.
        if (value <= 0.25) {
            drawable = (Drawable) iconUponColors.get(this.colorKeys.get("black"));
        } else if (!(hsv[1] < 0.2) || !(value > 0.75)) {
            // hsv[0] runs from 0 up to just under 360 and is truncated to whole degrees.
            int hue = (int) hsv[0];
            SparseArray hues = this.hueDrawables;
            int size = hues.size();
            ArrayList keys = this.hueKeys;
            // The hue table is filled once per load: 0 red, 60 yellow, 120 green, 180 cyan, 240
            // blue, 320 purple. Missing colors are stored as null and skipped below.
            if (size == 0) {
                hues.put(0, (Drawable) iconUponColors.get(this.colorKeys.get("red")));
                hues.put(60, (Drawable) iconUponColors.get(this.colorKeys.get("yellow")));
                hues.put(120, (Drawable) iconUponColors.get(this.colorKeys.get("green")));
                hues.put(180, (Drawable) iconUponColors.get(this.colorKeys.get("cyan")));
                hues.put(240, (Drawable) iconUponColors.get(this.colorKeys.get("blue")));
                hues.put(320, (Drawable) iconUponColors.get(this.colorKeys.get("purple")));
                keys.add(Integer.valueOf(0));
                NumberUtils.addInts(60, keys, 120, 180, 240);
                keys.add(Integer.valueOf(320));
            }

            // hueKeys is sorted in place, nearest hue first. Hue 350 gives the order 0, 320, 60,
            // 240, 120, 180 (distances 10, 30, 70, 110, 130, 170), so red is tried first and then
            // purple.
            Collections.sort(keys, new ThemeUtil$HueDistanceComparator(hue));
            drawable = null;
            // The first key whose overlay exists wins; if none exists, drawable stays null for the
            // fallbacks below.
            for (; index < keys.size(); index++) {
                drawable = (Drawable) hues.get(((Integer) keys.get(index)).intValue());
                if (drawable != null) {
                    break;
                }
            }
        } else {
            drawable = (Drawable) iconUponColors.get(this.colorKeys.get("white"));
        }

        // A missing black or hue overlay falls back to white, then to black, and finally to a
        // general overlay from getIconUpon with an empty title.
        if (drawable == null) {
            drawable = (Drawable) iconUponColors.get(this.colorKeys.get("white"));
        }

        if (drawable == null) {
            drawable = (Drawable) iconUponColors.get(this.colorKeys.get("black"));
        }

        return drawable == null ? this.getIconUpon("") : drawable;
    }

    /**
     * Picks an overlay. When CollectionUtils reports the list non-empty, a new random entry is
     * drawn on every call, so repeated entries raise that entry's odds. Otherwise a cache is
     * consulted before the list, keyed by the title's first character, or by 'a' for an empty
     * title. A null or empty list yields null.
     */
    public final Drawable getIconUpon(String title) {
        if (CollectionUtils.isNotEmpty(this.iconUpons)) {
            int index = (new Random()).nextInt(this.iconUpons.size());
            return (Drawable) this.iconUpons.get(index);
        } else {
            char firstChar;
            if (!TextUtils.isEmpty(title)) {
                firstChar = title.charAt(0);
            } else {
                firstChar = 'a';
            }

            if (iconUponCache == null) {
                iconUponCache = new HashMap<>();
            }

            Drawable cached = (Drawable) iconUponCache.get(String.valueOf(firstChar));
            if (cached != null) {
                return cached;
            } else {
                ArrayList upons = this.iconUpons;
                if (upons == null) {
                    return null;
                } else {
                    int size = upons.size();
                    if (size == 0) {
                        return null;
                    } else if (size == 1) {
                        return (Drawable) this.iconUpons.get(0);
                    } else {
                        if (this.random == null) {
                            this.random = new Random();
                        }

                        int index = this.random.nextInt(size);
                        Drawable upon = (Drawable) this.iconUpons.get(index);
                        iconUponCache.put(String.valueOf(firstChar), upon);
                        return upon;
                    }
                }
            }
        }
    }

    /**
     * Clears all per-theme state, including the static mask bounds, so the next composition
     * measures the mask again; it then refills that state from the named XML resource. Emptying
     * the lists first lets the only-if-empty checks in the parsers pass. Only if parseAppFilterXml
     * throws does it fall back to an appfilter.xml asset or raw resource of the theme context,
     * parsed with the DOM builder, and exceptions from that fallback reach the caller.
     */
    public final void loadAppFilter(String fileName) throws IOException, SAXException {
        HashMap map = this.appFilterMap;
        if (map == null) {
            this.appFilterMap = new HashMap<>(20);
        } else {
            map.clear();
        }

        ArrayList upons = this.iconUpons;
        if (upons != null) {
            upons.clear();
        }

        ArrayList backs = this.iconBacks;
        if (backs != null) {
            backs.clear();
        }

        HashMap colorUpons = this.iconUponColors;
        if (colorUpons != null) {
            colorUpons.clear();
        }

        if (this.iconBackCache != null) {
            this.iconBackCache.clear();
        }

        // Nulling colorKeys and emptying the hue table make getIconUponForColor rebuild both for
        // the new overlays.
        this.colorKeys = null;
        this.hueDrawables.clear();
        this.hueKeys.clear();

        maskBounds[0].setEmpty();
        maskBounds[1].setEmpty();
        Drawable maskDrawable = null;
        this.iconMask = null;
        this.drawableNames.clear();
        HashMap prefixes = this.calendarPrefixes;
        if (prefixes == null) {
            this.calendarPrefixes = new HashMap<>(20);
        } else {
            prefixes.clear();
        }

        try {
            // parseAppFilterXml handles its own XML errors and returns normally. The fallback
            // below therefore runs only for other exceptions, such as Resources.NotFoundException
            // from getXml when the resource name is unknown and the identifier is 0.
            this.parseAppFilterXml(fileName);
            return;
        } catch (Exception e) {
            // fall back to appfilter.xml shipped as asset or raw resource
            Context context = this.themeContext;
            InputStream stream = null;
            // Tries the asset first, then a raw resource named appfilter. If both fail, the stream
            // stays null and DocumentBuilder.parse throws IllegalArgumentException, leaving the
            // state cleared.
            try {
                stream = context.getAssets().open("appfilter.xml");
            } catch (Exception e1) {
                try {
                    int identifier = context.getResources().getIdentifier("appfilter", "raw", this.resourcePackage);
                    stream = context.getResources().openRawResource(identifier);
                } catch (Exception e2) {
                }
            }

            Element documentElement = this.documentBuilder.parse(stream).getDocumentElement();
            NodeList items = documentElement.getElementsByTagName("item");
            // Every item becomes a map entry; with DOM getAttribute, a missing attribute reads as
            // an empty string.
            for (int index = 0; index < items.getLength(); index++) {
                Element element = (Element) items.item(index);
                String component = element.getAttribute("component");
                String drawableName = element.getAttribute("drawable");
                if (this.componentAsKey) {
                    this.appFilterMap.put(component, drawableName);
                } else {
                    this.appFilterMap.put(drawableName, component);
                }
            }

            // Only the first calendar element is read here. With componentAsKey set, each of the
            // 31 puts replaces the previous one under the same component, leaving prefix + 31, so
            // a prefix of "cal_" ends as "cal_31".
            if (documentElement.getElementsByTagName("calendar").getLength() > 0) {
                Element element = (Element) documentElement.getElementsByTagName("calendar").item(0);
                String component = element.getAttribute("component");
                String prefix = element.getAttribute("prefix");
                this.calendarPrefixes.put(component, prefix);
                for (int day = 1; day <= 31; day++) {
                    if (this.componentAsKey) {
                        this.appFilterMap.put(component, prefix + day);
                    } else {
                        this.appFilterMap.put(prefix + day, component);
                    }
                }
            }

            NodeList backNodes = documentElement.getElementsByTagName("iconback");
            // Every attribute of the first iconback element names a drawable in resourcePackage,
            // whatever the attribute is called. For names that do not resolve, getDrawable throws
            // NotFoundException and the entry is skipped.
            if (backNodes.getLength() > 0 && CollectionUtils.isEmpty(this.iconBacks)) {
                this.iconBacks = new ArrayList<>(4);
                PackageManager packageManager = this.themeContext.getPackageManager();
                Resources resources = null;
                try {
                    resources = packageManager.getResourcesForApplication(this.resourcePackage);
                } catch (PackageManager.NameNotFoundException e1) {
                }

                Element element = (Element) backNodes.item(0);
                NamedNodeMap attributes = element.getAttributes();
                for (int index = 0; index < attributes.getLength(); index++) {
                    int identifier = resources.getIdentifier(element.getAttribute(attributes.item(index).getNodeName()),
                            "drawable", this.resourcePackage);
                    Drawable back = null;
                    try {
                        back = resources.getDrawable(identifier);
                    } catch (Resources.NotFoundException e1) {
                    }

                    if (back != null) {
                        this.iconBacks.add(back);
                    }
                }
            }

            NodeList uponNodes = documentElement.getElementsByTagName("iconupon");
            // Overlays are read the same way, from the first iconupon element.
            if (uponNodes.getLength() > 0 && CollectionUtils.isEmpty(this.iconUpons)) {
                this.iconUpons = new ArrayList<>();
                PackageManager packageManager = this.themeContext.getPackageManager();
                Resources resources = null;
                try {
                    resources = packageManager.getResourcesForApplication(this.resourcePackage);
                } catch (PackageManager.NameNotFoundException e1) {
                }

                Element element = (Element) uponNodes.item(0);
                NamedNodeMap attributes = element.getAttributes();
                for (int index = 0; index < attributes.getLength(); index++) {
                    int identifier = resources.getIdentifier(element.getAttribute(attributes.item(index).getNodeName()),
                            "drawable", this.resourcePackage);
                    Drawable upon = null;
                    try {
                        upon = resources.getDrawable(identifier);
                    } catch (Resources.NotFoundException e1) {
                    }

                    if (upon != null) {
                        this.iconUpons.add(upon);
                    }
                }
            }

            NodeList maskNodes = documentElement.getElementsByTagName("iconmask");
            // The mask comes from the first attribute of the first iconmask element.
            if (maskNodes.getLength() > 0 && this.iconMask == null) {
                PackageManager packageManager = this.themeContext.getPackageManager();
                Resources resources = null;
                try {
                    resources = packageManager.getResourcesForApplication(this.resourcePackage);
                } catch (PackageManager.NameNotFoundException e1) {
                }

                Element element = (Element) maskNodes.item(0);
                int identifier = resources.getIdentifier(element.getAttribute(element.getAttributes().item(0)
                        .getNodeName()), "drawable", this.resourcePackage);
                try {
                    maskDrawable = resources.getDrawable(identifier);
                } catch (Resources.NotFoundException e1) {
                }

                this.iconMask = maskDrawable;
            }

            // getElementsByTagName never returns null, so this block always runs. Without a scale
            // element, item(0) is null, the resulting exception is caught and iconScale keeps its
            // value; otherwise the first attribute is parsed as a float.
            if (documentElement.getElementsByTagName("scale") != null) {
                try {
                    Element element = (Element) documentElement.getElementsByTagName("scale").item(0);
                    this.iconScale = Float.parseFloat(element.getAttribute(element.getAttributes().item(0).getNodeName()));
                } catch (Exception e1) {
                }
            }
        }
    }

    /**
     * Reads the theme's compiled XML resource with a pull parser, handling the item, iconback,
     * iconupon, iconuponcolor, iconmask, scale and calendar start tags in document order. Lists
     * and the mask are filled only while they are still empty or null, so the first matching
     * element wins. XML errors on the first event are printed, the parser is closed and parsing
     * ends; a missing resource makes getXml throw to the caller.
     */
    public final void parseAppFilterXml(String fileName) {
        Resources resources = this.themeContext.getResources();
        int identifier = resources.getIdentifier(fileName, "xml", this.resourcePackage);
        XmlResourceParser parser = this.themeContext.getResources().getXml(identifier);

        int eventType;
        try {
            parser.next();
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            parser.close();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            parser.close();
            return;
        }

        // Event type 1 is END_DOCUMENT, 2 is START_TAG and 0 is START_DOCUMENT, and only start
        // tags are handled.
        while (eventType != 1) {
            handled: {
                String tagName;
                try {
                    tagName = parser.getName();
                    if (eventType == 0 || eventType != 2) {
                        break handled;
                    }

                    if (tagName == null) {
                        eventType = parser.next();
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }

                try {
                    // Besides the map entry, each non-null drawable name is recorded in
                    // drawableNames.
                    if (tagName.equals("item")) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawableName = parser.getAttributeValue(null, "drawable");
                        if (this.componentAsKey) {
                            this.appFilterMap.put(component, drawableName);
                        } else {
                            this.appFilterMap.put(drawableName, component);
                        }

                        if (drawableName != null) {
                            this.drawableNames.add(drawableName);
                        }
                    } else if (tagName.equals("iconback")) {
                        // For the default theme, a background is looked up by theme file first,
                        // and falls back to the package resources only when themePackage ends in
                        // androidL. Other themes use the package resources only.
                        if (CollectionUtils.isEmpty(this.iconBacks)) {
                            int count = parser.getAttributeCount();
                            this.iconBacks = new ArrayList<>(count);
                            for (int index = 0; index < count; index++) {
                                String value = parser.getAttributeValue(index);
                                Drawable back;
                                if (this.isAndroidLTheme) {
                                    back = IconCache.loadThemeIcon(value, this.themeFileName);
                                    if (back == null) {
                                        String packageName = this.themePackage;
                                        if (packageName != null && packageName.endsWith("androidL")) {
                                            int drawableId = resources.getIdentifier(value, "drawable", this.resourcePackage);
                                            if (drawableId != 0) {
                                                try {
                                                    back = resources.getDrawable(drawableId);
                                                } catch (Resources.NotFoundException e) {
                                                    back = null;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    int drawableId = resources.getIdentifier(value, "drawable", this.resourcePackage);
                                    if (drawableId != 0) {
                                        try {
                                            back = resources.getDrawable(drawableId);
                                        } catch (Resources.NotFoundException e) {
                                            back = null;
                                        }
                                    } else {
                                        back = null;
                                    }
                                }

                                if (back != null) {
                                    this.iconBacks.add(back);
                                }
                            }
                        }
                    } else if (tagName.equals("iconupon")) {
                        // A resource lookup comes first. The theme file is used only when the name
                        // has no resource and the default theme is active, and a failed lookup
                        // leaves the entry out.
                        if (CollectionUtils.isEmpty(this.iconUpons)) {
                            int count = parser.getAttributeCount();
                            this.iconUpons = new ArrayList<>(count);
                            for (int index = 0; index < count; index++) {
                                String value = parser.getAttributeValue(index);
                                int drawableId = resources.getIdentifier(value, "drawable", this.resourcePackage);
                                Drawable upon;
                                if (drawableId == 0 && this.isAndroidLTheme) {
                                    upon = IconCache.loadThemeIcon(value, this.themeFileName);
                                } else {
                                    try {
                                        upon = resources.getDrawable(drawableId);
                                    } catch (Resources.NotFoundException e) {
                                        upon = null;
                                    }
                                }

                                if (upon != null) {
                                    this.iconUpons.add(upon);
                                    // the empty overlay is weighted so most icons get no overlay
                                    if (TextUtils.equals("f4_iconupon_empty", value)) {
                                        // The empty overlay is added 31 more times, giving 32
                                        // entries in all. With two other overlays, getIconUpon
                                        // returns the empty one for 32 of every 34 picks on
                                        // average.
                                        for (int copy = 0; copy < 31; copy++) {
                                            this.iconUpons.add(upon);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (tagName.equals("iconuponcolor")) {
                        // Each attribute value serves as both the drawable name and its key, so
                        // the color words in drawable names drive getIconUponForColor.
                        HashMap colorUpons = this.iconUponColors;
                        if (colorUpons == null || colorUpons.isEmpty()) {
                            int count = parser.getAttributeCount();
                            this.iconUponColors = new HashMap<>();
                            for (int index = 0; index < count; index++) {
                                String value = parser.getAttributeValue(index);
                                int drawableId = resources.getIdentifier(value, "drawable", this.resourcePackage);
                                Drawable upon;
                                if (drawableId == 0 && this.isAndroidLTheme) {
                                    upon = IconCache.loadThemeIcon(value, this.themeFileName);
                                } else {
                                    try {
                                        upon = resources.getDrawable(drawableId);
                                    } catch (Resources.NotFoundException e) {
                                        upon = null;
                                    }
                                }

                                if (upon != null) {
                                    this.iconUponColors.put(value, upon);
                                }
                            }
                        }
                    } else if (tagName.equals("iconmask")) {
                        // The first attribute names the mask, and the lookup order matches
                        // iconback.
                        if (this.iconMask == null) {
                            String value = parser.getAttributeValue(0);
                            if (this.isAndroidLTheme) {
                                if ((this.iconMask = IconCache.loadThemeIcon(value, this.themeFileName)) == null) {
                                    String packageName = this.themePackage;
                                    if (packageName != null && packageName.endsWith("androidL")) {
                                        int drawableId = resources.getIdentifier(value, "drawable", this.resourcePackage);
                                        if (drawableId != 0) {
                                            Drawable mask = null;
                                            try {
                                                mask = resources.getDrawable(drawableId);
                                            } catch (Resources.NotFoundException e) {
                                            }

                                            this.iconMask = mask;
                                        }
                                    }
                                }
                            } else {
                                int drawableId = resources.getIdentifier(value, "drawable", this.resourcePackage);
                                if (drawableId != 0) {
                                    Drawable mask = null;
                                    try {
                                        mask = resources.getDrawable(drawableId);
                                    } catch (Resources.NotFoundException e) {
                                    }

                                    this.iconMask = mask;
                                }
                            }
                        }
                    } else if (tagName.equals("scale")) {
                        // The first attribute is parsed as a float; an unparsable value keeps the
                        // previous scale.
                        String value = parser.getAttributeValue(0);
                        try {
                            this.iconScale = Float.parseFloat(value);
                        } catch (Exception e) {
                        }
                    } else if (tagName.equals("calendar")) {
                        // Unlike the DOM fallback, this handles every calendar element. With
                        // componentAsKey set, each one leaves prefix + 31 under its component.
                        String component = parser.getAttributeValue(null, "component");
                        String prefix = parser.getAttributeValue(null, "prefix");
                        this.calendarPrefixes.put(component, prefix);
                        for (int day = 1; day <= 31; day++) {
                            if (this.componentAsKey) {
                                this.appFilterMap.put(component, prefix + day);
                            } else {
                                this.appFilterMap.put(prefix + day, component);
                            }
                        }
                    }
                } catch (Exception e) {
                    break handled;
                }
            }

            try {
                eventType = parser.next();
            } catch (Exception e) {
            }
        }

        parser.close();
    }

    /**
     * Collects names from the theme's drawable.xml: each item's drawable attribute as it is, and
     * each category title prefixed with "<>" to tell it apart from drawable names. setThemePackage
     * calls it only when componentAsKey is false.
     */
    public final void parseDrawableXml() {
        int identifier = this.themeContext.getResources().getIdentifier("drawable", "xml", this.resourcePackage);
        XmlResourceParser parser = this.themeContext.getResources().getXml(identifier);

        int eventType;
        try {
            parser.next();
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        while (eventType != 1) {
            handled: {
                String tagName;
                try {
                    tagName = parser.getName();
                    if (eventType == 0 || eventType != 2) {
                        break handled;
                    }

                    if (tagName == null) {
                        eventType = parser.next();
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }

                HashSet names = this.drawableNames;
                try {
                    if (tagName.equals("item")) {
                        names.add(parser.getAttributeValue(null, "drawable"));
                    } else if (tagName.equals("category")) {
                        names.add("<>" + parser.getAttributeValue(null, "title"));
                    }
                } catch (Exception e) {
                    continue;
                }
            }

            try {
                eventType = parser.next();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Blocks a non-main thread on lock for at most about one second while loaded is false. On the
     * main thread, or once loaded is set, it returns at once, and an interrupted wait is printed
     * before the method returns.
     */
    public final void waitForLoad() {
        Object looper = Looper.myLooper();
        if (looper != Looper.getMainLooper() && !this.loaded) {
            synchronized (this.lock) {
                try {
                    this.lock.wait(1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
