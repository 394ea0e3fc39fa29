/*
 * Concrete binding for the icon shape item. It maps five views by ID once and passes them to
 * ThemeIconShapeItem2Binding, so the fields live in the superclass, and the root ConstraintLayout
 * in slot 0 becomes previewView. After construction one rebind is pending. executeBindings clears
 * mDirtyFlags under the instance lock, and setVariable and onFieldChange return false since
 * nothing is bound.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ThemeIconShapeItem2BindingImpl extends ThemeIconShapeItem2Binding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362065, 1);
      sViewsWithIds.put(2131363856, 2);
      sViewsWithIds.put(2131363266, 3);
      sViewsWithIds.put(2131363649, 4);
   }

   public ThemeIconShapeItem2BindingImpl(View view) {
      // Java allows no statements before a super call, so mapBindings is evaluated as an argument
      // to this delegating call.
      this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
   }

   // the views are mapped once and handed to the superclass constructor
   private ThemeIconShapeItem2BindingImpl(View view, Object[] bindings) {
      // Slot order differs from parameter order: bgIv is slot 1, themeIv slot 2, previewRv slot 3
      // and shapeRadioButton slot 4.
      super((DataBindingComponent)null, view, (ImageView)bindings[1], (RecyclerView)bindings[3], (ConstraintLayout)bindings[0], (RadioButton)bindings[4], (ShapeableImageView)bindings[2]);
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      this.previewView.setTag(null);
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
