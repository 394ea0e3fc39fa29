/*
 * Draws a wallpaper of translucent overlapping shapes from the paths that PathsNewOptions
 * supplies. createOptions picks a wave count and swaps two of the leading paths, which changes
 * their drawing order. createBitmapImpl fills the result with the palette's last color. It then
 * fills each path on top at low alpha, with a soft shadow and heavily rounded corners, and also
 * draws each path onto its own larger layer bitmap. Stickers are then drawn on the result, and
 * offset copies go onto separate layers passed to saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.PathsNewOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.IconUtils;
import unnamed.ModeArrayProvider;
import unnamed.RandomUtils;
import unnamed.StickerAdapter;

public class PathsNewBitmapCreator extends BitmapCreator {
    private int width;
    private int height;

    private  int y1;
    private int y2;

    private List<Integer> saveY= new ArrayList<>();
    public PathsNewBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // With parallax off, createBitmapImpl still builds the layer list but does not save it
        // through saveBitmapToGif.
        hasParallax =false;
        isParallax=false;
    }

    @Override
    public Options createOptions() {
        PathsNewOptions options = new PathsNewOptions(context);
        options.wavesCount = RandomUtils.randomInt(2,4);
        Path[] paths= options.paths;
        // s1 and s2 may be equal, in which case the order stays the same.
        int s1= RandomUtils.randomInt(0,3);
        int s2= RandomUtils.randomInt(0,3);
        // paths refers to the same array as options.paths, so this swap reorders options.paths as
        // well, and newPaths shares that array.
        Path tmp=paths[s1];
        paths[s1]=paths[s2];
        paths[s2]=tmp;
        options.newPaths = paths;
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return PathsNewOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] ints, Map<String, Object> map, Context context) {
        return null;
    }

    private Path getPath5(){
        Path path= new Path();
        int x=0;
        int y=height;
        path.moveTo(width,y);
        path.lineTo(0,y);
        path.lineTo(0,y);
        while (x<width){
            int dx=RandomUtils.randomInt(width/8,width/2);
            int dy=RandomUtils.randomInt(height/4, height/2);
            x+=dx;
            y-=dy;
            path.lineTo(x,y);
        }
        path.lineTo(width,RandomUtils.randomInt(height/4*3,height));
        return path;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public Bitmap createBitmapImpl(Rect parallaxPart, int[] colors, Map<String, Integer> logMap, Context context) {
        PathsNewOptions options = (PathsNewOptions) getOptions();
        width=parallaxPart.width();
        height=parallaxPart.height();
        // Layers are 1.5 times wider and 1.3 times taller than the result; dx and dy shift the
        // sticker copies within them.
        int wDelta = (int) (width * 1.5f);
        int hDelta = (int) (height * 1.3f);
        int dx= (int) (width * 0.25f);
        int dy= (int) (height * 0.15f);
        ArrayList<Bitmap> bitmapList= new ArrayList<>();
        this.context=context;
        final ArrayList<Integer> usedColors = new ArrayList<Integer>();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap wholeBack= Bitmap.createBitmap(wDelta, hDelta, Bitmap.Config.ARGB_8888);
        Canvas wholeBackCanvas= new Canvas(wholeBack);

        // The last palette color is the background; with 3 colors it is colors[2].
        int color = colors[colors.length - 1];
        usedColors.add(color);
        int[] icolor = IconUtils.colorToRgbArray(color);
        canvas.drawRGB(icolor[0], icolor[1], icolor[2]);
        wholeBackCanvas.drawRGB(icolor[0], icolor[1], icolor[2]);
        bitmapList.add(wholeBack);

        Paint pathPaint= new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setAlpha(50);
        // Every path casts a 30px blurred shadow, offset 5px right and down, in translucent black.
        pathPaint.setShadowLayer(30,5,5,Color.argb(120,0,0,0));
        pathPaint.setStrokeWidth(10);
        // A corner radius of 800 rounds the paths' corners into broad curves.
        pathPaint.setPathEffect(new CornerPathEffect(800));
        Path[] paths= options.newPaths;

        for (int i = 0; i < paths.length; i++) {
            Bitmap wbitmap= Bitmap.createBitmap(wDelta, hDelta, Bitmap.Config.ARGB_8888);
            Canvas wbitmapcavas= new Canvas(wbitmap);
            // Colors cycle through the palette from index 0. setColor replaces the alpha, so it is
            // set back to 50 on the next line.
            pathPaint.setColor(colors[i % colors.length]);
            pathPaint.setAlpha(50);
            canvas.drawPath(paths[i],pathPaint);
            // The layer gets the same path at the same coordinates, so it lands in the top-left
            // part of the larger bitmap.
            wbitmapcavas.drawPath(paths[i],pathPaint);
            bitmapList.add(wbitmap);
        }

        if (hasParallax){
            saveBitmapToGif(bitmapList,context);
        }

        if (showSticker){
            if (IconUtils.hasSticker(context)) {
                ArrayList<Bitmap> bitmapList_sticker= new ArrayList<>();
                Paint paintSticker= ModeArrayProvider.createPaint(true);

                //parse sticker
                String[] sticArr = IconUtils.getStickerIndex(context).split("/");
                for (String aSticArr : sticArr) {
                    // Integer.parseInt throws NumberFormatException on a part that is not a
                    // number, and index 0 is skipped.
                    int index = Integer.parseInt(aSticArr);
                    if(index!=0){
                        //load sticker bitmap
                        Bitmap stickerBitmap= StickerAdapter.loadStickerBitmap(index,context);

                        //get sticker position and size
                        int s_x = IconUtils.getStickerX(index,context);
                        int s_y = IconUtils.getStickerY(index,context);
                        int s_size=IconUtils.getStickerSize(index,context);
                        // Screen y is rescaled to the bitmap height: s_y 1000 on a 2400px screen
                        // with a 1200px bitmap gives 500.
                        int s_y_bitmap= (int) (s_y *height/ context.getResources().getDisplayMetrics().heightPixels);

                        Rect desRect= new Rect(s_x, s_y_bitmap, s_x+s_size, s_y_bitmap+s_size);
                        canvas.setBitmap(bitmap);
                        //rotate
                        canvas.rotate(IconUtils.getStickerRotation(index,context), s_x + s_size / 2.0f, s_y_bitmap + s_size / 2.0f);

                        canvas.drawBitmap(stickerBitmap,null,desRect,paintSticker);

                        Bitmap shadowBit= Bitmap.createBitmap(wDelta, hDelta, Bitmap.Config.ARGB_8888);
                        Canvas shadowCanvas = new Canvas(shadowBit);
                        // The copy on the shadow layer is shifted by dx and dy and rotated about
                        // its own shifted center.
                        shadowCanvas.rotate(IconUtils.getStickerRotation(index,context), s_x + s_size / 2.0f+dx, s_y_bitmap + s_size / 2.0f+dy);
                        shadowCanvas.drawBitmap(stickerBitmap,null,new Rect(desRect.left+dx,desRect.top+dy,desRect.right+dx, desRect.bottom+dy),paintSticker);
                        bitmapList_sticker.add(shadowBit);

                    }
                }
                // saveSticker is called only when at least one nonzero index produced a layer.
                if(CollectionUtils.isNotEmpty(bitmapList_sticker)) {
                    saveSticker(bitmapList_sticker, context);
                }
            }
        }
        return bitmap;
    }

    public boolean hasShadow() {
        return false;
    }

    /**
     * Scales by display density and then halves: 10 at density 3 gives ceil(30) / 2 = 15.
     */
    @Override
    public int px(int x) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        int px = (int) (Math.ceil(x * dm.density) / 2.0);

        return px;
    }

    @Override
    public int px(double x) {
        // The fraction is cut off before scaling, so 2.9 is treated as 2.
        return px((int) x);
    }
}
