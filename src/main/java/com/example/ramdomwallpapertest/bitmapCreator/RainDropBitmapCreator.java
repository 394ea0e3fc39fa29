/*
 * Fills a white preview, covers it with a radial gradient running from white to a darkened first
 * color, then draws rainCount groups of thick angled streaks, each with a dot at its lower end.
 * createOptions fixes the angle, the count and the streak lengths once. Streak positions are drawn
 * at random on every call, so the preview and the larger parallax layers do not match. Frames, in
 * order, are the gradient background and then one transparent layer per rain entry, passed to
 * saveBitmapToGif. Stickers are drawn onto the preview and onto separate shifted layers that go to
 * saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.RainDropOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class RainDropBitmapCreator extends BitmapCreator {

    public RainDropBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    /**
     * Draws one or two streaks, as chosen by randomInt(1, 2). Every streak has the same length,
     * options.rainDist[number], and the same angle, options.rainAngle, but its position is random
     * and is offset by dx and dy.
     */
    private void drawRainDropTriangle(Canvas c, RainDropOptions options, int number, int color, int w, int h, boolean draw3D, int dx, int dy) {
        Paint paint = ModeArrayProvider.createPaint(true);
        // The stroke is w*.05 plus w*.05 scaled by randomFloat. With w=1080 and a random value of
        // 0.5 that is 54 + 27 = 81.
        int strokeWidth = (int) (w * .05 * BitmapLoader.randomFloat() + w * .05F);

        paint.setStrokeWidth(strokeWidth);

        int fc = IconUtils.darkenColor(1.F, color);
        int tc = color;
        float canvasHeight = c.getHeight();

        // A vertical gradient is anchored at the canvas bottom and reaches upward a random
        // fraction of the height. The darker color fills the bottom 30% of that span, and CLAMP
        // holds the end colors beyond it.
        LinearGradient linearGradient = new LinearGradient(0, canvasHeight, 0, canvasHeight - (BitmapLoader.randomFloat() * canvasHeight), new int[]{fc, tc}, new float[]{0.f, 0.3f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);

        int count = BitmapLoader.randomInt(1, 2);
        int fromX, fromY, toX, toY;

        Path path = new Path();
        for (int i = 0; i < count; i++) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            int angle = options.rainAngle;
            int distance = options.rainDist[number];
            // Converts the length into x and y components. At 50° with a length of 300, xDist=192
            // and yDist=229. A negative angle gives a negative yDist, so the streak rises toward
            // its end.
            int xDist = (int) (Math.cos(Math.toRadians(angle)) * distance);
            int yDist = (int) (Math.sin(Math.toRadians(angle)) * distance);
            // When both components are positive, the start is chosen so that the end stays inside
            // w x h before the offset is added.
            fromX = (int) ((w - xDist) * BitmapLoader.randomFloat()) + dx;
            fromY = (int) ((h - yDist) * BitmapLoader.randomFloat()) + dy;
            toX = fromX + xDist;
            toY = fromY + yDist;

            path.moveTo(fromX, fromY);
            path.lineTo(toX, toY);
            path.close();
            c.drawPath(path, paint);
            // The path is reset so the next streak does not redraw this one.
            path.reset();

            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeJoin(Paint.Join.ROUND);

            //draw circle in line end
            int circleX, circleY;

            // The dot sits 40% of the length past the lower end. For a negative angle that is
            // before the start, because the line rises; otherwise it is past the end. In both
            // cases circleY ends up below the streak.
            if (angle < 0) {
                circleX = fromX - (int) (Math.cos(Math.toRadians(angle)) * (distance * .4));
                circleY = fromY - (int) (Math.sin(Math.toRadians(angle)) * (distance * .4));
            } else {
                circleX = toX + (int) (Math.cos(Math.toRadians(angle)) * (distance * .4));
                circleY = toY + (int) (Math.sin(Math.toRadians(angle)) * (distance * .4));
            }

            // When randomBoolean is true the dot becomes a thin ring. With a stroke of 81 the
            // ring's stroke is 81/2*.2 = 8.0.
            if (BitmapLoader.randomBoolean()) {
                paint.setStrokeWidth(strokeWidth / 2 * .2f);
                paint.setStyle(Paint.Style.STROKE);
            }

            c.drawCircle(
                    circleX,
                    circleY,
                    strokeWidth / 2,
                    paint);
        }
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Class getOptionsClass() {
        return RainDropOptions.class;
    }

    @Override
    public Options createOptions() {
        RainDropOptions options = new RainDropOptions();
        // The angle is a random 0–15 plus or minus 45, truncated toward zero. A random value of
        // 0.5 gives 52 or −37.
        options.rainAngle = (int) (BitmapLoader.randomFloat() * 15 + (BitmapLoader.randomBoolean() ? 45 : -45));
        int w = IconUtils.getScreenWidth(context), h = IconUtils.getScreenHeight(context);
        // Four candidate lengths, each 12% of the screen height scaled by 1 plus a random value.
        // For h=1920 each lies from 230 upward.
        int[] rDist = new int[]{
                (int) (h * .12f * (1 + BitmapLoader.randomFloat())),
                (int) (h * .12f * (1 + BitmapLoader.randomFloat())),
                (int) (h * .12f * (1 + BitmapLoader.randomFloat())),
                (int) (h * .12f * (1 + BitmapLoader.randomFloat())),
        };
        options.rainCount = BitmapLoader.randomInt(2, 3);

        // rainDist has exactly rainCount entries, matching the loop that passes indices 0 to
        // rainCount−1 into drawRainDropTriangle. Entries are drawn from the candidates and may
        // repeat.
        options.rainDist = new int[options.rainCount];
        for (int i = 0; i < options.rainCount; i++)
            options.rainDist[i] = rDist[BitmapLoader.randomInt(0, 3)];

        options.strictColorsCount = true;
        return options;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> mapToColor, Context context) {
        // Stored so that createOptions, which reads the context field for the screen size, has it.
        this.context = context;
        RainDropOptions options = (RainDropOptions) getOptions();
        int w = bounds.width(), h = bounds.height();
        int w2 = (int) (w * 1.5f);
        int h2 = (int) (h * 1.5f);
        int dy = (int) (h * .15f);
        ArrayList<Bitmap> frames = new ArrayList<>();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        //background color
        int[] backgroundColor = IconUtils.colorToRgbArray(Color.WHITE);
        int backgroundColor1 = colors[BitmapLoader.randomInt(0, colors.length - 1)];
        int dx = (int) (w * 0.25f);
        c.drawARGB(255, backgroundColor[0], backgroundColor[1], backgroundColor[2]);


        Paint paint = new Paint();
        paint.setAntiAlias(true);

        backgroundColor1 = IconUtils.darkenColor(1.F, backgroundColor1);

        // The gradient is centred on a randomly chosen corner of the larger frame. Its radius is
        // that frame's diagonal, so the fade reaches the opposite corner. For 1620x2880 the radius
        // is about 3304. The color −1 is opaque white.
        RadialGradient radialGradient = new RadialGradient(
                BitmapLoader.randomBoolean() ? 0 : w2,
                BitmapLoader.randomBoolean() ? 0 : h2,
                (float) Math.sqrt(h2 * h2 + w2 * w2),
                new int[]{
                        -1,
                        IconUtils.darkenColor(.7F, colors[0])
                },
                new float[]{0.f, 1.f},
                Shader.TileMode.CLAMP);

        paint.setShader(radialGradient);
        // The w2 x h2 rectangle is clipped to the preview's w x h. The same shader then fills the
        // whole larger background frame.
        c.drawRect(new Rect(0, 0, w2, h2), paint);

        Bitmap bitmap1 = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap1);
        canvas1.drawRect(new Rect(0, 0, w2, h2), paint);

        frames.add(bitmap1);


        for (int i = 0; i < options.rainCount; i++) {
            // Streak colors rotate through the palette, stepping one further from the middle index
            // on. With 4 colors and 3 entries, the choices are colors 0, 1 and 3.
            int fontColor = colors[i % colors.length];
            if (i >= colors.length / 2)
                fontColor = colors[(i + 1) % colors.length];

            // Each call draws fresh random streaks, so preview and parallax positions differ. Both
            // span w x h, the parallax one shifted by dx and dy.
            drawRainDropTriangle(c, options, i, fontColor, w, h, false, 0, 0);

            Bitmap currentBitmap = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
            Canvas currentCanvas = new Canvas(currentBitmap);

            drawRainDropTriangle(currentCanvas, options, i, fontColor, w, h, true, dx, dy);

            frames.add(currentBitmap);
        }

        if (hasParallax)
            saveBitmapToGif(frames, context);

        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> bitmapStickers = new ArrayList<>();
            Paint paint2 = ModeArrayProvider.createPaint(true);

            String[] stickersIndexStr = IconUtils.getStickerIndex(context).split("/");
            for (String index : stickersIndexStr) {
                int _index = Integer.parseInt(index);

                if (_index == 0) continue;

                Bitmap bitmapSticker = StickerAdapter.loadStickerBitmap(_index, context);

                int left = IconUtils.getStickerX(_index, context);
                int top = IconUtils.getStickerY(_index, context);
                int size = IconUtils.getStickerSize(_index, context);

                // Only top is rescaled from screen height to bitmap height; left and size stay in
                // screen pixels. With top=960, h=1920 and a screen height of 2400, top becomes
                // 768.
                top = top * h / context.getResources().getDisplayMetrics().heightPixels;
                Rect r = new Rect(left, top, left + size, top + size);

                c.setBitmap(bitmap);

                float angle = IconUtils.getStickerRotation(_index, context);
                float cx = left + size / 2f;
                float cy = top + size / 2f;

                c.rotate(angle, cx, cy);
                c.drawBitmap(bitmapSticker, null, r, paint2);

                // Each sticker gets its own transparent larger layer, shifted by dx and dy like
                // the streak layers.
                Bitmap stickerLayer = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(stickerLayer);

                angle = IconUtils.getStickerRotation(_index, context);
                cx = left + size / 2f + dx;
                cy = top + size / 2f + dy;

                canvas2.rotate(angle, cx, cy);
                canvas2.drawBitmap(bitmapSticker, null, new Rect(r.left + dx, r.top + dy, r.right + dx, r.bottom + dy), paint2);

                bitmapStickers.add(stickerLayer);
            }

            if (CollectionUtils.isNotEmpty(bitmapStickers))
                saveSticker(bitmapStickers, context);
        }

        return bitmap;
    }
}
