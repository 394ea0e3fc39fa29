/*
 * Hosts an inner widget view for one launcher widget id and keeps it in step with configuration
 * broadcasts. setAppWidget builds the inner view and restores its saved JSON config and type from
 * the widget_cfg_pref_name preferences. The receiver handles clock_calendar_refresh_action intents
 * for the matching widget_id, and it is registered only while this view is attached. It resizes
 * the workspace item to 2x2 or 4x2 according to the bean's span_x, writes the new type and JSON
 * back under the same per-id keys, and reapplies the type to the inner view. onMeasure then forces
 * the inner view to the container's measured size.
 */
package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.ViewParent;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetInfo;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.Workspace;
import com.midelor.ItemInfo;
import com.midelor.util.ToastUtil;
import com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AndroidCompat;

public final class CalendarTimeWeatherWrapView extends OSBasicWidget {

    /**
     * Created in setAppWidget and null until then, so onMeasure and the receiver both check it
     * before use.
     */
    private com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView calendarTimeView;

    /**
     * Only receives broadcasts between onAttachedToWindow and onDetachedFromWindow, which register
     * and unregister it.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Both the action and the widget_id extra must match. A missing extra reads as 0, so
            // it matches only a widget whose id is 0.
            if ("clock_calendar_refresh_action".equals(intent.getAction())
                    && CalendarTimeWeatherWrapView.this.widgetId == intent.getIntExtra("widget_id", 0)) {
                String stringExtra = intent.getStringExtra("widget_bean");
                // An absent or empty payload is ignored entirely, leaving spans, preferences and
                // the inner view untouched.
                if (stringExtra != null && stringExtra.length() != 0) {
                    ClockCalendarBean clockCalendarBean = null;
                    try {
                        // Any parse failure is swallowed and leaves the bean null, which skips
                        // every later step.
                        clockCalendarBean = new Gson().fromJson(stringExtra, TypeToken.get(ClockCalendarBean.class));
                    } catch (Throwable ignored) {
                    }
                    if (clockCalendarBean != null) {
                        // A span_x of 2 shrinks the item to 2x2 in place. Any other value asks for
                        // a free 4x2 area that must first be found.
                        if (clockCalendarBean.getSpan_x() == 2) {
                            Object tag = CalendarTimeWeatherWrapView.this.getTag();
                            View targetView;
                            // When this view carries no tag, the item info is read from the parent
                            // and the parent is the view that gets moved. In that case the parent
                            // is expected to be a View.
                            if (tag == null) {
                                ViewParent parent = CalendarTimeWeatherWrapView.this.getParent();
                                tag = ((View) parent).getTag();
                                targetView = (View) CalendarTimeWeatherWrapView.this.getParent();
                            } else {
                                targetView = CalendarTimeWeatherWrapView.this;
                            }
                            boolean isWidgetInfo = tag instanceof LauncherAppWidgetInfo;
                            // Skips the move when the item is already 2 wide. A tag that is not
                            // LauncherAppWidgetInfo passes this test but fails the next check, so
                            // nothing is moved and the preferences are still written.
                            if (!isWidgetInfo || ((LauncherAppWidgetInfo) tag).spanX != 2) {
                                // The cast requires this view's context to be the Launcher
                                // activity.
                                Workspace workspace = ((Launcher) CalendarTimeWeatherWrapView.this.getContext()).getWorkspace();
                                if (workspace != null && isWidgetInfo) {
                                    ItemInfo info = (LauncherAppWidgetInfo) tag;
                                    info.spanX = 2;
                                    info.spanY = 2;
                                    // Shifts the item one column right, e.g. cellX 0 becomes 1, so
                                    // the 2x2 item covers columns 1 and 2.
                                    info.cellX++;
                                    CellLayout cellLayout = workspace.getParentCellLayoutForView(targetView);
                                    long screenId = workspace.getIdForScreen(cellLayout);
                                    // Removing and re-adding the view with the new cell and span
                                    // values places it at its new size, and the database update
                                    // persists the same values.
                                    cellLayout.removeView(targetView);
                                    workspace.addInScreen(targetView, -100L, screenId, info.cellX, info.cellY,
                                            info.spanX, info.spanY);
                                    LauncherModel.updateItemInDatabase(CalendarTimeWeatherWrapView.this.getContext(), (ItemInfo) tag);
                                }
                            }
                        } else {
                            Object tag = CalendarTimeWeatherWrapView.this.getTag();
                            View targetView;
                            if (tag == null) {
                                ViewParent parent = CalendarTimeWeatherWrapView.this.getParent();
                                tag = ((View) parent).getTag();
                                targetView = (View) CalendarTimeWeatherWrapView.this.getParent();
                            } else {
                                targetView = CalendarTimeWeatherWrapView.this;
                            }
                            boolean isWidgetInfo = tag instanceof LauncherAppWidgetInfo;
                            if (!isWidgetInfo || ((LauncherAppWidgetInfo) tag).spanX != 4) {
                                Workspace workspace = ((Launcher) CalendarTimeWeatherWrapView.this.getContext()).getWorkspace();
                                // Unlike the 2-wide branch, a tag that is not
                                // LauncherAppWidgetInfo aborts here with a toast, before the
                                // preferences are saved.
                                if (!isWidgetInfo) {
                                    ToastUtil.makeToastByResId(ctx, 2131952718, 0).show();
                                    return;
                                }
                                CellLayout cellLayout = workspace.getParentCellLayoutForView(targetView);
                                long screenId = workspace.getIdForScreen(cellLayout);
                                int[] cell = {0, 0};
                                // The view's own cells are released first so findCellForSpan can
                                // reuse them. On failure they are marked occupied again, which
                                // restores the layout's occupancy.
                                cellLayout.markCellsAsUnoccupiedForView(targetView);
                                if (!cellLayout.findCellForSpan(4, 2, cell)) {
                                    cellLayout.markCellsAsOccupiedForView(targetView);
                                    ToastUtil.makeToastByResId(ctx, 2131952718, 0).show();
                                    return;
                                }
                                cellLayout.removeView(targetView);
                                ItemInfo info = (LauncherAppWidgetInfo) tag;
                                // The found top-left cell becomes the new position, e.g. cell
                                // {0,1} places the 4x2 item at cellX 0, cellY 1.
                                int cellX = info.cellX = cell[0];
                                int cellY = info.cellY = cell[1];
                                info.spanX = 4;
                                info.spanY = 2;
                                workspace.addInScreen(targetView, -100L, screenId, cellX, cellY, 4, 2);
                                LauncherModel.updateItemInDatabase(CalendarTimeWeatherWrapView.this.getContext(), (ItemInfo) tag);
                            }
                        }
                        // Reached after either branch unless the 4-wide branch returned early.
                        // These keys are the ones setAppWidget reads back, and the raw JSON string
                        // is stored rather than a re-serialised bean.
                        CalendarTimeWeatherWrapView.this.widgetType = clockCalendarBean.getType();
                        ctx.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().putString("pref_widget_type" + widgetId, clockCalendarBean.getType()).apply();
                        ctx.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().putString("pref_widget_cfg" + widgetId, stringExtra).apply();
                        // Reads through the getter, so a view installed with setCalendarTimeView
                        // is updated too. The step is skipped if no inner view exists yet.
                        CalendarTimeWeatherWidgetView calendarTimeView = CalendarTimeWeatherWrapView.this.getCalendarTimeView();
                        if (calendarTimeView != null) {
                            calendarTimeView.typeConfig = clockCalendarBean;
                            calendarTimeView.applyWidgetType(clockCalendarBean.getType());
                        }
                        ToastUtil.makeToastByText(ctx, 0, "Apply change").show();
                    }
                }
            }
        }
    };

    public CalendarTimeWeatherWrapView(Context context, AttributeSet attrs) throws IOException {
        // The attribute set is not forwarded; the superclass receives null instead.
        super(context, null, 6, 0);
    }

    public final com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView getCalendarTimeView() {
        return calendarTimeView;
    }

    public final BroadcastReceiver getReceiver() {
        return receiver;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Not exported, so broadcasts sent by other apps are not delivered. A registration
            // failure is swallowed and leaves the widget without refresh handling.
            AndroidCompat.registerReceiverCompat(
                    getContext(), receiver, new IntentFilter("clock_calendar_refresh_action"), null, Context.RECEIVER_NOT_EXPORTED);
        } catch (Throwable ignored) {
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // registration failed above, and that error is swallowed here.
            getContext().unregisterReceiver(receiver);
        } catch (Throwable ignored) {
        }
    }

    @Override // android.view.View
    public final void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super has already measured the container. The inner view is then measured exactly to the
        // container's size so that it fills it.
        int width = getMWidgetContainer().getMeasuredWidth();
        int height = getMWidgetContainer().getMeasuredHeight();
        if (this.calendarTimeView != null) {
            this.calendarTimeView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void setAppWidget(int widgetId)
    {
        super.setAppWidget(widgetId);
        // Each call discards any previous inner view and builds a fresh one bound to the new id.
        getMWidgetContainer().removeAllViews();
        Context context;
        com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView clockWidgetView =
                new com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView(Objects.requireNonNull(context = getContext()));
        clockWidgetView.widgetId = widgetId;
        clockWidgetView.setLayoutInflater(LayoutInflater.from(new ContextThemeWrapper(context, 2132018009)));

        // Per-widget JSON config keyed by id, for example pref_widget_cfg42. A missing entry
        // yields an empty string, which Gson parses to null. Malformed JSON also leaves widgetData
        // null.
        String widgetThemeConfig = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getString("pref_widget_cfg" + widgetId, "");
        ClockCalendarBean widgetData = null;
        try {
            widgetData = new Gson().fromJson(widgetThemeConfig, TypeToken.get(ClockCalendarBean.class));
        } catch (Throwable e) {}
        clockWidgetView.typeConfig = widgetData;
        Context viewContext = clockWidgetView.getContext();
        // A missing type yields an empty string, which is passed to applyWidgetType unchanged.
        String savedType = viewContext.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getString("pref_widget_type" + widgetId, "");
        Objects.toString(clockWidgetView.typeConfig);
        clockWidgetView.applyWidgetType(savedType);
        // Replacing the field makes later broadcasts and measure passes act on this new view.
        this.calendarTimeView = clockWidgetView;
        getMWidgetContainer().addView(this.calendarTimeView);
        getMWidgetContainer().setStartColor(Color.TRANSPARENT);
        getMWidgetContainer().setEndColor(Color.TRANSPARENT);
    }

    public final void setCalendarTimeView(com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView calendarTimeView) {
        this.calendarTimeView = calendarTimeView;
    }

    @Override // com.calvofen.launcher.widget.custom.OSBasicWidget
    public final void updateColor(ArrayList<Integer> allPalette)
    {
    }

    @Override // com.calvofen.launcher.widget.custom.OSBasicWidget
    public final void updateType(String type)
    {
        // A null type stays null in widgetType but reaches the inner view as an empty string.
        this.widgetType = type;
        if (this.calendarTimeView != null)
        {
            this.calendarTimeView.applyWidgetType(type == null ? "" : type);
        }
    }
}
