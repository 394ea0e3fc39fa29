/*
 * Paints a wave wallpaper from three fixed outlines in a 1500 x 3000 design space scaled to the
 * frame. createOptions picks a starting color index and whether the picture is turned by 180
 * degrees. createBitmapImpl fills the frame with a base color, then draws five colored passes of
 * the three waves, each shifted further by random amounts, and repeats the strokes on 1.5x
 * parallax layers. The constructor's type decides how those layers are split: type 1 keeps one
 * layer per wave shape, type 2 one layer per pass. Stickers are then added, and the frame bitmap
 * is returned.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.SimpleWavesOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import com.midelor.util.PathUtils;
import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class SimpleWavesBitmapCreator extends BitmapCreator {
    /**
     * Compared against 1 and 2 below to pick how parallax layers are grouped and how many are
     * saved.
     */
    private int type;

    public SimpleWavesBitmapCreator(Context context, String cacheFileName, int tp) {
        super(context, cacheFileName); type = tp; hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] color_array, Map<String, Object> resource, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect frame, int[] color_array, Map<String, Integer> resource_id, Context context) {
        this.context = context;
        SimpleWavesOptions options = (SimpleWavesOptions) getOptions();

        int frame_width = frame.width();
        int frame_height = frame.height();

        // The base fill is the color just before colorIndex, wrapping to index 4, so color_array
        // needs five entries: colorIndex 0 fills with color 4 and waves use 0,1,2,3,4; colorIndex
        // 2 fills with 1 and waves use 2,3,4,0,1.
        int pic_baseline = options.colorIndex;
        Bitmap background = Bitmap.createBitmap(frame_width, frame_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        canvas.drawColor(pic_baseline - 1 >= 0 ? color_array[pic_baseline - 1] : color_array[4]);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int parallax_frame_width = (int) (frame_width * 1.5);
        int parallax_frame_height = (int) (frame_height * 1.5);
        int parallax_frame_left = (int) (frame_width * 0.25);
        int parallax_frame_top = (int) (frame_height * 0.25);

        ArrayList<Bitmap> parallax_bitmap_array = new ArrayList<>();

        // Type 1 draws into the first three layers; other types draw into all five, but only type
        // 2 saves the last two.
        Bitmap background1 = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
        Bitmap background2 = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
        Bitmap background3 = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
        Bitmap background4 = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
        Bitmap background5 = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
        // canvas1 starts on background1, so only that layer gets the base color; the others stay
        // transparent under their waves.
        Canvas canvas1 = new Canvas(background1);
        canvas1.drawColor(pic_baseline - 1 >= 0 ? color_array[pic_baseline - 1] : color_array[4]);
        Canvas canvas2;

        if (options.rotate) {
            // The half turn is about the frame center and applies to points after the scale below.
            canvas.rotate(180, frame_width / 2f, frame_height / 2f);
        }
        // From here the main canvas draws in design units: for a 1080 x 1920 frame x is multiplied
        // by 0.72 and y by 0.64.
        canvas.scale(frame_width / 1500f, frame_height / 3000f);

        // The outlines lie along the top edge, against the right edge from design y 500, and along
        // the bottom edge.
        Path path1 = PathUtils.parsePathData(" M 0,0 L 1500,0 L 1500,209.9655 C 107.78958,86.204478 1243.3751,1151.3942 0,1397.8298 L 0,0");
        Path path2 = PathUtils.parsePathData("m 1500,500 c -796.67274,63.3255 -587.58144,615.2742 -587.58144,615.2742 0,0 -284.9687,492.1156 52.51052,731.3436 337.47942,239.2285 533.22212,127.1607 533.22212,127.1607");
        Path path3 = PathUtils.parsePathData("m 1500,3000 L 0,3000 0,1741.2338 c 1119.7252,-266.5483 343.53193,851.2596 1500,724.7752");
        // Pass i moves the top wave up, the right wave right and the bottom wave down by i times a
        // fresh randomInt(70, 100); pass 0 is unshifted, and each later color is drawn over the
        // earlier ones but shifted outward, leaving a band of them showing.
        for (int i = 0; i < 5; i++) {
            canvas.save();
            // Post-increment with modulo cycles through the five colors from colorIndex.
            paint.setColor(color_array[pic_baseline++ % 5]);

            canvas.translate(0, -BitmapLoader.randomInt(70, 100) * i);
            canvas.drawPath(path1, paint);
            // Type 1: every pass draws its top wave onto background1, re-applying turn and scale
            // after setBitmap.
            if (type == 1) {
                canvas1.setBitmap(background1);
                turnAndScaleLayer(canvas1, options.rotate, parallax_frame_width, parallax_frame_height);
                canvas2 = canvas1;
            } else {
                // Other types: pass i gets its own layer, and the save keeps the turned and scaled
                // state so the right and bottom waves can restore back to it.
                if (i == 0) {
                    canvas1.setBitmap(background1);
                } else if (i == 1) {
                    canvas1.setBitmap(background2);
                } else if (i == 2) {
                    canvas1.setBitmap(background3);
                } else if (i == 3) {
                    canvas1.setBitmap(background4);
                } else {
                    canvas1.setBitmap(background5);
                }
                turnAndScaleLayer(canvas1, options.rotate, parallax_frame_width, parallax_frame_height);
                canvas2 = canvas1;
                canvas2.save();
            }
            // The layer takes its own random shift, so it does not exactly match the main canvas.
            canvas2.translate(0, -BitmapLoader.randomInt(70, 100) * i);
            canvas2.drawPath(path1, paint);
            // Drops the translate, leaving the main canvas at its turn and scale for the next
            // wave.
            canvas.restore();

            canvas.save();
            canvas.translate(BitmapLoader.randomInt(70, 100) * i, 0);
            canvas.drawPath(path2, paint);
            if (type == 1) {
                canvas1.setBitmap(background2);
                turnAndScaleLayer(canvas1, options.rotate, parallax_frame_width, parallax_frame_height);
                canvas2 = canvas1;
            } else {
                // Back to the layer's turned and scaled state, saved again so the bottom wave can
                // restore to it too.
                canvas1.restore();
                canvas2 = canvas1;
                canvas2.save();
            }
            canvas2.translate(BitmapLoader.randomInt(70, 100) * i, 0);
            canvas2.drawPath(path2, paint);
            canvas.restore();

            canvas.save();
            canvas.translate(0, BitmapLoader.randomInt(70, 100) * i);
            canvas.drawPath(path3, paint);
            canvas.restore();
            if (type == 1) {
                canvas1.setBitmap(background3);
                turnAndScaleLayer(canvas1, options.rotate, parallax_frame_width, parallax_frame_height);
                canvas2 = canvas1;
            } else {
                // No save afterwards: the next pass calls setBitmap, which resets the state
                // anyway.
                canvas1.restore();
                canvas2 = canvas1;
            }
            canvas2.translate(0, BitmapLoader.randomInt(70, 100) * i);
            canvas2.drawPath(path3, paint);
        }
        // For type 1 these hold the top, right and bottom waves; for type 2 one pass each.
        parallax_bitmap_array.add(background1);
        parallax_bitmap_array.add(background2);
        parallax_bitmap_array.add(background3);
        if (type == 2) {
            parallax_bitmap_array.add(background4);
            parallax_bitmap_array.add(background5);
        }

        if (hasParallax){
            saveBitmapToGif(parallax_bitmap_array, context);
        }

        // Same sticker steps as the other creators, with canvas1 reused for the 1.5x sticker
        // layers.
        if (this.showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> parallax_bitmap_array1 = ModeArrayProvider.newBitmapList(paint, true);
            String stickerId_raw_recode = IconUtils.getStickerIndex(context);
            String[] StickerIdRecode = stickerId_raw_recode.split("/");

            for (String stickerId_raw : StickerIdRecode) {
                int stickerId_int = Integer.parseInt(stickerId_raw);
                if (stickerId_int == 0) {
                    continue;
                }
                //根据存储的数据，拿到需要放置位置的sticker原图
                Bitmap sticker_wait_to_process = StickerAdapter.loadStickerBitmap(stickerId_int, context);
                //获取存储的数据，包括所处位置（x,y），大小
                int sticker_px = IconUtils.getStickerX(stickerId_int, context);
                int sticker_py = IconUtils.getStickerY(stickerId_int, context);
                int sticker_size = IconUtils.getStickerSize(stickerId_int, context);
                //获取屏幕的原始数据：长度
                int height_in_phone = context.getResources().getDisplayMetrics().heightPixels;
                // Only y is rescaled: stored y times frame height over screen height.
                sticker_py = sticker_py * frame_height / height_in_phone;
                Rect sticker_position = new Rect(sticker_px, sticker_py, sticker_px + sticker_size, sticker_py + sticker_size);
                // setBitmap resets the main canvas, dropping the half turn and design scale, so
                // stickers are placed in frame pixels.
                canvas.setBitmap(background);

                float stickerRotation = IconUtils.getStickerRotation(stickerId_int, context);
                canvas.rotate(stickerRotation, sticker_px + sticker_size / 2f, sticker_py + sticker_size / 2f);
                canvas.drawBitmap(sticker_wait_to_process, null, sticker_position, paint);

                //次级位移情况，size与放大的bitmap相同。即宽高各放大到1.5倍
                Bitmap sticker_high_level_canvas = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
                // Clears the wave transforms and the previous sticker's rotation from canvas1.
                canvas1.setBitmap(sticker_high_level_canvas);

                //此处为了设定旋转中心，重新定义rect并不合适，原来的rect是中心旋转的，然后直接按中心挪旋转中心即可
                canvas1.rotate(IconUtils.getStickerRotation(stickerId_int, context),
                        sticker_px + sticker_size / 2f + parallax_frame_left,
                        sticker_py + sticker_size / 2f + parallax_frame_top);
                // Shifted by the quarter-frame margins so the sticker lines up with the frame area
                // centered in the layer.
                canvas1.drawBitmap(sticker_wait_to_process, null, new Rect(
                        sticker_position.left + parallax_frame_left,
                        sticker_position.top + parallax_frame_top,
                        sticker_position.right + parallax_frame_left,
                        sticker_position.bottom + parallax_frame_top
                ), paint);
                parallax_bitmap_array1.add(sticker_high_level_canvas);
            }

            if (CollectionUtils.isNotEmpty(parallax_bitmap_array1)){
                saveSticker(parallax_bitmap_array1, context);
            }
        }

        return background;
    }

    @Override
    public Options createOptions() {
        SimpleWavesOptions options = new SimpleWavesOptions();
        options.colorsCount = 5;
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.createBaseCreator(null);
        // Half the pictures, on average, are drawn turned by 180 degrees.
        options.rotate = BitmapLoader.chance(0.5f);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return SimpleWavesOptions.class;
    }

    /**
     * setBitmap resets the canvas state, so each new layer gets the frame's half turn again (when
     * the frame is turned) and the scale from the 1500 x 3000 design size.
     */
    private static void turnAndScaleLayer(Canvas canvas, boolean rotate, int width, int height) {
        if (rotate) {
            canvas.rotate(180, width / 2f, height / 2f);
        }
        canvas.scale(width / 1500f, height / 3000f);
    }

}
