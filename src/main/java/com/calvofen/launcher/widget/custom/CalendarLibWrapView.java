/*
 * Hosts a calendar view from the widget library inside the base widget container, and lets a
 * broadcast change its style and size. setAppWidget builds the CalendarWidgetView and picks its
 * layout from saved preferences. The receiver, registered while the view is attached, parses a
 * JSON ClockCalendarBean and moves and resizes the widget on the workspace to 2 x 2 or 4 x 2
 * cells. It then saves the type and JSON and applies the layout through updateType. widgetId and
 * widgetType come from the base class and are shared by these paths.
 */
package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetInfo;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.settings.Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.ItemInfo;
import com.midelor.util.ToastUtil;

import kotlin.Result.Failure;
import unnamed.WidgetConfigStore;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

import java.io.IOException;
import java.util.ArrayList;


public final class CalendarLibWrapView extends OSBasicWidget {
    private CalendarWidgetView calendar;

    /**
     * Acts on "clock_calendar_refresh_action" only when the "widget_id" extra equals this widget's
     * id; a missing extra reads as 0.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                Object parsed;
                CalendarLibWrapView calendarLibWrapView = CalendarLibWrapView.this;
                if ("clock_calendar_refresh_action".equals(intent.getAction()) && calendarLibWrapView.widgetId == intent.getIntExtra("widget_id", 0)) {
                    String stringExtra = intent.getStringExtra("widget_bean");
                    if (stringExtra != null && stringExtra.length() != 0) {
                        // Any parse error is caught and wrapped in a Failure, which then maps to
                        // null, so malformed JSON is ignored without a message.
                        try {
                            parsed = new Gson().fromJson(stringExtra, new TypeToken<ClockCalendarBean>() {
                            });
                        } catch (Throwable t) {
                            parsed = new Failure(t);
                        }
                        ClockCalendarBean clockCalendarBean = (ClockCalendarBean) (parsed instanceof Failure ? null : parsed);
                        if (clockCalendarBean != null) {


                            // A span_x of 2 asks for a 2 x 2 widget; any other value is handled as
                            // a 4 x 2 request.
                            if (clockCalendarBean.getSpan_x() == 2) {
                                View pView = calendarLibWrapView;
                                Object tag = calendarLibWrapView.getTag();
                                // When this view carries no tag, the item info lives on the
                                // parent, and the parent is the view that gets moved.
                                if (tag == null) {
                                    ViewParent parent = calendarLibWrapView.getParent();
                                    tag = ((View) parent).getTag();
                                    ViewParent parent2 = calendarLibWrapView.getParent();
                                    pView = (View) parent2;
                                }
                                if (!(tag instanceof LauncherAppWidgetInfo) || ((LauncherAppWidgetInfo) tag).spanX != 2 ) {
                                    Workspace workspace = ((Launcher) calendarLibWrapView.getContext()).getWorkspace();
                                    if (workspace != null) {
                                        // Resizing to 2 x 2 keeps the row and shifts the column
                                        // right by one. It then removes the view, re-adds it at
                                        // the new span on the same screen, and saves the item.
                                        if (tag instanceof LauncherAppWidgetInfo) {
                                            ((LauncherAppWidgetInfo) tag).spanX = 2;
                                            ((LauncherAppWidgetInfo) tag).spanY = 2;
                                            ((LauncherAppWidgetInfo) tag).cellX = ((LauncherAppWidgetInfo) tag).cellX + 1;

                                            CellLayout cellParent = workspace.getParentCellLayoutForView(pView);
                                            long screenId = workspace.getIdForScreen(cellParent);
                                            cellParent.removeView(pView);
                                            workspace.addInScreen(pView, -100, screenId, ((LauncherAppWidgetInfo) tag).cellX, ((LauncherAppWidgetInfo) tag).cellY, ((LauncherAppWidgetInfo) tag).spanX, ((LauncherAppWidgetInfo) tag).spanY);

                                            LauncherModel.updateItemInDatabase(calendarLibWrapView.getContext(), (ItemInfo) tag);
                                        }
                                    }
                                }
                            }
                            else {
                                Object tag2 = calendarLibWrapView.getTag();
                                View pView;
                                if (tag2 == null) {
                                    ViewParent parent = calendarLibWrapView.getParent();
                                    pView = (View) parent;
                                    tag2 = ((View) parent).getTag();
                                } else {
                                    pView = calendarLibWrapView;
                                }
                                if (!(tag2 instanceof LauncherAppWidgetInfo) || ((LauncherAppWidgetInfo) tag2).spanX != 4) {
                                    Workspace workspace = ((Launcher) calendarLibWrapView.getContext()).getWorkspace();
                                    // Without item info the request cannot be applied; the toast
                                    // is shown and the type is not saved.
                                    if (!(tag2 instanceof LauncherAppWidgetInfo)) {
                                        ToastUtil.makeToastByResId(context, R.string.poor_space_tip, 0).show();
                                        return;
                                    } else {
                                        CellLayout cellParent = workspace.getParentCellLayoutForView(pView);
                                        long screenId = workspace.getIdForScreen(cellParent);
                                        int[] point = {0, 0};
                                        // The widget's own cells are freed first so
                                        // findCellForSpan can reuse them. If no 4 x 2 area exists,
                                        // they are marked occupied again and nothing changes.
                                        cellParent.markCellsAsUnoccupiedForView(pView);
                                        if (!cellParent.findCellForSpan(4, 2, point)) {
                                            cellParent.markCellsAsOccupiedForView(pView);
                                            ToastUtil.makeToastByResId(context, R.string.poor_space_tip, 0).show();
                                            return;
                                        }
                                        else  {
                                            // The found cell becomes the new origin, so the widget
                                            // may move to another part of the same screen.
                                            cellParent.removeView(pView);
                                            ((LauncherAppWidgetInfo) tag2).cellX = point[0];
                                            ((LauncherAppWidgetInfo) tag2).cellY = point[1];
                                            ((LauncherAppWidgetInfo) tag2).spanX = 4;
                                            ((LauncherAppWidgetInfo) tag2).spanY = 2;
                                            workspace.addInScreen(pView, -100, screenId, ((LauncherAppWidgetInfo) tag2).cellX, ((LauncherAppWidgetInfo) tag2).cellY, ((LauncherAppWidgetInfo) tag2).spanX, ((LauncherAppWidgetInfo) tag2).spanY);

                                            LauncherModel.updateItemInDatabase(calendarLibWrapView.getContext(), (ItemInfo) tag2);
                                        }
                                    }
                                }
                            }
                            // Reached unless the 4 x 2 path returned early. It persists the type
                            // and the raw JSON, then switches the displayed layout.
                            Setting.setWidgetType(context, calendarLibWrapView.widgetId, clockCalendarBean.getType());
                            WidgetConfigStore.putWidgetBean(context, calendarLibWrapView.widgetId, stringExtra);
                            calendarLibWrapView.updateType(clockCalendarBean.getType());
                            ToastUtil.makeToastByText(context, 0, "Apply change").show();
                        }
                    }
                }
                return;
        }
    };

    public final CalendarWidgetView getCalendar() {
        return calendar;
    }

    public final BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * The receiver is registered on attach and unregistered on detach, so broadcasts reach only an
     * attached view. It is not exported, and registration errors are swallowed.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter("clock_calendar_refresh_action"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering a receiver that was never registered throws, for example when
            // registration failed on attach; the catch absorbs this.
            getContext().unregisterReceiver(receiver);
        } catch (Throwable e) {
        }
    }

    /**
     * The base measure sizes the widget container first; the calendar is then forced to exactly
     * the container's measured size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMWidgetContainer().getMeasuredWidth();
        int height = getMWidgetContainer().getMeasuredHeight();


        if (calendar != null) {
            calendar.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        // Each call replaces any earlier calendar with a fresh one bound to the new id.
        getMWidgetContainer().removeAllViews();

        Context context = getContext();
        CalendarWidgetView calendarWidgetView = new CalendarWidgetView(context);
        calendarWidgetView.widgetId = appWidgetId;
        LayoutInflater from = LayoutInflater.from(new ContextThemeWrapper(context, 2132018009));
        calendarWidgetView.setLayoutInflater(from);

        // A type saved under "pref_widget_type" plus the id, in "widget_cfg_pref_name", selects
        // the layout. An empty or missing entry falls back to "nice_calendar_2".
        String savedType = calendarWidgetView.getContext().getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                .getString("pref_widget_type" + appWidgetId, "");
        if (savedType.length() == 0) {
            calendarWidgetView.selectLayout("nice_calendar_2");
        } else {
            calendarWidgetView.selectLayout(savedType);
        }
        calendarWidgetView.setOnClickListener(v -> CalendarWidgetView.openCalendarApp(context));

        calendar = calendarWidgetView;
        getMWidgetContainer().addView(calendar);

        getMWidgetContainer().setStartColor(Color.TRANSPARENT);
        getMWidgetContainer().setEndColor(Color.TRANSPARENT);
    }

    public final void setCalendar(CalendarWidgetView calendar) {
        this.calendar = calendar;
    }

    /**
     * Null or empty falls back to "nice_calendar_1". The type is kept in widgetType even when no
     * calendar has been created yet.
     */
    @Override
    public final void updateType(String type) {
        if (type == null || type.length() == 0) {
            type = "nice_calendar_1";
        }
        this.widgetType = type;
        if (calendar != null) {
            calendar.selectLayout(type);
        }
    }

    /**
     * Colour updates from the base class have no effect on this widget.
     */
    @Override
    public final void updateColor(ArrayList<Integer> list) {
        // do nothing
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * The attribute set is not passed on; the base class gets null attributes and the fixed
     * arguments 6 and 0.
     */
    public CalendarLibWrapView(Context context, AttributeSet attrs) throws IOException {
        super(context, null, 6, 0);
    }
}
