/*
 * Holds typed references to an AnalogClock and its ConstraintLayout container. Both fields are
 * final and set once in the constructor, which registers 0 observed fields with ViewDataBinding to
 * match LOCAL_FIELD_COUNT.
 */
package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ColorClockWidgetLayout3Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AnalogClock clockAnalog;
    public final ConstraintLayout clockContainer;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorClockWidgetLayout3Binding(DataBindingComponent _bindingComponent, View _root, AnalogClock clockAnalog, ConstraintLayout clockContainer) {
        super(_bindingComponent, _root, 0);
        this.clockAnalog = clockAnalog;
        this.clockContainer = clockContainer;
    }
}
