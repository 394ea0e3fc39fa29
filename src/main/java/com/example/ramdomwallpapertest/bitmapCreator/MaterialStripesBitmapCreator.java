/*
 * Draws up to three rotated, optionally textured vertical stripes with drop shadows over a solid
 * background. It returns a screen-sized still and, when parallax is on, passes a per-stripe frame
 * list to saveBitmapToGif. Drawing happens on a square whose side is the screen diagonal, rotated
 * about its centre and cropped back to the bounds, and each stripe is drawn both onto that square
 * and onto its own frame bitmap. Stickers are then drawn onto the still and onto separate enlarged
 * layers passed to saveSticker. createOptions generates the random options that getOptions
 * returns, and its getAngle call can be overridden by subclasses.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.MaterialStripesOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.TextureProvider;

public class MaterialStripesBitmapCreator extends BitmapCreator {
    private static final String TAG = "MaterialStripesBitmapCreator";

    public MaterialStripesBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> optionsMap, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> optionsMap, Context context) {
        this.context = context;
        ArrayList<Bitmap> bitmaps = new ArrayList();
        MaterialStripesOptions pngOptions = (MaterialStripesOptions) getOptions();
        int width = bounds.width();
        int height = bounds.height();
        // This enlarged 1.5 × 1.3 size and its diagonal are used only for the sticker layers and
        // as the end point of the frame lines.
        int newWidth = (int) (bounds.width() * 1.5F);
        int newHeight = (int) (bounds.height() * 1.3F);
        int gifWallpaperSize = (int) Math.ceil(Math.sqrt(newHeight * newHeight + newWidth * newWidth));
        // The screen diagonal rounded up, so the square still covers a centred width×height crop
        // at any rotation; 1080×1920 gives 2203.
        int pngWallpaperSize = (int) Math.ceil(Math.sqrt(height * height + width * width));
        int offsetX = (int) (0.25F * width);
        int offsetY = (int) (0.15F * height);
        ArrayList<Integer> usedColors = new ArrayList();
        Bitmap pngWallpaper = Bitmap.createBitmap(pngWallpaperSize, pngWallpaperSize, Bitmap.Config.ARGB_8888);

        // colors[0] is the background for both the still and the first frame.
        int[] rgbArray = IconUtils.colorToRgbArray(colors[0]);

        Canvas canvas = new Canvas(pngWallpaper);

        canvas.drawRGB(rgbArray[0], rgbArray[1], rgbArray[2]);

        float centerOffset = pngWallpaperSize / 2;
        canvas.rotate(pngOptions.angle, centerOffset, centerOffset);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        Paint texturePaint = new Paint();
        texturePaint.setAntiAlias(true);
        texturePaint.setAlpha(200);

        // index holds the shadow colour: the caller's "shadowColor" entry if present, else black
        // with alpha 0xc0.
        int index = 0;
        if (optionsMap.containsKey("shadowColor")) {
            index = optionsMap.get("shadowColor");
        } else {
            index = 0xc0000000;
        }

        // At most three stripes are drawn, in order, so later ones overlap earlier ones; colours,
        // strokes, shadows and textures cycle by index modulo their lengths.
        for (int i = 0; i < 3; i++) {
            Bitmap gifWallpaper = Bitmap.createBitmap(pngWallpaperSize, pngWallpaperSize, Bitmap.Config.ARGB_8888);
            Canvas gifCanvas = new Canvas(gifWallpaper);
            // The first frame carries the background, as the returned bitmap does.
            if (i == 0) {
                gifCanvas.drawRGB(rgbArray[0], rgbArray[1], rgbArray[2]);
            }
            gifCanvas.rotate(pngOptions.angle, centerOffset, centerOffset);

            int color = colors[i % colors.length];
            strokePaint.setColor(color);
            if (!usedColors.contains(color)) {
                usedColors.add(color);
            }

            // Stroke and shadow sizes go through px; the negative offsets make the shadow fall
            // toward lower x and y in the rotated space.
            int depth = px(pngOptions.strokes[i % pngOptions.strokes.length]);
            int shadowDepth = px(pngOptions.shadowDepths[i % pngOptions.shadowDepths.length]);
            int shadowRadius = px(pngOptions.shadowRadiuses[i % pngOptions.shadowRadiuses.length]);
            strokePaint.setStrokeWidth(depth);
            strokePaint.setShadowLayer(shadowRadius, -shadowDepth, -shadowDepth, index);
            // The line is centred at half its width plus i, which puts the stripe's left edge near
            // x = i; a width of 300 at i = 1 is centred at 151 and spans 1 to 301.
            float centerDepth = (depth / 2) + i;

            canvas.drawLine(centerDepth, 0.0F, centerDepth, pngWallpaperSize, strokePaint);
            gifCanvas.drawLine(centerDepth, 0.0F, centerDepth, gifWallpaperSize, strokePaint);
            String texturePath = pngOptions.textures[i % pngOptions.textures.length];
            // A stripe is textured only when its name is in TextureProvider.textureMap and the
            // bitmap loads; the repeating shader is drawn at the stripe's width with alpha 200
            // over the coloured line.
            if (TextureProvider.textureMap.containsKey(texturePath)) {
                Bitmap textureBitmap = TextureProvider.loadTexture(context, texturePath);
                if (textureBitmap != null) {
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    BitmapShader bitmapShader = new BitmapShader(textureBitmap, tileMode, tileMode);
                    texturePaint.setStyle(Paint.Style.FILL);
                    texturePaint.setShader(bitmapShader);
                    texturePaint.setStrokeWidth(depth);
                    canvas.drawLine(centerDepth, 0.0F, centerDepth, pngWallpaperSize, texturePaint);
                    gifCanvas.drawLine(centerDepth, 0.0F, centerDepth, gifWallpaperSize, texturePaint);
                    // strokePaint stays separate from texturePaint, so later stripes and the
                    // sticker drawing keep their own colour, alpha and shadow.
                }
            }
            // Each iteration adds its own stripe frame for the parallax animation.
            bitmaps.add(gifWallpaper);
            // The loop also stops once the reduced width plus i exceeds the square; a width of
            // 3000 on a 2203 square ends it after that stripe.
            depth -= 4;
            if (depth + i > pngWallpaperSize) {
                break;
            }
        }
        // Cuts the centred screen-sized part out of the rotated square; for 1080×1920 on a 2203
        // square it starts at (561, 141).
        pngWallpaper = Bitmap.createBitmap(pngWallpaper, (pngWallpaperSize - width) / 2, (pngWallpaperSize - height) / 2, width, height);
        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            // The sticker list starts from what ModeArrayProvider.createPaintList returns for
            // strokePaint, and stickers are drawn with strokePaint as the last stripe left it.
            ArrayList<Bitmap> stickerWallpaperList = ModeArrayProvider.createPaintList(strokePaint, true);
            // Sticker ids arrive as a "/"-separated string; parseInt throws on non-numeric parts,
            // and id 0 is skipped.
            String[] stickers = IconUtils.getStickerIndex(context).split("/");
            for (String stickerIdStr : stickers) {
                int stickerId = Integer.parseInt(stickerIdStr);
                if (stickerId != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerId, context);
                    int x = IconUtils.getStickerX(stickerId, context);
                    int heightPx = IconUtils.getStickerY(stickerId, context);
                    int stickerPxSize = IconUtils.getStickerSize(stickerId, context);
                    // Rescales the stored y from display height to bitmap height; 960 on a 1920 px
                    // display becomes 800 for a height of 1600.
                    heightPx = (height * heightPx) / context.getResources().getDisplayMetrics().heightPixels;
                    Rect dest = new Rect(x, heightPx, stickerPxSize + x, heightPx + stickerPxSize);
                    // Retargets the canvas to the cropped still so sticker coordinates are in
                    // screen space; each sticker is rotated about its own centre.
                    canvas.setBitmap(pngWallpaper);
                    canvas.rotate(IconUtils.getStickerRotation(stickerId, context), (stickerPxSize / 2.0f) + x, (stickerPxSize / 2.0f) + heightPx);
                    canvas.drawBitmap(stickerBitmap, null, dest, strokePaint);

                    // Each sticker's transparent layer has the enlarged size and is shifted by
                    // offsetX and offsetY (0.25 width, 0.15 height), which centres screen content
                    // in it.
                    Bitmap gifWallpaper = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                    Canvas gifWallpaperCanvas = new Canvas(gifWallpaper);
                    float cX = x + (stickerPxSize / 2.0f);
                    float cY = heightPx + (stickerPxSize / 2.0f);
                    gifWallpaperCanvas.rotate(IconUtils.getStickerRotation(stickerId, context), offsetX + cX, offsetY + cY);
                    gifWallpaperCanvas.drawBitmap(stickerBitmap, null, new Rect(dest.left + offsetX, dest.top + offsetY, dest.right + offsetX, dest.bottom + offsetY), strokePaint);
                    stickerWallpaperList.add(gifWallpaper);
                }
            }
            if (CollectionUtils.hasAny(stickerWallpaperList)) {
                saveSticker(stickerWallpaperList, context);
            }
        }
        return pngWallpaper;
    }

    @Override
    public Class<MaterialStripesOptions> getOptionsClass() {
        return MaterialStripesOptions.class;
    }

    @Override
    public Options createOptions() {
        MaterialStripesOptions options = new MaterialStripesOptions();
        // Every options array has one slot per colour, with the count taken from randomInt(2, 10).
        options.colorsCount = BitmapLoader.randomInt(2, 10);
        options.angle = getAngle();
        options.strokes = new int[options.colorsCount];
        options.shadowDepths = new int[options.colorsCount];
        options.shadowRadiuses = new int[options.colorsCount];
        options.textures = new String[options.colorsCount];
        // With chance 0.9 each stripe gets its own stroke width; otherwise all stripes share one.
        boolean chance = BitmapLoader.randomChance(0.9F);
        int i = 0;
        if (chance) {
            for (int stripe = 0; stripe < options.colorsCount; stripe++) {
                options.strokes[stripe] = getStrokeWidth();
            }
        } else {
            // One shared stroke width for every stripe
            int randomInt = getStrokeWidth();
            for (int stripe = 0; stripe < options.colorsCount; stripe++) {
                options.strokes[stripe] = randomInt;
            }
        }
        // With chance 0.8 each stripe draws its own texture name; otherwise all stripes share one
        // name.
        if (BitmapLoader.randomChance(0.8F)) {
            for (int stripe = 0; stripe < options.colorsCount; stripe++) {
                options.textures[stripe] = TextureProvider.randomTextureName(context);
            }
        } else {
            String textureName = TextureProvider.randomTextureName(context);
            for (int stripe = 0; stripe < options.colorsCount; stripe++) {
                options.textures[stripe] = textureName;
            }
        }
        // With chance 0.7 each stripe gets its own shadow depth from randomInt(4, 15) and a radius
        // of 1.5 times that depth, truncated, so 7 gives 10; otherwise the while loop below fills
        // one shared depth and radius pair.
        if (BitmapLoader.randomChance(0.7F)) {
            for (int stripe = 0; stripe < options.colorsCount; stripe++) {
                options.shadowDepths[stripe] = BitmapLoader.randomInt(4, 15);
                double depth = options.shadowDepths[stripe];
                Double.isNaN(depth);
                options.shadowRadiuses[stripe] = (int) (depth * 1.5d);
            }
            return options;
        }
        int sharedDepth = BitmapLoader.randomInt(4, 15);
        double sharedDepthValue = sharedDepth;
        Double.isNaN(sharedDepthValue);
        int sharedRadius = (int) (1.5d * sharedDepthValue);
        while (i < options.colorsCount) {
            options.shadowDepths[i] = sharedDepth;
            options.shadowRadiuses[i] = sharedRadius;
            i++;
        }
        return options;
    }

    /**
     * MaterialRhombusBitmapCreator overrides this, which changes the angle that createOptions
     * stores.
     */
    public int getAngle() {
        return MaterialStripesOptions.getAngle();
    }

    public int getStrokeWidth() {
        return MaterialStripesOptions.getStrokeWidth();
    }
}
