package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.preference.PreferenceManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.calvofen.launcher.R;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

/**
 * Helpers merged into one class: bitmap blur, scale, flip and pixel reads for the wallpaper
 * creators, view-model scopes, the colour-filter settings, and the start-up call of the ads SDK,
 * which here loads no ad.
 */
public abstract class MobileAdsSdk {

    /**
     * Blurs by scaling down by radius and back up with filtering; the result is a new bitmap of
     * the same size.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int factor = Math.max(1, radius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / factor), Math.max(1, height / factor), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * The six blurred backgrounds MorePathsBitmapCreator picks from (randomBlurIndex 0 to 5),
     * plain placeholders.
     */
    public static final int[] blurDrawables = {R.drawable.more_paths_blur_0, R.drawable.more_paths_blur_1,
            R.drawable.more_paths_blur_2, R.drawable.more_paths_blur_3, R.drawable.more_paths_blur_4, R.drawable.more_paths_blur_5};

    /**
     * createMask/applyMask serve MaterialRhombusBitmapCreator's parallax layers: the mask is the
     * bitmap's alpha, and applying it keeps the target only where the mask is opaque.
     */
    public static Bitmap createMask(Bitmap bitmap) {
        return bitmap.extractAlpha();
    }

    public static void applyMask(Bitmap target, Bitmap mask) {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(target).drawBitmap(mask, 0, 0, paint);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return blur(context, bitmap, radius);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int getPixelColor(Bitmap bitmap, int x, int y) {
        // Blocks/HexPixels sample block centres that start outside the bitmap, so the point is
        // clamped to the nearest edge pixel.
        return bitmap.getPixel(Math.max(0, Math.min(x, bitmap.getWidth() - 1)), Math.max(0, Math.min(y, bitmap.getHeight() - 1)));
    }

    public static int pixelAt(Bitmap bitmap, int x, int y) {
        return bitmap.getPixel(x, y);
    }

    /** Mirrored top to bottom. */
    public static Bitmap flipVertical(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Mirrored left to right. */
    public static Bitmap flipBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Draws source over target at the origin. */
    public static void drawOnto(Bitmap target, Bitmap source) {
        new Canvas(target).drawBitmap(source, 0, 0, null);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static void setUseColorFilters(Context context, boolean use) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("use_color_filters", use).apply();
    }

    /** The saved level of a colour channel, 0 to 100; a channel never set is fully on. */
    public static int getChannelLevel(Context context, ColorChannel channel) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("color_channel_" + channel.name(), 100);
    }

    public static void checkParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
    }

    /**
     * Start-up of the mobile ads SDK. That SDK is not available here, so nothing is initialised,
     * no listener is called and no ad is ever loaded.
     */
    public static void initialize(Context context, Object request, Object listener) {
    }
}
