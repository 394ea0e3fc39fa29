/*
 * Draws a wallpaper of crossing vertical and horizontal stripes, optionally textured, and also
 * produces parallax frames and sticker layers. createBitmapImpl turns the options into StripeSpec
 * lines on a square whose side is the screen diagonal. It adds one full-size base stripe, draws
 * the list in reverse onto a rotated square, and crops that square back to the screen size. Each
 * stripe is also drawn onto its own enlarged transparent layer, and these layers follow a
 * background frame in the list given to saveBitmapToGif. createOptions builds the random options
 * that getOptions later hands to createBitmapImpl.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;

import com.example.ramdomwallpapertest.Options.MaterialCrossStripes2Options;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AndroidCompatHelper;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.StripeSpec;
import unnamed.TextureProvider;

public class MaterialCrossStripes2BitmapCreator extends BitmapCreator {
    /**
     * Parallax is on, so each createBitmapImpl call also writes its frame list through
     * saveBitmapToGif.
     */
    public MaterialCrossStripes2BitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors, Map<String, Integer> optionsMap, Context context) {
        this.context = context;
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        MaterialCrossStripes2Options pngOptions = (MaterialCrossStripes2Options) getOptions();
        int w = bounds.width();
        int h = bounds.height();
        // d is the screen diagonal rounded up, so a d×d square rotated about its centre by any
        // angle still covers a centred w×h crop; for 1080×1920, d = ceil(2202.9) = 2203.
        int d = (int) Math.ceil(Math.sqrt(h * h + w * w));

        // Parallax frames are 1.5 times wider and 1.3 times taller than the screen (1620×2496 for
        // 1080×1920), and ceil is their diagonal, 2976 in that example, for the same
        // rotation-coverage reason as d.
        int gifWidth = (int) (w * 1.5F);
        int gifHeight = (int) (h * 1.3F);
        int ceil = (int) Math.ceil(Math.sqrt(gifHeight * gifHeight + gifWidth * gifWidth));

        List<StripeSpec> stripes = new ArrayList<>();
        // These equal half the extra width and height of a parallax frame (0.25w and 0.15h), which
        // is the shift that centres screen-sized content inside it; the sticker layers use them.
        int offsetX = (int) (0.25F * w);
        int offsetY = (int) (0.15F * h);
        // One stripe per stroke width; colours, offsets and textures are picked by index modulo
        // their array lengths, so shorter arrays repeat.
        for (int i = 0; i < pngOptions.strokeWidths.length; i++) {
            int strokeWidth = pngOptions.strokeWidths[i];

            StripeSpec stripeSpec = new StripeSpec();
            stripeSpec.color = colors[i % colors.length];
            stripeSpec.strokeWidth = px(strokeWidth);
            // The shadow radius is px(20) and the offset is half of it; the drawing loop applies
            // them only when the offset is positive.
            int shadowDepth = px(20);
            stripeSpec.shadowOffset = shadowDepth / 2;
            stripeSpec.shadowRadius = shadowDepth;

            stripes.add(stripeSpec);

            float xOffset = pngOptions.xOffsets[i % pngOptions.xOffsets.length];
            // startX is the square's centre plus centerOffsetX, shifted by xOffset stroke widths;
            // with d=2203, centerOffsetX 0, stroke 100 and xOffset 0.5 it is 1101 + 50 = 1151.
            // startY scales (d/2 + centerOffsetY + stroke) by yOffset, and a negative result
            // becomes h/2.
            int mLen = (d / 2) + pngOptions.centerOffsetY;
            int startX = (int) (((d / 2) + pngOptions.centerOffsetX) + stripeSpec.strokeWidth * xOffset);
            int startY = (int) ((mLen + stripeSpec.strokeWidth) * pngOptions.yOffsets[i % pngOptions.yOffsets.length]);
            if (startY < 0) {
                startY = h / 2;
            }

            // && binds tighter than ||, so a stripe is vertical when stripesDirections[i] is true,
            // or when that array is empty and i is even; vertical stripes run at startX from y 0
            // to d, the others at startY from x 0 to d.
            if (pngOptions.stripesDirections.length == 0 && i % 2 == 0 || pngOptions.stripesDirections[i]) {
                stripeSpec.x1 = startX;
                stripeSpec.y1 = 0;
                stripeSpec.x2 = startX;
                stripeSpec.y2 = d;
                stripeSpec.texture = pngOptions.textures[i % pngOptions.textures.length];
            } else {
                stripeSpec.x1 = 0;
                stripeSpec.y1 = startY;
                stripeSpec.x2 = d;
                stripeSpec.y2 = startY;
                stripeSpec.texture = pngOptions.textures[i % pngOptions.textures.length];
            }
        }
        // Full-size base stripe; drawn first because the stripes are drawn in reverse order
        StripeSpec stripeSpec2 = new StripeSpec();
        HashMap hashMap = BitmapLoader.bitmapCache;
        // The base stripe takes the numerically smallest colour int, comparing the ARGB values as
        // signed ints.
        int minColor = colors[0];
        for (int i = 1; i < colors.length; i++) {
            minColor = Math.min(minColor, colors[i]);
        }
        stripeSpec2.color = minColor;
        stripeSpec2.texture = pngOptions.textures[0];
        // A stroke as wide as d, centred on x = d/2, covers the square's full width; it carries no
        // shadow.
        stripeSpec2.x1 = d / 2;
        stripeSpec2.x2 = d / 2;
        stripeSpec2.y1 = d;

        stripeSpec2.shadowOffset = 0;
        stripeSpec2.shadowRadius = 0;
        stripeSpec2.strokeWidth = d;

        // It is added last, so the reverse drawing loop paints it first, beneath every other
        // stripe.
        stripes.add(stripeSpec2);

        Bitmap pngBitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Canvas pngCanvas = new Canvas(pngBitmap);
        Bitmap gifBitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Canvas gifCanvas = new Canvas(gifBitmap);
        List<Integer> usedColors = new ArrayList<>();

        // A dark theme gives a black background; otherwise the last colour fills both canvases and
        // is recorded as used.
        if (AndroidCompatHelper.shouldUseDarkTheme(context)) {
            pngCanvas.drawARGB(255, 0, 0, 0);
            gifCanvas.drawARGB(255, 0, 0, 0);
        } else {
            int max = colors[colors.length - 1];
            int[] bgColor = IconUtils.colorToRgbArray(max);
            usedColors.add(max);
            pngCanvas.drawARGB(255, bgColor[0], bgColor[1], bgColor[2]);
            gifCanvas.drawARGB(255, bgColor[0], bgColor[1], bgColor[2]);
        }
        // The d×d background bitmap goes in as the first frame, ahead of the per-stripe layers.
        bitmaps.add(gifBitmap);
        // The still is rotated about the square's centre, so the straight stripes come out at
        // pngOptions.angle.
        pngCanvas.rotate(pngOptions.angle, d / 2, d / 2);
        gifCanvas.rotate(pngOptions.angle, ceil, ceil);
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        Paint texturePaint = ModeArrayProvider.createPaint(true);
        texturePaint.setStyle(Paint.Style.FILL);
        texturePaint.setAlpha(200);

        // Callers can override the shadow colour through the "shadowColor" entry; the default is
        // black with alpha 0xc0.
        int shadowColor = optionsMap.containsKey("shadowColor") ? optionsMap.get("shadowColor") : 0xc0000000;

        // Reverse order lays the base stripe down first and puts the first option stripe on top.
        // The shadow layer is set only for stripes with a positive offset and is never cleared, so
        // once set it stays on every later stripe; the base stripe is drawn before any shadow is
        // set.
        for (int i = stripes.size() - 1; i >= 0; i--) {
            StripeSpec stripe = stripes.get(i);
            int mStartX = stripe.x1;
            strokePaint.setColor(stripe.color);
            if (!usedColors.contains(stripe.color)) {
                usedColors.add(stripe.color);
            }
            strokePaint.setStrokeWidth(stripe.strokeWidth);
            if (stripe.shadowOffset > 0) {
                strokePaint.setShadowLayer(stripe.shadowRadius, stripe.shadowOffset, stripe.shadowOffset, shadowColor);
            }
            // These equal offsetX and offsetY (270 and 288 for 1080×1920), moving each line into
            // the centre of the enlarged frame area.
            int translationX = w / 4;
            double translationY = h * 0.3d / 2.0d;

            // Each stripe gets its own transparent ceil×ceil layer, rotated about that layer's
            // centre, so the frames can move independently.
            Bitmap finalGifBitmap = Bitmap.createBitmap(ceil, ceil, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalGifBitmap);
            canvas.rotate(pngOptions.angle, ceil / 2, ceil / 2);
            canvas.drawLine(
                    stripe.x1 + translationX, (float) (stripe.y1 + translationY),
                    stripe.x2 + translationX, (float) (stripe.y2 + translationY),
                    strokePaint
            );

            pngCanvas.drawLine(stripe.x1, stripe.y1, stripe.x2, stripe.y2, strokePaint);
            String texturePath = stripe.texture;
            // Only names found in TextureProvider.textureMap get a texture. It is tiled by a
            // repeating shader and drawn over the coloured line at the same width, and its alpha
            // of 200 lets the colour show through.
            if (TextureProvider.textureMap.containsKey(texturePath)) {
                Bitmap texture = TextureProvider.loadTexture(context, stripe.texture);
                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                BitmapShader bitmapShader = new BitmapShader(texture, tileMode, tileMode);
                texturePaint.setShader(bitmapShader);
                texturePaint.setStrokeWidth(stripe.strokeWidth);
                pngCanvas.drawLine(stripe.x1, stripe.y1, stripe.x2, stripe.y2, texturePaint);

                canvas.drawLine(
                        stripe.x1 + translationX, (float) (stripe.y1 + translationY),
                        stripe.x2 + translationX, (float) (stripe.y2 + translationY),
                        texturePaint
                );
            }
            // Cuts out the centred gifWidth×gifHeight part of the layer; for 1080×1920 the cut
            // starts at (678, 240).
            bitmaps.add(Bitmap.createBitmap(
                    finalGifBitmap,
                    (ceil - gifWidth) / 2,
                    (ceil - gifHeight) / 2,
                    gifWidth,
                    gifHeight));
        }
        // Crops the centred screen-sized area from the rotated square, starting at (561, 141) in
        // the 1080×1920 example.
        pngBitmap = Bitmap.createBitmap(pngBitmap, (d - w) / 2, (d - h) / 2, w, h);
        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);
        }

        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickerWallpaperList = new ArrayList<>();
            Paint upScaleHighQualityPaint = ModeArrayProvider.createPaint(true);
            // Sticker ids arrive as a "/"-separated string; Integer.parseInt throws on a
            // non-numeric part, and id 0 is skipped.
            String[] stickers = IconUtils.getStickerIndex(context).split("/");
            for (String stickerIdStr : stickers) {
                int stickerId = Integer.parseInt(stickerIdStr);
                if (stickerId != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerId, context);
                    int x = IconUtils.getStickerX(stickerId, context);
                    int heightPx = IconUtils.getStickerY(stickerId, context);
                    int stickerPxSize = IconUtils.getStickerSize(stickerId, context);
                    // The stored y is rescaled from display height to bitmap height; a y of 960 on
                    // a 1920 px display becomes 800 when h is 1600.
                    heightPx = (h * heightPx) / context.getResources().getDisplayMetrics().heightPixels;
                    Rect dest = new Rect(x, heightPx, stickerPxSize + x, heightPx + stickerPxSize);
                    // Retargets the canvas to the cropped bitmap so stickers land in screen
                    // coordinates, each rotated about its own centre.
                    pngCanvas.setBitmap(pngBitmap);
                    pngCanvas.rotate(IconUtils.getStickerRotation(stickerId, context), (stickerPxSize / 2.0f) + x, (stickerPxSize / 2.0f) + heightPx);
                    pngCanvas.drawBitmap(stickerBitmap, null, dest, upScaleHighQualityPaint);

                    // Each sticker also gets a transparent parallax-sized layer, shifted by
                    // offsetX and offsetY so it lines up with the enlarged frames.
                    Bitmap gifWallpaper = Bitmap.createBitmap(gifWidth, gifHeight, Bitmap.Config.ARGB_8888);
                    Canvas gifWallpaperCanvas = new Canvas(gifWallpaper);
                    float cX = x + (stickerPxSize / 2.0f);
                    float cY = heightPx + (stickerPxSize / 2.0f);
                    gifWallpaperCanvas.rotate(IconUtils.getStickerRotation(stickerId, context), offsetX + cX, offsetY + cY);
                    gifWallpaperCanvas.drawBitmap(stickerBitmap, null, new Rect(dest.left + offsetX, dest.top + offsetY, dest.right + offsetX, dest.bottom + offsetY), upScaleHighQualityPaint);
                    stickerWallpaperList.add(gifWallpaper);
                }
            }
            // saveSticker runs only when at least one sticker id was non-zero.
            if (CollectionUtils.hasAny(stickerWallpaperList)) {
                saveSticker(stickerWallpaperList, context);
            }
        }
        return pngBitmap;
    }

    @Override
    public Class<MaterialCrossStripes2Options> getOptionsClass() {
        return MaterialCrossStripes2Options.class;
    }

    @Override
    public Options createOptions() {
        MaterialCrossStripes2Options options = new MaterialCrossStripes2Options();
        // colorsCount sizes textures, while strokeWidths and stripesDirections share a separate
        // length from randomInt(3, 5), and that length sets the stripe count.
        options.colorsCount = BitmapLoader.randomInt(2, 10);
        options.angle = getAngle();
        options.centerOffsetX = getCenterOffset();
        options.textures = new String[options.colorsCount];
        int randomInt = BitmapLoader.randomInt(3, 5);
        options.strokeWidths = new int[randomInt];
        options.stripesDirections = new boolean[randomInt];
        for (int i = 0; i < randomInt; i++) {
            options.strokeWidths[i] = MaterialCrossStripes2Options.getStrokeWidth();
            options.stripesDirections[i] = BitmapLoader.randomBoolean();
        }
        options.xOffsets = new float[10];
        options.yOffsets = new float[10];
        for (int i = 0; i < 10; i++) {
            options.xOffsets[i] = MaterialCrossStripes2Options.getOffset();
            options.yOffsets[i] = MaterialCrossStripes2Options.getOffset();
        }
        // With chance 0.8 each texture slot gets its own random name; otherwise all slots share
        // one. hasTextures becomes true once any chosen name is non-empty.
        if (BitmapLoader.randomChance(0.8F)) {
            for (int i = 0; i < options.colorsCount; i++) {
                String textureName = TextureProvider.randomTextureName(context);
                options.textures[i] = textureName;
                if (!TextUtils.isEmpty(textureName)) {
                    options.hasTextures = true;
                }
            }
        } else {
            String textureName = TextureProvider.randomTextureName(context);
            if (!TextUtils.isEmpty(textureName)) {
                options.hasTextures = true;
            }
            for (int i = 0; i < options.colorsCount; i++) {
                options.textures[i] = textureName;
            }
        }
        return options;
    }

    /**
     * This overload draws nothing and returns null; drawing goes through createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect bounds, int[] colors, Map<String, Object> optionsMap, Context context) {
        return null;
    }

    /**
     * Overridable, so a subclass can change the angle that createOptions stores.
     */
    public int getAngle() {
        return MaterialCrossStripes2Options.getAngle();
    }

    public int getCenterOffset() {
        return MaterialCrossStripes2Options.getCenterOffset();
    }
}
