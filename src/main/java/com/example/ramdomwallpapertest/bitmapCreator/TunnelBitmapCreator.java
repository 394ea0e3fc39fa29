/*
 * Draws a tunnel of stroked concentric rings on black around a random centre that drifts five
 * pixels per ring. createOptions fixes the centre fractions, the darkness threshold and the drift
 * signs that createBitmapImpl reads. Each ring darkens the current color, and when its brightness
 * falls below the threshold the next palette color takes over.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.Options.TunnelOptions;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;

public class TunnelBitmapCreator extends BitmapCreator {
	public TunnelBitmapCreator(final Context context, final String name) {
		super(context, name);
	}

	@Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        return null;
    }

	@Override
	public Bitmap createBitmapImpl(final Rect rect, final int[] colors, final Map<String, Integer> map, final Context context) {
		final TunnelOptions options = (TunnelOptions) this.getOptions();
		final int width = rect.width();
		final int height = rect.height();
		final int wallRadius = (int) Math.ceil(Math.sqrt(height * height + width * width));
		final int topColor = 0;
		final List<Integer> backgroundColors = new ArrayList<Integer>();
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		final Canvas c = new Canvas(bitmap);
		c.drawARGB(255, 0, 0, 0);
		final Paint p = ModeArrayProvider.createPaint(true);
		p.setStyle(Style.STROKE);
		p.setStrokeWidth(3);
		int colorIndex = 0;
		int color = topColor;
		int lastColor = topColor;
		final int centerX = (int) (width * options.centerOffsetX);
		final int centerY = (int) (height * options.centerOffsetY);
		int dx = 0;
		int dy = 0;
		// Radii run from 100 to twice the diagonal in steps of 5, so a 1080x1920 bitmap with
		// diagonal 2203 gets 862 rings.
		for (int radius = 100; radius <= wallRadius * 2; radius += 5) {
			final int darkness = options.darkness;
			// perceived brightness of the current color
			final int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
			// The weighted brightness ranges from 0 to 255. Drawing starts from black, so the
			// first ring takes colors[0] whenever darkness is above 0. Palette entries are used
			// cyclically, so colors must be non-empty.
			final double brightness = Math.sqrt(rgb[0] * rgb[0] * 0.241 + rgb[1] * rgb[1] * 0.691 + rgb[2] * rgb[2] * 0.068);
            if ((int) brightness < darkness) {
                color = colors[colorIndex % colors.length];
                if (!backgroundColors.contains(color)) {
                    backgroundColors.add(color);
                }
                lastColor = color;
                ++colorIndex;
            }
			p.setColor(color);
			c.drawCircle(centerX + dx, centerY + dy, radius, p);
			color = lastColor;
			// Each ring passes the previous color through darkenColor with 0.97, so a palette
			// color fades ring by ring until it drops under darkness.
			lastColor = (color = IconUtils.darkenColor(0.97f, color));
			dx += options.randomInt1 * 5;
			dy += options.randomInt2 * 5;
		}
		return bitmap;
	}

	@Override
	public Options createOptions() {
		final TunnelOptions options = new TunnelOptions();
		options.colorsCount = BitmapLoader.randomInt(2, 5);
		options.centerOffsetX = BitmapLoader.randomFloat();
		options.centerOffsetY = BitmapLoader.randomFloat();
		options.darkness = TunnelOptions.getDarkness();
		// These multiply the 5-pixel step that moves the centre on each ring.
		options.randomInt1 = BitmapLoader.randomSign();
		options.randomInt2 = BitmapLoader.randomSign();
		return options;
	}

	@Override
	public Class getOptionsClass() {
		return TunnelOptions.class;
	}
}
