/*
 * Renders a wallpaper as one screen-sized bitmap plus offset layers drawn on bitmaps 1.5 times
 * larger, which go to saveBitmapToGif when hasParallax is set. createOptions picks random geometry
 * from the screen size, and createBitmapImpl reads it back through getOptions. With type 1 it
 * draws two nested linear-gradient discs on black. With any other type it draws four
 * radial-gradient circles on white, one layer per circle. Stickers chosen through IconUtils are
 * then drawn onto the main bitmap and each onto its own shifted layer, handed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.Log;

import com.example.ramdomwallpapertest.Options.HalfCircleOptions;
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

public class HalfCircleBitmapCreator extends BitmapCreator{

    /**
     * Chooses the drawing branch: 1 gives the nested gradient discs on black, any other value the
     * four radial circles on white.
     */
    private int type;
    public HalfCircleBitmapCreator(Context context, String cacheFileName,int type){
        super(context, cacheFileName);
        // Starts true, so createBitmapImpl passes its layers to saveBitmapToGif unless the flag is
        // cleared elsewhere first.
        hasParallax = true;
        this.type = type;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> params, Context context) {
        // Always returns null; all drawing in this class is done by createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect r,int[] colors,Map<String,Integer> colorsISM,Context context){
        this.context = context;
        HalfCircleOptions options = (HalfCircleOptions) getOptions();
        options.baseBitmapCreator.hasParallax = false;
        int w = r.width();
        int h = r.height();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint paint = ModeArrayProvider.newPaint(true);
        // Layers are 1.5 times the output size, e.g. w 1080 gives bw 1620.
        int bw = (int) (w * 1.5f);
        int bh = (int) (h * 1.5f);
        ArrayList<Bitmap> list = new ArrayList<>();
        Bitmap b0 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas0 = new Canvas(b0);
        // Shifting every layer shape by a quarter of the output size centres the w by h content in
        // the larger layer, e.g. w 1080 gives translateX 270, leaving 270 pixels free on both
        // sides of 1620.
        int translateY = (int) (h * 0.25f);
        int translateX = (int) (w * 0.25f);
        if(this.type==1){
            canvas.drawColor(Color.BLACK);
            canvas0.drawColor(Color.BLACK);
            //sun
            int x = options.centerX;
            int y = options.centerY;
            int cx1 = options.x1;
            int cy1 = options.y1;
            int cx2 = options.x2;
            int cy2 = options.y2;
            //使得不完全相同
            int c1 = colors[options.colorIndex];
            // The second colour is the next index, wrapping at 5, so colorIndex 4 pairs colors[4]
            // with colors[0].
            int c2 = colors[(options.colorIndex + 1) % 5];
            // Pass 0 draws onto the output bitmap at the stored centre, pass 1 onto layer b0
            // shifted by translateX and translateY.
            for(int i=0;i<2;i++){
                if(options.colorful){
                    // Stops 0 and 0.4 put the full colour change in the first 40 percent of the
                    // line from (x1,y1) to (x2,y2); CLAMP holds the second colour for the rest.
                    paint.setShader(new LinearGradient(cx1+i*translateX, cy1+i*translateY
                            , cx2+i*translateX, cy2+i*translateY, new int[] {
                            IconUtils.darkenColor(2f ,c2), IconUtils.darkenColor(2f, c1)
                    }, new float[] {0, 0.4f}, Shader.TileMode.CLAMP));
                }else{
                    paint.setShader(new LinearGradient(cx1+i*translateX, cy1+i*translateY
                            , cx2+i*translateX, cy2+i*translateY, new int[] {
                            Color.BLACK, IconUtils.darkenColor(2f, c1)
                    }, new float[] {0, 0.4f}, Shader.TileMode.CLAMP));
                }
                // The outer disc has radius h+5 and the inner disc radius h is drawn over it, so
                // only a 5-pixel rim of the factor-2f gradient stays visible.
                if(i==0){
                    canvas.drawCircle(x,y,h+5,paint);
                }else{
                    canvas0.drawCircle(x+i*translateX,y+i*translateY,h+5,paint);
                }
                if(options.colorful){
                    paint.setShader(new LinearGradient(cx1+i*translateX, cy1+i*translateY
                            , cx2+i*translateX, cy2+i*translateY, new int[] {
                            IconUtils.darkenColor(0.9f, c2),IconUtils.darkenColor(0.9f, c1)
                    }, new float[] { 0,0.4f }, Shader.TileMode.CLAMP));
                }else{
                    paint.setShader(new LinearGradient(cx1+i*translateX, cy1+i*translateY
                            , cx2+i*translateX, cy2+i*translateY, new int[] {
                            Color.BLACK,IconUtils.darkenColor(0.9f, c1)
                    }, new float[] { 0,0.4f }, Shader.TileMode.CLAMP));
                }
                if(i==0){
                    canvas.drawCircle(x,y,h,paint);
                }else{
                    canvas0.drawCircle(x+i*translateX,y+i*translateY,h,paint);
                }
            }
            list.add(b0);
        }else{
            canvas.drawColor(Color.WHITE);
            canvas0.drawColor(Color.WHITE);
            // Every circle gets this radius, the larger of the width and half the height, matching
            // the value createOptions uses with the screen size.
            int max = Math.max(w,(h>>1));
            int x1 = options.centerX1;
            int y1 = options.centerY1;
            int x2 = options.centerX2;
            int y2 = options.centerY2;
            int x3 = options.centerX3;
            int y3 = options.centerY3;
            int x4 = options.centerX4;
            int y4 = options.centerY4;
            paint.setShader(new RadialGradient(x2, y2, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[2]),
                    IconUtils.darkenColor(0.9f, colors[2])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            canvas.drawCircle(x2, y2,max, paint);
            paint.setShader(new RadialGradient(x2+translateX, y2+translateY, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[2]),
                    IconUtils.darkenColor(0.9f, colors[2])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            canvas0.drawCircle(x2+translateX, y2+translateY, max, paint);
            // b0 holds only the first circle on its white fill; the later layers b02, b03 and b04
            // start transparent and get one circle each.
            list.add(b0);

            paint.setShader(new RadialGradient(x1, y1, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[3]),
                    IconUtils.darkenColor(0.9f, colors[3])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            canvas.drawCircle(x1, y1,max, paint);
            Bitmap b02 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas canvas02 = new Canvas(b02);
            paint.setShader(new RadialGradient(x1+translateX, y1+translateY, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[3]),
                    IconUtils.darkenColor(0.9f, colors[3])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            canvas02.drawCircle(x1+translateX, y1+translateY,max, paint);
            list.add(b02);

            paint.setShader(new RadialGradient(x4, y4, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[1]),
                    IconUtils.darkenColor(0.9f, colors[1])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            canvas.drawCircle(x4, y4,max, paint);
            paint.setShader(new RadialGradient(x4+translateX, y4+translateY, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[1]),
                    IconUtils.darkenColor(0.9f, colors[1])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            Bitmap b03 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            // canvas0 is pointed at a new bitmap instead of a new Canvas being made, so b0 keeps
            // its circle and only b03 receives the next one.
            canvas0.setBitmap(b03);
            canvas0.drawCircle(x4+translateX, y4+translateY, max, paint);
            list.add(b03);

            paint.setShader(new RadialGradient(x3, y3, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[0]),
                    IconUtils.darkenColor(0.9f, colors[0])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            canvas.drawCircle(x3, y3,max, paint);
            paint.setShader(new RadialGradient(x3+translateX, y3+translateY, max, new int[] {
                    IconUtils.darkenColor(1.5f, colors[0]),
                    IconUtils.darkenColor(0.9f, colors[0])
            }, new float[]{0.7f,1.0f}, Shader.TileMode.CLAMP));
            Bitmap b04 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            canvas0.setBitmap(b04);
            canvas0.drawCircle(x3+translateX, y3+translateY, max, paint);
            list.add(b04);
        }
        // Layers are passed in the order they were drawn: one for type 1, four otherwise.
        if (hasParallax) {
            saveBitmapToGif(list,context);
        }
        if(showSticker&&IconUtils.hasSticker(context)){
            ArrayList<Bitmap> list2 = ModeArrayProvider.createLayerList(paint,true);
            // The sticker index string is split on '/' and each part must parse as an int, or
            // parseInt throws; index 0 is skipped.
            String[] stickers = IconUtils.getStickerIndex(context).split("/");
            for (String s : stickers) {
                int index = Integer.parseInt(s);
                if (index != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index,context);
                    if (stickerBitmap == null) {
                        Log.e("HalfCircleBitmapCreator",
                                "getStickerBitmap returned null for index: " + index);
                    } else {
                        final int x = IconUtils.getStickerX(index,context);
                        // The stored y is scaled from screen height to bitmap height, e.g. 1200 on
                        // a 2400-pixel screen with h 1200 gives 600.
                        final int y =
                                IconUtils.getStickerY(index,context)*h/context.getResources()
                                                .getDisplayMetrics().heightPixels;
                        final int size = IconUtils.getStickerSize(index,context);
                        final Rect dst = new Rect(x, y, x + size, y + size);
                        canvas.setBitmap(b);
                        canvas.rotate(IconUtils.getStickerRotation(index,context),x+size/2f,y+size/2f);
                        canvas.drawBitmap(stickerBitmap, null, dst, paint);
                        //gif
                        Bitmap b2 = Bitmap.createBitmap(bw,bh, Bitmap.Config.ARGB_8888);
                        // Each sticker gets its own transparent layer, drawn at the same spot
                        // shifted by translateX and translateY, like the shape layers.
                        canvas0.setBitmap(b2);
                        canvas0.rotate(IconUtils.getStickerRotation(index,context),x+size/2f+translateX,y+size/2f+translateY);
                        Rect dst2 = new Rect(dst.left+translateX,dst.top+translateY,dst.right+translateX,
                                dst.bottom+translateY);
                        canvas0.drawBitmap(stickerBitmap, null, dst2, paint);
                        list2.add(b2);
                    }
                }
            }
            // saveSticker is called only when list2 has entries.
            if (CollectionUtils.isNotEmpty(list2)) {
                saveSticker(list2,context);
            }
        }
        return b;
    }

    @Override
    public Options createOptions() {
        HalfCircleOptions options = new HalfCircleOptions();

        options.colorsCount = 1;
        // Picks the first gradient colour index; the second is taken from the next index in
        // createBitmapImpl.
        options.colorIndex = BitmapLoader.randomInt(0, 4);
        options.colorful = BitmapLoader.randomBoolean();
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator =
                        BaseCreatorFactory.BaseCreatorHolder.createBaseCreator(null);
        final int sw = IconUtils.getScreenWidth(context), sh = IconUtils.getScreenHeight(context);
        int x, y, cx1, cy1, cx2, cy2;
        // Half the time the disc centre lies to the right with the gradient end at 3/5 of the
        // width, otherwise left of the screen with the end at 2/5.
        if(BitmapLoader.chance(0.5f)) {
            x = BitmapLoader.randomInt(sw, sh);
            cx2 = (sw * 3 / 5);
            // Placing cx1 at 2x−cx2 makes x the midpoint of cx1 and cx2.
            cx1 = 2 * x - cx2;
            if(!BitmapLoader.chance(0.5f)) {
                y = BitmapLoader.randomIntBetween(-sh / 2,-sh / 4);
                // Makes the start point lie exactly sh from (x,y); with sw 1080, sh 2400, x 1500,
                // y −900, dx is 852 and cy1 is −900+2243 = 1343. If |x−cx2| exceeds sh the square
                // root is NaN and the int cast gives 0, so cy1 equals y.
                cy1 = y + (int) Math.sqrt(sh * sh - (x - cx2) * (x - cx2));
            } else {
                // Here the centre lies below the screen, between 1.25 and 1.5 screen heights, so
                // the start point is placed above it.
                y = BitmapLoader.randomInt(sh + sh / 4, sh + sh / 2);
                cy1 = y - (int) Math.sqrt(sh * sh - (x - cx2) * (x - cx2));
            }
        } else {
            x = BitmapLoader.randomIntBetween((sw - sh), 0);
            cx2 = (sw * 2 / 5);
            cx1 = 2 * x - cx2;
            if(!BitmapLoader.chance(0.5f)) {
                y = BitmapLoader.randomIntBetween(-sh / 2,-sh / 4);
                cy1 = y + (int) Math.sqrt(sh * sh - (x - cx2) * (x - cx2));
            } else {
                y = BitmapLoader.randomInt(sh + sh / 4, sh + sh / 2);
                cy1 = y - (int) Math.sqrt(sh * sh - (x - cx2) * (x - cx2));
            }
        }
        // Reflects the start point through the centre, so (x,y) is the midpoint of the gradient
        // line; the example above gives cy2 = −1800−1343 = −3143.
        cy2 = y * 2 - cy1;
        options.centerX = x;
        options.centerY = y;
        options.x1 = cx1;
        options.y1 = cy1;
        options.x2 = cx2;
        options.y2 = cy2;

        int max = Math.max(sw, sh >> 1);
        // These centres are only read by the non-type-1 branch; centreX2 is drawn from a range
        // based on the screen height.
        options.centerX2 = BitmapLoader.randomInt(sh/3,sh*2/5);
        options.centerY2 = BitmapLoader.randomInt(sh *9/10, sh);
        options.centerX1 = BitmapLoader.randomIntBetween((sw>>2),(sw/3));
        // The first circle sits 500 to 600 pixels below the second, so it starts further down the
        // screen.
        options.centerY1 = options.centerY2 + BitmapLoader.randomInt(500,600);
        options.centerX3 = BitmapLoader.randomIntBetween(sw*2/5-max,sw*3/5-max);
        // The third and fourth centres sit at or above the top edge, the fourth up to 100 pixels
        // higher than the third.
        options.centerY3 = BitmapLoader.randomIntBetween(-200,0);
        options.centerX4 = BitmapLoader.randomIntBetween(sw-max,0);
        options.centerY4 = options.centerY3 - BitmapLoader.randomInt(0,100);
        // Half the time all four x values are mirrored across the screen width, so the layout
        // flips left to right.
        if (BitmapLoader.chance(0.5f)) {
            options.centerX1 = sw - options.centerX1;
            options.centerX2 = sw - options.centerX2;
            options.centerX3 = sw - options.centerX3;
            options.centerX4 = sw - options.centerX4;
        }
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return HalfCircleOptions.class;
    }

}
