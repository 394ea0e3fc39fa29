/*
 * Describes one layer of a free-style clock: a type string, an optional position and an optional
 * list of view descriptions, each with plain getters and setters. Only type has a non-null
 * default. toString reports the position's four coordinates.
 */
package com.calvofen.launcher.widget.custom;

import androidx.annotation.Keep;

import com.welrovan.cmnwidgetsdk.bean.ViewInfo;
import com.welrovan.cmnwidgetsdk.bean.ViewPosition;

import java.util.ArrayList;

@Keep
public final class ClockFreeStyleLayerBean {

    public static final int $stable = 8;


    private String type = "";

    private ViewPosition position = null;

    private ArrayList<ViewInfo> views = null;

    public final ViewPosition getPosition() {
        return position;
    }

    public final String getType() {
        return type;
    }

    public final ArrayList<ViewInfo> getViews() {
        return views;
    }

    public final void setPosition(ViewPosition ViewPosition) {
        position = ViewPosition;
    }

    public final void setType(String ViewType) {
        type = ViewType;
    }

    public final void setViews(ArrayList<ViewInfo> ViewInfoList) {
        views = ViewInfoList;
    }

    @Override
    public String toString() {
        Float Width;
        Float Height;
        Float X;
        Float valueOf;
        // Each coordinate falls back to null when no position is set, giving width=null
        // height=null x=null y=null. With a position it reads, for example, width=120.0
        // height=80.0 x=0.0 y=10.0.
        ViewPosition position = this.position;
        Width = position != null ? Float.valueOf(position.getWidth()) : null;
        Height = position != null ? Float.valueOf(position.getHeight()) : null;
        X = position != null ? Float.valueOf(position.getX()) : null;
        valueOf = position != null ? Float.valueOf(position.getY()) : null;
        return "width=" + Width + " height=" + Height + " x=" + X + " y=" + valueOf;
    }
}
