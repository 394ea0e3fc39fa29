/*
 * Holds typed references to four views of one clock layout: an AnalogClock, its ConstraintLayout
 * container and two ImageViews, so callers reach them without lookups. All four are final and set
 * once in the constructor, which tells ViewDataBinding there are 0 observed fields, the same value
 * LOCAL_FIELD_COUNT holds.
 */
package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ColorClockWidgetLayout2Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AnalogClock clockAnalog;
    public final ConstraintLayout clockContainer;
    public final ImageView clockContainerBg;
    public final ImageView clockContainerCalibration;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorClockWidgetLayout2Binding(DataBindingComponent _bindingComponent, View _root, AnalogClock clockAnalog, ConstraintLayout clockContainer, ImageView clockContainerBg, ImageView clockContainerCalibration) {
        super(_bindingComponent, _root, 0);
        this.clockAnalog = clockAnalog;
        this.clockContainer = clockContainer;
        this.clockContainerBg = clockContainerBg;
        this.clockContainerCalibration = clockContainerCalibration;
    }
}
