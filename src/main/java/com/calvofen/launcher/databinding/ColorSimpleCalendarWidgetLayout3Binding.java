package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Typed holder for the single day/week calendar layout. The three fields are final and set only in
 * the constructor.
 */
public abstract class ColorSimpleCalendarWidgetLayout3Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout calendarContainer;
    public final TextClock calendarDay;
    public final TextView calendarWeek;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorSimpleCalendarWidgetLayout3Binding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout calendarContainer, TextClock calendarDay, TextView calendarWeek) {
        // Zero matches LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.calendarContainer = calendarContainer;
        this.calendarDay = calendarDay;
        this.calendarWeek = calendarWeek;
    }
}
