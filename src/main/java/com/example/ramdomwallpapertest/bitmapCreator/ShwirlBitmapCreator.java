/*
 * Draws nested filled circles whose centers sit on one frame edge, each circle jittered along that
 * edge. createOptions picks the edge, the stroke widths and the per-circle center offsets.
 * createBitmapImpl reads them back through getOptions, grows a list of circles outward until the
 * radius passes twice the frame diagonal, and paints them largest first onto a frame-sized bitmap.
 * Each circle is also painted alone, shifted, onto its own 1.5x layer, and these layers go to
 * saveBitmapToGif; stickers are then drawn onto the frame and onto 1.5x layers passed to
 * saveSticker. px reads the context field, which createBitmapImpl sets before its first px call.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.ShwirlOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;
import unnamed.CircleDot;

public class ShwirlBitmapCreator extends BitmapCreator{
    private static final String TAG = "ShwirlBitmapCreator";

    private final int max_c_offset = 150;
    private final int min_c_offset = 50;
    /**
     * Length of both center-offset arrays built by createOptions; the drawing loop wraps its index
     * sit modulo this value so it never runs past them.
     */
    private final int offsets_count = 50;

    public ShwirlBitmapCreator(Context context, String cacheFileName) {
        // With hasParallax on, createBitmapImpl hands its per-circle layers to saveBitmapToGif.
        super(context, cacheFileName); hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] color_array, Map<String, Object> resource, Context context) {
        // Always returns null; all drawing for this creator is in createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect frame, int[] color_array, Map<String, Integer> resourceid, Context context) {
        // Must be stored before any px call, because px reads the display density through this
        // field.
        this.context = context;
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        //build some parameters
        ShwirlOptions options = (ShwirlOptions) getOptions();

        int frame_width = frame.width();
        int frame_height = frame.height();

        // For a 1080 x 1920 frame, sqrt(1166400 + 3686400) ≈ 2202.9, ceiled to 2203, so circles
        // keep being added until the raw radius passes 4406.
        int max_radius = (int) Math.ceil(Math.sqrt(
                frame_width * frame_width + frame_height * frame_height));//取对角线长度，保证所有情况下四角都铺满

        // Layers are 1.5 times the frame on each side, and left/top are the quarter-frame margins
        // that center the frame inside a layer: 1080 wide gives a 1620 layer with 270 on each
        // side.
        int parallax_frame_width = (int) (frame_width * 1.5f);
        int parallax_frame_height = (int) (frame_height * 1.5f);
        int parallax_frame_left = (int) (frame_width * 0.25f);
        int parallax_frame_top = (int) (frame_height * 0.25f);
        Bitmap background = Bitmap.createBitmap(frame_width, frame_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);

        // sit steps through the 50 center offsets, one per circle, so neighbouring circles get
        // different jitter.
        int sit = 0;
        ArrayList<CircleDot> dotArrayList = new ArrayList<>();
        int radius = options.smallest_radius;

        // Each pass of the for loop adds one circle per color in order; the break below leaves the
        // for loop once the radius passes the limit, and then this while condition fails too.
        while (radius <= max_radius * 2) {
            for (int cnum = 0; cnum < color_array.length; cnum++) {

                // With a 1920 tall frame, y_offset_factor -0.2 and offset 80, picy = 960 +
                // ceil(-384) + 80 = 656.
                int picy = frame_height / 2 + (int) Math.ceil(options.y_offset_factor * frame_height)
                        + options.y_center_offsets[sit];//是一个“近似居中”的纵坐标位置，只是每一个位置上的offset不确定。偏离的程度由y_offset_factor这个参数决定。
                int picx;
                if (options.isxBorder) {//这就是说，横坐标不允许偏离，那就只有两个值可取，0，或者长度。此时y需要随机找点。
                    picx = options.isLeftOrTop ? 0 : frame_width;
                }else {
                    picx = frame_width/2
                            + (int) Math.ceil(options.x_offset_factor  * frame_width)
                            + options.x_center_offsets[sit];//此时x值的确定方式和y一样，而y值被确定的上下限：0或者height。
                    picy = options.isLeftOrTop ? 0 : frame_height;
                }
                int size = radius;
                CircleDot circle_dots = new CircleDot();
                circle_dots.color = color_array[cnum];
                // Center and radius all go through px, so they are converted by the density rule
                // in px rather than used as raw pixels.
                circle_dots.x = px(picx);
                circle_dots.y = px(picy);
                circle_dots.radius = px(size);
                dotArrayList.add(circle_dots);
                // The next circle is larger by this color's stroke, cycling through strokes with
                // cnum modulo its length; the circle just stored used the radius from before this
                // step.
                radius += px(options.strokes[cnum % options.strokes.length]);
                int stroke = options.strokes[cnum % options.strokes.length];

                if (radius > max_radius * 2) {
                    break;
                } else {
                    sit++;
                    sit %= offsets_count;
                }
            }
        }

        Paint paint = ModeArrayProvider.createPaint(true);
        paint.setStrokeWidth(px(2));
        int size = dotArrayList.size();
        float shadowRadius = 0;
        float shadowDx = 0;
        float shadowDy = 0;
        // Computed once for all circles: shadowDepth 14 gives 0.7 * 14 = 9.8, cut to 9 by
        // px(double); at density 3 px gives ceil(27) / 2 = 13.5, cut to 13, with offsets of 6.5
        // right and down.
        if (options.shadow) {
            shadowRadius = (float) px(0.7 * (double) options.shadowDepth);
            shadowDx = shadowRadius / 2;
            shadowDy = shadowRadius / 2;
        }
        // Drawn from the last, largest circle back to the first, so each smaller circle covers the
        // middle of the one before it and only a ring of each stays visible.
        for (int i = size - 1; i >= 0; i--) {
            BitmapLoader.nextRandom();
            CircleDot circlda = dotArrayList.get(i);
            paint.setColor(circlda.color);
            paint.setStyle(Paint.Style.FILL);
            if (options.shadow) {
                // Color.BLACK (0xFF000000) minus 63 * 0x1000000 gives 0xC0000000, black at alpha
                // 192.
                paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.BLACK - (0xff / 4) * 0x1000000);
            }
            // One new 1.5x layer per circle, holding only that circle, so the parallax list gets
            // one bitmap per circle.
            Bitmap bitmap1 = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);

            Canvas canvas1 = new Canvas(bitmap1);

            // The circle goes to the frame bitmap at its own center, and below to its layer
            // shifted by the size difference over 1.7 and 1.68: for 1080 x 1920 that is 540 / 1.7
            // ≈ 317.6 right and 960 / 1.68 ≈ 571.4 down.
            canvas.drawCircle(circlda.x,
                    circlda.y,
                    circlda.radius, paint);

            //在放大的视差画布上，按偏移后的位置再画一遍
            canvas1.drawCircle((float)((parallax_frame_width - frame_width)/1.7 + circlda.x),
                    (float)((parallax_frame_height - frame_height)/1.68 + circlda.y)
                    , circlda.radius, paint);
            bitmapArrayList.add(bitmap1);


        }

        if (hasParallax){
            saveBitmapToGif(bitmapArrayList, context);
        }

        // Runs only when showSticker is set and IconUtils reports a sticker; the stored index is a
        // slash-separated list of numeric ids, 0 is skipped, and a non-numeric entry makes
        // Integer.parseInt throw NumberFormatException.
        if (this.showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> parallax_bitmap_array = ModeArrayProvider.newBitmapList(paint, true);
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
                // Only y is rescaled, from device screen height to frame height; x is used as
                // stored. E.g. y 960 on a 1920 tall screen in a 3840 tall frame becomes 1920.
                sticker_py = sticker_py * frame_height / height_in_phone;
                Rect sticker_position = new Rect(sticker_px, sticker_py, sticker_px + sticker_size, sticker_py + sticker_size);
                // setBitmap resets the canvas state, so the rotation applied for the previous
                // sticker does not carry over.
                canvas.setBitmap(background);

                float stickerRotation = IconUtils.getStickerRotation(stickerId_int, context);
                // Turning about the sticker's center keeps it in place inside its square.
                canvas.rotate(stickerRotation, sticker_px + sticker_size / 2f, sticker_py + sticker_size / 2f);
                canvas.drawBitmap(sticker_wait_to_process, null, sticker_position, paint);

                //次级位移情况，size与放大的bitmap相同。即宽高各放大到1.5倍
                Bitmap sticker_high_level_canvas = Bitmap.createBitmap(parallax_frame_width, parallax_frame_height, Bitmap.Config.ARGB_8888);
                Canvas canvas_for_sticker = new Canvas(sticker_high_level_canvas);

                //此处为了设定旋转中心，重新定义rect并不合适，原来的rect是中心旋转的，然后直接按中心挪旋转中心即可
                canvas_for_sticker.rotate(IconUtils.getStickerRotation(stickerId_int, context),
                        sticker_px + sticker_size / 2f + parallax_frame_left,
                        sticker_py + sticker_size / 2f + parallax_frame_top);
                // Moved by the quarter-frame margins so the sticker sits on the same spot of the
                // frame area centered in the layer: x 100 becomes 370 when the frame is 1080 wide.
                canvas_for_sticker.drawBitmap(sticker_wait_to_process, null, new Rect(
                        sticker_position.left + parallax_frame_left,
                        sticker_position.top + parallax_frame_top,
                        sticker_position.right + parallax_frame_left,
                        sticker_position.bottom + parallax_frame_top
                ), paint);
                parallax_bitmap_array.add(sticker_high_level_canvas);
            }

            // saveSticker is only called when the list holds bitmaps.
            if (CollectionUtils.isNotEmpty(parallax_bitmap_array)){
                saveSticker(parallax_bitmap_array, context);
            }
        }

        // The flat frame-sized picture; the layers leave this method only through the save calls
        // above.
        return background;
    }

    @Override
    public ShwirlOptions createOptions() {
        ShwirlOptions options = new ShwirlOptions();
        // isxBorder picks left/right edges versus top/bottom edges for the centers, and
        // isLeftOrTop picks which of the two.
        options.isxBorder = BitmapLoader.randomBoolean();
        options.isLeftOrTop = BitmapLoader.randomBoolean();
        options.smallest_radius = getSmallestRadius();
        options.colorsCount = getColorsCount();
        options.strictColorsCount = false;
        // One stroke width per color, filled below.
        options.strokes = new int[options.colorsCount];
        options.x_center_offsets = new int[offsets_count];
        options.y_center_offsets = new int[offsets_count];
        // Shifts the centers by this fraction of the frame size in createBitmapImpl, e.g. 0.1
        // moves them 10% of the width or height.
        options.x_offset_factor = BitmapLoader.randomFloat() - 0.5f;
        options.y_offset_factor = BitmapLoader.randomFloat() - 0.5f;

        // A shadow is chosen with chance 0.3; depth and border color are only set here when it is.
        options.shadow = BitmapLoader.chance(0.3f);
        if (options.shadow) {
            options.shadowDepth = BitmapLoader.randomInt(10, 20);
            if (BitmapLoader.randomBoolean()) {
                options.borderColor = 0xffffffff;
            } else {
                options.borderColor = 0xff000000;
            }
        }

        if (BitmapLoader.randomBoolean()) {
            for (int i = 0; i < options.colorsCount; i++) {
                options.strokes[i] = getStrokeWidth();
            }
        } else {
            int min_stroke = getStrokeWidth();
            for (int i = 0; i < options.colorsCount; i++) {
                options.strokes[i] = getStrokeWidth();
            }
        }

        //offsets
        for (int i = 0; i < offsets_count; i++) {
            // Each offset is randomInt(50, 150) times a random sign, drawn separately for x and y.
            int xSign = BitmapLoader.randomSign();
            options.x_center_offsets[i] = BitmapLoader.randomInt(50, 150) * xSign;
            int ySign = BitmapLoader.randomSign();
            options.y_center_offsets[i] = BitmapLoader.randomInt(50, 150) * ySign;
        }
        return options;
    }

    private int getSmallestRadius() {
        return ShwirlOptions.getSmallestRadius();
    }

    public int getColorsCount() {
        return BitmapLoader.randomInt(2, 5);
    }

    public int getStrokeWidth() {
        return ShwirlOptions.getStrokeWidth();
    }

    @Override
    public Class getOptionsClass() {
        return ShwirlOptions.class;
    }

    @Override
    public int px(int dp) {

        DisplayMetrics metric = new DisplayMetrics();
        // Density is read fresh on every call through the window manager, which needs the context
        // field.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //取得窗口属性
        wm.getDefaultDisplay().getMetrics(metric);
        //1dp = (1/160)*dpi px
        float mdensity = metric.density;
        // Multiplies by density, rounds up, then halves: at density 3, 10 gives ceil(30) / 2 = 15,
        // and 7 gives ceil(21) / 2 = 10.5, cut to 10.
        return (int) (Math.ceil(dp * mdensity) / 2.0);
    }

    @Override
    public int px(double px) {
        // The cast truncates toward zero before converting, so 9.8 is treated as 9.
        return px((int) px);
    }
}
