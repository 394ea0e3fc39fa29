/*
 * Data binding for a layout with a root `ConstraintLayout`, an image view and a text view; it
 * holds no variables, so a binding pass only clears the dirty flag. The public constructor maps
 * the three views once. The private constructor hands them to the base class, marks the binding
 * dirty and requests a rebind, and `executeBindings` later resets the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ItemViewBinding extends BaseItemBinding {
   /**
    * Maps two view ids to binding slots 1 and 2; slot 0 is the root view.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362802, 1);
      sViewsWithIds.put(2131362804, 2);
   }

   public ItemViewBinding(View view) {
      // `mapBindings` fills 3 slots, which the private constructor casts to their view types.
      this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
   }

   // Receives the views mapped once by the public constructor.
   private ItemViewBinding(View view, Object[] bindings) {
      super(null, view, (ImageView)bindings[1], (TextView)bindings[2]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.setRootTag(view);
      synchronized(this) {
         // Setting the flag to 1 makes `hasPendingBindings` true until the rebind requested below
         // runs `executeBindings`.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, including the initial -1.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }
}
