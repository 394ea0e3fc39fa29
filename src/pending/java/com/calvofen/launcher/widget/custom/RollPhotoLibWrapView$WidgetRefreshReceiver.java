/*
 * Routes broadcasts to one of four widget kinds through a single BroadcastReceiver class, casting
 * owner according to kind. Kind 0 handles the roll-photo refresh, tap and theme actions and
 * persists through WidgetDataStore. Kind 1 parses a calendar bean and moves the widget to a 2 by 2
 * or 4 by 2 cell area on the workspace to match it, persists the item, then stores and applies the
 * bean's type. Kind 2 refreshes a compose clock on each delivered intent. Any other kind rewrites
 * a geometry clock's item list with a new shape name and preview URL.
 */
package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetInfo;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.settings.Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.ItemInfo;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.ColorPalette;
import unnamed.RollPhotoViewPreview;
import unnamed.WidgetDataStore;

/**
 * One receiver class serves several widgets. owner is cast by kind, so kind must match the
 * widget's actual class.
 */
public final class RollPhotoLibWrapView$WidgetRefreshReceiver extends BroadcastReceiver {
    // Selects which widget this shared receiver serves: 0 roll photo, 1 calendar, 2 compose clock, else geometry clock
    public final int kind;
    final OSBasicWidget owner;

    public RollPhotoLibWrapView$WidgetRefreshReceiver(OSBasicWidget widget, int kind) {
        this.kind = kind;
        this.owner = widget;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        OSBasicWidget widget = this.owner;
        switch (kind) {
            case 0: {
                // The actions and rules match the receiver built inside RollPhotoLibWrapView, but
                // storage goes through WidgetDataStore and the theme is set on themedView.
                RollPhotoLibWrapView rollPhotoLibWrapView = (RollPhotoLibWrapView) widget;
                if ("clock_calendar_refresh_action".equals(intent.getAction())) {
                    int intExtra = intent.getIntExtra("widget_id", 0);
                    if (rollPhotoLibWrapView.widgetId == intExtra) {
                        String stringExtra = intent.getStringExtra("widget_bean");
                        if (stringExtra != null && stringExtra.length() != 0) {
                            ClockCalendarBean clockCalendarBean = null;
                            try {
                                clockCalendarBean = new Gson().fromJson(stringExtra, TypeToken.get(ClockCalendarBean.class));
                            } catch (Throwable th2) {
                            }
                            if (clockCalendarBean != null) {
                                int paletteDefault = ColorPalette.defaultValue;
                                WidgetDataStore.saveWidgetType(ctx, rollPhotoLibWrapView.widgetId, clockCalendarBean.getType());
                                WidgetDataStore.saveWidgetBean(ctx, rollPhotoLibWrapView.widgetId, stringExtra);
                                RollPhotoViewPreview rollPhotoViewPreview = rollPhotoLibWrapView.getRollPhotoViewPreview();
                                if (rollPhotoViewPreview != null) {
                                    rollPhotoViewPreview.themedView.setTheme(0);
                                }
                                ToastUtil.makeToast(ctx, 0, "Apply change").show();
                            }
                        }
                    }
                } else if ("Roll_Photo_Display_Action".equals(intent.getAction())) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Window visibility 0 is View.VISIBLE; taps less than 1000 ms after times are
                    // dropped.
                    if (currentTimeMillis - rollPhotoLibWrapView.getTimes() > 1000 && rollPhotoLibWrapView.getWindowVisibility() == 0) {
                        int intExtra2 = intent.getIntExtra("click_position", 0);
                        RollPhotoEditActivity.start(ctx, rollPhotoLibWrapView.widgetId, intExtra2);
                        rollPhotoLibWrapView.setTimes(System.currentTimeMillis());
                    }
                } else if ("theme_change".equals(intent.getAction())) {
                    try {
                        String theme = intent.getStringExtra("theme");
                        rollPhotoLibWrapView.updateType(theme);
                    } catch (Throwable th3) {
                    }
                }
                return;
            }
            case 1: {
                CalendarTimeWeatherWrapView calendarView = (CalendarTimeWeatherWrapView) widget;
                // A missing widget_id extra reads as 0, so it matches only a widget whose id is 0.
                if ("clock_calendar_refresh_action".equals(intent.getAction())
                        && calendarView.widgetId == intent.getIntExtra("widget_id", 0)) {
                    String stringExtra = intent.getStringExtra("widget_bean");
                    if (stringExtra != null && stringExtra.length() != 0) {
                        ClockCalendarBean clockCalendarBean = null;
                        try {
                            clockCalendarBean = new Gson().fromJson(stringExtra, TypeToken.get(ClockCalendarBean.class));
                        } catch (Throwable th2) {
                        }
                        if (clockCalendarBean != null) {
                            // A span_x of 2 asks for a 2 by 2 area; any other value asks for 4 by
                            // 2.
                            if (clockCalendarBean.getSpan_x() == 2) {
                                Object tag = calendarView.getTag();
                                View targetView;
                                // Without a tag on this view, both the item info and the view to
                                // move come from the parent host view.
                                if (tag == null) {
                                    ViewParent parent = calendarView.getParent();
                                    tag = ((View) parent).getTag();
                                    targetView = (View) calendarView.getParent();
                                } else {
                                    targetView = calendarView;
                                }
                                boolean isWidgetInfo = tag instanceof LauncherAppWidgetInfo;
                                // Resizing happens only when the item is not already 2 wide, and
                                // the inner branch runs only when the tag is item info and the
                                // workspace exists.
                                if (!isWidgetInfo || ((LauncherAppWidgetInfo) tag).spanX != 2) {
                                    Workspace workspace = ((Launcher) calendarView.getContext()).getWorkspace();
                                    if (workspace != null && isWidgetInfo) {
                                        ItemInfo info = (LauncherAppWidgetInfo) tag;
                                        info.spanX = 2;
                                        info.spanY = 2;
                                        // Example: a 4 by 2 widget at cellX 0 becomes 2 by 2 at
                                        // cellX 1, covering columns 1 and 2 inside its former
                                        // area.
                                        info.cellX++;
                                        CellLayout cellLayout = workspace.getParentCellLayoutForView(targetView);
                                        long screenId = workspace.getIdForScreen(cellLayout);
                                        // The view is removed and re-added so the workspace lays
                                        // it out at the new cell and span; the database update
                                        // then persists that change.
                                        cellLayout.removeView(targetView);
                                        workspace.addInScreen(targetView, -100L, screenId, info.cellX, info.cellY,
                                                info.spanX, info.spanY);
                                        LauncherModel.updateItemInDatabase(calendarView.getContext(), (ItemInfo) tag);
                                    }
                                }
                            } else {
                                Object tag = calendarView.getTag();
                                View targetView;
                                if (tag == null) {
                                    ViewParent parent = calendarView.getParent();
                                    tag = ((View) parent).getTag();
                                    targetView = (View) calendarView.getParent();
                                } else {
                                    targetView = calendarView;
                                }
                                boolean isWidgetInfo = tag instanceof LauncherAppWidgetInfo;
                                if (!isWidgetInfo || ((LauncherAppWidgetInfo) tag).spanX != 4) {
                                    Workspace workspace = ((Launcher) calendarView.getContext()).getWorkspace();
                                    // Without item info, or later without room, the method returns
                                    // before the type and bean are saved, so the widget keeps its
                                    // old settings.
                                    if (!isWidgetInfo) {
                                        ToastUtil.makeToastRes(ctx, 2131952718, 0).show();
                                        return;
                                    }
                                    CellLayout cellLayout = workspace.getParentCellLayoutForView(targetView);
                                    long screenId = workspace.getIdForScreen(cellLayout);
                                    int[] cell = {0, 0};
                                    // Freeing the widget's own cells first lets the search reuse
                                    // its current area; on failure they are marked occupied again,
                                    // leaving the layout state as it was.
                                    cellLayout.markCellsAsUnoccupiedForView(targetView);
                                    // findCellForSpan writes the found top-left cell into cell.
                                    if (!cellLayout.findCellForSpan(4, 2, cell)) {
                                        cellLayout.markCellsAsOccupiedForView(targetView);
                                        ToastUtil.makeToastRes(ctx, 2131952718, 0).show();
                                        return;
                                    }
                                    cellLayout.removeView(targetView);
                                    ItemInfo info = (LauncherAppWidgetInfo) tag;
                                    int cellX = info.cellX = cell[0];
                                    int cellY = info.cellY = cell[1];
                                    info.spanX = 4;
                                    info.spanY = 2;
                                    workspace.addInScreen(targetView, -100L, screenId, cellX, cellY, 4, 2);
                                    LauncherModel.updateItemInDatabase(calendarView.getContext(), (ItemInfo) tag);
                                }
                            }
                            // Reached whenever the span branches do not return early; the type is
                            // then applied to the field, to storage and to the inner view.
                            calendarView.widgetType = clockCalendarBean.getType();
                            int paletteDefault = ColorPalette.defaultValue;
                            WidgetDataStore.saveWidgetType(ctx, calendarView.widgetId, clockCalendarBean.getType());
                            WidgetDataStore.saveWidgetBean(ctx, calendarView.widgetId, stringExtra);
                            CalendarTimeWeatherWidgetView calendarTimeView = calendarView.getCalendarTimeView();
                            if (calendarTimeView != null) {
                                calendarTimeView.bean = clockCalendarBean;
                                calendarTimeView.applyType(clockCalendarBean.getType());
                            }
                            ToastUtil.makeToast(ctx, 0, "Apply change").show();
                        }
                    }
                }
                return;
            }
            // No action or extra is checked, so every intent delivered to this receiver refreshes
            // the digits.
            case 2:
                ((ComposeWidgetView) widget).updateClockDigits();
                return;
            default: {
                GeometryClockView geometryView = (GeometryClockView) widget;
                // Only configuration updates aimed at the geometry clock are handled.
                if (TextUtils.equals(intent.getAction(), "update_widget_cfg")
                        && TextUtils.equals(intent.getStringExtra("type"), "Geometry_clock")) {
                    String name = intent.getStringExtra("name");
                    String url = intent.getStringExtra("url");
                    // The anonymous TypeToken subclass supplies the generic list type that Gson
                    // needs to build the items.
                    Type type = new GeometryClockView$updateBroadcastReceiver$1$onReceive$t$1().getType();
                    Gson gson = new Gson();
                    String widgetType = geometryView.widgetType;
                    if (TextUtils.isEmpty(widgetType)) {
                        GeometryClockView sView = GeometryClockView.sView;
                    }
                    // The current widgetType string is the JSON list being edited; when fromJson
                    // returns null, the loop is skipped.
                    ArrayList list = (ArrayList) gson.fromJson(widgetType, type);
                    if (CollectionUtils.isNotEmpty(list)) {
                        int size = list.size();
                        // Example: a name of "star" over three items gives bgShape values star_1,
                        // star_2 and star_3, each with the new preview URL.
                        for (int i = 0; i < size; i++) {
                            GeometryItemBean bean = (GeometryItemBean) list.get(i);
                            bean.setPreview_url(url);
                            // Shapes are numbered from 1
                            bean.setBgShape(name + "_" + (i + 1));
                        }
                    }
                    String json = gson.toJson(list);
                    // Gson writes a null list as "null", so this check stops a missing list from
                    // overwriting the stored type.
                    if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, "null")) {
                        int configDefault = WidgetConfigUtils.defaultValue;
                        // The rewritten JSON is persisted for this widget id and applied to the
                        // view at once.
                        Setting.setWidgetType(geometryView.getContext(), geometryView.widgetId, json);
                        geometryView.updateType(json);
                    }
                }
                return;
            }
        }
    }

}
