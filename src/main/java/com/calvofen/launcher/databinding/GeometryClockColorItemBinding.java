/*
 * Declares the typed view holder for a color item. The constructor stores a check image and six
 * shape images into public final fields, which a subclass fills after looking the views up. It
 * passes 0 to the base constructor as the count of locally observed fields, so nothing here is
 * watched for changes.
 */
package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class GeometryClockColorItemBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final ImageView check;
    public final ImageView shape1;
    public final ImageView shape11;
    public final ImageView shape2;
    public final ImageView shape22;
    public final ImageView shape3;
    public final ImageView shape33;

    static {
        defaultFlag = 0;
    }

    /**
     * The subclass must pass the images in this parameter order, which differs from the order of
     * their view slots.
     */
    public GeometryClockColorItemBinding(DataBindingComponent _bindingComponent, View _root, ImageView check, ImageView shape1, ImageView shape11, ImageView shape2, ImageView shape22, ImageView shape3, ImageView shape33) {
        super(_bindingComponent, _root, 0);
        this.check = check;
        this.shape1 = shape1;
        this.shape11 = shape11;
        this.shape2 = shape2;
        this.shape22 = shape22;
        this.shape3 = shape3;
        this.shape33 = shape33;
    }
}
