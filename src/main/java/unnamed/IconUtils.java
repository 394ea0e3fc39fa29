package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The wallpaper generator's part of IconUtils (colour helpers, screen size, sticker placement
 * kept in the "sticker" preferences), taken over from src/pending/java/unnamed/IconUtils.kt,
 * which does not compile yet; when it does, these members go back into it.
 */
public final class IconUtils {

    /** The last index holding the brightest colour; an empty array yields 0. */
    public static int indexOfBrightest(int[] colors) {
        int maxColor = brightestColor(colors);
        int index = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == maxColor) {
                index = i;
            }
        }
        return index;
    }

    /** Perceived level sqrt(0.241 R² + 0.691 G² + 0.068 B²); the first colour with the highest wins. */
    public static int brightestColor(int[] colors) {
        int maxLevel = -999999;
        int maxColor = 0;
        for (int color : colors) {
            double r = Color.red(color), g = Color.green(color), b = Color.blue(color);
            int level = (int) Math.sqrt(b * b * 0.068 + (g * g * 0.691 + r * r * 0.241));
            if (level > maxLevel) {
                maxColor = color;
                maxLevel = level;
            }
        }
        return maxColor;
    }

    /** The larger of the display metrics' height and the real display height. */
    public static int getScreenHeight(Context context) {
        int densityHeight = context.getResources().getDisplayMetrics().heightPixels;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return Math.max(densityHeight, dm.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float[] toHsv(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    /** [red, green, blue]; alpha is dropped. */
    public static int[] colorToRgbArray(int color) {
        return new int[]{(color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff};
    }

    public static int[] colorToRgb(int color) {
        return colorToRgbArray(color);
    }

    /** Hue turned by 50 degrees; the result is opaque. */
    public static int hueShift(int color) {
        float[] hsv = toHsv(color);
        hsv[0] = (hsv[0] + 50.0f) % 360.0f;
        return Color.HSVToColor(hsv);
    }

    /** HSV saturation scaled by factor. */
    public static int saturateColor(float factor, int color) {
        float[] hsv = toHsv(color);
        hsv[1] = hsv[1] * factor;
        return Color.HSVToColor(hsv);
    }

    /** HSV value scaled by factor (below 1 darkens). */
    public static int darkenColor(float factor, int color) {
        float[] hsv = toHsv(color);
        hsv[2] = hsv[2] * factor;
        return Color.HSVToColor(hsv);
    }

    /** HSV value scaled by factor (above 1 lightens). */
    public static int lightenColor(float factor, int color) {
        return darkenColor(factor, color);
    }

    /** Opaque colour from [red, green, blue]. */
    public static int toColorInt(int[] rgb) {
        return 0xff000000 | (rgb[0] << 16 & 0xff0000) | (rgb[1] << 8 & 0xff00) | (rgb[2] & 0xff);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    private static SharedPreferences stickers(Context context) {
        return context.getSharedPreferences("sticker", Context.MODE_PRIVATE);
    }

    /** The placed sticker indexes, "/"-separated; "0/" when none was stored. */
    public static String getStickerIndex(Context context) {
        return stickers(context).getString("sticker_index", "0/");
    }

    public static String getStickerIds(Context context) {
        return getStickerIndex(context);
    }

    public static int getStickerX(int index, Context context) {
        return stickers(context).getInt("x" + index, 0);
    }

    public static int getStickerY(int index, Context context) {
        return stickers(context).getInt("y" + index, 0);
    }

    public static int getStickerSize(int index, Context context) {
        return stickers(context).getInt("widthAndHeight" + index, 300);
    }

    public static float getStickerRotation(int index, Context context) {
        return stickers(context).getFloat("rotate" + index, 0f);
    }

    public static boolean hasSticker(Context context) {
        return stickers(context).getBoolean("hasSticker", false);
    }

    public static boolean isStickerEnabled(Context context) {
        return hasSticker(context);
    }

    public static void setHasSticker(Context context, boolean hasSticker) {
        stickers(context).edit().putBoolean("hasSticker", hasSticker).commit();
    }

    public static void saveStickerX(Context context, int index, int x) {
        stickers(context).edit().putInt("x" + index, x).commit();
    }

    public static void saveStickerY(Context context, int index, int y) {
        stickers(context).edit().putInt("y" + index, y).commit();
    }

    public static void saveStickerSize(Context context, int index, int size) {
        stickers(context).edit().putInt("widthAndHeight" + index, size).commit();
    }

    public static void saveStickerRotation(Context context, int index, float rotation) {
        stickers(context).edit().putFloat("rotate" + index, rotation).commit();
    }
}
