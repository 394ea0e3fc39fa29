package com.calvofen.launcher.databinding;

import android.view.View;

import unnamed.BindingBase;
import unnamed.BindingComponent;

/**
 * Base for the widget layout that includes four item layouts. Each include is exposed as its
 * concrete binding class, not a view.
 */
public abstract class GeometryClockWidgetBinding extends BindingBase {
    public static final int defaultFlag;
    public final GeometryClockWidgetClockItemBindingImpl clockItem;
    public final GeometryClockWidgetDateItemBindingImpl dateItem;
    public final GeometryClockWidgetScheduleItemBindingImpl scheduleItem;
    public final GeometryClockWidgetWeatherItemBindingImpl weatherItem;

    static {
        defaultFlag = 0;
    }

    /**
     * Fields are set once here; the subclass registers each one as a contained binding.
     */
    public GeometryClockWidgetBinding(BindingComponent _bindingComponent, View _root, GeometryClockWidgetClockItemBindingImpl clockItem, GeometryClockWidgetDateItemBindingImpl dateItem, GeometryClockWidgetScheduleItemBindingImpl scheduleItem, GeometryClockWidgetWeatherItemBindingImpl weatherItem) {
        super(_root, 4, _bindingComponent);
        this.clockItem = clockItem;
        this.dateItem = dateItem;
        this.scheduleItem = scheduleItem;
        this.weatherItem = weatherItem;
    }
}
