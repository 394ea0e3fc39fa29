/*
 * Paints two half-discs shaded with sweep gradients, facing opposite ways and offset diagonally.
 * They sit over a diagonal background gradient built from darkened first and second palette
 * colours. The design is redrawn at 1.5 times the size as two parallax frames: one with the
 * background and the left half-disc, and a transparent one with only the right half-disc. Both
 * frames go to saveBitmapToGif. Stickers are drawn onto the returned bitmap and onto one 1.5x
 * layer each, offset by a quarter of the output size.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.DisplayMetrics;

import com.example.ramdomwallpapertest.Options.GradientCircleOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class GradientRotateBitmapCreator extends BitmapCreator {


    public GradientRotateBitmapCreator(Context context, String cacheFileName) {
        super(context,cacheFileName);
        hasParallax = true;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect bounds, int[] colors,
                                      Map<String, Integer> args, Context context) {
        this.context = context;

        // The cast relies on getOptions returning the GradientCircleOptions built by
        // createOptions.
        GradientCircleOptions options = (GradientCircleOptions) getOptions();

        int width = bounds.width();
        int height = bounds.height();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // colors[0], darkened with factor 0.7, sits at both ends of the top-left to bottom-right
        // diagonal. colors[1], darkened with 0.2, sits 60 percent along it.
        int startColor = IconUtils.darkenColor(0.7f , colors[0]);
        int middleColor = IconUtils.darkenColor(0.2f , colors[1]);
        LinearGradient linearGradient = new LinearGradient(0, 0, width, height, new int[]{
                startColor,middleColor,startColor
        }, new float[]{
                0,0.6f,1
        }, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(linearGradient);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);

        //Parallax
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        int w = (int) (width * 1.5f), h = (int) (height * 1.5f);
        Bitmap tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(tmp);

        // Rebuilt over w by h so that the parallax background keeps the same stop layout at the
        // larger size.
        LinearGradient linearGradient2 = new LinearGradient(0, 0, w, h, new int[]{
                startColor,middleColor,startColor
        }, new float[]{
                0,0.6f,1
        }, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient2);
        canvas1.drawRect(0, 0, w, h, paint);
        paint.setShader(null);

        // Both output half-discs use this radius, half the output width.
        float r = width * 0.5f;
        //内圈左
        SweepGradient sweepGradient2 = new SweepGradient(width*0.35f,height * 0.433f , new int[]{
                colors[options.colorIndex],colors[(options.colorIndex + 1) % 5],colors[options.colorIndex]
        },new float[]{
                0.2f, 0.2f + 0.43f, 0.2f + 0.43f + 0.32f
        });
        // Sweep stops fall at 0.2, 0.63 and 0.95 of a turn from the 3 o'clock direction, and
        // angles below 0.2 take the first colour. Indices wrap modulo 5, so colors needs at least
        // five entries.
        paint.setShader(sweepGradient2);
        // With the paint's default fill style and useCenter false, drawArc fills the half-disc
        // closed by its diameter. Starting at 225 degrees clockwise and sweeping 180 gives the
        // half facing up and right. For 1080x2160 it is centred at (378, 935) with radius 540.
        canvas.drawArc(
                width*0.35f - r ,
                height * 0.433f - r,
                width*0.35f + r ,
                height * 0.433f + r,
                225,180,false ,paint);

        //内圈右
        SweepGradient sweepGradient3 = new SweepGradient(width*0.65f,height*0.567f, new int[]{
                colors[(options.colorIndex + 2) % 5],colors[(options.colorIndex + 3) % 5]
        },new float[]{
                0.13f, 0.13f + 0.37f
        });
        // This half-disc starts at 45 degrees, so it faces down and left. Its centre (0.65, 0.567)
        // mirrors the left centre (0.35, 0.433) through the middle of the bitmap.
        paint.setShader(sweepGradient3);
        canvas.drawArc(
                width*0.65f - r ,
                height * 0.567f - r,
                width*0.65f + r ,
                height * 0.567f + r,
                45,180,false ,paint);


        //Parallax1
        float ro = w * 0.45f;
        // The parallax arcs use their own centres and the radius ro = 0.45 w (729 for w = 1620),
        // not the output geometry scaled by 1.5.
        SweepGradient sweepGradient4 = new SweepGradient(w*0.4f,h * 0.45f , new int[]{
                colors[options.colorIndex],colors[(options.colorIndex + 1) % 5],colors[options.colorIndex]
        },new float[]{
                0.2f, 0.2f + 0.43f, 0.2f + 0.43f + 0.32f
        });
        paint.setShader(sweepGradient4);
        canvas1.drawArc(
                w*0.4f - ro ,
                h * 0.45f - ro,
                w*0.4f + ro ,
                h * 0.45f + ro,
                225,180,false ,paint);
        // The first parallax frame holds the background and the left half-disc.
        bitmaps.add(tmp);

        //Parallax2
        tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The second frame starts transparent, so it holds only the right half-disc and can
        // overlay the first.
        canvas1.setBitmap(tmp);
        SweepGradient sweepGradient5 = new SweepGradient(w*0.6f,h * 0.55f, new int[]{
                colors[(options.colorIndex + 2) % 5],colors[(options.colorIndex + 3) % 5]
        },new float[]{
                0.13f, 0.13f + 0.37f
        });
        paint.setShader(sweepGradient5);
        canvas1.drawArc(
                w*0.6f - ro ,
                h * 0.55f - ro,
                w*0.6f + ro ,
                h * 0.55f + ro,
                45,180,false ,paint);
        bitmaps.add(tmp);

        if(hasParallax){
            saveBitmapToGif(bitmaps,context);
        }

        //Sticker
        if (showSticker && IconUtils.hasSticker(context)) {
            // The paint goes through resetPaintAndCreateList, which also returns the list that
            // collects sticker layers.
            ArrayList<Bitmap> bitmaps1 = ModeArrayProvider.resetPaintAndCreateList(paint, true);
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
                    // y is rescaled from screen pixels to the output height, multiplying before
                    // the integer division: bY 600, height 1200 and a 2400 px screen give 300.
                    bY = bY  * height / dm.heightPixels;
                    Rect rect1 = new Rect(bX,bY,bX + bSize,bY + bSize);
                    canvas.setBitmap(result);
                    canvas.rotate(IconUtils.getStickerRotation(id,context),(float) bX + (float) bSize / 2,(float) bY + (float) bSize / 2);
                    canvas.drawBitmap(b,null,rect1,paint);

                    Bitmap tmp1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    canvas1.setBitmap(tmp1);
                    // (int) (width * 0.25f) is the margin of an output centred in the 1.5x layer,
                    // for example 270 at width 1080, so each sticker lines up with its output
                    // position.
                    canvas1.rotate(IconUtils.getStickerRotation(id,context),(float) bX + (float) bSize / 2 + (int) (width *0.25f),(float) bY + (float) bSize / 2 + (int) (height *0.25f));
                    int l = rect1.left + (int) (width *0.25f);
                    int t = rect1.top + (int) (height *0.25f);
                    int r1 = rect1.right + (int) (width *0.25f);
                    int b1 = rect1.bottom + (int) (height *0.25f);
                    Rect rect2 = new Rect(l,t,r1,b1);
                    canvas1.drawBitmap(b,null,rect2,paint);

                    bitmaps1.add(tmp1);
                }
            }
            if(CollectionUtils.isNotEmpty(bitmaps1)){
                saveSticker(bitmaps1,context);
            }
        }

        // Returns the output, which includes any stickers; the parallax frames do not include
        // them.
        return result;
    }

    @Override
    public Options createOptions() {
        GradientCircleOptions options = new GradientCircleOptions();
        // init has to run before BaseCreatorFactory.instance is read.
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.getCreator(null);
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return GradientCircleOptions.class;
    }
}
