/*
 * Binds a photo editing screen rooted at a ConstraintLayout, mapping fifteen views by ID and
 * exposing seven of them. The displayPhoto fields group a preview container with its RecyclerView,
 * count text and time text, next to btnSaveWidget, fragmentContainerView and rvGallery. The
 * constructor records this binding on the root, sets one dirty bit and requests a rebind.
 * executeBindings clears that bit under the instance lock. setVariable and onFieldChange return
 * false since nothing is bound to data.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class RollPhotoEditActivityLayoutBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout btnSaveWidget;
   public final ConstraintLayout displayPhotoContainer;
   public final TextView displayPhotoCount;
   public final RecyclerView displayPhotoRv;
   public final TextView displayPhotoTime;
   public final LinearLayout fragmentContainerView;
   public final LinearLayout rvGallery;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363914, 1);
      sViewsWithIds.put(2131362817, 2);
      sViewsWithIds.put(2131364017, 3);
      sViewsWithIds.put(2131363409, 4);
      sViewsWithIds.put(2131363406, 5);
      sViewsWithIds.put(2131362590, 6);
      sViewsWithIds.put(2131362087, 7);
      sViewsWithIds.put(2131363204, 8);
      sViewsWithIds.put(2131362102, 9);
      sViewsWithIds.put(2131364011, 10);
      sViewsWithIds.put(2131362433, 11);
      sViewsWithIds.put(2131362435, 12);
      sViewsWithIds.put(2131362436, 13);
      sViewsWithIds.put(2131362434, 14);
   }

   public RollPhotoEditActivityLayoutBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // There are fifteen slots: the root at 0 and the fourteen IDs from sViewsWithIds at 1 to 14.
      // For example, the key mapped to 12 yields displayPhotoRv.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds);
      // Locals such as btnCancel are cast but not kept, so the class of each of those slots is
      // still checked during construction.
      LinearLayout btnCancel = (LinearLayout)bindings[7];
      LinearLayout btnSaveWidget = (LinearLayout)bindings[9];
      ConstraintLayout displayPhotoContainer = (ConstraintLayout)bindings[11];
      TextView displayPhotoCount = (TextView)bindings[14];
      RecyclerView displayPhotoRv = (RecyclerView)bindings[12];
      TextView displayPhotoTime = (TextView)bindings[13];
      LinearLayout fragmentContainerView = (LinearLayout)bindings[6];
      ImageView ivPreviewImg = (ImageView)bindings[2];
      CheckBox rollPhotoShowDate = (CheckBox)bindings[8];
      ConstraintLayout rollPhotoEditWidgetContainer = (ConstraintLayout)bindings[0];
      NestedScrollView rvGallery = (NestedScrollView)bindings[5];
      LinearLayout rootView = (LinearLayout)bindings[4];
      RelativeLayout topBar = (RelativeLayout)bindings[1];
      TextView tvSelectPhotoHint = (TextView)bindings[10];
      TextView tvSelectedCount = (TextView)bindings[3];
      this.btnSaveWidget = btnSaveWidget;
      this.displayPhotoContainer = displayPhotoContainer;
      this.displayPhotoCount = displayPhotoCount;
      this.displayPhotoRv = displayPhotoRv;
      this.displayPhotoTime = displayPhotoTime;
      this.fragmentContainerView = fragmentContainerView;
      this.rvGallery = rootView;
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.setRootTag(view);
      // An inline form of invalidateAll: one pending bit and a rebind request.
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
         // True from construction or invalidateAll until the scheduled executeBindings has run.
         return this.mDirtyFlags != 0L;

      }
   }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes happen under the same lock as executeBindings, so a clear and a set cannot
            // interleave.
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
