/*
 * Base for indicator drawing strategies. Subclasses draw the background, divider, indicator span
 * and tab label onto a canvas and report the indicator's width and height. The host they draw for
 * is fixed at construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class IndicatorRenderer {
    public final IndicatorHost host;

    public abstract void drawBackground(Canvas canvas, Rect rect, float fraction, boolean showing, boolean hiding);

    public abstract void drawDivider(Canvas canvas, int color, int alpha, Paint paint);

    public abstract void drawIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int alpha, int gap);

    public abstract void drawTabLabel(Canvas canvas, Paint paint, AnimatedPoint animatedPoint, int alpha);

    public abstract int getIndicatorHeight();

    public abstract int getIndicatorWidth();

    public IndicatorRenderer(IndicatorHost indicatorHost) {
        this.host = indicatorHost;
    }
}
