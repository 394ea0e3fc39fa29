/*
 * Gson-style bean for one view of a widget layer's config. Each field takes its JSON key as its
 * name, and the getters only read. String fields start as "", so a key the JSON leaves out reads
 * back as "". The number is 0 and position stays null.
 */
package com.welrovan.cmnwidgetsdk.bean;

import androidx.annotation.Keep;

/**
 * One view of a widget style's layer, as the style's config gives it, e.g.
 * {"view_id": "text_clock_time", "text_color": "#FFFFFF", "text_size": "38", "text_font": "WorkSans-SemiBold.ttf"}.
 */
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
    private String gravity = "";
    /**
     * Null when the config gives no position, so callers must check it.
     */
    private ViewPosition position;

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

    public String getGravity() {
        return gravity;
    }

    public ViewPosition getPosition() {
        return position;
    }
}
