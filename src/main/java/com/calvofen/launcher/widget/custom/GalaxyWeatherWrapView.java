/*
 * Shows a GalaxyWeatherWidget that fills the container set up during OSBasicWidget's construction,
 * with an empty title and a transparent container gradient. isSupportAdaptDesktopTextColor returns
 * true for this class, so while attached to a Launcher the base forwards the current and later
 * desktop text colors to onWallpaperTextColorChanged, which passes them to the weather view.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import java.io.IOException;

public final class GalaxyWeatherWrapView extends OSBasicWidget {

    private final String TAG = "GalaxyWeatherWrapView";
    private GalaxyWeatherWidget weatherView;

    public GalaxyWeatherWrapView(Context context, AttributeSet attrs) throws IOException {
        this(context, attrs, 0);
    }

    public GalaxyWeatherWrapView(Context context, AttributeSet attrs, int defStyle) throws IOException {
        super(context, attrs, defStyle);
        // Setting this false makes onMeasure give the container the full height, centered.
        // Otherwise the container is pinned to the top and shortened by the title band.
        contentBottomAlignTitleLimit = false;
        // Transparent container background for the weather view
        OSWidgetContainer startContainer = getMWidgetContainer();
        if (startContainer != null) {
            startContainer.setStartColor(Color.TRANSPARENT);
        }
        OSWidgetContainer endContainer = getMWidgetContainer();
        if (endContainer != null) {
            endContainer.setEndColor(Color.TRANSPARENT);
        }
        GalaxyWeatherWidget newWeatherView = new GalaxyWeatherWidget(context, null);
        this.weatherView = newWeatherView;
        ViewGroup mWidgetContainer = getMWidgetContainer();
        if (mWidgetContainer != null) {
            // The weather view fills the container.
            mWidgetContainer.addView(newWeatherView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final GalaxyWeatherWidget getWeatherView() {
        return this.weatherView;
    }

    public final void setWeatherView(GalaxyWeatherWidget galaxyWeatherWidget) {
        this.weatherView = galaxyWeatherWidget;
    }

    /**
     * The base init() calls this during construction, so the title label is given empty text.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public final void onWallpaperTextColorChanged(int newColor) {
        GalaxyWeatherWidget galaxyWeatherWidget = this.weatherView;
        if (galaxyWeatherWidget != null) {
            galaxyWeatherWidget.updateTextColor(newColor);
        }
    }
}
