package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ColorSimpleCalendarWidgetLayout2Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout calendarContainer;
    public final TextClock calendarDay;
    public final TextView calendarDay1;
    public final TextClock calendarDay2;
    public final TextView calendarDay3;
    public final TextView calendarWeek1;
    public final TextView calendarWeek2;
    public final TextView calendarWeek3;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order fixes which array slot the subclass feeds into which field; it does not
     * follow slot order.
     */
    public ColorSimpleCalendarWidgetLayout2Binding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout calendarContainer, TextClock calendarDay, TextView calendarDay1, TextClock calendarDay2, TextView calendarDay3, TextView calendarWeek1, TextView calendarWeek2, TextView calendarWeek3) {
        super(_bindingComponent, _root, 0);
        this.calendarContainer = calendarContainer;
        this.calendarDay = calendarDay;
        this.calendarDay1 = calendarDay1;
        this.calendarDay2 = calendarDay2;
        this.calendarDay3 = calendarDay3;
        this.calendarWeek1 = calendarWeek1;
        this.calendarWeek2 = calendarWeek2;
        this.calendarWeek3 = calendarWeek3;
    }
}
