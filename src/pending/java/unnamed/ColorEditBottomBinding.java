/*
 * Data binding for a color-editing bottom panel. The constructor maps the view tree into seven
 * slots and hands the text, switch and two seekbar views to the base class. It then marks the
 * binding dirty and requests a rebind. executeBindings sets no view values and only clears the
 * dirty flags, and hasPendingBindings reports whether they are nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import androidx.databinding.ViewDataBinding;

public final class ColorEditBottomBinding extends ColorEditBottomBindingBase {
   /**
    * Maps view ids to binding slots 1 to 6; slot 0 is absent here and holds the root, which the
    * constructor casts to ConstraintLayout.
    */
   public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
   /**
    * Starts with every bit set, is narrowed to 1 by the constructor, and zero means no rebind is
    * pending.
    */
   public long dirtyFlags = -1L;

   static {
      ((SparseIntArray)VIEW_ID_TO_INDEX).put(2131362273, 1);
      ((SparseIntArray)VIEW_ID_TO_INDEX).put(2131362227, 2);
      ((SparseIntArray)VIEW_ID_TO_INDEX).put(2131362496, 3);
      ((SparseIntArray)VIEW_ID_TO_INDEX).put(2131363360, 4);
      ((SparseIntArray)VIEW_ID_TO_INDEX).put(2131363893, 5);
      ((SparseIntArray)VIEW_ID_TO_INDEX).put(2131363131, 6);
   }

   public ColorEditBottomBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 7, null, VIEW_ID_TO_INDEX));
   }

   private ColorEditBottomBinding(View view, Object[] bindings) {
      super(null, view, (TextView)bindings[2], (SwitchMaterial)bindings[3], (SeekbarContainerView)bindings[6], (SeekbarContainerView)bindings[5]);
      TextView textView = (TextView)bindings[2];
      RelativeLayout relativeLayout = (RelativeLayout)bindings[1];
      SwitchMaterial switchMaterial = (SwitchMaterial)bindings[3];
      SeekbarContainerView seekbarView = (SeekbarContainerView)bindings[6];
      LinearLayout linearLayout = (LinearLayout)bindings[4];
      ((ConstraintLayout)bindings[0]).setTag("color_edit_bottom");
      this.setRootTag(view);
      // dirtyFlags is written and read under this object's lock, the same lock that
      // executeBindings and hasPendingBindings take.
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }
}
