package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.SplatterPixelsOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.SplatterDot;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

abstract class SplatterPixelsBitmapCreator extends BitmapCreator {
    private static final String TAG = "SplatterPixelsBitmapCreator";
    private int[] colors;
    private Map<String, Integer> map;
    private Rect rect;

    public SplatterPixelsBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
    }

    public float getBlurrySubset() {
        return 0.5f;
    }

    private char getChar() {
        return getChars().charAt(BitmapLoader.randomInt(0, getChars().length() - 1));
    }

    public int getGridSize(int gridSize) {
        return px(gridSize);
    }

    public int getTextSize() {
        return 300;
    }

    public abstract String getTypefacePath();

    public abstract String getChars();

    @Override
    public Class getOptionsClass() {
        return SplatterPixelsOptions.class;
    }

    @Override
    public int px(int value) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return (int) (Math.ceil((double) (((float) value) * metrics.density)) / 2);
    }

    @Override
    public int px(double v) {
        return px((int) v);
    }

    @Override
    public abstract Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context);

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        char c;
        this.context = context;
        this.rect = rect;
        this.map = map;
        this.colors = colors;
        SplatterPixelsOptions options = (SplatterPixelsOptions) getOptions();
        int w = rect.width();
        int h = rect.height();
        int size = (int) Math.ceil(Math.sqrt((double) ((h * h) + (w * w))));
        Bitmap bitmapBackground = MobileAdsSdk.scaleBitmap(MobileAdsSdk.blurBitmap(context, options.baseLayout.createBitmapImpl(rect, colors, map, context), 25), size, size);
        Paint paint = ModeArrayProvider.createPaint(true);
        if (options.splats == null) {
            options.splats = new HashMap();
        }
        int gridSize = getGridSize(options.gridSize);
        int margin = gridSize * 3;
        String splatsKey = "" + size + "x" + size + "|" + gridSize;
        ArrayList<SplatterDot> splats;
        if (options.splats.containsKey(splatsKey)) {
            splats = options.splats.get(splatsKey);
        } else {
            splats = new ArrayList<>();
            options.splats.put(splatsKey, splats);
        }
        SplatterDot dot;
        if (splats.size() == 0) {
            for (int y = -margin; y <= size + margin; y += gridSize) {
                for (int x = -margin; x <= size + margin; x += gridSize) {
                    float angle = (float) BitmapLoader.randomInt(1, 360);
                    char str = getChar();
                    dot = new SplatterDot();
                    dot.x = x;
                    dot.y = y;
                    dot.character = str;
                    dot.angle = angle;
                    splats.add(dot);
                }
            }
        }
        int[] indexes = BitmapLoader.createIndexArray(splats.size());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(options.angle, (float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2));
        int color = colors[colors.length - 1];
        int[] leastPopularColor = IconUtils.colorToRgbArray(Color.BLACK);
        canvas.drawARGB(255, leastPopularColor[0], leastPopularColor[1], leastPopularColor[2]);
        paint.setAlpha(80);
        Boolean shadowEnabled = null;
        Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
        float blurrySubset = getBlurrySubset();
        int subset = 150;
        for (int abc = 0; abc < subset; abc++) {
            int index = indexes[abc];
            if (index != -1) {
                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setTypeface(font);
                textPaint.setTextSize((float) px(getTextSize()));
                int pos = indexes[abc];
                indexes[abc] = -1;
                dot = splats.get(pos);
                int x = dot.x + margin;
                int y = dot.y + margin;
                textPaint.setColor(MobileAdsSdk.getPixelColor(bitmapBackground, x, y));
                canvas.save();
                float angle2 = dot.angle;
                if (angle2 == 0.0f) {
                    angle2 = (float) BitmapLoader.randomInt(1, 360);
                }
                canvas.rotate(angle2, (float) x, (float) y);
                if (((float) abc) >= 300.0f * blurrySubset) {
                    // from here on the characters are drawn on a fresh canvas, with a shadow
                    if (shadowEnabled == null) {
                        canvas.restore();
                        canvas = new Canvas(bitmap);
                        canvas.save();
                        canvas.rotate(angle2, (float) x, (float) y);
                        shadowEnabled = Boolean.valueOf(true);
                    }
                    double d = (double) angle2;
                    double angleRad = (3.141592653589793d * d) / 180.0d;
                    float shadowRadius = (float) px(3);
                    float shadowDx = (float) (Math.sin(angleRad) * ((double) shadowRadius));
                    float shadowDy = (float) (Math.cos(angleRad) * ((double) shadowRadius));
                    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, -1073741824);
                }
                char dotChar = dot.character;
                if (dotChar != '\u0000') {
                    c = dotChar;
                } else {
                    c = getChar();
                }
                canvas.drawText("" + c, (float) x, (float) y, textPaint);
                canvas.restore();
            }
        }
        Bitmap resultBitmap = bitmap;
        if (resultBitmap.getWidth() <= w && resultBitmap.getHeight() <= h) {
            return resultBitmap;
        }
        resultBitmap = Bitmap.createBitmap(resultBitmap, (resultBitmap.getWidth() - w) / 2, (resultBitmap.getHeight() - h) / 2, w, h);
        if (showSticker && IconUtils.hasSticker(context)) {
            paint.reset();
            paint.setAntiAlias(true);
            String[] indexStr = IconUtils.getStickerIndex(context).split("/");
            int length = indexStr.length;
            for (int k = 0; k < length; k++) {
                int stickerId = Integer.parseInt(indexStr[k]);
                if (stickerId != 0) {
                    Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerId, context);
                    int stickerX = IconUtils.getStickerX(stickerId, context);
                    int stickerY = IconUtils.getStickerY(stickerId, context);
                    int stickerSize = IconUtils.getStickerSize(stickerId, context);
                    int ratioInt = ((stickerY * h) / context.getResources().getDisplayMetrics().heightPixels);
                    Rect dst = new Rect(stickerX, ratioInt, stickerX + stickerSize, ratioInt + stickerSize);
                    canvas.setBitmap(resultBitmap);
                    canvas.rotate(IconUtils.getStickerRotation(stickerId, context), ((float) stickerX) + (((float) stickerSize) / 2.0f), ((float) ratioInt) + (((float) stickerSize) / 2.0f));
                    canvas.drawBitmap(stickerBitmap, null, dst, paint);
                }
            }
        }
        return resultBitmap;
    }


    @Override
    public SplatterPixelsOptions createOptions() {
        SplatterPixelsOptions options = new SplatterPixelsOptions();
        options.colorsCount = BitmapLoader.randomInt(2, 10);
        options.strictColorsCount = true;
        options.gridSize = SplatterPixelsOptions.getGridSize();
        options.angle = SplatterPixelsOptions.getAngle();
        options.blur = SplatterPixelsOptions.getBlur();
        BaseCreatorFactory.initialize(context);
        options.baseLayout = BaseCreatorFactory.BaseCreatorHolder.create(null);
        options.backgroundCreatorOptions = new PaintDropsBitmapCreator(this.context, null).createOptions().toJson();
        return options;
    }
}
