/*
 * Widget view that makes its container gradient transparent and fills the container with a
 * LiuDigtalClock. Wallpaper-driven text colour changes are passed on to that clock.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weather.widget.LiuDigtalClock;

import java.io.IOException;

public final class WeatherWrapView extends OSBasicWidget {

    private final String TAG = "WeatherWrapView";

    /**
     * Created in the constructor. A view passed to setWeatherView replaces the reference but is
     * not added to the container.
     */
    private LiuDigtalClock weatherView;

    public final String getTAG() {
        return TAG;
    }

    public final LiuDigtalClock getWeatherView() {
        return weatherView;
    }

    public final void setWeatherView(LiuDigtalClock weatherView) {
        this.weatherView = weatherView;
    }

    @Override
    public final boolean isSupportAdaptDesktopTextColor() {
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public final void onWallpaperTextColorChanged(int desktopColor) {
        // The null check guards against a null passed to setWeatherView.
        if (weatherView != null) {
            weatherView.updateTextColor(desktopColor);
        }
    }

    public WeatherWrapView(Context context, AttributeSet attrs, int defStyleAttr) throws IOException {
        super(context, attrs, defStyleAttr);
        contentBottomAlignTitleLimit = false;

        // The container can be null, so every use re-reads and re-checks it.
        OSWidgetContainer container = getMWidgetContainer();
        if (container != null) {
            container.setStartColor(Color.TRANSPARENT);
        }
        container = getMWidgetContainer();
        if (container != null) {
            container.setEndColor(Color.TRANSPARENT);
        }

        // The anonymous subclass reports text colour support, matching
        // isSupportAdaptDesktopTextColor above.
        weatherView = new LiuDigtalClock(context) {
            @Override
            public final boolean isSupportChangeTextColor() {
                return true;
            }
        };

        final ViewGroup container2 = getMWidgetContainer();
        if (container2 != null) {
            // Added full size in both directions; if there is no container, the clock is created
            // but never shown.
            container2.addView(
                    weatherView,
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Uses 0 as defStyleAttr, meaning no default style attribute.
     */
    public WeatherWrapView(Context context, AttributeSet attributeSet) throws IOException {
        this(context, attributeSet, 0);
    }
}
