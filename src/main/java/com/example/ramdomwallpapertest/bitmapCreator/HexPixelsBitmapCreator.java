/*
 * Turns the image from a base creator into a mosaic of hexagons. It blurs that image and scales it
 * to a square whose side is the diagonal of the target rect. It then rotates the canvas, fills
 * each hexagon of an offset grid with the colour sampled at its centre and outlines it in black.
 * The square is cropped back to the centre, and stickers are drawn on top.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.HexPixelsOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.TrianglePathHelper;
import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class HexPixelsBitmapCreator extends BitmapCreator {
    private static final String TAG = "HexPixelsBitmapCreator";
    /**
     * These fields keep the inputs of the last createBitmapImpl call.
     */
    private int[] colors;
    private Rect rect;
    private Map<String, Integer> map;

    public HexPixelsBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false;
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> params, Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect r,int[] colors, Map<String, Integer> colorsISM, Context context) {
        this.context = context;
        this.colors = colors;
        this.map = colorsISM;
        this.rect = r;
        HexPixelsOptions options = (HexPixelsOptions) getOptions();
        int w = r.width();
        int h = r.height();
        //正方形长边
        int w0 = (int) Math.ceil(Math.sqrt(w * w + h * h));
        Bitmap b0 = options.baseBitmapCreator.createBitmapImpl(r, colors,colorsISM,context);
        //模糊
        b0 = MobileAdsSdk.blur(context, b0, 25);
        b0 = MobileAdsSdk.scale(b0, w0, w0);
        Bitmap b = Bitmap.createBitmap(w0, w0, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Rotation is about the centre of the square, so the cropped middle stays covered whatever
        // the angle.
        c.rotate(options.angle, c.getWidth() / 2, c.getHeight() / 2);
        c.drawARGB(0xFF, 0x00, 0x00, 0x00);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStrokeWidth(px(options.borderSize));
        p.setStyle(Paint.Style.FILL);

        int gridSize = px(options.gridSize);
        // The first column starts half a hexagon width left of 0, so hexagons also cover the left
        // edge.
        int gridTriangleWidth = (int) (-Math.sqrt(3.0) * gridSize / 2.0);

        double gridTriangleWidth_2 = Math.sqrt(3.0) * gridSize / 2.0;
        List<Point> list = new ArrayList<>();
        int maxWidth = w0 + gridSize;
        // Rows are 3 gridSize apart and each adds a second hexagon shifted half a column right and
        // 1.5 gridSize down, giving the interlocking offset rows; starting at −3 gridSize covers
        // the top edge.
        for (int i = -gridSize * 3; i <= maxWidth; i += 3 * gridSize) {
            for (int j = gridTriangleWidth; j <= maxWidth; j = (int) (j + (2.0 * gridTriangleWidth_2))) {
                list.add(new Point(j, i));
                list.add(new Point((int) (j + gridTriangleWidth_2),gridSize/2+i+gridSize));
            }
        }

        // Hexagons are drawn in a random order, each filled and then outlined before the next.
        int[] shuffledIndices = BitmapLoader.randomIndices(list.size());
        for (int i = 0; i < shuffledIndices.length; i++) {
            Point point = list.get(shuffledIndices[i]);
            drawHex(c, b0, point.x, point.y, gridSize, gridTriangleWidth_2, p, Paint.Style.FILL);
            drawHex(c, b0, point.x, point.y, gridSize, gridTriangleWidth_2, p, Paint.Style.STROKE);
        }

        // Crops the centre w by h region, e.g. 2632 square to 1080 by 2400 starts at (776, 116).
        if(b.getWidth()>w||b.getHeight()>h) {
            b = Bitmap.createBitmap(b,(b.getWidth() - w)/2,(b.getHeight() - h)/2,w,h);
        }

        if(showSticker&&IconUtils.hasSticker(context)){
            p.reset();
            p.setAntiAlias(true);
            String[] stickers = IconUtils.getStickerIndex(context).split("/");
            for (String s : stickers) {
                // Same sticker rules as elsewhere: '/'-separated ints, index 0 skipped, missing
                // bitmaps skipped, y scaled from screen height to h.
                int index = Integer.parseInt(s);
                if (index != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index,context);
                    if (stickerBitmap == null) {
                        continue;
                    }
                    final int x = IconUtils.getStickerX(index,context);
                    final int y =
                            IconUtils.getStickerY(index,context)*h/context.getResources()
                                    .getDisplayMetrics().heightPixels;
                    final int size = IconUtils.getStickerSize(index,context);
                    final Rect dst = new Rect(x, y, x + size, y + size);
                    c.setBitmap(b);
                    c.rotate(IconUtils.getStickerRotation(index,context),x+size/2f,y+size/2f);
                    c.drawBitmap(stickerBitmap, null, dst, p);
                }
            }
        }

        return b;
    }

    @Override
    public Options createOptions() {
        HexPixelsOptions options = new HexPixelsOptions();
        // Along with the grid and border sizes and the angle, the options store a
        // RingBitmapCreator's options as JSON and a base creator from the factory, which
        // createBitmapImpl draws from.
        options.colorsCount = BitmapLoader.randomInt(2, 5);
        options.gridSize = options.getGridSize();
        options.borderSize = HexPixelsOptions.getBorderSize(options.gridSize);
        options.angle = HexPixelsOptions.getAngle();
        options.backgroundCreatorOptions = new RingBitmapCreator(context
                , null).createOptions().toJson();
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator =
                        BaseCreatorFactory.BaseCreatorHolder.createBaseCreator(null);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return HexPixelsOptions.class;
    }

    private void drawHex(Canvas canvas, Bitmap b, int x, int y, int gridSize, double gridWidth, Paint p,
                         Paint.Style style) {
        // A hexagon spans y to y+2·gridSize, so y+gridSize samples the colour at its centre.
        int color = MobileAdsSdk.getPixelColor(b, x, y + gridSize);
        // The fill pass uses the sampled colour, the stroke pass black.
        p.setColor(style != Paint.Style.FILL ? Color.BLACK : color);
        p.setStyle(style);
        Path hexagonPath = new Path();
        // Pointy-top hexagon with its top vertex at (x,y): right edge at x+gridWidth from
        // y+gridSize/2 to y+1.5·gridSize, bottom vertex at y+2·gridSize.
        hexagonPath.moveTo(x, y);
        int rPoint = (int) (x + gridWidth);
        int lPoint = (int) (x - gridWidth);
        hexagonPath.lineTo(rPoint, y + gridSize / 2);
        hexagonPath.lineTo(rPoint, y + gridSize + gridSize / 2);
        hexagonPath.lineTo(x, y + 2 * gridSize);
        hexagonPath.lineTo(lPoint, y + gridSize + gridSize / 2);
        // The path is finished by TrianglePathHelper.drawTriangle with the upper-left corner and
        // the top vertex before it is drawn.
        TrianglePathHelper.drawTriangle(hexagonPath,lPoint, y + gridSize / 2, x, y);
        canvas.drawPath(hexagonPath, p);
    }

    @Override
    public int px(int dp) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displaymetrics);
        // Converts dp to pixels and halves the result, e.g. 10 dp at density 2.75 gives ceil(27.5)
        // = 28, then 14.
        return (int) (Math.ceil(dp * displaymetrics.density) / 2.0);
    }
}
