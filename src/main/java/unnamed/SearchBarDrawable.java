/*
 * Paints the search bar background. The constructor reads the logo resource list and renders the
 * chosen logo into a bitmap once. draw then fills a rounded rect or a circle, chosen by
 * backgroundType, and places the logo. Alpha set on the drawable scales the bar colour's own alpha
 * instead of replacing it, and it is kept in a field because the paint colour is reset on every
 * draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calvofen.launcher.R;

/**
 * Background of the search bar, filled with barColor. backgroundType: 0 flash bar (slightly
 * rounded), 1 round-ended bar, 2 square bar, 3 docs bar and 4 docs circle (both with the logo
 * drawn on them), 5 no bar.
 */
public final class SearchBarDrawable extends Drawable {
    public final Context context;
    public int backgroundType;
    public int barColor;
    public int logoIndex;
    public final int[] logoResIds;
    public Bitmap logoBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public SearchBarDrawable(Context context, int backgroundType, int barColor, int logoIndex) {
        this.context = context;
        this.backgroundType = backgroundType;
        this.barColor = barColor;
        this.logoIndex = logoIndex;
        // The typed array holds one logo drawable per index; an entry without a resource reads
        // back as 0.
        TypedArray ta = context.getResources().obtainTypedArray(R.array.search_bar_logo_res);
        logoResIds = new int[ta.length()];
        for (int i = 0; i < logoResIds.length; i++) {
            logoResIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        // An index past the array, or an entry of 0, leaves logoBitmap null, and the bar is then
        // drawn without a logo.
        if (logoIndex < logoResIds.length && logoResIds[logoIndex] != 0) {
            logoBitmap = drawableToBitmap(context.getDrawable(logoResIds[logoIndex]));
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap drawable hands back its own bitmap. Any other drawable is rendered at its
        // intrinsic size, clamped to at least 1x1 because drawables without a size report -1.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundType == 5) {
            return;
        }
        RectF bounds = new RectF(getBounds());
        float h = bounds.height();
        paint.setColor(barColor);
        // Example: a bar colour alpha of 200 and a drawable alpha of 128 give 200 * 128 / 255 =
        // 100 with integer division.
        paint.setAlpha(Color.alpha(barColor) * alpha / 255);
        if (backgroundType == 4) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), h) / 2, paint);
        } else {
            // Type 2 gets square corners and type 0 a sixth of the height (h 60 gives 10). Types 1
            // and 3 get half the height, so their ends are fully round.
            float radius = backgroundType == 2 ? 0 : backgroundType == 0 ? h / 6 : h / 2;
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
        if ((backgroundType == 3 || backgroundType == 4) && logoBitmap != null) {
            // The logo sits at the start of the docs bar and in the middle of the circle.
            int size = (int) (h * 0.6f);
            // The logo is a square 60% of the bar height. Example with h 50: size 30, on the docs
            // bar its left edge is 10 in from the bar's left, and top centres it vertically.
            int left = backgroundType == 3 ? (int) (bounds.left + h * 0.2f) : (int) (bounds.centerX() - size / 2f);
            int top = (int) (bounds.centerY() - size / 2f);
            canvas.drawBitmap(logoBitmap, null, new Rect(left, top, left + size, top + size), null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
