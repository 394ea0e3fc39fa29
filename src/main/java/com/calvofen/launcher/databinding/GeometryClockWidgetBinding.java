/*
 * Declares the typed holder for the geometry clock widget layout, which includes four item
 * bindings for the clock, date, schedule and weather items. The constructor stores them in public
 * final fields and passes 4 to the base constructor as the count of locally observed fields.
 */
package com.calvofen.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class GeometryClockWidgetBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final GeometryClockWidgetClockItemBindingImpl clockItem;
    public final GeometryClockWidgetDateItemBindingImpl dateItem;
    public final GeometryClockWidgetScheduleItemBindingImpl scheduleItem;
    public final GeometryClockWidgetWeatherItemBindingImpl weatherItem;

    static {
        defaultFlag = 0;
    }

    /**
     * The included bindings arrive already built; a subclass maps them from the layout before
     * calling this constructor.
     */
    public GeometryClockWidgetBinding(DataBindingComponent _bindingComponent, View _root, GeometryClockWidgetClockItemBindingImpl clockItem, GeometryClockWidgetDateItemBindingImpl dateItem, GeometryClockWidgetScheduleItemBindingImpl scheduleItem, GeometryClockWidgetWeatherItemBindingImpl weatherItem) {
        super(_bindingComponent, _root, 4);
        this.clockItem = clockItem;
        this.dateItem = dateItem;
        this.scheduleItem = scheduleItem;
        this.weatherItem = weatherItem;
    }
}
