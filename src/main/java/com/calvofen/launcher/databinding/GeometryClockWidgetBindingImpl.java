/*
 * Builds the widget binding from a root that includes four item layouts, and keeps each included
 * binding in step with its own state. The constructor maps five slots using the include table,
 * registers each included binding as a child, tags the root, and marks itself and every child
 * dirty. executeBindings clears its own flag and then runs each child's bindings.
 * hasPendingBindings reports pending if this binding or any child is.
 */
package com.calvofen.launcher.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class GeometryClockWidgetBindingImpl extends GeometryClockWidgetBinding {
    /**
     * Describes the layouts included under root slot 0. Names and layout ids are matched by
     * position to slots 1 to 4: date is slot 1, clock 2, schedule 3 and weather 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"geometry_clock_widget_date_item", "geometry_clock_widget_clock_item", "geometry_clock_widget_schedule_item", "geometry_clock_widget_weather_item"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.geometry_clock_widget_date_item, R.layout.geometry_clock_widget_clock_item, R.layout.geometry_clock_widget_schedule_item, R.layout.geometry_clock_widget_weather_item});
    }

    public GeometryClockWidgetBindingImpl(View _root) {
        // Five slots hold the root and the four included bindings. No id table is given because no
        // other views are kept.
        this(_root, ViewDataBinding.mapBindings(null, _root, 5, sIncludes, null));
    }

    // Views and included bindings are mapped once and handed to the superclass constructor.
    private GeometryClockWidgetBindingImpl(View _root, Object[] bindings) {
        // Slot order differs from parameter order: clockItem comes from slot 2 and dateItem from
        // slot 1, as the include table sets them.
        super(null, _root, (GeometryClockWidgetClockItemBindingImpl) bindings[2], (GeometryClockWidgetDateItemBindingImpl) bindings[1], (GeometryClockWidgetScheduleItemBindingImpl) bindings[3], (GeometryClockWidgetWeatherItemBindingImpl) bindings[4]);
        // Registering each child sets this binding as its container, so a rebind the child
        // requests is routed through this parent.
        setContainedBinding(this.clockItem);
        setContainedBinding(this.dateItem);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.scheduleItem);
        setContainedBinding(this.weatherItem);
        setRootTag(_root);
        synchronized (this) {
            // Any nonzero value marks this binding pending. After construction, this class only
            // writes 16 or 0.
            this.mDirtyFlags = 16;
        }
        // Each child is invalidated as well, so the first rebind refreshes all four included items
        // and not only this root.
        this.dateItem.invalidateAll();
        this.clockItem.invalidateAll();
        this.scheduleItem.invalidateAll();
        this.weatherItem.invalidateAll();
        requestRebind();
    }

    // Same marking as the constructor: its own flag, then each included item.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.dateItem.invalidateAll();
        this.clockItem.invalidateAll();
        this.scheduleItem.invalidateAll();
        this.weatherItem.invalidateAll();
        requestRebind();
    }

    @Override // unnamed.BindingBase
    public final void executeBindings() {
        synchronized (this) {
            // The own flag is cleared first. Each child then runs its pending bindings in the same
            // pass, in date, clock, schedule and weather order.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.dateItem);
        executeBindingsOn(this.clockItem);
        executeBindingsOn(this.scheduleItem);
        executeBindingsOn(this.weatherItem);
    }

    @Override // unnamed.BindingBase
    public final boolean hasPendingBindings() {
        // Only the own flag is read under the lock; the children are asked after the lock is
        // released. The result is true as soon as any one of them reports pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.dateItem.hasPendingBindings() || this.clockItem.hasPendingBindings() || this.scheduleItem.hasPendingBindings() || this.weatherItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
