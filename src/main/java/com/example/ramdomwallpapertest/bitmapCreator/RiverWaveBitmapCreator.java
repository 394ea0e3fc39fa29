/*
 * Paints a wallpaper of wavy vertical bands. The middle palette color fills the background, and
 * each band is a closed, filled shape whose left and right edges are the same distorted sine curve
 * set a bitmap width apart. Bands are drawn in order, and with the increasing x offsets from
 * createOptions each later band covers the right part of the earlier one, leaving a stripe of it
 * visible. For parallax, each band is also drawn alone on a transparent bitmap 1.2 times the size,
 * shifted by a tenth of the width and height, after a solid background layer; saveBitmapToGif
 * receives these layers. createOptions sets all per-band curve parameters, and drawRiverPath turns
 * them into outlines.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.RiverWaveOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.ActivityContextProvider;
import unnamed.ModeArrayProvider;
import unnamed.IconUtils;

public class RiverWaveBitmapCreator extends BitmapCreator {
    public RiverWaveBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        RiverWaveOptions options = (RiverWaveOptions) getOptions();

        int w = rect.width();
        int h = rect.height();
        // Layers are 20% larger, and dx and dy are 10% of w and h, which centers a w by h shape in
        // them. Example: w 1000 gives w1 1200 and dx 100, leaving 100 px on each side.
        int w1 = (int)(w * 1.2f);
        int h1 = (int)(h * 1.2f);
        int dx = (int)(w * 0.1f);
        int dy = (int)(h * 0.1f);

        ArrayList<Bitmap> layers = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStyle(Paint.Style.FILL);

        // The background takes the middle palette entry, colors[2] for 4 or 5 colors; the band
        // color choice below skips that entry.
        int backgroundColor = colors[colors.length / 2];
        int[] rgbArray = IconUtils.colorToRgbArray(backgroundColor);
        int red = rgbArray[0];
        int green = rgbArray[1];
        int blue = rgbArray[2];


        canvas.drawARGB(255, red, green, blue);


        // The first parallax layer is the background alone, at the enlarged size.
        Bitmap bitmap1 = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap1);
        canvas1.drawARGB(255, rgbArray[0], rgbArray[1], rgbArray[2]);
        layers.add(bitmap1);

        int waveCount = options.waveCount;


        for (int i = 0; i < options.waveCount; i++) {
            // Bands in the first half of the palette take colors[i]; from colors.length/2 on, the
            // index moves up by one to skip the background color. Example with 5 colors: bands 0–4
            // get colors 0, 1, 3, 4, 0. A band whose i equals colors.length uses the background
            // color.
            int colorIndex = colors[i % colors.length];

            if (i>=colors.length/2){
                colorIndex=colors[(i+1)%colors.length];
            }

            if(i==colors.length){
                colorIndex=backgroundColor;
            }

            paint.setColor(colorIndex);

            Path riverPath = new Path();
            // Builds the outline in bitmap coordinates with no shift. close() then joins the last
            // point, at y 0 on the right edge, back to the first point at y 0 on the left.
            drawRiverPath(
                    riverPath,
                    options.xOffsets[i],
                    options.yOffsets[i],
                    options.frequencies[i],
                    options.amplitudes[i],
                    options.yFrequencies[i],
                    options.yAmplitudes[i],
                    w,
                    h,
                    options.step,
                    0, 0
            );
            riverPath.close();
            // Each band paints over earlier ones where they overlap.
            canvas.drawPath(riverPath, paint);


            Bitmap bitmap2 = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            Path bigRiverPath = new Path();
            // Same shape for the enlarged layer: drawRiverPath still gets w and h and is only
            // shifted by dx and dy, so the band sits centered in the layer rather than scaled up.
            drawRiverPath(
                    bigRiverPath,
                    options.xOffsets[i],
                    options.yOffsets[i],
                    options.frequencies[i],
                    options.amplitudes[i],
                    options.yFrequencies[i],
                    options.yAmplitudes[i],
                    w,
                    h,
                    options.step,
                    dx, dy
            );
            bigRiverPath.close();
            canvas2.drawPath(bigRiverPath, paint);


            layers.add(bitmap2);
        }


        if (hasParallax) {
            saveBitmapToGif(layers, context);
        }

        return bitmap;
    }


    // 添加河流路径绘制方法
    private void drawRiverPath(Path riverPath, float xOffset, float yOffset, float frequency, float amplitude, float yFrequency, float yAmplitude, float bmpWidth, int bmpHeight, int step, int dx, int dy) {
        // 左边界path
        for (int y = 0; y <= bmpHeight; y += step) {
            // For each sample, x is a sine of y*frequency with phase yOffset around xOffset, plus
            // two faster sine terms (2.5 and 5.7 times the phase) combined through
            // ModeArrayProvider.multiplyAdd with weights 0.1 and 0.05. y is then displaced by
            // sines of x*yFrequency with weights 0.3 and 0.15. The same formula appears four times
            // in this method, differing only in y and in whether bmpWidth is added to x, so any
            // change must be made in all four.
            float newY = y;
            float phase = newY * frequency;
            float baseX = (float) Math.sin(phase + yOffset) * amplitude + xOffset;
            float modX1 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(yOffset * 1.3f + 2.5f * phase),
                    amplitude,
                    0.1f,
                    baseX
            );
            float modX2 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(yOffset * 2.1f + phase * 5.7f),
                    amplitude,
                    0.05f,
                    modX1
            );

            float xPhase = modX2 * yFrequency;
            float baseY1 = (float) Math.sin(xPhase + yOffset) * yAmplitude + newY;
            float modY1 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(yOffset * 0.7f + 1.8f * xPhase),
                    yAmplitude,
                    0.3f,
                    baseY1
            );
            float modY2 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(yOffset * 1.5f + xPhase * 3.3f),
                    yAmplitude,
                    0.15f,
                    modY1
            );

            // The first sample starts the contour, and later samples extend it downward along the
            // left edge.
            if (y == 0) riverPath.moveTo(modX2 + dx,modY2 + dy);
            else riverPath.lineTo(modX2+dx, modY2+dy);
        }
        // 补齐Y到maxY撑满边界
        {
            // Stepping by step can stop short of bmpHeight, so the bottom point is added here.
            // Example: height 2400 with step 7 ends the loop at 2394, and this adds 2400.
            float y = bmpHeight;
            float phase = y * frequency;
            float baseX = (float) Math.sin(phase + yOffset) * amplitude + xOffset;
            float modX1 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(phase * 2.5f + yOffset * 1.3f),
                    amplitude,
                    0.1f,
                    baseX
            );
            float modX2 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(phase * 5.7f + yOffset * 2.1f),
                    amplitude,
                    0.05f,
                    modX1
            );

            float xPhase = modX2 * yFrequency;
            float baseY1 = (float) Math.sin(xPhase + yOffset) * yAmplitude + y;
            float modY1 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(xPhase * 1.8f + yOffset * 0.7f),
                    yAmplitude,
                    0.3f,
                    baseY1
            );
            float modY2 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(xPhase * 3.3f + yOffset * 1.5f),
                    yAmplitude,
                    0.15f,
                    modY1
            );
            riverPath.lineTo(modX2+dx, modY2+dy);
        }

        // The right edge is walked bottom to top so the contour goes around the shape. It is the
        // left curve moved right by bmpWidth, so the band is the strip between two identical
        // curves one bitmap width apart.
        for (int y = bmpHeight; y >= 0; y -= step) {
            float newY = y;
            // This loop starts exactly at bmpHeight but may stop above 0. Example: height 2400
            // with step 7 ends at 6, so the point for y 0 is added after the loop.
            float phase = newY * frequency;
            float baseX = (float) Math.sin(phase + yOffset) * amplitude + (xOffset + bmpWidth);
            float modX1 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(phase * 2.5f + yOffset * 1.3f),
                    amplitude,
                    0.1f,
                    baseX
            );
            float modX2 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(phase * 5.7f + yOffset * 2.1f),
                    amplitude,
                    0.05f,
                    modX1
            );

            float xPhase = modX2 * yFrequency;
            float baseY1 = (float) Math.sin(xPhase + yOffset) * yAmplitude + newY;
            float modY1 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(xPhase * 1.8f + yOffset * 0.7f),
                    yAmplitude,
                    0.3f,
                    baseY1
            );
            float modY2 = ModeArrayProvider.multiplyAdd(
                    (float) Math.sin(xPhase * 3.3f + yOffset * 1.5f),
                    yAmplitude,
                    0.15f,
                    modY1
            );

            riverPath.lineTo(modX2+dx, modY2+dy);
        }
        // 连接到起点
        float y0 = 0;
        // Final right-edge point at y 0; the caller's close() then draws the top segment back to
        // the left edge's first point.
        float phase = y0 * frequency;
        float baseX = (float) Math.sin(phase + yOffset) * amplitude + (xOffset + bmpWidth);
        float modX1 = ModeArrayProvider.multiplyAdd(
                (float) Math.sin(2.5f * phase + yOffset * 1.3f),
                amplitude,
                0.1f,
                baseX
        );
        float modX2 = ModeArrayProvider.multiplyAdd(
                (float) Math.sin(phase * 5.7f + yOffset * 2.1f),
                amplitude,
                0.05f,
                modX1
        );

        float xPhase = modX2 * yFrequency;
        float baseY1 = (float) Math.sin(xPhase + yOffset) * yAmplitude + y0;
        float modY1 = ModeArrayProvider.multiplyAdd(
                (float) Math.sin(xPhase * 1.8f + yOffset * 0.7f),
                yAmplitude,
                0.3f,
                baseY1
        );
        float modY2 = ModeArrayProvider.multiplyAdd(
                (float) Math.sin(xPhase * 3.3f + yOffset * 1.5f),
                yAmplitude,
                0.15f,
                modY1
        );

        riverPath.lineTo(modX2+dx, modY2+dy);
    }



    @Override
    public Options createOptions() {
        RiverWaveOptions options = new RiverWaveOptions();
        // The band count equals the requested color count, 4–6.
        options.colorsCount = BitmapLoader.randomInt(4, 6);
        options.waveCount = options.colorsCount;
        options.strictColorsCount = true;

        // Parameters are in screen pixels, taken from the screen size rather than from the rect
        // later passed to createBitmapImpl.
        int bmpWidth = IconUtils.getScreenWidth(context);
        int bmpHeight = IconUtils.getScreenHeight(context);

        options.yOffsets = new float[options.waveCount];
        options.xOffsets = new float[options.waveCount];
        options.frequencies = new float[options.waveCount];
        options.amplitudes = new float[options.waveCount];
        options.yFrequencies = new float[options.waveCount];
        options.yAmplitudes = new float[options.waveCount];

        // For randomFloat values between 0 and 1, bands start at minXOffset (20–30% of the width)
        // and spread across offsetRange (60–70% of the width).
        float offsetRange = (BitmapLoader.randomFloat() * 0.1f + 0.6f) * bmpWidth;
        float minXOffset = (BitmapLoader.randomFloat() * 0.1f + 0.2f) * bmpWidth;



        // 生成随机数用于河流路径参数
        float randomValue = BitmapLoader.randomFloat();
        // These draws happen once, before the loop, so every band shares the same frequency,
        // phase, x amplitude and y frequency, and the bands are horizontal copies of one curve;
        // only yAmplitudes draws a new value per band.
        float randomFreq = BitmapLoader.randomFloat();
        float randomOffset = BitmapLoader.randomFloat();
        float randomYFreq = BitmapLoader.randomFloat();

        for (int i = 0; i < options.waveCount; i++) {
            // 基础河流路径参数
            options.xOffsets[i] = offsetRange / options.waveCount * i + minXOffset;
            options.yOffsets[i] = 500.0f * randomOffset;
            // Frequency is 0.001 + 0.002r; r 0.5 gives 0.002, one main wave per about 3142 px of
            // height.
            options.frequencies[i] = randomFreq * 0.002f + 0.001f;
            options.amplitudes[i] = ActivityContextProvider.blendTowards(
                    bmpWidth / 3.0f,
                    bmpWidth / 6.0f,
                    randomValue,
                    bmpWidth / 6.0f
            );
            // yFrequency spans 0.002–0.01 and scales how fast the vertical displacement changes
            // with x.
            options.yFrequencies[i] = 0.008f * randomYFreq + 0.002f;
            options.yAmplitudes[i] = ActivityContextProvider.blendTowards(
                    bmpHeight / 30.0f,
                    bmpHeight / 50.0f,
                    BitmapLoader.randomFloat(),
                    bmpHeight / 50.0f
            );
        }

        // Sampling interval along y in pixels; smaller steps give more path points and a smoother
        // edge.
        options.step = BitmapLoader.randomInt(5, 10);

        return options;
    }

    @Override
    public Class getOptionsClass() {
        return RiverWaveOptions.class;
    }
}
