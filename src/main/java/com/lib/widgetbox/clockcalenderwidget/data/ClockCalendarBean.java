package com.lib.widgetbox.clockcalenderwidget.data;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A clock/calendar style of the style server ("calendar" nodes): its layout type (e.g.
 * "nice_calendar_3", "calendar_5"), the widget span it needs, its font and styled views; name and
 * preview come from the node.
 */
@Keep
public final class ClockCalendarBean {
    private String name = "";
    private String type = "";
    private String font = "";
    private String preivewUrl = "";
    private int version = 1;
    private int span_x = 4;
    private ArrayList<ViewInfo> views;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getFont() {
        return font;
    }

    public String getPreivewUrl() {
        return preivewUrl;
    }

    public void setPreivewUrl(String preivewUrl) {
        this.preivewUrl = preivewUrl;
    }

    public int getVersion() {
        return version;
    }

    public int getSpan_x() {
        return span_x;
    }

    public ArrayList<ViewInfo> getViews() {
        return views;
    }
}
