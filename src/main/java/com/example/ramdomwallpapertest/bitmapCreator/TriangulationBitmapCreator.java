/*
 * Renders a low-poly wallpaper by blurring a base image from another creator, laying a grid of
 * points over it, splitting each grid cell into two triangles and filling each triangle with the
 * base pixel at its centroid. createOptions picks the base creator, shake, angle, border and
 * spacing. createBitmapImpl reads those options, builds or reuses a cached grid from generateGrid,
 * and samples colors through getTriangleCenter. Without shake the mesh is drawn rotated on a
 * larger square and cropped back, then any stickers stored for the context are painted on top.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.TriangulationOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.GridPoint;
import unnamed.IconUtils;
import unnamed.NumberUtils;
import unnamed.MobileAdsSdk;
import unnamed.StickerAdapter;

public class TriangulationBitmapCreator extends BitmapCreator {

	/**
	 * Palette, size map and bounds from the latest createBitmapImpl call; this class only stores
	 * them.
	 */
	private int[] colors;

	private Map<String, Integer> map;

	private Rect rect;

	public TriangulationBitmapCreator(final Context context, final String name) {
		super(context, name);
		isParallax = false;
	}

	/**
	 * Builds equal-length rows of points spaced px(distance) apart, starting two steps before zero
	 * and running two steps past width and height so shaken or rotated triangles still reach the
	 * edges. For height 1000 and a step of 50, y runs from -100 to 1050, giving 24 rows. The step
	 * must be positive, or the loops never advance.
	 */
	private ArrayList<ArrayList<GridPoint>> generateGrid(final TriangulationOptions options, final int width,
			final int height) {
		final ArrayList<ArrayList<GridPoint>> grid = new ArrayList<ArrayList<GridPoint>>();
		final int dst = this.px(options.distance);
		for (int y = -dst * 2; y < height + dst * 2; y += dst) {
			final ArrayList<GridPoint> row = new ArrayList<GridPoint>();
			grid.add(row);
			for (int x = -dst * 2; x < width + dst * 2; x += dst) {
				final GridPoint pt = new GridPoint();
				pt.x = x;
				pt.y = y;
				pt.flipped = BitmapLoader.randomBoolean();
				row.add(pt);
				if (options.shake) {
					// shift the point randomly by up to dst / shakeFactor in either direction
					pt.x += BitmapLoader.randomSign() * BitmapLoader.randomInt(0, (int) ((float) dst / options.shakeFactor));
					pt.y += BitmapLoader.randomSign() * BitmapLoader.randomInt(0, (int) ((float) dst / options.shakeFactor));
				}
			}
		}
		return grid;
	}

	/**
	 * Takes the integer centroid and clamps it into [0, width-1] x [0, height-1] so getPixel stays
	 * inside the bitmap for cells in the outer margin. For (-100,-100), (-50,-100) and (-100,-50)
	 * the sums divide to (-83,-83), which clamps to (0,0).
	 */
	private static Point getTriangleCenter(final GridPoint[] pts, final int width, final int height) {
		int x = (pts[0].x + pts[1].x + pts[2].x) / 3;
		int y = (pts[0].y + pts[1].y + pts[2].y) / 3;
		if (x < 0) {
			x = 0;
		}
		if (x >= width) {
			x = width - 1;
		}
		if (y < 0) {
			y = 0;
		}
		if (y >= height) {
			y = height - 1;
		}
		return new Point(x, y);
	}

	@Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

	@Override
	public Bitmap createBitmapImpl(final Rect rect, final int[] colors, final Map<String, Integer> map, final Context context) {
		this.context = context;
		this.colors = colors;
		this.map = map;
		this.rect = rect;
		final TriangulationOptions options = (TriangulationOptions) this.getOptions();

		// The output of the base creator, passed through MobileAdsSdk.blur with 25, is the color
		// source every triangle samples.
		Bitmap baseBitmap = MobileAdsSdk.blur(context,
                options.baseBitmapCreator.createBitmapImpl(rect, colors, map,
                        context), 25);
		int width = baseBitmap.getWidth();
		int height = baseBitmap.getHeight();
		int outWidth = width;
		int outHeight = height;
		if (!options.shake) {
			// Without shake, the mesh goes on a square whose side is the diagonal, so any rotation
			// still covers the final frame. For 1080x1920 the side is ceil(sqrt(4852800)) = 2203,
			// and the base is scaled to that size so the sample coordinates line up.
			outWidth = outHeight = (int)Math.ceil(Math.sqrt(height * height + width * width));
			baseBitmap = MobileAdsSdk.scale(baseBitmap, outWidth, outHeight);
		}
		final Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Config.ARGB_8888);
		final Canvas c = new Canvas(result);
		// The last palette color fills whatever no triangle covers, so colors must be non-empty.
		final int[] rgb = IconUtils.colorToRgbArray(colors[colors.length - 1]);
		c.drawARGB(0xff, rgb[0], rgb[1], rgb[2]);
		if (!options.shake) {
			c.rotate(options.angle, outWidth / 2, outHeight / 2);
		}
		final Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(3);

		// Grids are cached in the options under their output size, so later renders at that size
		// reuse the same points, flips and shake offsets.
		if (options.grids == null) {
			options.grids = new HashMap<String, ArrayList<ArrayList<GridPoint>>>();
		}
		ArrayList<ArrayList<GridPoint>> grid;
		final String gridKey = outWidth + "x" + outHeight;
		if (options.grids.containsKey(gridKey)) {
			grid = options.grids.get(gridKey);
		} else {
			grid = this.generateGrid(options, outWidth, outHeight);
			options.grids.put(gridKey, grid);
		}

		final int gridHeight = grid.size();
		// Each cell between rows yIndex and yIndex+1 yields two triangles; the last row and column
		// only supply lower and right corners.
		for (int yIndex = 0; yIndex < gridHeight - 1; yIndex++) {
			final ArrayList<GridPoint> row = grid.get(yIndex);
			int rowLength = row.size();
			for (int xIndex = 0; xIndex < rowLength - 1; xIndex++) {
				final GridPoint pt1A = row.get(xIndex);
				final GridPoint pt2A = row.get(xIndex + 1);
				final GridPoint pt3A = grid.get(yIndex + 1).get(xIndex);
				final GridPoint pt4A = grid.get(yIndex + 1).get(xIndex + 1);
				final GridPoint[] trng1 = new GridPoint[3];
				final GridPoint[] trng2 = new GridPoint[3];
				// Flipped cells split along the top-right to bottom-left diagonal, others along
				// top-left to bottom-right.
				if (pt1A.flipped) {
					trng1[0] = pt1A;
					trng1[1] = pt2A;
					trng1[2] = pt3A;
					trng2[0] = pt2A;
					trng2[1] = pt3A;
					trng2[2] = pt4A;
				} else {
					trng1[0] = pt1A;
					trng1[1] = pt3A;
					trng1[2] = pt4A;
					trng2[0] = pt1A;
					trng2[1] = pt2A;
					trng2[2] = pt4A;
				}
				final Point center1 = TriangulationBitmapCreator.getTriangleCenter(trng1, outWidth, outHeight);
				final int color1 = baseBitmap.getPixel(center1.x, center1.y);
				p.setColor(color1);
				final Path polyPath1 = new Path();
				polyPath1.moveTo(trng1[0].x, trng1[0].y);
				polyPath1.lineTo(trng1[1].x, trng1[1].y);
				polyPath1.lineTo(trng1[2].x, trng1[2].y);
				polyPath1.lineTo(trng1[0].x, trng1[0].y);
				p.setStyle(Style.FILL);
				c.drawPath(polyPath1, p);
				// The width-3 stroke draws either the border color or the fill color again, which
				// covers the anti-aliased seam between neighbouring triangles.
				p.setStyle(Style.STROKE);
				p.setColor(options.border ? 268435456 : color1);
				c.drawPath(polyPath1, p);
				final Point center2 = TriangulationBitmapCreator.getTriangleCenter(trng2, outWidth, outHeight);
				final int color2 = baseBitmap.getPixel(center2.x, center2.y);
				p.setColor(color2);
				polyPath1.reset();
				polyPath1.moveTo(trng2[0].x, trng2[0].y);
				polyPath1.lineTo(trng2[1].x, trng2[1].y);
				polyPath1.lineTo(trng2[2].x, trng2[2].y);
				polyPath1.lineTo(trng2[0].x, trng2[0].y);
				p.setStyle(Style.FILL);
				c.drawPath(polyPath1, p);
				p.setStyle(Style.STROKE);
                p.setColor(options.border ? 268435456 : color2);
                c.drawPath(polyPath1, p);
			}
		}
		Bitmap resultBitmap = result;
		if (!options.shake) {
			// Crops the centre back to the base size; with a side of 2203 and 1080x1920 the
			// offsets are 561 and 141.
			resultBitmap = Bitmap.createBitmap(result, (outWidth - width) / 2, (outHeight - height) / 2, width, height);
		}

		if (showSticker && IconUtils.hasSticker(context)) {
            p.reset();
            p.setAntiAlias(true);
            // Sticker indices are slash-separated integers and 0 is skipped; a non-numeric entry
            // makes parseInt throw. The stored y is rescaled from screen height to bitmap height,
            // so 960 on a 1920-pixel screen becomes 480 in a 960-pixel bitmap.
            for (String s : IconUtils.getStickerIndex(context).split("/")) {
                int pos = Integer.parseInt(s);
                if (pos != 0) {
                    Bitmap bitmap = StickerAdapter.loadStickerBitmap(pos,
                            context);
                    int x = IconUtils.getStickerX(pos, context);
                    int y = (IconUtils.getStickerY(pos, context) * height) / context.getResources().getDisplayMetrics().heightPixels;
                    int margin = IconUtils.getStickerSize(pos, context);
                    Rect des = new Rect(x, y, x + margin, y + margin);
                    c.setBitmap(resultBitmap);
                    c.rotate(IconUtils.getStickerRotation(pos, context),
                            ((float)margin) / 2 + ((float)x),
                            ((float)margin) / 2 + ((float)y));
                    c.drawBitmap(bitmap, null, des, p);
                }
            }
        }
		return resultBitmap;
	}

	@Override
	public Options createOptions() {
		final TriangulationOptions options = new TriangulationOptions();
		options.backgroundCreatorName = "WavesBitmapCreator.class";
		options.colorsCount = BitmapLoader.randomInt(2, 5);
		options.angle = TriangulationOptions.getAngle();
		// Shake is decided first because it selects the spacing, the shake factor and the border
		// below; shaken grids never get borders.
		options.shake = this.isShaked();
        ArrayList options2 = new ArrayList();
        NumberUtils.addInts(0, options2, 1, 2, 13);
        // The factory is initialised with the context before its instance picks the base creator
        // from the list filled by addInts.
        BaseCreatorFactory.init(context);
        options.baseBitmapCreator = BaseCreatorFactory.instance.pickCreator(options2);
		if (options.shake) {
			options.shakeFactor = TriangulationOptions.getShakeFactor();
			options.border = false;
			options.distance = TriangulationOptions.getDistance(true);
		} else {
			options.border = TriangulationOptions.getBorder();
			options.distance = TriangulationOptions.getDistance(false);
		}
		return options;
	}

	@Override
	public Class getOptionsClass() {
		return TriangulationOptions.class;
	}

	public boolean isShaked() {
		// Returns true with a chance of 0.8 per call, so most triangulations are shaken and not
		// rotated.
		return BitmapLoader.randomChance(0.8f);
	}

	@Override
	public int px(final int dps) {
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		// Halves the rounded-up pixel size, so 40 dp at density 2.75 gives ceil(110) / 2 = 55
		// pixels.
		return (int) (Math.ceil(dps * displayMetrics.density) / 2);
	}
}
