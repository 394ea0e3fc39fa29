/*
 * Binds an icon shape layout, mapping seven views by ID and exposing five: a change text, two
 * RecyclerViews, a ShapeableImageView and a text action. The constructor records this binding on
 * the root and queues one rebind. executeBindings only clears mDirtyFlags under the instance lock,
 * so hasPendingBindings is true just until that call runs. setVariable and onFieldChange return
 * false as no data is bound.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ThemeIconShapeLayoutBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TextView changeIconShape;
   public final RecyclerView iconShapeRv;
   public final RecyclerView previewRv;
   public final ShapeableImageView themeIv;
   public final TextView themeSelectGoto;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362172, 1);
      sViewsWithIds.put(2131363244, 2);
      sViewsWithIds.put(2131363856, 3);
      sViewsWithIds.put(2131363266, 4);
      sViewsWithIds.put(2131362715, 5);
      sViewsWithIds.put(2131363884, 6);
   }

   public ThemeIconShapeLayoutBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // There are seven slots, with the root at 0 and IDs at 1 to 6. For example, the key mapped
      // to 5 yields iconShapeRv and the one mapped to 3 yields themeIv.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds);
      TextView changeIconShape = (TextView)bindings[1];
      RecyclerView iconShapeRv = (RecyclerView)bindings[5];
      // previewContainer is only cast to ConstraintLayout, not stored, so a view of another class
      // under that ID still throws here.
      ConstraintLayout previewContainer = (ConstraintLayout)bindings[2];
      RecyclerView previewRv = (RecyclerView)bindings[4];
      ShapeableImageView themeIv = (ShapeableImageView)bindings[3];
      TextView themeSelectGoto = (TextView)bindings[6];
      this.changeIconShape = changeIconShape;
      this.iconShapeRv = iconShapeRv;
      this.previewRv = previewRv;
      this.themeIv = themeIv;
      this.themeSelectGoto = themeSelectGoto;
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
