/*
 * Binds a layout made of a background image, a text view and a RecyclerView. The constructor looks
 * each view up by ID once and keeps it in a final field. Nothing in the layout is bound to data,
 * so setVariable and onFieldChange return false and executeBindings only clears mDirtyFlags.
 * mDirtyFlags is read and written under the instance lock. invalidateAll sets it to 1 and requests
 * a rebind, and hasPendingBindings stays true until executeBindings clears it.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class GeometryClockWidgetScheduleItemBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView background;
   public final TextView permissionReqTv;
   public final RecyclerView scheduleRv;
   private long mDirtyFlags;

   static {
      // Each key is a view ID and each value is its slot in the array that mapBindings returns, so
      // the view with this ID lands in bindings[1] and becomes the background field.
      sViewsWithIds.put(2131362027, 1);
      sViewsWithIds.put(2131363438, 2);
      sViewsWithIds.put(2131363196, 3);
   }

   public GeometryClockWidgetScheduleItemBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds);
      ImageView background = (ImageView)bindings[1];
      TextView permissionReqTv = (TextView)bindings[3];
      RecyclerView scheduleRv = (RecyclerView)bindings[2];
      this.background = background;
      this.permissionReqTv = permissionReqTv;
      this.scheduleRv = scheduleRv;
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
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

   public final void invalidateAll() {
      synchronized (this)
      {
         this.mDirtyFlags = 1L;

      } 
      this.requestRebind();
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
