/*
 * Wraps one Insets value in snapshot state created with the default policy and exposes its four
 * edges through EdgeInsets. The name is used only by toString, and setRect replaces the whole
 * Insets value at once.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.core.graphics.Insets;

/**
 * Insets are held in snapshot state, so reads inside composition are tracked and setRect triggers
 * recomposition.
 */
public final class MutableRectState implements EdgeInsets {
   public final String name;
   /**
    * Every edge getter, equals, hashCode and toString read this state; only setRect writes it.
    */
   public final ParcelableSnapshotMutableState rectState$delegate;

   public MutableRectState(Insets rect, String name) {
      this.name = name;
      // The rect must not be null, since each edge getter reads a field of the stored Insets and
      // would throw NullPointerException.
      this.rectState$delegate = StateFactory.createState(rect, StatePolicies.defaultPolicy);
   }

   /**
    * Density and layout direction are ignored; the stored values are returned as they are.
    */
   @Override
   public final int getTop(DensityScope density) {
      return this.getRect().top;
   }

   @Override
   public final int getRight(DensityScope density, LayoutDirection layoutDirection) {
	   return ((Insets) this.rectState$delegate.getValue()).right;
   }

   @Override
   public final int getBottom(DensityScope density) {
	   return ((Insets) this.rectState$delegate.getValue()).bottom;
   }

   @Override
   public final int getLeft(DensityScope density, LayoutDirection layoutDirection) {
	   return ((Insets) this.rectState$delegate.getValue()).left;
   }

   public final Insets getRect() {
      return (Insets)this.rectState$delegate.getValue();
   }

   /**
    * Equality depends only on the current rect, not on the name.
    */
   @Override
   public final boolean equals(Object o) {
      if(this == o) {
		  return true;
	  } else if(!(o instanceof MutableRectState)) {
         return false;
      } else {
         return ObjectUtils.areEqual(this.getRect(), ((MutableRectState)o).getRect());
      }
   }

   public final void setRect(Insets rect) {
      this.rectState$delegate.setValue(rect);
   }

   @Override
   public final int hashCode() {
      // Follows the current rect, so it changes whenever setRect stores Insets with different
      // edges, which keeps it consistent with equals.
      return this.getRect().hashCode();
   }

   @Override
   public final String toString() {
      // With name pad and left 1, top 2, right 3, the builder holds pad(left=1, top=2, right=3,
      // bottom= before the bottom value is handed to StringHelper.
      StringBuilder builder = (new StringBuilder()).append(this.name).append("(left=");
	   Insets rectState = this.getRect();

	   builder = builder.append(rectState.left).append(", top=");
	   rectState = this.getRect();

	   builder = builder.append(rectState.top).append(", right=");
	   rectState = this.getRect();

	   builder = builder.append(rectState.right).append(", bottom=");
	   rectState = this.getRect();

	   return StringHelper.appendAndFinish(builder, rectState.bottom, ')');
   }
}
