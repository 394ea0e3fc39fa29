/*
 * Contract for views that draw a circular reveal: start and stop it, draw it onto a canvas, and
 * hold its geometry, scrim color and overlay drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealDelegate {
    void startReveal();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void stopReveal();

    void drawReveal(Canvas canvas);

    boolean isRevealing();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int i);

    void setRevealInfo(RevealInfo revealInfo);
}
