/*
 * Binds an icon shape screen rooted at a ConstraintLayout, exposing six of its seven mapped views:
 * a change text, the preview RecyclerView, a Group and three text actions. The constructor maps
 * the views once, records this binding on the root and queues one rebind. executeBindings then
 * only clears mDirtyFlags under the instance lock. setVariable and onFieldChange return false
 * because the layout has no bound data.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ThemeIconShape2layoutBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TextView changeIconShape;
   public final RecyclerView previewContainer;
   public final Group shapeOnlyGroup;
   public final TextView themeShapeApply;
   public final TextView themeShapeGoto;
   public final TextView themeShapeMore;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362172, 1);
      sViewsWithIds.put(2131363547, 2);
      sViewsWithIds.put(2131363244, 3);
      sViewsWithIds.put(2131363886, 4);
      sViewsWithIds.put(2131363635, 5);
      sViewsWithIds.put(2131363885, 6);
      sViewsWithIds.put(2131363887, 7);
   }

   public ThemeIconShape2layoutBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // There are eight slots, with the root at 0 and IDs at 1 to 7. Field order differs from slot
      // order: themeShapeGoto comes from slot 4 and themeShapeApply from slot 6.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds);
      TextView changeIconShape = (TextView)bindings[1];
      RecyclerView previewContainer = (RecyclerView)bindings[3];
      // shapeOf2th is cast but not kept, so a view of another class under its ID still throws
      // here.
      TextView shapeOf2th = (TextView)bindings[2];
      Group shapeOnlyGroup = (Group)bindings[5];
      TextView themeShapeApply = (TextView)bindings[6];
      TextView themeShapeGoto = (TextView)bindings[4];
      TextView themeShapeMore = (TextView)bindings[7];
      this.changeIconShape = changeIconShape;
      this.previewContainer = previewContainer;
      this.shapeOnlyGroup = shapeOnlyGroup;
      this.themeShapeApply = themeShapeApply;
      this.themeShapeGoto = themeShapeGoto;
      this.themeShapeMore = themeShapeMore;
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
