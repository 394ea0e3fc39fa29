package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Typed holder for the calendar layout with a decorator. Here calendarWeek is a TextClock, unlike
 * the TextView in the third variant. The fields are final and set only in the constructor.
 */
public abstract class ColorSimpleCalendarWidgetLayoutBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout calendarContainer;
    public final TextClock calendarDay;
    public final ImageView calendarDayDecorator;
    public final TextClock calendarWeek;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorSimpleCalendarWidgetLayoutBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout calendarContainer, TextClock calendarDay, ImageView calendarDayDecorator, TextClock calendarWeek) {
        // Zero matches LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.calendarContainer = calendarContainer;
        this.calendarDay = calendarDay;
        this.calendarDayDecorator = calendarDayDecorator;
        this.calendarWeek = calendarWeek;
    }
}
