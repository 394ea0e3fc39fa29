package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ColorClockWidgetLayoutBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AnalogClock clockAnalog;
    public final ConstraintLayout clockContainer;
    public final ImageView clockContainerBg;
    public final TextClock clockHour;
    public final TextClock clockMinute;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The views arrive already looked up; the constructor only stores them and checks none for
     * null.
     */
    public ColorClockWidgetLayoutBinding(DataBindingComponent _bindingComponent, View _root, AnalogClock clockAnalog, ConstraintLayout clockContainer, ImageView clockContainerBg, TextClock clockHour, TextClock clockMinute) {
        super(_bindingComponent, _root, 0);
        this.clockAnalog = clockAnalog;
        this.clockContainer = clockContainer;
        this.clockContainerBg = clockContainerBg;
        this.clockHour = clockHour;
        this.clockMinute = clockMinute;
    }
}
