/*
 * Shareable drawable state that creates TintedDrawable instances pointing back at it. Each
 * instance wraps a fresh drawable from the base state when one is set. Its changing configurations
 * combine this state's own flags with the base state's.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingFlags;
    public Drawable.ConstantState baseState;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {

        int changingConfigurations = this.changingFlags;
        Drawable.ConstantState constantState = this.baseState;

        if (constantState != null) {
            // Example: own flags 0x1 and base flags 0x4 report 0x5; with no base state, only the
            // own flags are returned.
            changingConfigurations |= constantState.getChangingConfigurations();
        }

        return changingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        TintedDrawable tintedDrawable = new TintedDrawable();
        tintedDrawable.state = this;

        Drawable.ConstantState constantState = this.baseState;
        if (constantState != null) {
            tintedDrawable.setWrappedDrawable(constantState.newDrawable(resources));
        }

        // The reflective lookup of Drawable.isProjected is cached in a static field on first use;
        // if it fails, the field stays null and the next call tries again.
        if (TintedDrawable.isProjectedMethod == null) {

            try {
                TintedDrawable.isProjectedMethod = Drawable.class.getDeclaredMethod("isProjected");
            } catch (Exception ignored) {
            }

        }

        return tintedDrawable;
    }
}
