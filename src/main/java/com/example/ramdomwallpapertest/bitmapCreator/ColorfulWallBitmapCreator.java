/*
 * Paints eleven vertical strips over black and stores one enlarged copy of the result as a
 * parallax layer. Each strip holds a vertical band of sorted theme colors that is narrowest in the
 * middle strip and dimmed toward its outer side. The constructor's type chooses how many colors
 * form the band, and createOptions supplies the colorIndex start used when type is not 1.
 * Stickers, when enabled, are drawn onto the bitmap and onto separate offset layers passed to
 * saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.ColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class ColorfulWallBitmapCreator extends BitmapCreator {
    /**
     * Selects the band layout: type 1 uses the first five sorted colors, type 2 uses three
     * starting at colorIndex, and any other value uses four starting at colorIndex.
     */
    private int type;
    public ColorfulWallBitmapCreator(Context context, String cacheFileName,int type) {
        super(context, cacheFileName);
        this.hasParallax = true;
        this.type = type;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> tagState, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] themeColors, Map<String, Integer> tagState, Context context) {
        this.context = context;
        ColorfulOptions options = (ColorfulOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);

        Paint paint = ModeArrayProvider.createPaint(true);
        // screenWidth and alpha hold the parallax layer's width and height, 1.5× the bitmap.
        // offsetX and offsetY place the bitmap area at its centre.
        int screenWidth = (int) (width * 1.5f);
        int alpha = (int) (height *1.5f);
        int offsetX = (int) (width*0.25f);
        int offsetY = (int) (height*0.25f);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Bitmap shadowBitmap = Bitmap.createBitmap(screenWidth, alpha, Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        shadowCanvas.drawColor(Color.BLACK);
        List<Integer> colorList = new ArrayList<>();
        // Every theme color passes through darkenColor with factor 1.5 before sorting, and the
        // sorted list is shared by all eleven strips.
        for (int i1 : themeColors){
            colorList.add(IconUtils.darkenColor(1.5f,i1));
        }
        // Sorts colors ascending by hue, then saturation, then value, and returns 0 only when all
        // three are equal. For example, two colors of the same hue sort with the less saturated
        // one first.
        Collections.sort(colorList, (color, otherColor) -> {
            int result = 1;
            float[] hsv = IconUtils.toHsv(color);
            float[] otherHsv = IconUtils.toHsv(otherColor);
            float hue = hsv[0];
            float otherHue = otherHsv[0];
            if (!(hue > otherHue)) {
                if (!(hue < otherHue)) {
                    float saturation = hsv[1];
                    float otherSaturation = otherHsv[1];
                    if (saturation > otherSaturation || !(saturation < otherSaturation) && hsv[2] > otherHsv[2]) {
                        return result;
                    }
                    if (!(saturation < otherSaturation) && !(hsv[2] < otherHsv[2])) {
                        return 0;
                    }
                }
                result = -1;
            }
            return result;
        });
        // Eleven vertical strips, each a vertical color gradient shaded by a horizontal white gradient
        for (int i = 0; i < 11; i++) {
            LinearGradient linearGradient;
            int[] colorTest;
            float[] floatOffsets;
            Shader.TileMode tileMOde = Shader.TileMode.CLAMP;;
            // Strip i spans width/11 pixels starting at i × width/11. Float coordinates let the
            // eleven strips meet without rounding gaps.
            float screenWidth1 = width /11f;
            if (type == 1){
                 // The outer stops are fully transparent, so black shows above and below the band.
                 // Stops move toward 0.5 as |i−5| shrinks: the middle strip uses 0.25, 0.35, 0.45,
                 // 0.5, 0.55, 0.65, 0.75, and strips 0 and 10 use 0.05, 0.20, 0.35, 0.5, 0.65,
                 // 0.80, 0.95. This layout needs at least five colors.
                 colorTest = new int[]{0,colorList.get(0),
                        colorList.get(1),colorList.get(2),
                        colorList.get(3),colorList.get(4),0};
                 int index = i-5;
                 floatOffsets = new float[]{0.25f-Math.abs(index)*0.04f,
                        0.35f-Math.abs(index)*0.03f,
                        0.45f-Math.abs(index)*0.02f,
                        0.5f, 0.55f+Math.abs(index)*0.02f,
                        0.65f+Math.abs(index)*0.03f,
                        0.75f+Math.abs(index)*0.04f};
                linearGradient = new LinearGradient(0, 0, 0, height, colorTest, floatOffsets, tileMOde);

            }else if (type == 2){
                // Type 2 needs colorIndex+2 to be a valid list index. For strip 0 its stops become
                // 0.05, 0.25, 0.5, 0.75, 0.95.
                colorTest = new int[]{0,colorList.get(options.colorIndex),
                        colorList.get(options.colorIndex+ 1),colorList.get(options.colorIndex+2)
                        ,0};
                int index = i-5;
                floatOffsets = new float[]{
                        0.25f-Math.abs(index)*0.04f,
                        0.4f-Math.abs(index)*0.03f,
                        0.5f,
                        0.6f+Math.abs(index)*0.03f,
                        0.75f+Math.abs(index)*0.04f


                };
                linearGradient = new LinearGradient(0, 0, 0, height, colorTest, floatOffsets, tileMOde);

            }else{
                // This layout reads up to colorIndex+3, which is index 4 when colorIndex is 1. It
                // has no fixed 0.5 stop, so the middle strip blends its second and third colors
                // across the centre.
                colorTest = new int[]{0,colorList.get(options.colorIndex),
                    colorList.get(options.colorIndex+1),colorList.get(options.colorIndex+2)
                        ,colorList.get(options.colorIndex+3),0};
                int index = i-5;
                floatOffsets = new float[]{0.25f-Math.abs(index)*0.04f,
                        0.35f-Math.abs(index)*0.03f,
                        0.45f-Math.abs(index)*0.02f,
                        0.55f+Math.abs(index)*0.02f,
                        0.65f+Math.abs(index)*0.03f,
                        0.75f+Math.abs(index)*0.04f};
                linearGradient = new LinearGradient(0, 0, 0, height, colorTest, floatOffsets, tileMOde);

            }
            int[] white = IconUtils.colorToRgbArray(Color.WHITE);
            LinearGradient lg1;
            // The white gradient sets each strip's alpha profile. Strips left of centre fade from
            // alpha 180 at their left edge to opaque at 60% of the strip width, and strips right
            // of centre mirror this. The middle strip is opaque between 40% and 60%, with alpha
            // 200 at both edges.
            if (i < 5 ){
                lg1 = new LinearGradient(screenWidth1*i, 0, screenWidth1*( i+ 1), 0, new int[]{Color.argb(180,white[0],white[1],white[2]), Color.WHITE}, new float[]{0.0f, 0.6F},  Shader.TileMode.CLAMP);
            }  else if (i > 5) {
                lg1 = new LinearGradient(screenWidth1*i, 0, screenWidth1*( i+ 1), 0, new int[]{Color.WHITE, Color.argb(180,white[0],white[1],white[2])}, new float[]{0.4f, 1.0F},  Shader.TileMode.CLAMP);
            }else{
                lg1 = new LinearGradient(screenWidth1*i, 0, screenWidth1*( i+ 1), 0, new int[]{Color.argb(200,white[0],white[1],white[2]), Color.WHITE,Color.WHITE,Color.argb(200,white[0],white[1],white[2])}, new float[]{0.0f, 0.4f,0.6f, 1.0F},  Shader.TileMode.CLAMP);

            }
            // MULTIPLY with opaque white keeps the band unchanged. The translucent parts scale it
            // down, so the black background darkens each strip's outer side.
            Shader reShader = new ComposeShader(linearGradient,lg1, PorterDuff.Mode.MULTIPLY);
            paint.setShader(reShader);
            canvas.drawRect(screenWidth1*i,0,screenWidth1*(i+1),height,paint);
        }

        // The only parallax layer is the finished strip bitmap stretched over the whole 1.5×
        // layer, so it must come after the strip loop. Stickers drawn later onto bitmap are not
        // part of it.
        shadowCanvas.drawBitmap(bitmap, null, new Rect(0,0,screenWidth,alpha), paint);
        bitmaps.add(shadowBitmap);

        if (hasParallax){
            saveBitmapToGif(bitmaps,context);
        }
        // Without stickers, the strip bitmap is returned as soon as its layer is saved.
        if (!showSticker || !IconUtils.hasSticker(context)) {
            return bitmap;
        }

        ArrayList<Bitmap> stickerBitmaps = ModeArrayProvider.createBitmapList(paint, true);
        // Sticker indices arrive as a slash-separated string. Zero entries are skipped, and a
        // non-numeric piece makes parseInt throw NumberFormatException.
        String[] indices = IconUtils.getStickerIndex(context).split("/");
        for (String idxStr : indices) {
            int stickerIndex = Integer.parseInt(idxStr);
            if (stickerIndex == 0) {
                continue;
            }
            Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerIndex, context);
            int stickerX = IconUtils.getStickerX(stickerIndex, context);
            int stickerY = IconUtils.getStickerY(stickerIndex, context);
            int stickerSize = IconUtils.getStickerSize(stickerIndex, context);
            // Only Y is rescaled from display height to bitmap height, truncated by integer
            // division; X and size stay as stored.
            stickerY = (stickerY * height) / context.getResources().getDisplayMetrics().heightPixels;
            Rect stickerRectDst = new Rect(stickerX, stickerY, stickerX + stickerSize, stickerY + stickerSize);
            
            canvas.setBitmap(bitmap);
            float rotation = IconUtils.getStickerRotation(stickerIndex, context);
            canvas.rotate(rotation, stickerX + stickerSize / 2.0f, stickerY + stickerSize / 2.0f);
            canvas.drawBitmap(stickerBitmap, null, stickerRectDst, paint);
            
            // Each sticker gets a fresh transparent layer, drawn with the same rotation about its
            // offset centre, instead of reusing the strip layer already saved.
            Bitmap currentBitmap = Bitmap.createBitmap(screenWidth, alpha, Bitmap.Config.ARGB_8888);
            shadowCanvas.setBitmap(currentBitmap);
            float rotation2 = IconUtils.getStickerRotation(stickerIndex, context);
            shadowCanvas.rotate(rotation2, stickerX + stickerSize / 2.0f + offsetX, stickerY + stickerSize / 2.0f + offsetY);
            shadowCanvas.drawBitmap(stickerBitmap, null, new Rect(stickerRectDst.left + offsetX, stickerRectDst.top + offsetY, stickerRectDst.right + offsetX, stickerRectDst.bottom + offsetY), paint);
            stickerBitmaps.add(currentBitmap);
        }
        
        if (CollectionUtils.isNotEmpty(stickerBitmaps)) {
            saveSticker(stickerBitmaps, context);
        }

        return bitmap;
    }

    @Override
    public Options createOptions() {
        ColorfulOptions options = new ColorfulOptions();
        BaseCreatorFactory.initialize(context);
        options.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.create(null);
        // colorIndex is drawn between 0 and 1 and is read only when type is not 1. With five
        // sorted colors, the four-color layout still stays within index 4.
        options.colorIndex = BitmapLoader.randomInt(0, 1);

        return options;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }

}
