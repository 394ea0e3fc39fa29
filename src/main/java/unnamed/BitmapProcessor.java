package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

/** Draws icons inside an icon shape at a fixed size, with the caches the icon code clears. */
public final class BitmapProcessor {
    /** Rendered icons by package, class, shape and stroke. */
    public static final HashMap<String, Bitmap> cache = new HashMap<>();
    /** Shape outlines scaled to a size, by shape and size. */
    public static final HashMap<String, Path> shapeCache = new HashMap<>();
    public static final WeakHashMap<Bitmap, Boolean> processedBitmaps = new WeakHashMap<>();
    public static final HashSet<String> specialPackages = new HashSet<>();
    public static Context appContext;
    public static int iconSize;

    public final int size;

    public BitmapProcessor(Context context, int size) {
        appContext = context.getApplicationContext();
        this.size = size;
        iconSize = size;
    }

    /**
     * The icon drawn over white inside the shape, its visible part filling shape.scale of the
     * size, with a 1/48 stroke of style.level when that is not 0. Null without a bitmap or shape.
     */
    public Bitmap render(String packageName, String className, Bitmap bitmap, MergedLevelHolder style, AdaptiveIconShape shape) {
        if (bitmap == null || bitmap.isRecycled() || shape == null || shape == AdaptiveIconShape.NONE || size <= 0) {
            return null;
        }
        String key = packageName + "/" + className + "/" + shape.shape.getPathData().hashCode() + "/" + style.level;
        boolean named = !packageName.isEmpty() || !className.isEmpty();
        Bitmap cached = named ? cache.get(key) : null;
        if (cached != null) {
            return cached;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = shapePath(shape, size);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(0xFFFFFFFF);
        Bitmap content = normalizeBitmap(bitmap);
        float scale = shape.scale > 0 ? shape.scale : 1.0f;
        float inset = size * (1 - scale) / 2;
        canvas.drawBitmap(content != null ? content : bitmap, null, new RectF(inset, inset, size - inset, size - inset), paint);
        canvas.restore();
        if (style.level != 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(size / 48f);
            stroke.setColor(style.level);
            canvas.drawPath(path, stroke);
        }
        if (named) {
            cache.put(key, output);
        }
        processedBitmaps.put(output, Boolean.TRUE);
        return output;
    }

    /** The shape's 100 by 100 outline scaled to size by size. */
    public static Path shapePath(AdaptiveIconShape shape, int size) {
        String key = shape.shape.getPathData().hashCode() + "/" + size;
        Path path = shapeCache.get(key);
        if (path == null) {
            path = shape.shape.getPath();
            Matrix matrix = new Matrix();
            matrix.setScale(size / 100f, size / 100f);
            path.transform(matrix);
            shapeCache.put(key, path);
        }
        return new Path(path);
    }

    /** The visible (non-transparent) part of the icon stretched to its full size; null when nothing shows. */
    public static Bitmap normalizeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) > 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(bitmap, new Rect(left, top, right + 1, bottom + 1), new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /** As normalizeBitmap: the icon's visible part at full size, or null. */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        return normalizeBitmap(bitmap);
    }
}
