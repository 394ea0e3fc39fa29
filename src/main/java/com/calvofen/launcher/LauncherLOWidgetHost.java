/*
 * Builds the views for widgets the launcher draws itself, choosing a construction recipe by a
 * numeric widget id, and reports the minimum grid span each id needs. For most ids, createView
 * creates an empty LauncherLOWidgetHostView, fills it with a layout or a child view, and attaches
 * a LauncherAppWidgetProviderInfo that wraps a widget object under the given appWidgetId. One id
 * returns a configured SearchWidgetView instead of a host view. getLOWidgetMinSpan is a separate
 * lookup over the same id space and keeps no state tied to created views. Both methods are static,
 * and the only state they share is the span constants.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calvofen.launcher.widget.afastview.ClearViewIconCircle;
import com.calvofen.launcher.widget.custom.CalendarLibWidget;
import com.calvofen.launcher.widget.custom.CalendarTimeWeatherWidget;
import com.calvofen.launcher.widget.custom.ClockFreeStyleWidget;
import com.calvofen.launcher.widget.custom.ColorClockWidget;
import com.calvofen.launcher.widget.custom.ColorSimpleCalendarWidget;
import com.calvofen.launcher.widget.custom.ComposeWidget;
import com.calvofen.launcher.widget.custom.ComposeWidgetLibWrapView;
import com.calvofen.launcher.widget.custom.FlowerClockWidget;
import com.calvofen.launcher.widget.custom.FreeStyleWidget;
import com.calvofen.launcher.widget.custom.GeometryClockWidget;
import com.calvofen.launcher.widget.custom.PhotoFrameWidget;
import com.calvofen.launcher.widget.custom.RollPhotoLibWidget;
import com.calvofen.launcher.widget.custom.WeatherWidget;
import com.weather.widget.LauncherLOWidgetHostView;
import com.welrovan.searchstyle.SearchWidgetView;
import com.midelor.util.ScreenUtils;

import unnamed.Logger;
import unnamed.LoggerHolder;

/**
 * A light-weight widget host
 */
public final class LauncherLOWidgetHost {

    /**
     * Spans are stored as Point pairs. The names read x-by-y, so MINSPAN_WIDGET_4x2 holds x=4 and
     * y=2. The private constants are used only by getLOWidgetMinSpan.
     */
    private static final Point MINSPAN_CLEANER_WIDGET = new Point(1, 1);
    private static final Point MINSPAN_GOOGLE_SEARCH_WIDGET = new Point(2, 1);
    private static final Point MINSPAN_PICKS_WIDGET = new Point(3, 1);
    private static final Point MINSPAN_WEATHER_WIDGET = new Point(4, 1);
    /**
     * These public spans are also returned directly by getLOWidgetMinSpan. Point is mutable, so
     * changing a field of one of these objects changes the span reported for every id mapped to
     * it.
     */
    public static final Point MINSPAN_SWITCH_WIDGET = new Point(3, 1);
    public static final Point MINSPAN_DIGITAL_CLOCK_WIDGET = new Point(2, 1);
    public static final Point MINSPAN_WIDGET = new Point(1, 1);
    public static final Point MINSPAN_WIDGET_2x2 = new Point(2, 2);
    public static final Point MINSPAN_WIDGET_4x2 = new Point(4, 2);
    public static final Point MINSPAN_WIDGET_4x3 = new Point(4, 3);
    public static final Point MINSPAN_WIDGET_4x4 = new Point(4, 4);

    /**
     * Creates the host view for a launcher-owned widget; returns null for unknown ids.
     */
    public static FrameLayout createView(Launcher context, int id, long appWidgetId) {
        // The logger is fetched from the static holder on each call rather than kept in a field.
        Logger logger = LoggerHolder.logger;
        logger.log("测试");
        logger.logFormat("createView: appWidgetId=%s", id);

        // Each case builds and returns its own view. An id with no case here, such as 8080 or 8082
        // (which do have spans below), falls through to the null return at the end.
        switch (id) {
            case 8081: {
                // search bar widget
                SearchWidgetView searchWidgetView = new SearchWidgetView(context, null);
                // Applies 16dp of horizontal padding, converted to pixels by ScreenUtils. The top
                // and bottom padding stay 0.
                searchWidgetView.setPadding(ScreenUtils.dipToPixels(16), 0, ScreenUtils.dipToPixels(16), 0);
                // The launcher itself receives the search callbacks. This needs the Launcher type
                // for the parameter, not a plain Context.
                searchWidgetView.setSearchCallback(context);

                //不允许长按编辑搜索框
                if (searchWidgetView.calendarButton != null) {
                    // Each bar field is null-checked before its long-press listener is cleared, so
                    // an absent bar is skipped rather than throwing.
                    searchWidgetView.calendarButton.setOnLongClickListener(null);
                }
                if (searchWidgetView.extraBarView != null) {
                    searchWidgetView.extraBarView.setOnLongClickListener(null);
                }
                if (searchWidgetView.searchBarView != null) {
                    searchWidgetView.searchBarView.setOnLongClickListener(null);
                }
                if (searchWidgetView.secondaryBarView != null) {
                    searchWidgetView.secondaryBarView.setOnLongClickListener(null);
                }
                if (searchWidgetView.dateBarView != null) {
                    searchWidgetView.dateBarView.setOnLongClickListener(null);
                }
                // initViews is called last, once padding, the callback and the cleared listeners
                // are all in place.
                searchWidgetView.initViews();
                return searchWidgetView;
            }
            case 8090: {
                // General pattern: create an empty host view, inflate a layout with the host as
                // root (inflate with a root attaches the result as a child), then attach provider
                // info that wraps the widget object.
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout resource is given as a raw integer here. Several later cases instead
                // ask the widget object for getWidgetLayout().
                inflater.inflate(2131558657, hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, new FlowerClockWidget());
                // The cast keeps only the low 32 bits of the long. For example, 2147483648 becomes
                // -2147483648, and 4294967297 becomes 1.
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8083: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflater.inflate(2131558491, hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, new WeatherWidget());
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8084: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                // No layout is inflated for this id. The ClearViewIconCircle is added as the
                // host's only child after the provider info is attached.
                ClearViewIconCircle cleanerCirclView = new ClearViewIconCircle(context);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, new WeatherWidget());
                hostView.setAppWidget((int) appWidgetId, appWidget);
                hostView.addView(cleanerCirclView);
                // Padding is set to zero after the child is added, which clears any padding the
                // host view would otherwise apply around the circle.
                hostView.setPadding(0, 0, 0, 0);
                return hostView;
            }
            case 8102: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflater.inflate(2131558558, hostView);
                // The layout is fixed here, so the ClockFreeStyleWidget is created after
                // inflation. Creating it later has no effect on which layout is used.
                ClockFreeStyleWidget widget = new ClockFreeStyleWidget(context);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8097: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The widget is created before inflation because it supplies its own layout id
                // through getWidgetLayout(). Moving this line below the inflate call would not
                // compile.
                ColorSimpleCalendarWidget widget = new ColorSimpleCalendarWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8099: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Same order as the previous case: create the widget, inflate its own layout into
                // the host, then attach provider info that wraps that same widget instance.
                CalendarLibWidget widget = new CalendarLibWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8098: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                CalendarTimeWeatherWidget widget = new CalendarTimeWeatherWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8100: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The roll-photo widget follows the widget-supplied layout pattern as well. Its
                // span below is 4x3, the only id with that size.
                RollPhotoLibWidget widget = new RollPhotoLibWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8101: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                GeometryClockWidget widget = new GeometryClockWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8096: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Same pattern as the calendar cases. Its span below is 2x2, which it shares with
                // 8097.
                ColorClockWidget widget = new ColorClockWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8103: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflater.inflate(2131558588, hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, new ComposeWidget(context));
                // The id is cast once and kept in a local, because it is passed both to the host
                // view and to the inner compose view.
                int intAppWidgetId = (int) appWidgetId;
                hostView.setAppWidget(intAppWidgetId, appWidget);

                logger.log("ComposeWidgetWrapView");
                logger.logFormat("createView: id=%s", appWidgetId);
                // getChildAt(0) is the root of the inflated layout. If it is absent (null) or is
                // not a ComposeWidgetLibWrapView, instanceof yields false and the inner
                // setAppWidget step is skipped without error.
                if (hostView.getChildAt(0) instanceof ComposeWidgetLibWrapView) {
                    ((ComposeWidgetLibWrapView) hostView.getChildAt(0)).composeWidgetView
                            .setAppWidget(intAppWidgetId);
                }
                return hostView;
            }
            case 8104: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Uses the same ComposeWidget provider as 8103 but a different layout, and has no
                // inner setAppWidget step. getLOWidgetMinSpan has no case for 8104, so it reports
                // 1x1.
                inflater.inflate(2131558589, hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, new ComposeWidget(context));
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8095: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Uses the free-style widget with its own layout. Its span below comes from the
                // shared MINSPAN_WIDGET (1x1).
                FreeStyleWidget widget = new FreeStyleWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
            case 8094: {
                LauncherLOWidgetHostView hostView = new LauncherLOWidgetHostView(context);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The photo frame widget is built the same way. getLOWidgetMinSpan has no case for
                // 8094, so its span falls back to the 1x1 default.
                PhotoFrameWidget widget = new PhotoFrameWidget(context);
                inflater.inflate(widget.getWidgetLayout(), hostView);
                LauncherAppWidgetProviderInfo appWidget =
                        new LauncherAppWidgetProviderInfo(context, widget);
                hostView.setAppWidget((int) appWidgetId, appWidget);
                return hostView;
            }
        }

        // Reached for every id without a case above, so callers get null rather than an exception
        // and must check for it.
        return null;
    }

    /**
     * Maps an id to its minimum span. Ids without a case keep the default 1x1, including 8084,
     * 8094 and 8104, which createView builds, and any unknown value.
     */
    public static Point getLOWidgetMinSpan(int id) {
        // The default is a new Point on each call, so an unmatched id never receives one of the
        // shared constants.
        Point minSpan = new Point(1, 1);
        switch (id) {
            case 8080:
                minSpan = MINSPAN_CLEANER_WIDGET;
                break;
            case 8081:
                minSpan = MINSPAN_GOOGLE_SEARCH_WIDGET;
                break;
            case 8082:
                minSpan = MINSPAN_PICKS_WIDGET;
                break;
            case 8083:
                minSpan = MINSPAN_WEATHER_WIDGET;
                break;
            // These five ids all receive the same MINSPAN_WIDGET instance, not equal copies.
            case 8086:
            case 8087:
            case 8088:
            case 8092:
            case 8095:
                minSpan = MINSPAN_WIDGET;
                break;
            case 8090:
                // 8090 gets a fresh 1x1 Point instead of MINSPAN_WIDGET. The values are equal, but
                // the object is not shared with other ids.
                minSpan = new Point(1, 1);
                break;
            case 8089:
                minSpan = MINSPAN_SWITCH_WIDGET;
                break;
            case 8093:
                minSpan = MINSPAN_DIGITAL_CLOCK_WIDGET;
                break;
            case 8096:
            case 8097: {
                minSpan = MINSPAN_WIDGET_2x2;
                break;
            }
            // For example, getLOWidgetMinSpan(8101) returns MINSPAN_WIDGET_4x2, so x=4 and y=2.
            // 8098, 8099 and 8103 return that same object.
            case 8098:
            case 8099:
            case 8101:
            case 8103: {
                minSpan = MINSPAN_WIDGET_4x2;
                break;
            }
            case 8100: {
                minSpan = MINSPAN_WIDGET_4x3;
                break;
            }
            // 8102 is the only id mapped to 4x4.
            case 8102: {
                minSpan = MINSPAN_WIDGET_4x4;
                break;
            }
        }
        // For matched ids other than 8090, the returned Point is the static constant itself, not a
        // copy.
        return minSpan;
    }
}
