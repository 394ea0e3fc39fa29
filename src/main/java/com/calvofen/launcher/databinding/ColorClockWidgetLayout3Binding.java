package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingBase;
import unnamed.BindingComponent;

/**
 * Typed holder for the two-view clock layout. Both fields are final and set only in the
 * constructor.
 */
public abstract class ColorClockWidgetLayout3Binding extends BindingBase {
    public static final int LOCAL_FIELD_COUNT;
    public final AnalogClock clockAnalog;
    public final ConstraintLayout clockContainer;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorClockWidgetLayout3Binding(BindingComponent _bindingComponent, View _root, AnalogClock clockAnalog, ConstraintLayout clockContainer) {
        // Zero matches LOCAL_FIELD_COUNT; no fields are observed.
        super(_root, 0, _bindingComponent);
        this.clockAnalog = clockAnalog;
        this.clockContainer = clockContainer;
    }
}
