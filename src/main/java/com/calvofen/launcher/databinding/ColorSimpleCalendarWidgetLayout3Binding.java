package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingBase;
import unnamed.BindingComponent;

/**
 * Typed holder for the single day/week calendar layout. The three fields are final and set only in
 * the constructor.
 */
public abstract class ColorSimpleCalendarWidgetLayout3Binding extends BindingBase {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout calendarContainer;
    public final TextClock calendarDay;
    public final TextView calendarWeek;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorSimpleCalendarWidgetLayout3Binding(BindingComponent _bindingComponent, View _root, ConstraintLayout calendarContainer, TextClock calendarDay, TextView calendarWeek) {
        // Zero matches LOCAL_FIELD_COUNT.
        super(_root, 0, _bindingComponent);
        this.calendarContainer = calendarContainer;
        this.calendarDay = calendarDay;
        this.calendarWeek = calendarWeek;
    }
}
