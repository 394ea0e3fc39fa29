package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Small shared sequences of the wallpaper creators, the free-style templates and a few views:
 * paints, paths, the sticker layer list, float arithmetic and the empty-slot set-up.
 */
public abstract class ModeArrayProvider {

    public static Paint createPaint(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    public static Paint newPaint(boolean antiAlias) {
        return createPaint(antiAlias);
    }

    /**
     * Resets the paint for drawing the stickers and returns the empty list that collects one
     * layer per sticker.
     */
    public static ArrayList<Bitmap> resetPaintAndCreateList(Paint paint, boolean antiAlias) {
        paint.reset();
        paint.setAntiAlias(antiAlias);
        return new ArrayList<>();
    }

    public static ArrayList<Bitmap> createBitmapList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> newBitmapList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> createLayerList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> createList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> newList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> createModeList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> createPaintList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    public static ArrayList<Bitmap> createStickerList(Paint paint, boolean antiAlias) {
        return resetPaintAndCreateList(paint, antiAlias);
    }

    /** A new path whose first point is (x, y). */
    public static Path createPath(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        return path;
    }

    public static Path createPathAt(float x, float y) {
        return createPath(x, y);
    }

    public static Path startPath(float x, float y) {
        return createPath(x, y);
    }

    /** a * b * c + d */
    public static float multiplyAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    public static float mulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** (index * step + start) * size: evenly spaced offsets along size. */
    public static float computeOffset(int index, float step, float start, float size) {
        return (index * step + start) * size;
    }

    /** Half of what is left of space after size * fraction, for centring. */
    public static float computeCenteredOffset(float size, float fraction, float space, int parts) {
        return (space - size * fraction) / parts;
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    public static void appendFields(StringBuilder builder, String first, String label, int second, String nextLabel) {
        builder.append(first);
        builder.append(label);
        builder.append(second);
        builder.append(nextLabel);
    }

    /**
     * The empty-slot placeholder of the grid free-style templates: it gets the item size, the
     * click listener and its position as id.
     */
    public static void setupEmptySlot(int width, int height, View view, View.OnClickListener listener, int position) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(listener);
        view.setId(position);
    }

    public static void attachView(int width, int height, View view, View.OnClickListener listener, int position) {
        setupEmptySlot(width, height, view, listener, position);
    }

    public static void layoutAddItem(int width, int height, View view, View.OnClickListener listener, int position) {
        setupEmptySlot(width, height, view, listener, position);
    }

    public static void setupEmptyItem(int width, int height, View view, View.OnClickListener listener, int position) {
        setupEmptySlot(width, height, view, listener, position);
    }

    public static void setupItemView(int width, int height, View view, View.OnClickListener listener, int position) {
        setupEmptySlot(width, height, view, listener, position);
    }

    public static void setupItem(int width, int height, View view, View.OnClickListener listener, int position) {
        setupEmptySlot(width, height, view, listener, position);
    }
}
