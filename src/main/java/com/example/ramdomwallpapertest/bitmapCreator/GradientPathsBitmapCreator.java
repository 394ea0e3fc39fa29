/*
 * Builds a wallpaper from a darkened solid base with a curved band across it, and fills the band
 * with a multi-colour linear gradient. The gradient is rendered to its own bitmap and then used
 * twice as a BitmapShader. The first pass fills an outline pushed 20 px outward under a 50 px blur
 * mask. The second, after that bitmap is replaced by MobileAdsSdk.blur output, fills the exact
 * outline with a hard edge. createOptions fixes the random gradient endpoints, curve points and
 * rotate flag, which createBitmapImpl reads back through getOptions. The base is stretched to 1.5x
 * as the parallax frame, and stickers are saved as separate 1.5x layers.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.example.ramdomwallpapertest.Options.GradientPathsOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class GradientPathsBitmapCreator extends BitmapCreator {

    public GradientPathsBitmapCreator(Context context,String cacheFileName) {
        super(context,cacheFileName);
        hasParallax = true;
    }


    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect,
                                      int[] colors, Map<String, Integer> args, Context context) {
        this.context = context;
        GradientPathsOptions options = (GradientPathsOptions) getOptions();

        int canvasWidth = rect.width();
        int canvasHeight = rect.height();
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = ModeArrayProvider.createPaint(true);

        int w = (int) (canvasWidth * 1.5f), h = (int) (canvasHeight * 1.5f);
        int x = (int) (canvasWidth * 0.25f), y = (int) (canvasHeight * 0.25f);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Canvas canvas1 = new Canvas();
        float x0 = 0;
        int[] colors1 = new int[options.colorsCount];
        // Only the first colorsCount palette colours are used, so colors must hold at least that
        // many.
        System.arraycopy(colors, 0, colors1, 0, options.colorsCount);
        // A count above 2 gets three stops with a random middle, and otherwise two stops; this
        // matches colors1's length for counts of 2 or 3.
        float[] positions = options.colorsCount > 2 ? new float[]{x0, BitmapLoader.randomFloat(), 1.0f} : new float[]{x0, 1.0f};
        // createOptions picks the endpoints over 1.5 times the screen size, so the output may show
        // only part of the gradient.
        paint.setShader(new LinearGradient(options.gradientX1, options.gradientY1, options.gradientX2, options.gradientY2, colors1, positions, Shader.TileMode.CLAMP));

        canvas.drawRect(rect, paint);

        int[] leColor = IconUtils.colorToRgbArray(colors[0]);
        Bitmap bottomBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        // From here on, canvas draws on bottomBitmap, which is the returned image; bitmap serves
        // only as the shader source.
        canvas.setBitmap(bottomBitmap);
        paint.setShader(null);
        // Each channel of colors[0] is lowered by 20 and clamped at 0, so (10, 100, 200) becomes
        // (0, 80, 180).
        paint.setColor(Color.rgb(Math.max(leColor[0] - 20, 0), Math.max(leColor[1] - 20, 0), Math.max(leColor[2] - 20, 0)));
        canvas.drawRect(rect, paint);

        canvas1.setBitmap(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        paint.setShader(new LinearGradient(options.gradientX1, options.gradientY1, options.gradientX2, options.gradientY2, colors1, positions, Shader.TileMode.CLAMP));
        canvas1.drawRect(new Rect(0, 0, w, h), paint);

        int startY1 = options.startY1;
        int endY1 = options.endY1;
        int x1_0 = options.x1;
        int y1_0 = options.y1;
        int x2_0 = options.x2;
        int y2_0 = options.y2;
        int startY2 = options.startY2;
        int endY2 = options.endY2;

        // A 180-degree turn about the centre flips the band upside down and left to right.
        if(options.rotate){
            canvas.rotate(180f,canvasWidth / 2f,canvasHeight / 2f);
            canvas1.rotate(180f,w / 2f , h / 2f);
        }

        //Path1
        Path path = new Path();
        // The band runs from startY1 on the left along a cubic to endY1 on the right, drops to
        // startY2, and returns along a second cubic to endY2. This copy lifts the top edge and
        // lowers the bottom edge by 20 px to widen it for the halo.
        path.moveTo(0, startY1 - 20);
        path.cubicTo(x1_0, y1_0, x2_0, y2_0, canvasWidth, endY1 - 20);
        path.lineTo(canvasWidth, startY2 + 20);
        path.cubicTo(options.cubicX1, options.cubicY1, options.cubicX2, options.cubicY2, 0, endY2 + 20);
        path.close();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The NORMAL blur feathers the widened outline into a soft halo around the band.
        paint.setMaskFilter(new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, paint);
        // Reassigning bitmap means the next BitmapShader samples the blurred gradient.
        bitmap = MobileAdsSdk.blur(context, bitmap, 5);

        //Path2
        path = new Path();
        // The same outline without the offsets or a mask filter, so a sharp band sits inside the
        // halo.
        path.moveTo(0, startY1);
        path.cubicTo(x1_0, y1_0, x2_0, y2_0, canvasWidth, endY1);
        path.lineTo(canvasWidth, startY2);
        path.cubicTo(options.cubicX1, options.cubicY1, options.cubicX2, options.cubicY2, 0, endY2);
        path.close();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);
        // Clearing the shader lets the next drawBitmap copy bottomBitmap as it is.
        paint.setShader(null);

        // Parallax layer: the composed image scaled to the enlarged size
        Bitmap tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas1.setBitmap(tmp);
        canvas1.drawBitmap(bottomBitmap,null,new Rect(0,0,w,h),paint);

        bitmaps.add(tmp);
        if(hasParallax){
            saveBitmapToGif(bitmaps,context);
        }


        //Sticker
        if (showSticker && IconUtils.hasSticker(context)) {
            ArrayList<Bitmap> bitmaps1 = new ArrayList<>();
            if(options.rotate){
                // Another 180 degrees cancels the earlier turn on canvas, so stickers land at
                // their stored positions.
                canvas.rotate(180f,canvasWidth / 2f,canvasHeight / 2f);
                canvas1.rotate(180f,w / 2f , h / 2f);
            }
            // reset drops the shader and mask filter, so stickers are drawn with plain
            // anti-aliased paint.
            paint.reset();
            paint.setAntiAlias(true);
            String[] all = IconUtils.getStickerIndex(context).split("/");
            for (String s:all){
                // Ids come from a slash-separated string. id 0 is skipped, and a non-integer piece
                // makes parseInt throw.
                int id = Integer.parseInt(s);
                if(id != 0){
                    Bitmap b = StickerAdapter.loadStickerBitmap(id, context);
                    int bX = IconUtils.getStickerX(id, context);
                    int bY = IconUtils.getStickerY(id, context);
                    int bSize = IconUtils.getStickerSize(id, context);
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // Only y is rescaled from screen pixels to the output height; bX and bSize are
                    // used as stored.
                    bY = bY  * canvasHeight / dm.heightPixels;
                    Rect rect1 = new Rect(bX,bY,bX + bSize,bY + bSize);
                    canvas.setBitmap(bottomBitmap);
                    canvas.rotate(IconUtils.getStickerRotation(id,context),(float) bX + (float) bSize / 2,(float) bY + (float) bSize / 2);
                    canvas.drawBitmap(b,null,rect1,paint);

                    Bitmap tmp1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    canvas1.setBitmap(tmp1);
                    canvas1.rotate(IconUtils.getStickerRotation(id,context),(float) bX + (float) bSize / 2 + x,(float) bY + (float) bSize / 2 + y);
                    // The sticker layer is offset by x and y, a quarter of the output width and
                    // height.
                    int l = rect1.left + x;
                    int t = rect1.top + y;
                    int r = rect1.right + x;
                    int b1 = rect1.bottom + y;
                    Rect rect2 = new Rect(l,t,r,b1);
                    canvas1.drawBitmap(b,null,rect2,paint);

                    bitmaps1.add(tmp1);
                }
            }
            if(CollectionUtils.isNotEmpty(bitmaps1)){
                saveSticker(bitmaps1,context);
            }
        }
        // Returns the composed base, including any stickers.
        return bottomBitmap;
    }

    @Override
    public Options createOptions() {
        GradientPathsOptions options = new GradientPathsOptions();
        // colorsCount bounds the colour copy and decides whether a random middle stop is used.
        options.colorsCount = BitmapLoader.randomInt(2, 3);

        int sw = IconUtils.getScreenWidth(context);
        int sh = IconUtils.getScreenHeight(context);

        // gradientY1 lies in the upper half and gradientY2 in the lower half of 1.5 times the
        // screen height, for example 0 to 1800 and 1800 to 3600 on a 2400 px screen. The gradient
        // therefore runs broadly downward.
        options.gradientX1 = BitmapLoader.randomInt(0, (int) (sw * 1.5f));
        options.gradientY1 = BitmapLoader.randomInt(0, (int) (sh * 1.5f / 2f));
        options.gradientX2 = BitmapLoader.randomInt(0, (int) (sw * 1.5f));
        options.gradientY2 = BitmapLoader.randomInt((int) (sh * 1.5f / 2f), (int) (sh * 1.5f));

        // startY1 lies within 300 px of mid-screen. endY1 gets bounds 400 and 800 px above it, and
        // startY2 and endY2 get bounds 400 and 800 px below endY1 and startY1. This keeps the band
        // 400 to 800 px thick at both ends.
        int startY1 = BitmapLoader.randomInt(sh / 2 - 300, sh / 2 + 300);
        int endY1 = BitmapLoader.randomInt(startY1 - 400, startY1 - 800);
        options.startY1 = startY1;
        options.endY1 = endY1;

        // x1 is in the left half and x2 in the right half, each at least 200 px from the edge;
        // with y1 and y2 they form the top curve's control points.
        options.x1 = BitmapLoader.randomInt(200, sw / 2);
        options.y1 = BitmapLoader.randomInt(startY1 + 300, startY1 + 600);
        options.x2 = BitmapLoader.randomInt(sw / 2, sw - 200);
        options.y2 = BitmapLoader.randomInt(endY1 - 300, endY1 - 600);

        options.startY2 = (BitmapLoader.randomInt(endY1 + 400, endY1 + 800));
        options.endY2 = (BitmapLoader.randomInt(startY1 + 400, startY1 + 800));;

        // The bottom curve is traced right to left, so its first control point sits near (x2, y2)
        // and its second near (x1, y1), keeping both edges roughly parallel.
        options.cubicX1 = (BitmapLoader.randomInt(options.x2, options.x2 + 50));
        options.cubicY1 = (BitmapLoader.randomInt(options.y2 - 10, options.y2 + 10));

        options.cubicX2 = (BitmapLoader.randomInt(options.x1, options.x1 + 50));
        options.cubicY2 = (BitmapLoader.randomInt(options.y1 - 10, options.y1 + 10));

        // Read in createBitmapImpl to decide whether the band is turned 180 degrees.
        options.rotate = BitmapLoader.randomBoolean(0.5f);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return GradientPathsOptions.class;
    }
}
