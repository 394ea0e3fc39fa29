/*
 * Turns another generator's image into a honeycomb of shaded 3D-looking blocks. The base bitmap
 * comes from the creator stored in the options; it is blurred, scaled to a square whose side
 * equals the target's diagonal, drawn rotated by opt.angle and dimmed. Block faces are then tiled
 * over it, each coloured from the source pixel at its centre. The square is centre-cropped back to
 * the requested size, and stickers can be drawn on the cropped result. createOptions must have
 * filled baseBitmapCreator before rendering.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.BlocksOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;

import unnamed.TrianglePathHelper;
import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

/* 生成像素块壁纸 */
public class BlocksBitmapCreator extends BitmapCreator {

    /**
     * These hold the arguments of the latest createBitmapImpl call.
     */
    private Rect rect;
    private Map<String, Integer> map;
    private int[] colors;
    /**
     * Off by default; once setPhotoLiveWP sets it, nothing in this class clears it.
     */
    private boolean isPhotoLiveWP = false;

    public BlocksBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        isParallax = false; // 不支持视差效果
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        this.rect = rect;
        this.map = map;
        this.colors = colors;
        this.context = context;

        BlocksOptions opt = (BlocksOptions) getOptions();
        int width = rect.width();
        int height = rect.height();
        // For 1080x1920 the diagonal is √4852800 ≈ 2202.9, which rounds up to 2203.
        int l =  (int) Math.ceil(Math.sqrt(width * width + height * height)); // 对角线长度
        Bitmap srcBitmap = opt.baseBitmapCreator.createBitmapImpl(rect, colors, map, context);
        
        //模糊并缩放原图----------------------
        srcBitmap = MobileAdsSdk.blur(context, srcBitmap, 25);
        srcBitmap = MobileAdsSdk.scaleBitmap(srcBitmap, l, l);
        
        // The central width×height window has diagonal l, so it lies inside the circle of diameter
        // l that the rotated l×l image always covers, and no empty corner shows after cropping.
        Bitmap desBitmap = Bitmap.createBitmap(l, l, Bitmap.Config.ARGB_8888);
        //准备画笔
        Canvas canvas = new Canvas(desBitmap);

        srcBitmap = MobileAdsSdk.scaleBitmap(srcBitmap, l, l);

        //画布旋转
        canvas.rotate(opt.angle, canvas.getWidth()/2, canvas.getHeight()/2);
        //画上去
        canvas.drawBitmap(srcBitmap, 0, 0, null); 
        // 画上一个透明蒙版
        canvas.drawARGB(40, 0, 0, 0);
        
        //初始化画笔
        Paint p = new Paint();
        p.setAntiAlias(true); // 抗锯齿
        p.setDither(true); // 抖动
        p.setStyle(Paint.Style.FILL_AND_STROKE); // FILL_AND_STROKE：填充和描边
        // With FILL_AND_STROKE, the 4 px stroke grows each face about 2 px outward.
        p.setStrokeWidth(4);
        
        //绘制方块
        int size = px(opt.size);
        // In photo-live mode a random base of 200..230 replaces the option size.
        if (isPhotoLiveWP) {
            size = px(BitmapLoader.randomInRange(200, 230));
        }
        // Starting one cell before the origin and running to two cells past the far edge lets
        // partial blocks cover every border.
        int startX = -size;
        int startY = -size;

        // 计算六边形相关尺寸
        int radius = size; // 六边形外接圆半径
        int h = radius - 3; // 略小于半径，块之间留出缝隙
        // w is h*sin(60°), the half-width of a hexagon face, e.g. size 100 gives h 97 and w 84.
        int w = (int) (h * Math.sin(Math.PI / 3));

        int offsetX = (int) (radius * Math.sin(Math.PI / 3));

        // 绘制网格
        int rowCount = 0;
        // Rows advance 1.5*radius and columns 2*offsetX, e.g. 150 and 172 for size 100. Odd rows
        // shift by offsetX so blocks interlock like a honeycomb.
        for (int y = startY; y <= canvas.getHeight() + size*2; y = (int) (y + 1.5 * radius)) {
            for (int x = startX; x <= canvas.getWidth() + size*2; x += 2 * offsetX) {
                // 奇数行偏移半个六边形宽度
                if (rowCount % 2 == 0) {
                    // The canvas is still rotated, so block coordinates share the frame the source
                    // was drawn in, and sampling srcBitmap at (x,y) picks the pixel the block
                    // covers.
                    drawBlocks(canvas, srcBitmap, x, y, h, w, p);
                } else {
                    drawBlocks(canvas, srcBitmap, x + offsetX, y, h, w, p);
                }
            }
            rowCount++;
        }
        
        // 裁剪效果
        if (desBitmap.getWidth() <= width && desBitmap.getHeight() <= height) {
            return desBitmap;
        }
        // 计算裁剪区域，保持中心点不变
        int cropX = (desBitmap.getWidth() - width) / 2;
        int cropY = (desBitmap.getHeight() - height) / 2;

        // 裁剪桌面壁纸
        desBitmap = Bitmap.createBitmap(desBitmap, cropX, cropY, width, height);
        // Stickers are drawn only on the cropped bitmap, using the inherited showSticker flag and
        // the per-index data IconUtils stores.
        if (showSticker && IconUtils.hasSticker(context)) {
            p.reset();
            p.setAntiAlias(true);
            // 获取桌面贴纸索引
            String[] stickers = IconUtils.getStickerIndex(context).split("/");

            //遍历绘制桌面贴纸
            for (String sticker : stickers) {
                // Entries must be integers, or parseInt throws NumberFormatException; index 0 is
                // skipped.
                int index = Integer.parseInt(sticker);
                if (index != 0) {
                    // 贴纸图标
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, context);
                    // 贴纸位置和大小
                    int x = IconUtils.getStickerX(index, context);
                    int y = IconUtils.getStickerY(index, context);
                    int stickerSize = IconUtils.getStickerSize(index, context);
                    // 贴纸相对于当前壁纸的位置和大小
                    y = y * height / context.getResources().getDisplayMetrics().heightPixels;
                    Rect desDst = new Rect(x, y, x + stickerSize, y + stickerSize);
                    // The canvas is retargeted to the cropped bitmap so stickers land on the
                    // returned image, not on the discarded square.
                    canvas.setBitmap(desBitmap);
                    // 获取当前贴纸的旋转角度
                    float rotation = IconUtils.getStickerRotation(index, context);
                    // 设置旋转轴为贴纸的中心点（坐标系下）
                    canvas.rotate(rotation, x + stickerSize / 2f, y + stickerSize / 2f);
                    // A null source rect draws the whole sticker scaled into the stickerSize
                    // square.
                    canvas.drawBitmap(stickerBitmap, null, desDst, p);
                }
            }
        }
        return desBitmap;
    }

    @Override
    public Options createOptions() {
        BlocksOptions options = new BlocksOptions();
        options.colorsCount = BitmapLoader.randomInRange(2, 5);
        options.size = BlocksOptions.getSize();
        options.angle = BlocksOptions.getAngle();
        // initialize must run before instance is read; the context used is the field stored on
        // this creator.
        BaseCreatorFactory.initialize(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.create(null);
        return options;
    }

    @Override
    public Class getOptionsClass() {
        return BlocksOptions.class;
    }

    @Override
    public Bitmap createBitmap(Rect r, int[] colors, Map<String, Object> params, Context context) {
        return null;
    }

    /* 绘制单个像素块，包括左、右和下方三个面 */
    private void drawBlocks(Canvas canvas, Bitmap srcBitmap, int x, int y, int h, int w, Paint p) {
        // 左方的面
        Path mainPath = new Path();
        
        mainPath.moveTo(x, y);
        mainPath.lineTo(x, y - h);
        mainPath.lineTo(x - w, y - h/2);
        mainPath.lineTo(x - w, y + h/2);
        mainPath.close();
        
        // 取色（原位置中心点）
        int color = MobileAdsSdk.getPixelColor(srcBitmap, x, y);
        // getPixelColor reads the source at the block centre, and all three faces share that
        // colour.
        p.setColor(color);
        canvas.drawPath(mainPath, p);
        
        // 右方的面
        Path rightPath = new Path();
        rightPath.moveTo(x, y);
        rightPath.lineTo(x, y - h);  // 接到上方顶点
        // The right face mirrors the left face across x.
        TrianglePathHelper.drawTriangle(rightPath, x + w, y - h/2, x + w, y + h/2);
        p.setColor(color);
        canvas.drawPath(rightPath, p);
        
        canvas.drawPath(rightPath, p);
        
        // 下方的面（叠加遮罩后更暗）
        Path topPath = new Path();
        topPath.moveTo(x, y);
        topPath.lineTo(x - w, y + h/2);  // 接到左下方顶点
        TrianglePathHelper.drawTriangle(topPath, x, y + h, x + w, y + h/2);
        p.setColor(color);
        canvas.drawPath(topPath, p);

        // Alpha 0x30, about 19% black, is laid over the bottom face only, so it reads as the
        // shaded side.
        p.setColor(0x30000000); // 增加黑色遮罩
        canvas.drawPath(topPath, p);
    }

    public void setPhotoLiveWP() {
        // Switches later renders to photo-live block sizes.
        this.isPhotoLiveWP = true;
    }
}
