/*
 * Renders a wallpaper of stacked sine waves filled with gradients. createOptions randomizes a
 * WaveOptions: palette size, background flags, and one height factor, x offset, stroke width and
 * frequency per wave. createBitmapImpl reads those options back through getOptions. It fills the
 * bitmap with the middle palette color, blurs that fill, draws one wave per drawWave call onto the
 * blurred copy, and then adds any configured stickers. The per-wave arrays must hold wavesCount
 * entries because the drawing loop indexes them by wave number.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.WaveOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import unnamed.BaseLayoutCreator;
import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.TrianglePathHelper;
import unnamed.StickerAdapter;

public class GradientWavesBitmapCreator extends BitmapCreator {

    private int[] colors;

    private Map<String, Integer> colorMap;

    private Rect bounds;

    /**
     * Each wave's gradient type is drawn from this generator at render time, not stored in the
     * options, so rendering the same options twice can shade the waves differently.
     */
    private Random random = new Random();

    public GradientWavesBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        this.isParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> colorMap, Context context) {
        // Returns null; rendering is done by createBitmapImpl, which takes an Integer-valued color
        // map.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> colorMap, Context context) {
        // Keeps the arguments in fields so that helpers reading context, such as dpToPixels, work
        // during this render.
        this.context = context;
        this.colors = colors;
        this.colorMap = colorMap;
        this.bounds = bounds;
        WaveOptions waveOptions = (WaveOptions)this.getOptions();
        int width = bounds.width();
        int height = bounds.height();
        Bitmap background;
        // For a non-plain background, a base layout is built and its top-left sixth is cropped,
        // stretched back to full size and blurred at radius 25; for example, a 1080x1920 layout is
        // cropped to 180x320 before scaling.
        if (waveOptions.plainBackground) {
            background = null;
        } else {
            Bitmap bitmap1 = BaseLayoutCreator.createBaseLayout(bounds, colors, colorMap, context);
            Bitmap bitmap2 = MobileAdsSdk.scale(Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth() / 6, bitmap1.getHeight() / 6), width, height);
            background = MobileAdsSdk.blur(context, bitmap2, 25);
        }
        ArrayList arrayList = new ArrayList();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(220);
            canvas.drawBitmap(background, 0.0F, 0.0F, paint);
        }
        // The middle palette entry is the base color, so with 7 colors it is colors[3]; drawARGB
        // at alpha 255 covers the whole bitmap with it.
        int mainColor = colors[colors.length / 2];
        arrayList.add(mainColor);
        int[] ints = IconUtils.colorToRgbArray(mainColor);
        canvas.drawARGB(255, ints[0], ints[1], ints[2]);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(getPaintStyle());
        int strokeMultiplierForSecondPass = getStrokeMultiplierForSecondPass();
        int paintAlphaForSecondPass = getPaintAlphaForSecondPass();
        // Waves are drawn on a blurred copy of the filled bitmap, and that copy is what the method
        // returns, so draws on the first canvas reach it only after that canvas is retargeted.
        Bitmap newBitmap = MobileAdsSdk.blur(context, bitmap, 16);
        Canvas waveCanvas = new Canvas(newBitmap);

        for (int j = 0; j < waveOptions.wavesCount; ++j) {
            paint.setStrokeWidth((float) (waveOptions.strokeWidths[j] * strokeMultiplierForSecondPass));
            // Colors repeat when there are more waves than palette entries: with 5 colors, the
            // sixth wave (j = 5) uses colors[0].
            int color = colors[j % colors.length];
            paint.setColor(color);
            // Value 2 gives a radial gradient centered at (width/2, 3*height/4) with radius
            // width/2, 1 a left-to-right gradient across the width, and 0 a top-to-bottom gradient
            // from mid-height to the bottom edge. Each fades from the wave color to its
            // hue-shifted version and clamps past the ends.
            switch (random.nextInt(3)) {
                case 2:
                    RadialGradient gradientShader = new RadialGradient((float) width / 2, (float) (height * 3) / 4, (float) width / 2, color, IconUtils.hueShift(color), Shader.TileMode.CLAMP);
                    paint.setShader(gradientShader);
                    break;
                case 1:
                    LinearGradient gradient = new LinearGradient(0.0F, 0.0F, (float) width, 0.0F, color, IconUtils.hueShift(color), Shader.TileMode.CLAMP);
                    paint.setShader(gradient);
                    break;
                case 0:
                    LinearGradient shader = new LinearGradient(0.0F, (float) height / 2, 0.0F, height, color, IconUtils.hueShift(color), Shader.TileMode.CLAMP);
                    paint.setShader(shader);
                    break;
                default:
                    break;
            }
            // Alpha is set after setColor because setColor replaces the alpha with the color's
            // own.
            paint.setAlpha(paintAlphaForSecondPass);
            if (!arrayList.contains(color)) {
                arrayList.add(color);
            }

            // Every wave is centered on half the bitmap height, and drawWave spreads the waves
            // vertically by their index.
            drawWave(waveCanvas, paint, j, waveOptions.wavesCount, height / 2, waveOptions.xOffsets[j], waveOptions.heightFactors[j], waveOptions.frequencies[j], waveOptions.step);
            paint.setShader((Shader) null);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            Paint paint1 = ModeArrayProvider.createPaint(true);
            // Sticker ids arrive as a slash-separated list; Integer.parseInt throws on a
            // non-numeric entry, and id 0 is skipped.
            String[] stickerIndex = IconUtils.getStickerIndex(context).split("/");
            for (String index : stickerIndex) {
                int iStickerIndex = Integer.parseInt(index);
                Bitmap bitmap2;
                if (iStickerIndex != 0) {
                    bitmap2 = StickerAdapter.loadStickerBitmap(iStickerIndex, context);
                    int x = IconUtils.getStickerX(iStickerIndex, context);
                    int y = IconUtils.getStickerY(iStickerIndex, context);
                    int size = IconUtils.getStickerSize(iStickerIndex, context);
                    // The stored sticker y is relative to the screen height and is rescaled to the
                    // bitmap: y 500 on a 2000 px screen becomes 250 in a 1000 px bitmap.
                    y = y * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect rect1 = new Rect(x, y, x + size, y + size);
                    // Retargets the first canvas onto the returned wave bitmap, so each sticker
                    // lands on it, rotated about the sticker's own center.
                    canvas.setBitmap(newBitmap);
                    float rotation = IconUtils.getStickerRotation(iStickerIndex, context);
                    float halfSize = ((float) size) / 2.0F;
                    canvas.rotate(rotation, ((float) x) + halfSize, ((float) y) + halfSize);
                    canvas.drawBitmap(bitmap2, null, rect1, paint1);
                }
            }
        }

        return newBitmap;

    }

    @Override
    public Options createOptions() {
        WaveOptions waveOptions = new WaveOptions();
        // The background creator is recorded by its name with a .class suffix.
        waveOptions.colorsCount = BitmapLoader.randomInt(5, 10);
        waveOptions.strictColorsCount = true;
        BaseCreatorFactory.initialize(context);
        waveOptions.backgroundCreatorName = BaseCreatorFactory.instance.getName(null) + ".class";
        // A plain background is chosen about nine times in ten. Only then is black or white
        // decided, and white is tried only when black was not picked and use_only_my_colors is
        // off; white reuses the same 20%-or-preference test as black.
        waveOptions.plainBackground = getPlainBackground();
        if (waveOptions.plainBackground) {
            waveOptions.blackBackground = getBlackBackground();
            if (!waveOptions.blackBackground && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_only_my_colors", false)) {
                waveOptions.whiteBackground = getBlackBackground();
            }
        }

        waveOptions.blackThinStroke = WaveOptions.getBlackThinStroke();
        waveOptions.wavesCount = getWavesCount();
        waveOptions.step = WaveOptions.getStep();
        // Each per-wave array is sized to wavesCount and filled index by index, matching how
        // createBitmapImpl reads them by wave number.
        waveOptions.heightFactors = new double[waveOptions.wavesCount];
        waveOptions.xOffsets = new int[waveOptions.wavesCount];
        waveOptions.strokeWidths = new int[waveOptions.wavesCount];
        waveOptions.frequencies = new double[waveOptions.wavesCount];
        for (int i = 0; i < waveOptions.wavesCount; ++i) {
            waveOptions.heightFactors[i] = WaveOptions.getHeightFactor();
            waveOptions.xOffsets[i] = WaveOptions.getXOffset();
            waveOptions.strokeWidths[i] = WaveOptions.getStrokeWidth();
            waveOptions.frequencies[i] = WaveOptions.getFrequency();
        }

        return waveOptions;
    }

    // Traces a sine wave across the canvas and closes the shape down to the bottom edge.
    public void drawWave(Canvas canvas, Paint paint, int waveNumber, int count, int yStart, int xOffset, double factor, double frequency, int step) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Dividing the frequency by 3 stretches the wave horizontally. The shadow has a 30 dp
        // radius, is offset 15 dp right and down, and is black at alpha 0xC0, all converted
        // through dpToPixels.
        frequency = frequency / 3.0D;
        paint.setShadowLayer((float) dpToPixels(30), (float) dpToPixels(15), (float) dpToPixels(15), 0xC0000000);
        Path path = new Path();
        // A step of 0 falls back to 10 px, which keeps the x loop advancing.
        int stepX = step == 0 ? 10 : step;
        // The wave spacing is a thirtieth of the height, passed through dpToPixels as if it were
        // dp.
        int minStep = height / 30;
        minStep = dpToPixels(minStep);
        // Waves sit minStep apart, centered on yStart - minStep. With minStep 66, count 5 and
        // yStart 1000, wave 0 starts at 1000 - 66 - 132 = 802 and wave 4 at 802 + 264 = 1066.
        int startY = minStep * waveNumber + (yStart - minStep - (count - 1) * minStep / 2);
        // Sampling starts xOffset px left of the edge and runs to 100 px past the right edge, and
        // the path begins another 100 px further left, so both edges stay covered.
        int x = -xOffset;
        width += 100;
        float startX = x - 100;
        path.moveTo(startX, startY);
        float firstY = 0.0F;
        for (; x <= width; x += stepX) {
            double angle = Math.sin((double) x * frequency + (double) xOffset);
            // The amplitude is height / factor; for example, height 2000 and factor 8 give ±250 px
            // around startY.
            float y = (float) ((double) startY + angle * (double) height / factor);
            path.lineTo((float) x, y);
            // firstY keeps the first sampled y, the curve's left end, which is used to close the
            // shape.
            if (firstY == 0.0F) {
                firstY = y;
            }
        }
        float bottom = height;
        // Drops to the bottom right, then passes the bottom-left point and the curve's first y to
        // TrianglePathHelper to finish the outline.
        path.lineTo((float) width, bottom);
        TrianglePathHelper.drawTriangle(path, startX, bottom, startX, firstY);
        canvas.drawPath(path, paint);
    }

    public boolean getBlackBackground() {
        // True in about 20% of calls, or always when no_white_backgrounds is set.
        return BitmapLoader.randomChance(0.2F) || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("no_white_backgrounds", false);
    }

    @Override
    public Class getOptionsClass() {
        return WaveOptions.class;
    }

    public int getPaintAlphaForFirstPass() {
        return 0;
    }

    public int getPaintAlphaForSecondPass() {
        return 255;
    }

    public Paint.Style getPaintStyle() {
        return Paint.Style.FILL;
    }

    public boolean getPlainBackground() {
        return BitmapLoader.randomChance(0.9F);
    }

    public int getStrokeMultiplierForFirstPass() {
        return 2;
    }

    public int getStrokeMultiplierForSecondPass() {
        // Option stroke widths are doubled, though with the FILL style from getPaintStyle the
        // stroke width does not change the filled wave.
        return 2;
    }

    public int getWavesCount() {
        return WaveOptions.getWavesCount();
    }

    public int dpToPixels(final float dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Converts dp to pixels with the default display's metrics, rounds, then halves with
        // integer division: 30 dp at density 3 is 90 px, which is returned as 45.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)) / 2;
    }
}
