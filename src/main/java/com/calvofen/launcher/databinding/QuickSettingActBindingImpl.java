/*
 * Binds a quick settings layout rooted at a FrameLayout and keeps three of its nine mapped views
 * as fields. Before storing anything, the constructor checks the included layout in slot 1, when
 * present, for six required child views, and otherwise throws with the missing view's resource
 * name. It then records this binding on the root and marks one pending rebind, which
 * executeBindings clears under the instance lock. The layout has no variables or observable
 * fields, so setVariable and onFieldChange return false.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.quicksetting.ProgressRectView;

import androidx.viewbinding.ViewBindings;
import unnamed.ExceptionThrower;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class QuickSettingActBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout fragmentContent;
   public final ImageView quickSettingBg;
   public final FrameLayout rootView;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363210, 1);
      sViewsWithIds.put(2131363297, 2);
      sViewsWithIds.put(2131362593, 3);
      sViewsWithIds.put(2131363299, 4);
      sViewsWithIds.put(2131363291, 5);
      sViewsWithIds.put(2131363298, 6);
      sViewsWithIds.put(2131362910, 7);
      sViewsWithIds.put(2131363376, 8);
   }

   public QuickSettingActBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // There are nine slots: the root at 0 and the eight IDs from sViewsWithIds at 1 to 8, with
      // the included layout in slot 1.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds);
      LinearLayout fragmentContent = (LinearLayout)bindings[3];
      Button fragmentReset = (Button)bindings[7];
      Object support = bindings[1];
      // A null slot 1 skips every check below, and construction continues with no included layout
      // validated.
      if (support != null) {
         // the included layout must contain all of its required child views
         View supportView = (View)support;
         // id is reassigned before each lookup so that the error message, resolved through
         // getResourceName, names the exact child that was not found.
         int id = 2131363812;
         if ((TextView)ViewBindings.findChildViewById(supportView, 2131363812) == null) {
            ExceptionThrower.throwWithMessage("Missing required view with ID: ".concat(supportView.getResources().getResourceName(id)));
            throw null;
         }
         id = 2131363813;
         if ((TextView)ViewBindings.findChildViewById(supportView, 2131363813) == null) {
            ExceptionThrower.throwWithMessage("Missing required view with ID: ".concat(supportView.getResources().getResourceName(id)));
            throw null;
         }
         id = 2131363814;
         if ((TextView)ViewBindings.findChildViewById(supportView, 2131363814) == null) {
            ExceptionThrower.throwWithMessage("Missing required view with ID: ".concat(supportView.getResources().getResourceName(id)));
            throw null;
         }
         id = 2131363815;
         if ((ImageView)ViewBindings.findChildViewById(supportView, 2131363815) == null) {
            ExceptionThrower.throwWithMessage("Missing required view with ID: ".concat(supportView.getResources().getResourceName(id)));
            throw null;
         }
         id = 2131363816;
         if ((RelativeLayout)ViewBindings.findChildViewById(supportView, 2131363816) == null) {
            ExceptionThrower.throwWithMessage("Missing required view with ID: ".concat(supportView.getResources().getResourceName(id)));
            throw null;
         }
         id = 2131363817;
         if ((TextView)ViewBindings.findChildViewById(supportView, 2131363817) == null) {
            ExceptionThrower.throwWithMessage("Missing required view with ID: ".concat(supportView.getResources().getResourceName(id)));
            throw null;
         }
         // The included root must be a ConstraintLayout, otherwise this cast throws
         // ClassCastException.
         ConstraintLayout supportLayout = (ConstraintLayout)supportView;
      }
      ProgressRectView viewGroup = (ProgressRectView)bindings[5];
      ImageView quickSettingBg = (ImageView)bindings[2];
      LinearLayout progressRectContainer = (LinearLayout)bindings[6];
      FrameLayout menuBg = (FrameLayout)bindings[4];
      Button menuReset = (Button)bindings[8];
      FrameLayout rootView = (FrameLayout)bindings[0];
      this.fragmentContent = fragmentContent;
      this.quickSettingBg = quickSettingBg;
      this.rootView = rootView;
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      // Clears the root's tag after mapping; setRootTag then stores this binding on the root view
      // so it can be found from that view.
      this.rootView.setTag(null);
      this.setRootTag(view);
      // Has the same effect as invalidateAll: one dirty bit plus a rebind request, so
      // hasPendingBindings is true until executeBindings runs.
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
            // Any nonzero value counts as pending; every binding shown here uses 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
