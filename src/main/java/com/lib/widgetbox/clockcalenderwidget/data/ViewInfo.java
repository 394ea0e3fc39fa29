package com.lib.widgetbox.clockcalenderwidget.data;

import androidx.annotation.Keep;

/** One styled view of a clock/calendar style: which view (id, type) and its text, font, colours and background files. */
@Keep
public final class ViewInfo {
    private String view_id = "";
    private String view_type = "";
    private String text = "";
    private String text_font = "";
    private String text_color = "";
    private float text_size;
    private String bg = "";
    private String role_color = "";

    public String getView_id() {
        return view_id;
    }

    public String getView_type() {
        return view_type;
    }

    public String getText() {
        return text;
    }

    public String getText_font() {
        return text_font;
    }

    public String getText_color() {
        return text_color;
    }

    public float getText_size() {
        return text_size;
    }

    public String getBg() {
        return bg;
    }

    public String getRole_color() {
        return role_color;
    }
}
