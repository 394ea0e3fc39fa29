/*
 * Holds one geometry item's data: a type, a background color index and a shape given at
 * construction, plus a preview URL and a text color that start as empty strings until their
 * setters are called. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.calvofen.launcher.widget.custom;

import androidx.annotation.Keep;

@Keep
public final class GeometryItemBean {

    public static final int $stable = 8;
    private int bgColorIndex;
    private String bgShape;

    /**
     * This is empty rather than null until setPreview_url is called, and text_color below follows
     * the same rule.
     */
    private String preview_url = "";

    private String text_color = "";

    private String type;
    public GeometryItemBean(String type, int bgColorIndex, String bgShape) {
        this.type = type;
        this.bgColorIndex = bgColorIndex;
        this.bgShape = bgShape;
    }

    public final int getBgColorIndex() {
        return this.bgColorIndex;
    }

    public final void setBgColorIndex(int i) {
        this.bgColorIndex = i;
    }

    public final String getBgShape() {
        return this.bgShape;
    }

    public final void setBgShape(String str) {
        this.bgShape = str;
    }

    public final String getPreview_url() {
        return this.preview_url;
    }

    public final void setPreview_url(String str) {
        this.preview_url = str;
    }

    public final String getText_color() {
        return this.text_color;
    }

    public final void setText_color(String str) {
        this.text_color = str;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
