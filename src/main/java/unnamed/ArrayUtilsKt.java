/*
 * Static wrappers around Kotlin's list builders, an asynchronous Handler factory, and bitmap
 * helpers that decode a resource, scale to a width and round the corners. Each list method returns
 * exactly what its Kotlin function builds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Kotlin list builders (kotlin.collections) and bitmap helpers for previews. */
public final class ArrayUtilsKt {
    private ArrayUtilsKt() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        // Builds a new mutable ArrayList holding the elements; asArrayList does the same.
        return CollectionsKt.arrayListOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // Returns a read-only list of the elements.
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOfOne(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        // Returns a list view backed by the array, so later writes to the array show through it.
        return ArraysKt.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> mutableListOf(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static void throwIndexOverflow() {
        // Always throws the ArithmeticException Kotlin uses when an index passes Int.MAX_VALUE.
        CollectionsKt.throwIndexOverflow();
    }

    public static Handler createHandler(Looper looper) {
        // Messages on this handler are asynchronous, so synchronization barriers in the looper do
        // not hold them back.
        return HandlerCompat.createAsync(looper);
    }

    public static Bitmap loadBitmap(int resId, Context context) {
        // Returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Scales bitmap to the given width, keeping its aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap bitmap, float width) {
        // The height follows the width ratio. Example: 400x300 scaled to width 200 gives
        // 300*200/400 = 150. For very flat images the height is kept at least 1, because
        // createScaledBitmap rejects 0.
        int height = Math.round(bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.max(1, height), true);
    }

    /** A copy of bitmap with its corners rounded by the radius of the dimension radiusRes. */
    public static Bitmap roundCorners(Context context, Bitmap bitmap, int radiusRes) {
        float radius = context.getResources().getDimension(radiusRes);
        // The output is ARGB_8888, so the pixels cut off at the corners stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling is used because the rectangle below covers the bitmap exactly, so the
        // shader maps pixels one to one.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
