package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.android.customization.model.color.ColorCustomOption;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

/**
 * A theme's icon colour adapter (icon_color_adapter.json): foreground and background colours and
 * the icon shapes. The file holds {"fgColors": ["#RRGGBB", ...], "bgColors": [...], "shapes":
 * [shape names]}, the same halves as a wallpaper colour group.
 */
public final class IconColorAdapter {
    public final ArrayList<ColorCustomOption.ColorCustomInfo> fgColors = new ArrayList<>();
    public final ArrayList<ColorCustomOption.ColorCustomInfo> bgColors = new ArrayList<>();
    public final ArrayList<AdaptiveIconShape> shapes = new ArrayList<>();
    /** The colour option chosen from the adapter's sub-options, if any. */
    public com.android.wallpaper.util.IconColorSubJson optionBean;

    public IconColorAdapter(Context context) {
    }

    /** Loads the applied adapter, icon_color_adapter.json in the app's files; none leaves it empty. */
    public void load(Context context, boolean previewMode) {
        File file = new File(context.getFilesDir(), "icon_color_adapter.json");
        if (file.exists()) {
            load(file);
        }
    }

    /** An unreadable or invalid file is logged and leaves the adapter as it was. */
    public void load(File file) {
        try {
            parseConfig(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            LoggerHolder.logger.setTag("IconColorAdapter");
            LoggerHolder.logger.error(e, "load %s", file);
        }
    }

    /** Reads an adapter's JSON text (the file's format); invalid text is logged and read as far as it goes. */
    public void parseConfig(String text) {
        try {
            JSONObject json = new JSONObject(text);
            readColors(json.optJSONArray("fgColors"), fgColors);
            readColors(json.optJSONArray("bgColors"), bgColors);
            JSONArray names = json.optJSONArray("shapes");
            for (int i = 0; names != null && i < names.length(); i++) {
                AdaptiveIconShape shape = IconUtils.shapeFromName(names.optString(i));
                if (shape != null) {
                    shapes.add(shape);
                }
            }
        } catch (Exception e) {
            LoggerHolder.logger.setTag("IconColorAdapter");
            LoggerHolder.logger.error(e, "parse %s", text);
        }
    }

    private static void readColors(JSONArray array, ArrayList<ColorCustomOption.ColorCustomInfo> out) {
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{Color.parseColor(array.optString(i))}));
        }
    }

    /** The adapter's own colours where it has them, else the given ones (fg, bg). */
    public FocusSortItem buildPalette(Context context, ArrayList<ColorCustomOption.ColorCustomInfo> fg,
            ArrayList<ColorCustomOption.ColorCustomInfo> bg) {
        return new FocusSortItem(fgColors.isEmpty() ? fg : new ArrayList<>(fgColors), bgColors.isEmpty() ? bg : new ArrayList<>(bgColors));
    }

    /**
     * Draws the icon in one of the shapes (the current shape without any) on a background colour
     * from the palette (the dominant colour without one). A mono icon is tinted with a foreground
     * colour. The choice among several colours or shapes is random.
     */
    public Bitmap renderIcon(Context context, BitmapDrawable drawable, ComponentName componentName, BitmapProcessor processor,
            boolean mono, int dominantColor, ArrayList<ColorCustomOption.ColorCustomInfo> fg,
            ArrayList<ColorCustomOption.ColorCustomInfo> bg) {
        FocusSortItem palette = buildPalette(context, fg, bg);
        Random random = new Random();
        AdaptiveIconShape shape = shapes.isEmpty() ? IconUtils.getCurrentIconShape(context) : shapes.get(random.nextInt(shapes.size()));
        if (shape == null || shape == AdaptiveIconShape.NONE) {
            shape = AdaptiveIconShape.SQUIRCLE;
        }
        int background = pick((ArrayList<ColorCustomOption.ColorCustomInfo>) palette.second, random, dominantColor);
        int size = processor.size;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.clipPath(BitmapProcessor.shapePath(shape, size));
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (mono) {
            paint.setColorFilter(new PorterDuffColorFilter(pick((ArrayList<ColorCustomOption.ColorCustomInfo>) palette.first, random, 0xFFFFFFFF), PorterDuff.Mode.SRC_IN));
        }
        Bitmap icon = BitmapProcessor.normalizeBitmap(drawable.getBitmap());
        float inset = size * (1 - (shape.scale > 0 ? shape.scale : 1.0f)) / 2 + size * 0.15f;
        canvas.drawBitmap(icon != null ? icon : drawable.getBitmap(), null, new RectF(inset, inset, size - inset, size - inset), paint);
        return output;
    }

    private static int pick(ArrayList<ColorCustomOption.ColorCustomInfo> colors, Random random, int fallback) {
        if (colors == null || colors.isEmpty()) {
            return fallback;
        }
        int[] picked = colors.get(random.nextInt(colors.size())).colors;
        return picked != null && picked.length > 0 ? picked[0] : fallback;
    }
}
