/*
 * Renders a wallpaper of a few translucent coloured circles over black, then a centre disc in
 * which only the circles' pixels are kept, run through blurBitmap and edged with a coloured radial
 * ring. createOptions picks the circle count, positions, radii and palette offset, and
 * createBitmapImpl reads them back through getOptions(). Besides the returned screen-sized bitmap,
 * a 1.5× scaled copy is saved through saveBitmapToGif. When stickers are enabled, each sticker is
 * drawn onto the wallpaper and onto its own offset layer, and the layers are passed to
 * saveSticker.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.GroundGlassCircleOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.MobileAdsSdk;
import unnamed.ModeArrayProvider;
import unnamed.StickerAdapter;

public class GroundGlassCircleBitmapCreator extends BitmapCreator {

	public GroundGlassCircleBitmapCreator(Context context, String cacheFileName) {
		super(context, cacheFileName);
		// Set before any render, so createBitmapImpl always saves the 1.5× parallax frame.
		hasParallax = true;
	}

	/**
	 * Returns null and draws nothing; rendering for this creator happens only in createBitmapImpl.
	 */
	@Override
	public Bitmap createBitmap(Rect targetRect, int[] colors, Map<String, Object> optionsMap, Context mContext) {
		return null;
	}

	@Override
	public Bitmap createBitmapImpl(Rect targetRect, int[] colors, Map<String, Integer> optionsMap, Context mContext) {
		context = mContext;
		// The cast requires the stored options to be the GroundGlassCircleOptions type that
		// createOptions builds.
		GroundGlassCircleOptions options = (GroundGlassCircleOptions) getOptions();
		int screenWidth = targetRect.width();
		int screenHeight = targetRect.height();
		Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas wallPaperCanvas = new Canvas(bitmap);
		wallPaperCanvas.drawColor(Color.BLACK);
		Paint paint = ModeArrayProvider.createPaint(true);
		int parallaxWidth = (int) (screenWidth * 1.5F);
		int parallaxHeight = (int) (screenHeight * 1.5F);
		// The 0.25 offsets centre screen-sized content in the 1.5× parallax area, since half of
		// the extra 0.5 falls on each side; for a 1080-wide screen the area is 1620 wide and left
		// is 270.
		int left = (int) (0.25F * screenWidth);
		ArrayList<Bitmap> frontBitmapList = null;
		Bitmap parallaxBitmap = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Bitmap.Config.ARGB_8888);
		Canvas parallaxCanvas = new Canvas(parallaxBitmap);
		parallaxCanvas.drawColor(Color.BLACK);
		//模糊
		Bitmap bgBlurBitmap;
		Bitmap tempBitmap;
		int top = (int) (0.25F * screenHeight);
		float circleRadius;
		for (int i = 0; i < options.count; i++) {
			// The palette index wraps modulo 5 and is shifted by colorIndex, so with colorIndex 3
			// the circles take colours 4, 0 and 1.
			int[] circleColors = IconUtils.colorToRgb(IconUtils.lightenColor(1.5F, IconUtils.saturateColor(1.5F, colors[(i + 1 + options.colorIndex) % 5])));
			// The gradient holds alpha 150 up to half the radius and rises to 200 at the rim, so
			// each circle has a denser edge.
			paint.setShader(new RadialGradient(options.centerX[i], options.centerY[i], options.radius[i], new int[]{Color.argb(150, circleColors[0], circleColors[1], circleColors[2]), Color.argb(200, circleColors[0], circleColors[1], circleColors[2])}, new float[]{0.5F, 1.0F}, Shader.TileMode.CLAMP));
			wallPaperCanvas.drawCircle(options.centerX[i], options.centerY[i], options.radius[i], paint);
		}

		paint.setShader(null);
		tempBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		wallPaperCanvas.setBitmap(tempBitmap);
		float centerX = screenWidth / 2F;
		float centerY = screenHeight / 2F;
		circleRadius = screenWidth / 3F;
		// This disc acts as a mask: the SRC_IN draw on the next lines keeps the wallpaper pixels
		// only where the disc was painted.
		wallPaperCanvas.drawCircle(centerX, centerY, circleRadius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		wallPaperCanvas.drawBitmap(bitmap, 0F, 0F, paint);
		// tempBitmap and bgBlurBitmap now refer to the same blurred bitmap, so the ring drawn next
		// also ends up in tempBitmap.
		tempBitmap = bgBlurBitmap = MobileAdsSdk.blurBitmap(mContext, tempBitmap, 1);
		wallPaperCanvas.setBitmap(bgBlurBitmap);
		paint.setXfermode(null);
		int[] circleColors = IconUtils.colorToRgb(IconUtils.lightenColor(1.5F, IconUtils.saturateColor(1.5F, colors[options.colorIndex])));
		// The ring is transparent inside 30% of the radius and fades to alpha 200 of the main
		// palette colour at the edge.
		paint.setShader(new RadialGradient(centerX, centerY, circleRadius, new int[]{Color.TRANSPARENT, Color.argb(200, circleColors[0], circleColors[1], circleColors[2])}, new float[]{0.3F, 1.0F}, Shader.TileMode.CLAMP));
		wallPaperCanvas.drawCircle(centerX, centerY, circleRadius, paint);
		wallPaperCanvas.setBitmap(bitmap);
		wallPaperCanvas.drawBitmap(tempBitmap, 0F, 0F, paint);
		// The finished wallpaper is stretched to 1.5× to fill the whole parallax bitmap.
		parallaxCanvas.drawBitmap(bitmap, null, new Rect(0, 0, parallaxWidth, parallaxHeight), paint);
		if (hasParallax) {
			frontBitmapList = new ArrayList<>();
			frontBitmapList.add(parallaxBitmap);
			saveBitmapToGif(frontBitmapList, mContext);
		}
		if (showSticker && IconUtils.isStickerEnabled(mContext)) {
			frontBitmapList = ModeArrayProvider.createStickerList(paint, true);
			String stickerValue = IconUtils.getStickerIds(mContext);
			for (String str : stickerValue.split("/")) {
				int stickerId = Integer.parseInt(str);
				if (stickerId == 0) continue;
				Bitmap bitmapFromResource = StickerAdapter.loadStickerBitmap(stickerId, mContext);
				int stickerX = IconUtils.getStickerX(stickerId, mContext);
				int stickerY = IconUtils.getStickerY(stickerId, mContext);
				int stickerSize = IconUtils.getStickerSize(stickerId, mContext);
				// Only Y is rescaled from display height to target height; for example, stickerY
				// 500 with a 2000-pixel display and a 1000-pixel target gives 250.
				stickerY = stickerY * screenHeight / mContext.getResources().getDisplayMetrics().heightPixels;
				Rect rect = new Rect(stickerX, stickerY, stickerSize + stickerX, stickerSize + stickerY);
				wallPaperCanvas.setBitmap(bitmap);
				float rotation = IconUtils.getStickerRotation(stickerId, mContext);
				wallPaperCanvas.rotate(rotation, stickerX + stickerSize / 2F, stickerY + stickerSize / 2F);
				wallPaperCanvas.drawBitmap(bitmapFromResource, null, rect, paint);
				// Each sticker gets a fresh full-size layer, drawn at the same spot shifted by
				// left and top into the larger parallax space.
				parallaxBitmap = Bitmap.createBitmap(parallaxWidth, parallaxHeight, Bitmap.Config.ARGB_8888);
				parallaxCanvas.setBitmap(parallaxBitmap);
				rotation = IconUtils.getStickerRotation(stickerId, mContext);
				parallaxCanvas.rotate(rotation, stickerX + stickerSize / 2F + left, stickerY + stickerSize / 2F + top);
				parallaxCanvas.drawBitmap(bitmapFromResource, null, new Rect(rect.left + left, rect.top + top, rect.right + left, rect.bottom + top), paint);
				frontBitmapList.add(parallaxBitmap);
			}
			if (CollectionUtils.isNotEmpty(frontBitmapList)) {
				saveSticker(frontBitmapList, mContext);
			}
		}
		return bitmap;
	}

	@Override
	public Options createOptions() {
		GroundGlassCircleOptions options = new GroundGlassCircleOptions();

		options.colorsCount = 3;
		BaseCreatorFactory.init(context);
		// The circle count is 2 or 3.
		options.baseBitmapCreator = BaseCreatorFactory.instance.create(null);
		int colorRange = 4;
		int cnt = 3;
		int maxMaxRadius = 300;
		int minMaxRadius = 2;
		int smallStartRadius = 100;
		// Positions use the device screen size, not the targetRect later passed to
		// createBitmapImpl.
		int screenWidth = IconUtils.getScreenWidth(context);
		int screenHeight = IconUtils.getScreenHeight(context);
		options.colorIndex = BitmapLoader.randomInt(0, colorRange);
		options.count = BitmapLoader.randomInt(minMaxRadius, cnt);
		options.centerX = new int[options.count];
		options.centerY = new int[options.count];
		options.radius = new int[options.count];
		for (int i = 0; i < options.count; i++) {
			int radius = BitmapLoader.randomInt(smallStartRadius, maxMaxRadius);
			// Keeping the centre at least one radius from each edge keeps the circle within the
			// screen width and height.
			int centerX = BitmapLoader.randomInt(radius, screenWidth - radius);
			int centerY = BitmapLoader.randomInt(radius, screenHeight - radius);
			options.radius[i] = radius;
			options.centerX[i] = centerX;
			options.centerY[i] = centerY;
		}
		return options;
	}

	@Override
	public Class getOptionsClass() {
		return GroundGlassCircleOptions.class;
	}

}
