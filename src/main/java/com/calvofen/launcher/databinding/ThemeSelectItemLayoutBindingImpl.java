/*
 * Binds a theme selection item rooted at a LinearLayout, exposing five of its seven mapped views:
 * a plain View, a CheckBox, a text, a ShapeableImageView and a preview RecyclerView. The
 * constructor maps the views once, records this binding on the root and queues one rebind.
 * executeBindings only clears mDirtyFlags under the instance lock, and that flag is what
 * hasPendingBindings reads. setVariable and onFieldChange return false as nothing is bound.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ThemeSelectItemLayoutBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final View selectView;
   public final CheckBox themeCheckIv;
   public final TextView themeCheckTv;
   public final ShapeableImageView themeIv;
   public final RecyclerView themePreviewRv;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363883, 1);
      sViewsWithIds.put(2131363856, 2);
      sViewsWithIds.put(2131363870, 3);
      sViewsWithIds.put(2131363549, 4);
      sViewsWithIds.put(2131363853, 5);
      sViewsWithIds.put(2131363854, 6);
   }

   public ThemeSelectItemLayoutBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // There are seven slots, with the root at 0 and IDs at 1 to 6. For example, the key mapped
      // to 5 yields themeCheckIv and the one mapped to 4 yields selectView.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds);
      View selectView = (View)bindings[4];
      CheckBox themeCheckIv = (CheckBox)bindings[5];
      TextView themeCheckTv = (TextView)bindings[6];
      ShapeableImageView themeIv = (ShapeableImageView)bindings[2];
      RecyclerView themePreviewRv = (RecyclerView)bindings[3];
      // themeSizeLayout in slot 1 is cast but not stored, yet its class is still checked here.
      ConstraintLayout themeSizeLayout = (ConstraintLayout)bindings[1];
      this.selectView = selectView;
      this.themeCheckIv = themeCheckIv;
      this.themeCheckTv = themeCheckTv;
      this.themeIv = themeIv;
      this.themePreviewRv = themePreviewRv;
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      ((LinearLayout)bindings[0]).setTag(null);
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
