/*
 * Returns the held CachedDrawable itself from newDrawable, so every caller shares one instance,
 * and reports no changing configurations.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableStateHolder extends Drawable.ConstantState {
   public final CachedDrawable drawable;

   public DrawableStateHolder(CachedDrawable drawable) {
      this.drawable = drawable;
   }

   @Override
   public Drawable newDrawable() {
      return this.drawable;
   }

   @Override
   public int getChangingConfigurations() {
      return 0;
   }
}
