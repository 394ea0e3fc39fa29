/*
 * Holds a non-null drawable, hands out separate drawable instances and warms bitmaps before
 * drawing. initialize prepares the bitmap of a bitmap drawable, or the frame held in a wrapped
 * drawable's state.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource implements Recyclable, Initializable {
    public final Drawable drawable;

    public DrawableResource(Drawable arg) {
        StatsLogger.checkNotNull(arg, "Argument must not be null");
        this.drawable = arg;
    }

    @Override // unnamed.Recyclable
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state the drawable cannot be duplicated, so the held instance itself
        // is returned.
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override // unnamed.Initializable
    public void initialize() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof WrappedDrawable) {
            ((FrameState) ((WrappedDrawable) drawable).state.frameState).frame.prepareToDraw();
        }
    }
}
