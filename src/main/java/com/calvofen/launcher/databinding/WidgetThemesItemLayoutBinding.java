package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import unnamed.BindingBase;
import unnamed.BindingComponent;

/**
 * Base for the widget theme item binding. It holds the two image views that the subclass maps.
 */
public abstract class WidgetThemesItemLayoutBinding extends BindingBase {

    public static final int LOCAL_FIELD_COUNT;
    public final ImageView iv;
    public final ImageView selected;

    static {
        // The binding tracks no observable fields.
        LOCAL_FIELD_COUNT = 0;
    }

    public WidgetThemesItemLayoutBinding(BindingComponent bindingCompo, View view, ImageView iv, ImageView selected) {
        super(view, 0, bindingCompo);
        this.iv = iv;
        this.selected = selected;
    }

}
