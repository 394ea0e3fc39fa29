package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingBase;
import unnamed.BindingComponent;

/**
 * Typed holder for the layout with analog and text clocks. All five fields are final and set only
 * in the constructor.
 */
public abstract class ColorClockWidgetLayoutBinding extends BindingBase {
    public static final int LOCAL_FIELD_COUNT;
    public final AnalogClock clockAnalog;
    public final ConstraintLayout clockContainer;
    public final ImageView clockContainerBg;
    public final TextClock clockHour;
    public final TextClock clockMinute;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorClockWidgetLayoutBinding(BindingComponent _bindingComponent, View _root, AnalogClock clockAnalog, ConstraintLayout clockContainer, ImageView clockContainerBg, TextClock clockHour, TextClock clockMinute) {
        // Zero matches LOCAL_FIELD_COUNT because there are no observed fields.
        super(_root, 0, _bindingComponent);
        this.clockAnalog = clockAnalog;
        this.clockContainer = clockContainer;
        this.clockContainerBg = clockContainerBg;
        this.clockHour = clockHour;
        this.clockMinute = clockMinute;
    }
}
