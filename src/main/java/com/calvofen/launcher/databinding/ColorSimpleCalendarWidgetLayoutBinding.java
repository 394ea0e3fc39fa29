package com.calvofen.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingBase;
import unnamed.BindingComponent;

/**
 * Typed holder for the calendar layout with a decorator. Here calendarWeek is a TextClock, unlike
 * the TextView in the third variant. The fields are final and set only in the constructor.
 */
public abstract class ColorSimpleCalendarWidgetLayoutBinding extends BindingBase {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout calendarContainer;
    public final TextClock calendarDay;
    public final ImageView calendarDayDecorator;
    public final TextClock calendarWeek;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ColorSimpleCalendarWidgetLayoutBinding(BindingComponent _bindingComponent, View _root, ConstraintLayout calendarContainer, TextClock calendarDay, ImageView calendarDayDecorator, TextClock calendarWeek) {
        // Zero matches LOCAL_FIELD_COUNT.
        super(_root, 0, _bindingComponent);
        this.calendarContainer = calendarContainer;
        this.calendarDay = calendarDay;
        this.calendarDayDecorator = calendarDayDecorator;
        this.calendarWeek = calendarWeek;
    }
}
