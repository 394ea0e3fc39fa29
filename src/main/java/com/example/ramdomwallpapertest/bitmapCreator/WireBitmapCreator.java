/*
 * Builds a layered wallpaper of gradient-shaded circles and rectangles with optional stroked
 * outlines ("wires"), all rotated by one shared angle over a two-colour gradient background.
 * createOptions draws the random parameters and a shuffled list of shapes, and createBitmapImpl
 * reads them back through getOptions. Each shape is drawn twice: once on a square canvas as wide
 * as the screen diagonal, whose centre crop becomes the returned bitmap, and once on its own
 * larger padded layer. The padded layers go to saveBitmapToGif when hasParallax is set, and
 * sticker layers go to saveSticker. createBitmapImpl stores the context field that px later reads.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.WireOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ModeArrayProvider;
import unnamed.IconUtils;
import unnamed.RandomUtils;
import unnamed.ShapeOptions;
import unnamed.StickerAdapter;

public class WireBitmapCreator extends BitmapCreator {
    /**
     * Setting hasParallax here is what makes createBitmapImpl collect and save the padded layers.
     */
    public WireBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> parameters, Context context) {
        return null;
    }

    private static int getAlpha() {
        return WireOptions.getAlpha();
    }

    /**
     * Reads the display density through the stored context, so createBitmapImpl must have set it
     * first. Example: dp 10 at density 3 gives ceil(30) = 30, halved to 15.
     */
    @Override
    public int px(int dp) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return (int) (Math.ceil(dp * metrics.density) / 2);
    }

    /**
     * Radius for every generated circle, drawn between 400 and 800 px.
     */
    private static int getRadius() {
        return RandomUtils.randomInt(400, 800);
    }

    /**
     * Puts the circle centre in one quadrant around the canvas centre, between 0.5 and 1.5 radii
     * from it along each axis in the direction of the given signs. The bounds are sorted because a
     * negative sign reverses them: radius 600 with xSign -1 gives o1 = -900 and o2 = -300, so x is
     * drawn from -900..-300.
     */
    private ShapeOptions createCircleOptions(int xSign, int ySign) {
        ShapeOptions options = new ShapeOptions();
        options.type = 0;
        options.radius = getRadius();

        int o1 = (int)(options.radius * xSign * 1.5);
        int o2 = (int)(options.radius * xSign * 0.5);
        int a1, a2;

        if (o1 > o2) {
            a1 = o2;
            a2 = o1;
        } else {
            a1 = o1;
            a2 = o2;
        }

        int o3 = (int)(options.radius * ySign * 1.5);
        int o4 = (int)(options.radius * ySign * 0.5);
        int a3, a4;

        if (o3 > o4) {
            a3 = o4;
            a4 = o3;
        } else {
            a3 = o3;
            a4 = o4;
        }

        options.x = RandomUtils.randomInt(a1, a2);
        options.y = RandomUtils.randomInt(a3, a4);
        return options;
    }

    /**
     * Coordinates are relative to the canvas centre, with left and top drawn from a negative range
     * and right and bottom from a positive one, so the rectangle covers the centre.
     */
    private ShapeOptions createRectangleOptions() {
        ShapeOptions options = new ShapeOptions();
        options.type = 1;
        options.left = RandomUtils.randomRange(-1300, -200);
        options.right = RandomUtils.randomRange(200, 1300);
        options.top = RandomUtils.randomRange(-1300, -200);
        options.bottom = RandomUtils.randomRange(200, 1300);
        return options;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> parameters, Context context) {
        this.context = context;

        ArrayList<Bitmap> bitmapList = new ArrayList();

        // The options produced by createOptions, which fix the angle, stroke, flags and shape list
        // for this render.
        WireOptions options = (WireOptions) getOptions();
        int width = bounds.width();
        int height = bounds.height();

        // The square side is the screen diagonal, so rotating about its centre by any angle still
        // covers the width-by-height crop. Example: 1080x1920 gives sqrt(4852800), about 2202.9,
        // which rounds up to 2203.
        int size = (int) Math.ceil(Math.sqrt(height * height + width * width));

        // Parallax layers get extra room, 1.5 times the width and 1.3 times the height, and are
        // squares on that diagonal. Example: 1080x1920 gives 1620x2496 and paddedSize 2976.
        int paddedWidth = (int)(width * 1.5f);
        int paddedHeight = (int)(height * 1.3f);

        int paddedSize = (int)Math.ceil(Math.sqrt(paddedWidth*paddedWidth + paddedHeight * paddedHeight));

        ArrayList<Integer> usedColors = new ArrayList();

        Bitmap canvas = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas localCanvas = new android.graphics.Canvas(canvas);

        Bitmap paddedCanvas = Bitmap.createBitmap(paddedSize, paddedSize, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas localPaddedCanvas = new android.graphics.Canvas(paddedCanvas);

        // colors must be non-empty, because colors[0] is read and the sums are divided by
        // colorLength.
        int colorLength = colors.length;

        int[][] rgb = new int[colorLength][];

        for(int k = 0; k < colorLength; ++k) {
            rgb[k] = IconUtils.colorToRgbArray(colors[k]);
        }

        int sumR, sumG, sumB;

        sumR = sumG = sumB = 0;

        for(int k = 0; k < colorLength; ++k) {
            int[] channels = rgb[k];
            sumR += channels[0];
            sumG += channels[1];
            sumB += channels[2];
        }

        int[] averageRgb = new int[]{sumR / colorLength, sumG / colorLength, sumB / colorLength};
        // The background runs from the first colour, top-left, to a darkened average of all
        // colours, bottom-right. The same drawable is then resized and drawn again so the padded
        // background matches.
        int gradientEndColor = IconUtils.darkenColor(0.2F, IconUtils.toColorInt(averageRgb));
        GradientDrawable tmpGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{colors[0], gradientEndColor});
        tmpGradientDrawable.setBounds(new Rect(0, 0, size, size));
        tmpGradientDrawable.setGradientType(0);
        tmpGradientDrawable.setGradientCenter(0.0F, 0.0F);
        tmpGradientDrawable.setDither(true);
        tmpGradientDrawable.draw(localCanvas);

        tmpGradientDrawable.setBounds(new Rect(0, 0, paddedSize, paddedSize));
        tmpGradientDrawable.setDither(true);
        tmpGradientDrawable.draw(localPaddedCanvas);

        // Shape coordinates are stored relative to the centre, so these half-sizes map them onto
        // each canvas and serve as the rotation pivot.
        int offset = size / 2;
        int paddedOffset = paddedSize / 2;

        localCanvas.rotate(options.angle, (float)offset, (float)offset);
        localPaddedCanvas.rotate(options.angle, (float)paddedOffset, (float)paddedOffset);

        // The padded background is the first entry in the layer list, under the shape layers and
        // the wire layer.
        bitmapList.add(paddedCanvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int shadowColor = Color.argb(120, 0, 0, 0);
        // The shadow layer is set on the fill paint, so it applies to every filled shape.
        if(options.shadow) {
            paint.setShadowLayer(40.0F, 5.0F, 5.0F, shadowColor);
        }

        // Stroke paint shared by all wire outlines, on shape layers and in the separate wire pass
        // alike.
        Paint mPaint = ModeArrayProvider.createPaint(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth((float)options.strokeWidth);

        for(int i = 0; i < options.shapes.length; ++i) {
            ShapeOptions shapeOptions = options.shapes[i];
            // Colours cycle over the shape index. Example: with 3 colours, shape 4 uses colors[1].
            int currentColor = colors[i % colors.length];
            if(!usedColors.contains(currentColor)) {
                usedColors.add(currentColor);
            }

            // With sameStrokeColor the outline takes the fill colour, otherwise the single
            // strokeColor from the options.
            if(options.sameStrokeColor) {
                mPaint.setColor(currentColor);
            } else {
                mPaint.setColor(options.strokeColor);
            }

            paint.setColor(currentColor);
            // Applied after setColor, because setColor replaces the alpha with the colour's own.
            paint.setAlpha(options.alpha);

            // Each shape gets its own transparent padded layer, rotated like the others so the
            // layers line up when stacked.
            Bitmap bitmap = Bitmap.createBitmap(paddedSize, paddedSize, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas newCanvas = new android.graphics.Canvas(bitmap);

            newCanvas.rotate(options.angle, (float)paddedOffset, (float)paddedOffset);

            int shapetype = shapeOptions.type;

            if(shapetype == 0) {
                int x = shapeOptions.x;
                int y = shapeOptions.y;

                float x1 = (float)(x+offset);
                float y1 = (float)(y+offset);

                float x2 = (float)(x+paddedOffset);
                float y2 = (float)(y+paddedOffset);

                float newradius = shapeOptions.radius;

                // The gradient is 50 px wider than the circle and centred 50 px lower, so the
                // darkened stops at 0.8 and 1.0 fall offset from the circle. CLAMP holds the last
                // stop beyond the radius.
                float baseradius = newradius + 50;

                int[] colorBuckets = new int[]{
                        currentColor,
                        IconUtils.darkenColor(0.6f, currentColor),
                        IconUtils.darkenColor(0.3f, currentColor)
                };

                float[] positions = new float[]{0.f, 0.8f, 1.f};

                RadialGradient gradient = new RadialGradient(x1, y1 + 50, baseradius, colorBuckets, positions, Shader.TileMode.CLAMP);
                paint.setShader(gradient);

                localCanvas.drawCircle(x1, y1, newradius, paint);
                localCanvas.drawCircle(x1, y1, newradius, paint);
                // A separate shader is needed because the circle's centre on the padded layer
                // differs from the one on the main canvas.
                paint.setShader(new RadialGradient(x2, y2 + 50, baseradius, colorBuckets, positions, Shader.TileMode.CLAMP));
                newCanvas.drawCircle(x2, y2, newradius, paint);
                newCanvas.drawCircle(x2, y2, newradius, paint);
                paint.setShader(null);
                // The next setColor on mPaint replaces this alpha, so it holds only for the wires
                // drawn right after it and, if nothing resets it, for the separate wire pass.
                mPaint.setAlpha(100);

                // Outlines go onto the shape's own layer only in same-layer mode; otherwise the
                // wire pass after the loop draws them.
                if(options.wiresSameLayer && !options.noWires) {
                    localCanvas.drawCircle(x1, y1, newradius, mPaint);
                    newCanvas.drawCircle(x2, y2, newradius, mPaint);
                }
            } else if(shapetype == 1) {
                // The centre offset maps the rectangle onto the main canvas, and paddedOffset
                // below maps it onto the padded layer.
                float left = (float)(shapeOptions.left + offset);
                float top = (float)(shapeOptions.top + offset);
                float right = (float)(shapeOptions.right + offset);
                float bottom = (float)(shapeOptions.bottom + offset);
                localCanvas.drawRect(left, top, right, bottom, paint);

                float paddedLeft = (float)(shapeOptions.left + paddedOffset);
                float paddedTop = (float)(shapeOptions.top + paddedOffset);
                float paddedRight = (float)(shapeOptions.right + paddedOffset);
                float paddedBottom = (float)(shapeOptions.bottom + paddedOffset);
                newCanvas.drawRect(paddedLeft, paddedTop, paddedRight, paddedBottom, paint);
                if(options.wiresSameLayer && !options.noWires) {
                    localCanvas.drawRect(left, top, right, bottom, mPaint);
                    newCanvas.drawRect(paddedLeft, paddedTop, paddedRight, paddedBottom, mPaint);
                }
                // the shape following a rectangle gets no fill
                i++;
            }

            bitmapList.add(bitmap);
        }


        // Wire layer, always added to the list even when no outlines are drawn on it, so the layer
        // count does not depend on the wire flags.
        Bitmap paintLayerBitmap = Bitmap.createBitmap(paddedSize, paddedSize, Bitmap.Config.ARGB_8888);
        Canvas paintLayerCanvas = new Canvas(paintLayerBitmap);
        paintLayerCanvas.rotate(options.angle, (float)paddedOffset, (float)paddedOffset);

        // Draws every outline on top of all fills, on both the main canvas and the wire layer.
        if(!options.wiresSameLayer && !options.noWires) {
            for(int i = 0; i < options.shapes.length; ++i) {
                ShapeOptions shapeOptions = options.shapes[i];
                int shapeType = shapeOptions.type;
                if(shapeType == 0) {
                    float x1 = (float)(shapeOptions.x + paddedOffset);
                    float y1 = (float)(shapeOptions.y + paddedOffset);
                    float radius = shapeOptions.radius;

                    int x2 = (int)(shapeOptions.x + offset);
                    int y2 = (int)(shapeOptions.y + offset);
                    float newRadius = shapeOptions.radius;

                    localCanvas.drawCircle((float)x2, (float)y2, newRadius, mPaint);
                    paintLayerCanvas.drawCircle(x1, y1, radius, mPaint);
                } else if(shapeType == 1) {
                    float x1 = shapeOptions.left;
                    float y1 = shapeOptions.top;
                    float x2 = shapeOptions.right;
                    float y2 = shapeOptions.bottom;
                    localCanvas.drawRect(x1+offset, y1+offset, x2+offset, y2+offset, mPaint);
                    paintLayerCanvas.drawRect(x1+paddedOffset, y1+paddedOffset, x2+paddedOffset, y2 + paddedOffset, mPaint);
                }
            }
        }

        bitmapList.add(paintLayerBitmap);

        // Crops the visible area from the centre of the rotated square. Example: (2203 - 1080) / 2
        // = 561 for x.
        Bitmap result = Bitmap.createBitmap(canvas, (size-width)/2, (size-height)/2, width, height);

        if (hasParallax == true) {
            saveBitmapToGif(bitmapList, context);
        }

        // Sticker indices come as a slash-separated string in which 0 is skipped. A non-numeric
        // item makes Integer.parseInt throw NumberFormatException.
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerBitmapList = ModeArrayProvider.createStickerList(paint, true);
            String stickerIndex = IconUtils.getStickerIndex(context);
            String[] stickerIndexList = stickerIndex.split("/");
            for (String item : stickerIndexList) {
                int number = Integer.parseInt(item);
                if (number != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(number, context);
                    int x = IconUtils.getStickerX(number, context);
                    int y = IconUtils.getStickerY(number, context);
                    int size1 = IconUtils.getStickerSize(number, context);
                    // Scales the stored y from display height to bitmap height. Example: y 960,
                    // bitmap 1920 high on a 2400 px display, gives 768.
                    y = y * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect dstRect = new Rect(x, y, x + size1, y + size1);
                    // Redirects the main canvas to the cropped result, so stickers are drawn onto
                    // the returned bitmap.
                    localCanvas.setBitmap(result);

                    float rotation = IconUtils.getStickerRotation(number, context);

                    float centerX = (x + size1 / 2f);
                    float centerY = (y + size1 / 2f);

                    localCanvas.rotate(rotation, centerX, centerY);
                    localCanvas.drawBitmap(stickerBitmap, null, dstRect, paint);

                    Bitmap newStickerBitmap = Bitmap.createBitmap(paddedWidth, paddedHeight, Bitmap.Config.ARGB_8888);
                    Canvas newStickerCanvas = new Canvas(newStickerBitmap);

                    // These shifts are half the padding (0.5 width and 0.3 height extra), which
                    // puts the sticker at the same spot inside the larger parallax frame.
                    int newStickerX = (int)(width * 0.25f);
                    int newStickerY = (int)(height * 0.15f);

                    newStickerCanvas.rotate(IconUtils.getStickerRotation(number, context), centerX + newStickerX, centerY + newStickerY);
                    newStickerCanvas.drawBitmap(stickerBitmap, null, new Rect(dstRect.left+newStickerX, dstRect.top+newStickerY, dstRect.right+newStickerX, dstRect.bottom+newStickerY), paint);

                    stickerBitmapList.add(newStickerBitmap);
                }
            }

            if (CollectionUtils.isNotEmpty(stickerBitmapList)) {
                saveSticker(stickerBitmapList, context);
            }
        }

        return result;
    }

    /**
     * The four quadrant circles and one rectangle are always present, plus rectangleCount extra
     * shapes that are each a free circle with probability 0.7 or else a rectangle. The candidates
     * are then reordered through the index array, which sets both the drawing order and the colour
     * each shape gets.
     */
    @Override
    public Options createOptions() {
        WireOptions wireOptions = new WireOptions();
        wireOptions.colorsCount = RandomUtils.randomInt(2, 8);
        wireOptions.angle = WireOptions.getAngle();
        wireOptions.strokeWidth = RandomUtils.randomInt(1, 5);//粗细
        wireOptions.strokeColor = WireOptions.getStrokeColor();
        wireOptions.sameStrokeColor = WireOptions.getSameStrokeColor();
        wireOptions.alpha = getAlpha();

        wireOptions.shadow = WireOptions.getShadow();
        wireOptions.noWires = WireOptions.getNoWires();
        wireOptions.wiresSameLayer = WireOptions.getWiresSameLayer();

        int rectangleCount = RandomUtils.randomInt(0, 3);//附加的形状数量

        int extraCount = rectangleCount + 5;

        ShapeOptions[] candidates = new ShapeOptions[extraCount];

        candidates[0] = createCircleOptions(-1, -1);
        candidates[1] = createCircleOptions(-1, 1);
        candidates[2] = createCircleOptions(1, -1);
        candidates[3] = createCircleOptions(1, 1);
        candidates[4] = createRectangleOptions();

        for(int i = 0; i < rectangleCount; ++i) {
            if(RandomUtils.chance(0.7F)) {
                candidates[i + 5] = createCircleOptions();
            } else {
                candidates[i + 5] = createRectangleOptions();
            }
        }

        int[] order = RandomUtils.shuffledIndices(extraCount);
        wireOptions.shapes = new ShapeOptions[extraCount];

        for(int i = 0; i < extraCount; ++i) {
            wireOptions.shapes[i] = candidates[order[i]];
        }

        return wireOptions;
    }

    @Override
    public Class getOptionsClass() {
        return WireOptions.class;
    }

    /**
     * Centre anywhere within 1.5 radii of the canvas centre on both axes. Example: radius 500
     * gives x and y in -750..750.
     */
    private ShapeOptions createCircleOptions() {
        ShapeOptions options = new ShapeOptions();
        options.type = 0;
        double factor = (options.radius = getRadius()) * 1.5;
        options.x = RandomUtils.randomInt((int)(-factor), (int)factor);
        factor = (options.radius) * 1.5;
        options.y = RandomUtils.randomInt((int)(-factor), (int)factor);
        return options;
    }
}
