/*
 * Base options type that every layout option extends. It holds the shared color settings and a
 * bitmap creator, and provides JSON output through Gson.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import androidx.annotation.Keep;

import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.google.gson.Gson;

@Keep
public class Options {
    /**
     * transient keeps Gson from writing this field, so toJson output never contains it.
     */
    public transient BitmapCreator baseBitmapCreator;
    public int colorsCount;
    public boolean strictColorsCount;

    /**
     * The default mutation returns this same instance. Only subclasses that override it produce a
     * separate copy.
     */
    public Options mutate(Context context) {
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
