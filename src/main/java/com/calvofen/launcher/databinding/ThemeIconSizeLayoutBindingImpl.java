/*
 * Maps eleven views of an icon size layout, including a SeekBar, several texts and a RecyclerView,
 * but stores none of them as fields. The constructor's casts still check the class of each slot.
 * It then records this binding on the root and queues one rebind. executeBindings only clears
 * mDirtyFlags under the instance lock, and setVariable and onFieldChange return false since no
 * data is bound.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ThemeIconSizeLayoutBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362173, 1);
      sViewsWithIds.put(2131362174, 2);
      sViewsWithIds.put(2131363244, 3);
      sViewsWithIds.put(2131363856, 4);
      sViewsWithIds.put(2131363266, 5);
      sViewsWithIds.put(2131362722, 6);
      sViewsWithIds.put(2131362724, 7);
      sViewsWithIds.put(2131362720, 8);
      sViewsWithIds.put(2131362719, 9);
      sViewsWithIds.put(2131362718, 10);
   }

   public ThemeIconSizeLayoutBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // There are eleven slots: the root at 0 and the ten IDs at 1 to 10. For example, the key
      // mapped to 6 is the SeekBar.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds);
      // Each cast throws ClassCastException if the layout has a view of another class under that
      // ID, even though the result is dropped.
      TextView change = (TextView)bindings[1];
      TextView changeBySys = (TextView)bindings[2];
      TextView minus2 = (TextView)bindings[10];
      TextView minus1 = (TextView)bindings[9];
      TextView normal = (TextView)bindings[8];
      SeekBar seekbar = (SeekBar)bindings[6];
      TextView pluseText = (TextView)bindings[7];
      ConstraintLayout shapeSively = (ConstraintLayout)bindings[3];
      RecyclerView iconSizeRv = (RecyclerView)bindings[5];
      ShapeableImageView sivSkip = (ShapeableImageView)bindings[4];
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.setRootTag(view);
      synchronized (this)
      {
         this.mDirtyFlags = 1L;

      } 
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized (this)
      { this.mDirtyFlags = 0L;
        } ;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this)
      {
         return this.mDirtyFlags != 0L;

      }
   }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
