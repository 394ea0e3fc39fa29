/*
 * Abstract binding for an item with two image views, plus a static inflate that builds the
 * concrete subclass from a freshly inflated layout.
 */
package com.calvofen.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class WidgetThemesItemLayoutBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView iv;
    public final ImageView selected;

    static {
        // Zero observable local fields, which matches the 0 passed to the super constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public WidgetThemesItemLayoutBinding(DataBindingComponent bindingCompo, View view, ImageView iv, ImageView selected) {
        super(bindingCompo, view, 0);
        this.iv = iv;
        this.selected = selected;
    }

    public static WidgetThemesItemLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the root view
        // to a container itself.
        return new WidgetThemesItemLayoutBindingImpl(inflater.inflate(com.calvofen.launcher.R.layout.widget_themes_item_layout, null, false));
    }

}
