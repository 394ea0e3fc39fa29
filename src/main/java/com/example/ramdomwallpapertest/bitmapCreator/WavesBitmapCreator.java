/*
 * Draws a wallpaper of sine-wave paths over a solid fill of the middle palette color, and also
 * builds oversized layers for a parallax effect. createOptions randomizes per-wave arrays sized by
 * wavesCount, and createBitmapImpl reads them back through getOptions() and calls drawWave twice
 * per wave: once on the screen-sized canvas and once on a layer 1.5 times as wide and 1.3 times as
 * tall, shifted right by a quarter width. A wide translucent first pass is blurred, and a narrower
 * second pass is drawn over it, each second-pass wave also getting its own layer. The get* hooks
 * supply alphas, stroke multipliers, paint style and background choice, so a subclass can change
 * the look without touching the loops. Stickers read from preferences are drawn last onto the
 * result and onto shifted layers handed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.WaveOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BackgroundHelper;
import unnamed.BaseLayoutCreator;
import unnamed.BaseCreatorFactory;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class WavesBitmapCreator extends BitmapCreator {
    /**
     * Palette from the most recent createBitmapImpl call, stored together with the rect and value
     * map below.
     */
    private int[] colors;

    private Rect rect;

    private Map<String, Integer> valueMap;

    public WavesBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // With hasParallax set, createBitmapImpl passes its collected layers to saveBitmapToGif.
        this.hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        ArrayList<Bitmap> parallaxLayers = new ArrayList<>();
        this.context = context;
        this.colors = colors;
        this.valueMap = map;
        this.rect = rect;
        WaveOptions options = (WaveOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        float widthF = width;
        // Oversized parallax layer, for example 1080x1920 gives 1620x2496, so the layer has room
        // to move under the visible area.
        int layerWidth = (int) (1.5F * widthF);
        float heightF = height;
        int layerHeight = (int) (1.3F * heightF);
        Bitmap background;
        // plainBackground comes from createOptions via getPlainBackground, which returns true
        // here, so the blurred base layout is used only when a subclass returns false.
        if (options.plainBackground) {
            background = null;
        } else {
            // The top-left sixth of the base layout is cropped, scaled to full size and blurred
            // with 25; a 1080x1920 source gives a 180x320 crop.
            Bitmap source = BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
            background = MobileAdsSdk.blur(context,
                    MobileAdsSdk.scale(Bitmap.createBitmap(source, 0, 0, source.getWidth() / 6, source.getHeight() / 6),
                            width, height), 25);
        }
        ArrayList<Integer> usedColors = new ArrayList<>();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        Bitmap layer = Bitmap.createBitmap(layerWidth, layerHeight, config);
        Canvas layerCanvas = new Canvas(layer);
        if (background != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(220);
            canvas.drawBitmap(background, 0.0F, 0.0F, paint);
            layerCanvas.drawBitmap(layer, 0.0F, 0.0F, paint);
        } else {
            BackgroundHelper.applyPlainBackground(context);
        }
        // For a 7-color palette the middle index is 3; this color fills both canvases opaquely and
        // is recorded as used.
        int middleColor = colors[colors.length / 2];
        usedColors.add(Integer.valueOf(middleColor));
        int[] rgb = IconUtils.colorToRgbArray(middleColor);
        canvas.drawARGB(255, rgb[0], rgb[1], rgb[2]);
        layerCanvas.drawARGB(255, rgb[0], rgb[1], rgb[2]);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(getPaintStyle());
        int strokeMultiplierForFirstPass = getStrokeMultiplierForFirstPass();
        int strokeMultiplierForSecondPass = getStrokeMultiplierForSecondPass();
        int paintAlphaForFirstPass = getPaintAlphaForFirstPass();
        int paintAlphaForSecondPass = getPaintAlphaForSecondPass();
        // A subclass returning 0 alpha skips the whole first pass, so no wide strokes reach the
        // blurred result.
        if (paintAlphaForFirstPass > 0) {
            for (int index = 0; index < options.wavesCount; index++) {
                // Each wave's stroke width is multiplied per pass; width 4 gives 24 here and 8 in
                // the second pass.
                paint.setStrokeWidth(options.strokeWidths[index] * strokeMultiplierForFirstPass);
                // index % colors.length wraps the palette, so with 7 waves and 5 colors waves 5
                // and 6 reuse colors 0 and 1.
                paint.setColor(IconUtils.darkenColor(1.2F, colors[index % colors.length]));
                paint.setAlpha(paintAlphaForFirstPass);
                Canvas waveCanvas = new Canvas(layer);
                int wavesCount = options.wavesCount;
                int centerY = layerHeight / 2;
                int xOffset = options.xOffsets[index];
                // On the layer the wave is centered at half the layer height and shifted right by
                // a quarter width; the first pass uses a fixed frequency of 0.003 instead of the
                // per-wave one.
                drawWave(waveCanvas, paint, index, wavesCount, centerY, width / 4 + xOffset,
                        options.heightFactors[index], 0.003, options.step);
                drawWave(canvas, paint, index, options.wavesCount, height / 2, options.xOffsets[index],
                        options.heightFactors[index], 0.003, options.step);
            }
        }
        // Blur radius is 16. The oversized first-pass layer is blurred separately to form the
        // parallax base layer.
        Bitmap result = MobileAdsSdk.blur(context, bitmap, 16);
        // The blurred first-pass layer is added before any per-wave layer.
        parallaxLayers.add(MobileAdsSdk.blur(context, layer, 16));
        Canvas resultCanvas = new Canvas(result);
        // The second pass draws onto the blurred result, so sharp strokes sit over the blurred
        // glow.
        for (int index = 0; index < options.wavesCount; index++) {
            paint.setStrokeWidth(options.strokeWidths[index] * strokeMultiplierForSecondPass);
            int color = colors[index % colors.length];
            paint.setColor(color);
            paint.setAlpha(paintAlphaForSecondPass);
            if (!usedColors.contains(color)) {
                usedColors.add(Integer.valueOf(color));
            }
            // Each wave gets its own transparent layer, appended in wave order after the blurred
            // base.
            Bitmap waveLayer = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
            Canvas waveCanvas = new Canvas(waveLayer);
            int wavesCount = options.wavesCount;
            int centerY = layerHeight / 2;
            int xOffset = options.xOffsets[index];
            drawWave(waveCanvas, paint, index, wavesCount, centerY, width / 4 + xOffset,
                    options.heightFactors[index], options.frequencies[index], options.step);
            drawWave(resultCanvas, paint, index, options.wavesCount, height / 2, options.xOffsets[index],
                    options.heightFactors[index], options.frequencies[index], options.step);
            parallaxLayers.add(waveLayer);
        }
        if (this.hasParallax) {
            saveBitmapToGif(parallaxLayers, context);
        }
        if (this.showSticker && IconUtils.isStickerEnabled(context)) {
            ArrayList<Bitmap> stickerLayers = new ArrayList<>();
            Paint stickerPaint = ModeArrayProvider.createPaint(true);
            // Sticker ids are slash-separated numbers; 0 entries are skipped, and a non-numeric
            // entry makes parseInt throw NumberFormatException.
            String[] stickerIds = IconUtils.getStickerIndex(context).split("/");
            for (String stickerId : stickerIds) {
                int stickerNumber = Integer.parseInt(stickerId);
                if (stickerNumber != 0) {
                    Bitmap sticker = StickerAdapter.loadStickerBitmap(stickerNumber, context);
                    int stickerX = IconUtils.getStickerX(stickerNumber, context);
                    int stickerY = IconUtils.getStickerY(stickerNumber, context);
                    int stickerSize = IconUtils.getStickerSize(stickerNumber, context);
                    // Only Y is scaled to the bitmap height; a sticker at Y 960 on a 1920-pixel
                    // screen lands at 640 in a 1280-pixel bitmap, while X is used unchanged.
                    int scaledY = stickerY * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect stickerRect = new Rect(stickerX, scaledY, stickerX + stickerSize, scaledY + stickerSize);
                    // Pointing the reused canvas at result puts the sticker on the blurred,
                    // second-pass image.
                    canvas.setBitmap(result);
                    float rotation = IconUtils.getStickerRotation(stickerNumber, context);
                    float halfSize = stickerSize / 2.0F;
                    float pivotX = stickerX + halfSize;
                    float pivotY = scaledY + halfSize;
                    canvas.rotate(rotation, pivotX, pivotY);
                    canvas.drawBitmap(sticker, null, stickerRect, stickerPaint);
                    // Sticker layer for the parallax effect, shifted like the wave layers
                    Bitmap stickerLayer = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
                    Canvas stickerCanvas = new Canvas(stickerLayer);
                    // These shifts match the wave layers: a quarter width to the right, and 0.15
                    // of the height down because the layer is 1.3 times as tall and waves are
                    // centered at 0.65 of the height instead of 0.5.
                    int shiftX = (int) (widthF * 0.25F);
                    int shiftY = (int) (heightF * 0.15F);
                    stickerCanvas.rotate(IconUtils.getStickerRotation(stickerNumber, context), pivotX + shiftX,
                            pivotY + shiftY);
                    stickerCanvas.drawBitmap(sticker, null, new Rect(stickerRect.left + shiftX,
                            stickerRect.top + shiftY, stickerRect.right + shiftX, stickerRect.bottom + shiftY),
                            stickerPaint);
                    stickerLayers.add(stickerLayer);
                }
            }
            // Sticker layers are saved only when at least one non-zero id produced a layer.
            if (CollectionUtils.isNotEmpty(stickerLayers)) {
                saveSticker(stickerLayers, context);
                return result;
            }
        }
        return result;
    }

    @Override
    public Options createOptions() {
        WaveOptions options = new WaveOptions();
        // Between 5 and 10 colors are requested from RandomUtils.nextInt, and strictColorsCount
        // asks for exactly that many.
        options.colorsCount = RandomUtils.nextInt(5, 10);
        options.strictColorsCount = true;
        BaseCreatorFactory.init(context);
        options.backgroundCreatorName = BaseCreatorFactory.BaseCreatorHolder.getCreatorName(null) + ".class";
        options.plainBackground = getPlainBackground();
        // blackBackground is rolled only for plain backgrounds; whiteBackground is set only when
        // that roll is false and "use_only_my_colors" is off, and its value comes from a fresh
        // getBlackBackground roll.
        if (options.plainBackground && !(options.blackBackground = getBlackBackground())
                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_only_my_colors", false)) {
            options.whiteBackground = getBlackBackground();
        }

        options.blackThinStroke = WaveOptions.getBlackThinStroke();
        options.wavesCount = getWavesCount();
        options.step = WaveOptions.getStep();
        // createBitmapImpl indexes these arrays by wave index, so each must stay exactly
        // wavesCount long.
        options.heightFactors = new double[options.wavesCount];
        options.xOffsets = new int[options.wavesCount];
        options.strokeWidths = new int[options.wavesCount];
        options.frequencies = new double[options.wavesCount];

        for (int index = 0; index < options.wavesCount; index++) {
            options.heightFactors[index] = WaveOptions.getHeightFactor();
            options.xOffsets[index] = WaveOptions.getXOffset();
            options.strokeWidths[index] = WaveOptions.getStrokeWidth();
            options.frequencies[index] = WaveOptions.getFrequency();
        }

        return options;
    }

    public void drawWave(Canvas canvas, Paint paint, int index, int wavesCount, int centerY, int xOffset,
            double heightFactor, double frequency, int step) {
        Path path = new Path();
        // A step of 0 falls back to 10 pixels, which keeps the loop from never advancing.
        int stepX = step == 0 ? 10 : step;
        int width = canvas.getWidth();
        int screenHeight = IconUtils.getScreenHeight(context);
        // Starting at -xOffset makes the curve enter from off the canvas; the same xOffset is
        // reused as the sine phase.
        int x = -xOffset;
        path.moveTo(x, centerY);
        for (; x <= width; x += stepX) {
            double sin = Math.sin(x * frequency + xOffset);
            // The amplitude is screenHeight / heightFactor, so a 1920-pixel screen with factor 8
            // swings 240 pixels above and below centerY.
            path.lineTo(x, (float) (centerY + sin * screenHeight / heightFactor));
        }
        canvas.drawPath(path, paint);
    }

    public boolean getBlackBackground() {
        // True on a 20% roll, or whenever the "no_white_backgrounds" preference is on.
        return RandomUtils.chance(0.2F)
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("no_white_backgrounds", false);
    }

    @Override
    public Class getOptionsClass() {
        return WaveOptions.class;
    }

    /**
     * Returning 0 from this hook disables the first pass in createBitmapImpl.
     */
    public int getPaintAlphaForFirstPass() {
        return 180;
    }

    public int getPaintAlphaForSecondPass() {
        return 200;
    }

    public Paint.Style getPaintStyle() {
        return Paint.Style.STROKE;
    }

    public boolean getPlainBackground() {
        return true;
    }

    /**
     * Multiplied by each wave's stroke width in the first pass.
     */
    public int getStrokeMultiplierForFirstPass() {
        return 6;
    }

    public int getStrokeMultiplierForSecondPass() {
        return 2;
    }

    public int getWavesCount() {
        return WaveOptions.getWavesCount();
    }
}
