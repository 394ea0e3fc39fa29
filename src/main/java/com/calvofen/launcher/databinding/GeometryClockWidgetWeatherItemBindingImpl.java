/*
 * Binds a layout whose root is a CustomInspectLiuDigitalClock. It maps five views by ID but keeps
 * only the background image and the temperature text as fields. The constructor maps the views,
 * records this binding on the root and calls invalidateAll, which sets mDirtyFlags to 1 and
 * requests a rebind. executeBindings only clears the flag under the instance lock, after which
 * hasPendingBindings returns false. setVariable and onFieldChange return false because nothing
 * here is bound to data.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weather.widget.CustomInspectLiuDigitalClock;
import com.caverock.androidsvg.SVGImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class GeometryClockWidgetWeatherItemBindingImpl extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView background;
   public final TextView digitalClockTemperature;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362027, 1);
      sViewsWithIds.put(2131362416, 2);
      sViewsWithIds.put(2131362417, 3);
      sViewsWithIds.put(2131362419, 4);
   }

   public GeometryClockWidgetWeatherItemBindingImpl(View view) {
      super((DataBindingComponent)null, view, 0);
      // Slot 0 is the root and slots 1 to 4 follow sViewsWithIds. The container and weather image
      // are cast even though they are not stored, so a view of another class under those IDs
      // throws ClassCastException here.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds);
      ImageView background = (ImageView)bindings[1];
      ConstraintLayout digitalClockContainer = (ConstraintLayout)bindings[2];
      TextView digitalClockTemperature = (TextView)bindings[3];
      SVGImageView digitalClockWeather = (SVGImageView)bindings[4];
      this.background = background;
      this.digitalClockTemperature = digitalClockTemperature;
      this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
      ((CustomInspectLiuDigitalClock)bindings[0]).setTag(null);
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
