/*
 * Maps layout resource ids to the binding classes that the data-binding library asks for.
 * getDataBinder builds the binding for a single-root layout from its inflated root view, choosing
 * the class by comparing the id against each layout constant in turn. getLayoutId goes the other
 * way: it turns a view tag such as "layout/dock_bg_setting_0" into a resource id by looking up the
 * name in the static LAYOUTS table. The table and the chain of checks in getDataBinder list the
 * same 38 layouts, so a layout added to one must also be added to the other, or its tag and its
 * binding fall out of step. No per-instance state is kept; the table is filled once, when the
 * class loads.
 */
package com.calvofen.launcher;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvofen.launcher.databinding.*;

import unnamed.AnalogClockLayoutBinding;
import unnamed.ThemeDownloadActivityBinding;
import unnamed.ThemePreviewLayoutBinding;

/**
 * The app's data-binding mapper (what the data-binding compiler generates): the binding class of
 * each layout that has one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each resource id to the layout's file name as it appears inside a view tag. Only
     * getLayoutId reads it, scanning the values, so the names must stay distinct for a lookup to
     * be unambiguous.
     */
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();

    static {
        // Runs once at class load. SparseArray.put replaces an earlier entry with the same key, so
        // each resource id keeps exactly one name.
        LAYOUTS.put(R.layout.analog_clock_layout, "analog_clock_layout");
        LAYOUTS.put(R.layout.color_clock_widget_layout_2, "color_clock_widget_layout_2");
        LAYOUTS.put(R.layout.color_clock_widget_layout_3, "color_clock_widget_layout_3");
        LAYOUTS.put(R.layout.color_clock_widget_layout, "color_clock_widget_layout");
        LAYOUTS.put(R.layout.color_simple_calendar_widget_layout2, "color_simple_calendar_widget_layout2");
        LAYOUTS.put(R.layout.color_simple_calendar_widget_layout3, "color_simple_calendar_widget_layout3");
        LAYOUTS.put(R.layout.color_simple_calendar_widget_layout, "color_simple_calendar_widget_layout");
        LAYOUTS.put(R.layout.custom_text_clock_layout, "custom_text_clock_layout");
        LAYOUTS.put(R.layout.dock_bg_setting, "dock_bg_setting");
        LAYOUTS.put(R.layout.list_item_chose_app, "list_item_chose_app");
        LAYOUTS.put(R.layout.geometry_clock_activity_layout, "geometry_clock_activity_layout");
        LAYOUTS.put(R.layout.geometry_clock_color_item, "geometry_clock_color_item");
        LAYOUTS.put(R.layout.geometry_clock_shape_item, "geometry_clock_shape_item");
        LAYOUTS.put(R.layout.geometry_clock_widget_clock_item, "geometry_clock_widget_clock_item");
        LAYOUTS.put(R.layout.geometry_clock_widget_date_item, "geometry_clock_widget_date_item");
        LAYOUTS.put(R.layout.geometry_clock_widget_schedule_item, "geometry_clock_widget_schedule_item");
        LAYOUTS.put(R.layout.play_wallpaper_online_view, "play_wallpaper_online_view");
        LAYOUTS.put(R.layout.quick_setting_act, "quick_setting_act");
        LAYOUTS.put(R.layout.roll_photo_edit_activity_layout, "roll_photo_edit_activity_layout");
        LAYOUTS.put(R.layout.theme_download_activity, "theme_download_activity");
        LAYOUTS.put(R.layout.theme_preview_layout, "theme_preview_layout");
        LAYOUTS.put(R.layout.theme_icon_shape2layout, "theme_icon_shape2layout");
        LAYOUTS.put(R.layout.theme_icon_shape_item2, "theme_icon_shape_item2");
        LAYOUTS.put(R.layout.theme_icon_shape_layout, "theme_icon_shape_layout");
        LAYOUTS.put(R.layout.theme_select_item_layout, "theme_select_item_layout");
        LAYOUTS.put(R.layout.theme_tab_item, "theme_tab_item");
        LAYOUTS.put(R.layout.theme_tab_item_layout, "theme_tab_item_layout");
        LAYOUTS.put(R.layout.theme_select_layout, "theme_select_layout");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_1, "calendar_time_widget_layout_1");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_2, "calendar_time_widget_layout_2");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_3, "calendar_time_widget_layout_3");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_4, "calendar_time_widget_layout_4");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_5, "calendar_time_widget_layout_5");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_6, "calendar_time_widget_layout_6");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_7, "calendar_time_widget_layout_7");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_8, "calendar_time_widget_layout_8");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_9, "calendar_time_widget_layout_9");
        LAYOUTS.put(R.layout.calendar_time_widget_layout_10, "calendar_time_widget_layout_10");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each check compares against a single layout constant, and the ids are distinct, so the
        // order of the checks does not change the result. The component argument is not passed on
        // to any binding.
        if (layoutId == R.layout.analog_clock_layout) {
            return new AnalogClockLayoutBinding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_1) {
            return new unnamed.CalendarWidgetLayout1Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_3) {
            return new unnamed.CalendarWidgetLayout3Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_7) {
            return new unnamed.CalendarWidgetLayout7Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_8) {
            return new unnamed.CalendarWidgetLayout8Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_2) {
            return new unnamed.Calendar2Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_4) {
            return new unnamed.Calendar4Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_5) {
            return new unnamed.Calendar5Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_6) {
            return new unnamed.Calendar6Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_9) {
            return new unnamed.Calendar9Binding(view);
        }
        if (layoutId == R.layout.calendar_time_widget_layout_10) {
            return new unnamed.Calendar10Binding(view);
        }
        if (layoutId == R.layout.color_clock_widget_layout_2) {
            return new ColorClockWidgetLayout2BindingImpl(view);
        }
        if (layoutId == R.layout.color_clock_widget_layout_3) {
            return new ColorClockWidgetLayout3BindingImpl(view);
        }
        if (layoutId == R.layout.color_clock_widget_layout) {
            return new ColorClockWidgetLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.color_simple_calendar_widget_layout2) {
            return new ColorSimpleCalendarWidgetLayout2BindingImpl(view);
        }
        if (layoutId == R.layout.color_simple_calendar_widget_layout3) {
            return new ColorSimpleCalendarWidgetLayout3BindingImpl(view);
        }
        if (layoutId == R.layout.color_simple_calendar_widget_layout) {
            return new ColorSimpleCalendarWidgetLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.custom_text_clock_layout) {
            return new CustomTextClockLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.dock_bg_setting) {
            return new DockBgSettingBindingImpl(view);
        }
        if (layoutId == R.layout.list_item_chose_app) {
            return new unnamed.ListItemChoseAppBinding(view);
        }
        if (layoutId == R.layout.geometry_clock_color_item) {
            return new GeometryClockColorItemBindingImpl(view);
        }
        if (layoutId == R.layout.geometry_clock_shape_item) {
            return new GeometryClockShapeItemBindingImpl(view);
        }
        if (layoutId == R.layout.geometry_clock_widget_clock_item) {
            return new GeometryClockWidgetClockItemBindingImpl(view);
        }
        if (layoutId == R.layout.geometry_clock_widget_date_item) {
            return new GeometryClockWidgetDateItemBindingImpl(view);
        }
        if (layoutId == R.layout.geometry_clock_widget_schedule_item) {
            return new GeometryClockWidgetScheduleItemBindingImpl(view);
        }
        if (layoutId == R.layout.play_wallpaper_online_view) {
            return new unnamed.PlayWallpaperOnlineViewBindingImpl(view);
        }
        if (layoutId == R.layout.quick_setting_act) {
            return new QuickSettingActBindingImpl(view);
        }
        if (layoutId == R.layout.roll_photo_edit_activity_layout) {
            return new RollPhotoEditActivityLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.theme_download_activity) {
            return new ThemeDownloadActivityBinding(view);
        }
        if (layoutId == R.layout.theme_preview_layout) {
            return new ThemePreviewLayoutBinding(view);
        }
        if (layoutId == R.layout.theme_icon_shape2layout) {
            return new ThemeIconShape2layoutBindingImpl(view);
        }
        if (layoutId == R.layout.theme_icon_shape_item2) {
            return new ThemeIconShapeItem2BindingImpl(view);
        }
        if (layoutId == R.layout.theme_icon_shape_layout) {
            return new ThemeIconShapeLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.theme_select_item_layout) {
            return new ThemeSelectItemLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.theme_tab_item) {
            return new unnamed.ThemeTabItemBindingImpl(view);
        }
        if (layoutId == R.layout.theme_tab_item_layout) {
            return new unnamed.ThemeTabItemLayoutBinding(view, 0, null);
        }
        if (layoutId == R.layout.theme_select_layout) {
            return new ThemeSelectLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.geometry_clock_activity_layout) {
            return new com.calvofen.launcher.databinding.GeometryClockActivityLayoutBindingImpl(view);
        }
        // A layout id that matches no check gets null, meaning no binding is built for that view
        // here. This includes the 0 that getLayoutId returns on a miss.
        return null;
    }

    /**
     * This overload, for a binding built from several root views, returns null for every id. Every
     * binding above is built from a single root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one without the "layout/" prefix, is not a layout tag. It yields 0, the
        // same value as the not-found path below.
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // The suffix after the last underscore is dropped. For "layout/theme_tab_item_0" the last
        // '_' is at index 21, which is greater than the prefix length 7, so name becomes
        // "theme_tab_item". When no underscore follows the prefix, end is at most 7 (or -1), so
        // the whole remainder is kept: "layout/foo" gives "foo".
        int end = tag.lastIndexOf('_');
        String name = tag.substring("layout/".length(), end > "layout/".length() ? end : tag.length());
        // A linear scan over the values in key order. A name that is absent from the table falls
        // through to 0.
        for (int i = 0; i < LAYOUTS.size(); i++) {
            if (LAYOUTS.valueAt(i).equals(name)) {
                return LAYOUTS.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the data-binding library's "_all" property id. Every other local id has no name
        // here and maps to null.
        return localId == 0 ? "_all" : null;
    }
}
