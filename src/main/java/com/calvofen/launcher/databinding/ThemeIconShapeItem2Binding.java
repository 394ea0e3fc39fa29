/*
 * Declares the view fields shared by bindings of an icon shape item: a background image, a preview
 * RecyclerView, the preview container, a radio button and a ShapeableImageView. Subclasses map the
 * views and pass them in. The constructor stores each view as given, with no lookups or checks,
 * and passes zero observable fields to ViewDataBinding.
 */
package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ThemeIconShapeItem2Binding extends ViewDataBinding {
   public static final int ZERO; static{ZERO = 0;}
   public final ImageView bgIv;
   public final RecyclerView previewRv;
   public final ConstraintLayout previewView;
   public final RadioButton shapeRadioButton;
   public final ShapeableImageView themeIv;

   public ThemeIconShapeItem2Binding(DataBindingComponent component, View view, ImageView bgIv, RecyclerView previewRv, ConstraintLayout previewView, RadioButton shapeRadioButton, ShapeableImageView themeIv) {
      super(component, view, 0);
      this.bgIv = bgIv;
      this.previewRv = previewRv;
      this.previewView = previewView;
      this.shapeRadioButton = shapeRadioButton;
      this.themeIv = themeIv;
   }
}
