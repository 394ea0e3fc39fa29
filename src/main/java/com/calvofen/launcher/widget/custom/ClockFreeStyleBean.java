/*
 * Describes one free-style clock as a plain mutable bean: names, preview data, a download
 * location, a font, a grid span, a format version and an array of layers. Every field starts with
 * a non-null default (empty strings, an empty layer array, a 2x2 span and version 1), so a new
 * bean is usable without any setter calls. @Keep stops code shrinking from removing or renaming
 * the class and its members, so the field names stay as written for anything that looks them up by
 * name.
 */
package com.calvofen.launcher.widget.custom;

import androidx.annotation.Keep;

@Keep
public final class ClockFreeStyleBean {

    public static final int $stable = 8;

    /**
     * The highest version value. version defaults to 1, and nothing in this class compares the
     * two.
     */
    public static final int sLastVersion = 3;

    public static final Companion Companion = new Companion();


    private String name = "";

    private String preview_name = "";

    private int previewId;

    private String preivewUrl = "";

    private String download_url = "";

    /**
     * Defaults to an empty array rather than null. getLayer and setLayer hand over the array
     * itself, so any change made through either is shared.
     */
    private ClockFreeStyleLayerBean[] layer = new ClockFreeStyleLayerBean[0];

    private int span_y = 2;

    private int version = 1;

    private int span_x = 2;

    private String font = "";

    public final String getDownload_url() {
        return download_url;
    }

    public final String getFont() {
        return font;
    }

    public final  ClockFreeStyleLayerBean[] getLayer() {
        return layer;
    }

    public final String getName() {
        return name;
    }

    public final String getPreivewUrl() {
        return preivewUrl;
    }

    public final int getPreviewId() {
        return previewId;
    }

    public final String getPreview_name() {
        return preview_name;
    }

    public final int getSpan_x() {
        return span_x;
    }

    public final int getSpan_y() {
        return span_y;
    }

    public final int getVersion() {
        return version;
    }

    public final void setDownload_url(String DownloadUrl) {
        download_url = DownloadUrl;
    }

    public final void setFont(String Font) {
        font = Font;
    }

    /**
     * Accepts null, which replaces the empty-array default.
     */
    public final void setLayer(ClockFreeStyleLayerBean[] Layer) {
        layer = Layer;
    }

    public final void setName(String Name) {
        name = Name;
    }

    public final void setPreivewUrl(String PreivewUrl) {
        preivewUrl = PreivewUrl;
    }

    public final void setPreviewId(int PreviewId) {
        previewId = PreviewId;
    }

    public final void setPreview_name(String PreviewName) {
        preview_name = PreviewName;
    }

    public final void setSpan_x(int SpanX) {
        span_x = SpanX;
    }

    public final void setSpan_y(int SpanY) {
        span_y = SpanY;
    }

    public final void setVersion(int Version) {
        version = Version;
    }

    public static final class Companion {
    }
}
