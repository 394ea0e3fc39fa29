/*
 * Renders a wallpaper from a base creator's blurred output with soft four-pointed stars and
 * optional thin line stars drawn on top. createOptions picks the star count, radii and positions
 * once and stores them in parallel arrays of a BlurOptions. createBitmapImpl reads those arrays
 * and draws each star twice: once on the returned image, and once on a transparent layer sized
 * like the enlarged background, shifted by the same margin. The layers are kept in bitmaps and,
 * when hasParallax is set, handed to saveBitmapToGif. Placed stickers are drawn onto the returned
 * image, and on extra layers that are passed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.BlurOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class StarBitmapCreator extends BitmapCreator {

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public StarBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        hasParallax = true;
    }

    /**
     * Draws the base creator's blurred output, then stars and optional line stars on top. Each
     * call refills bitmaps: the scaled background first, then for every star its line-star
     * layer followed by its star layer.
     */
    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.context = context;
        BlurOptions options = (BlurOptions) getOptions();
        BitmapCreator bitmapCreator = options.baseBitmapCreator;
        bitmapCreator.hasParallax = false;
        Bitmap bitmap = bitmapCreator.createBitmapImpl(rect, colors, map, context);
        // The copy is taken before blurring, so the returned image and the background layer are
        // two separate bitmaps that are each blurred with radius 25.
        Bitmap bitmapc = Bitmap.createBitmap(bitmap);
        bitmap = MobileAdsSdk.blurBitmap(context, bitmap, 25);
        bitmapc = MobileAdsSdk.blurBitmap(context, bitmapc, 25);

        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        // The background layer is enlarged to 1.5 times the width and 1.3 times the height; for
        // example, 1080x1920 becomes 1620x2496, and every star layer below uses that size.
        matrix.postScale(1.5f, 1.3f);
        bitmapc = Bitmap.createBitmap(bitmapc, 0, 0, bitmapc.getWidth(), bitmapc.getHeight(), matrix, true);
        bitmaps = new ArrayList<>();
        bitmaps.add(bitmapc);
        int num = bitmapc.getWidth();
        for (int bgIndex = 0; bgIndex < options.starNum; bgIndex++) {
            Bitmap bitmap1 = Bitmap.createBitmap(bitmapc.getWidth(), bitmapc.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap1);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmapc.getWidth(), bitmapc.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            int xRadius = options.xRadius[bgIndex];
            int xCenter = options.xCenters[bgIndex];
            int yCenter = options.yCenters[bgIndex];
            drawStar(canvas, xCenter, yCenter, xRadius);
            // The shift of width/4 and height*0.15 is half the extra size added by the 1.5 and 1.3
            // scale, so the star keeps its place relative to the centred enlarged background; for
            // example, with 1080x1920 the star moves 270 right and 288 down.
            drawStar(canvas1, xCenter + bitmap.getWidth() / 4, (int) (bitmap.getHeight() * 0.3 / 2 + yCenter), xRadius);

            // drawLineRate was drawn at random in createOptions, so only some stars get a
            // companion line star.
            if (options.drawLineRate[bgIndex]) {
                int centerX = canvas.getWidth() / 2;
                int starCenterX;
                // The line star is moved lineXOffsets toward the horizontal centre: to the right
                // of stars in the left half, to the left of stars in the right half.
                if (xCenter < centerX)
                    starCenterX = xCenter + options.lineXOffsets[bgIndex];
                else
                    starCenterX = xCenter - options.lineXOffsets[bgIndex];
                int starCenterY = yCenter + options.lineYOffsets[bgIndex];

                // The line star's arm length is two thirds of the star radius; for example,
                // xRadius 150 gives 100.
                int lineStar = (int) (xRadius / 1.5);

                drawLineStar(canvas, starCenterX, starCenterY,
                        (int) (lineStar));

                drawLineStar(canvas2, starCenterX + bitmap.getWidth() / 4, (int) (bitmap.getHeight() * 0.3 / 2 + starCenterY),
                        (int) (lineStar));

            }
            // Each star adds two layers, the line-star layer first and then the star layer; the
            // line-star layer stays transparent when no line star was drawn.
            bitmaps.add(bitmap2);
            bitmaps.add(bitmap1);
        }

        if (hasParallax) {
            saveBitmapToGif(bitmaps, context);

        }
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> stickersbt = new ArrayList<>();

            Paint paint = ModeArrayProvider.createPaint(true);
            String[] stickers = IconUtils.getStickerIndex(context).split("/");
            for (String sticker : stickers) {
                int s = Integer.parseInt(sticker);

                if (s != 0) {
                    Bitmap bt = StickerAdapter.loadStickerBitmap(s, context);

                    int x = IconUtils.getStickerX(s, context);
                    int y = IconUtils.getStickerY(s, context);
                    int size = IconUtils.getStickerSize(s, context);

                    // The sticker's Y is stored against the screen height, so it is rescaled to
                    // the rect; for example, y 960 with heightPixels 1920 and a rect height of
                    // 1600 gives 800.
                    int height = rect.height() * y / context.getResources().getDisplayMetrics().heightPixels;

                    Rect rect1 = new Rect(x, height,
                            x + size, height + size);
                    // setBitmap resets the canvas state, so the rotation applied for the previous
                    // sticker does not build up.
                    canvas.setBitmap(bitmap);
                    canvas.rotate(IconUtils.getStickerRotation(s, context), x + (float) size / 2, height
                            + (float) size / 2);
                    canvas.drawBitmap(bt,
                            null,
                            rect1,
                            paint);
                    // the sticker is also placed on a layer sized like the scaled background
                    Bitmap bt2 = Bitmap.createBitmap((int) (rect.width() * 1.5f),
                            (int) (rect.height() * 1.3f),
                            Bitmap.Config.ARGB_8888);
                    // These are the same 0.25 and 0.15 margins used for the star layers, so the
                    // sticker lines up with the enlarged background.
                    int shapx = (int) (rect.width() * 0.25f);
                    int shapy = (int) (rect.height() * 0.15f);

                    Canvas cs2 = new Canvas(bt2);
                    cs2.rotate(IconUtils.getStickerRotation(s, context), x + shapx + (float) size / 2, height + shapy + (float) size / 2);

                    Rect re = new Rect(rect1.left + shapx,
                            rect1.top + shapy, rect1.right + shapx,
                            rect1.bottom + shapy);
                    cs2.drawBitmap(bt,
                            null,
                            re,
                            paint);
                    stickersbt.add(bt2);
                }
            }
            // saveSticker is called only when at least one nonzero sticker id produced a layer.
            if (CollectionUtils.isNotEmpty(stickersbt))
                saveSticker(stickersbt, context);


        }
        return bitmap;
    }

    private void drawLineStar(Canvas canvas, int x, int y, int size) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setShadowLayer(10, 5, 5, Color.argb(120, 0, 0, 0));
        // x is clamped so the line star stays inside the canvas; for example, with width 1620,
        // size 100 and x 1600, 1650 >= 1620, so x becomes 1520.
        if (x + size / 2 >= canvas.getWidth())
            x = canvas.getWidth() - size;
        else if (x - size / 2 <= 0)
            x = size;
        // The horizontal and vertical lines reach size on each side of the centre, while the two
        // diagonals reach only size/2.
        canvas.drawLine(x - size, y, x + size, y, paint);
        canvas.drawLine(x, y + size, x, y - size, paint);
        canvas.drawLine(x - size / 2, y - size / 2, x + size / 2, y + size / 2, paint);
        canvas.drawLine(x - size / 2, y + size / 2, x + size / 2, y - size / 2, paint);


    }

    private void drawStar(Canvas canvas, int x, int y, int size) {
        Path path = new Path();
        //上下左右控点
        path.moveTo(x, y - size);
        // Each curve uses the centre as its control point, which bends the sides inward into a
        // four-pointed star; the top and bottom points reach 10 pixels further than the side
        // points.
        path.quadTo(x, y, x - size, y);
        path.quadTo(x, y, x, y + size + 10);
        path.quadTo(x, y, x + size, y);
        path.quadTo(x, y, x, y - size - 10);

        Rect rect = new Rect(100, 100, 500, 500);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAlpha(200);
        paint.setAntiAlias(true);
        paint.setPathEffect(new CornerPathEffect(-200));
        paint.setShadowLayer(10, 5, 5, Color.argb(120, 0, 0, 0));
        canvas.drawPath(path, paint);
    }

    @Override
    public Options createOptions() {
        BlurOptions result = new BlurOptions();
        result.backgroundCreatorName = "HourglassBitmap.class";
        result.colorsCount = BitmapLoader.randomInt(2, 5);
        result.backgroundCreatorOptions = new HourglassBitmapCreator(context, null).createOptions().toJson();
        BaseCreatorFactory.initialize(context);
        result.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.create(null);
        // All six per-star arrays are sized by starNum and filled in the same loop;
        // createBitmapImpl indexes them in parallel.
        result.starNum = BitmapLoader.randomInt(2, 5);
        result.xCenters = new int[result.starNum];
        result.yCenters = new int[result.starNum];
        result.xRadius = new int[result.starNum];
        result.lineYOffsets = new int[result.starNum];
        result.lineXOffsets = new int[result.starNum];
        result.drawLineRate = new boolean[result.starNum];
        // radius here is the Y position of the next star, not a size; with exactly two stars, the
        // first one may start as low as 1.5 screen heights' divisor allows.
        int radius = BitmapLoader.randomInt(200, IconUtils.getScreenHeight(context) / 3);
        if (result.starNum == 2)
            radius = BitmapLoader.randomInt(200, (int) (IconUtils.getScreenHeight(context) / 1.5));
        for (int i = 0; i < result.starNum; i++) {
            result.xRadius[i] = BitmapLoader.randomInt(80, 200);
            result.xCenters[i] = BitmapLoader.randomInt(0, IconUtils.getScreenWidth(context));
            result.yCenters[i] = radius;
            // The line star's horizontal offset is between 2 and 5 times the star's radius.
            result.lineXOffsets[i] = BitmapLoader.randomInt(result.xRadius[i] * 2, result.xRadius[i] * 5);
            result.drawLineRate[i] = BitmapLoader.randomBoolean();
            if (i != 0) {
                // A star lying within half the previous radius of the previous star is pushed two
                // previous radii to a randomly chosen side.
                if (Math.abs(result.xCenters[i] - result.xCenters[i - 1]) <= result.xRadius[i - 1] / 2) {
                    if (BitmapLoader.coinFlip())
                        result.xCenters[i] = result.xCenters[i] + result.xRadius[i - 1] * 2;
                    else
                        result.xCenters[i] = result.xCenters[i] - result.xRadius[i - 1] * 2;
                }
            }
            result.lineYOffsets[i] = BitmapLoader.randomInt(0, result.xRadius[i]);
            // Each later star lies 250 to 600 pixels lower; when it would pass the bottom edge, it
            // is pulled up to screen height minus twice its radius.
            radius = radius + BitmapLoader.randomInt(250, 600);
            if (radius - result.xRadius[i] / 2 > IconUtils.getScreenHeight(context))
                radius = IconUtils.getScreenHeight(context) - result.xRadius[i] * 2;
        }

        return result;
    }

    @Override
    public Class getOptionsClass() {
        return BlurOptions.class;
    }

    @Override
    public int px(int value) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // The result is half the density-scaled value, rounded up before halving; for example,
        // value 10 at density 3 gives 15.
        return (int) (Math.ceil(value * dm.density) / 2);
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }
}
