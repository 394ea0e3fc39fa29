package com.weather.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;

/**
 * Weather clock of a compose widget's "weather_widget_1" layer: the layer config adds the child
 * views and gives them the ids of LiuDigtalClock's layout; initViews then shows the last weather in
 * those that are there. Used by ComposeWidgetView and NewComposeWidgetView.
 */
public class CustomInspectLiuDigitalClock extends ConstraintLayout {

    public CustomInspectLiuDigitalClock(Context context) {
        super(context);
    }

    /** Inflated by calendar_time_widget_layout_1. */
    public CustomInspectLiuDigitalClock(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void initViews() {
        WeatherRepository.CurrentWeather weather =
                WidgetWeatherActivity.getCurrentWeather(WidgetWeatherActivity.getPrefs(getContext()), null);
        if (weather == null) {
            return;
        }
        boolean celsius = WidgetWeatherActivity.useCelsius(WidgetWeatherActivity.getPrefs(getContext()));
        int fahrenheit = Integer.parseInt(weather.temperature);
        setText(R.id.liu_weather_temp, celsius ? WidgetWeatherActivity.convertTemp(fahrenheit) + "°C" : fahrenheit + "°F");
        setText(R.id.liu_weather_city, weather.city);
        setText(R.id.liu_weather_condition, weather.condition);
    }

    private void setText(int id, String text) {
        if (findViewById(id) instanceof TextView) {
            ((TextView) findViewById(id)).setText(text);
        }
    }
}
