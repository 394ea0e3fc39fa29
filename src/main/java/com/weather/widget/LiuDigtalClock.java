package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvofen.launcher.R;
import com.midelor.util.ThreadPoolUtils;

/**
 * The clock and weather widget: time and date, and the weather of the city chosen in
 * WidgetWeatherActivity (shown from the last answer at once, then loaded again from the server).
 * A tap on the time opens the alarm clock, a tap on the weather opens the weather settings.
 */
public class LiuDigtalClock extends FrameLayout implements WidgetWeatherActivity.WeatherUpdateListener {
    public final TextView timeView;
    public final TextView dateView;
    public final TextView tempView;
    public final TextView cityView;
    public final TextView conditionView;
    private boolean autoColorMode = true;

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        timeView = findViewById(R.id.liu_clock_time);
        dateView = findViewById(R.id.liu_clock_date);
        tempView = findViewById(R.id.liu_weather_temp);
        cityView = findViewById(R.id.liu_weather_city);
        conditionView = findViewById(R.id.liu_weather_condition);
        timeView.setOnClickListener(v -> {
            try {
                getContext().startActivity(getClockIntent(getContext()));
            } catch (Exception e) {
                // no clock app
            }
        });
        findViewById(R.id.liu_weather_panel).setOnClickListener(v -> WidgetWeatherActivity.openWeatherSettings(getContext()));
    }

    /** Styles with their own layout override this; it holds the same clock and weather ids. */
    protected int getLayoutId() {
        return R.layout.liu_digital_clock;
    }

    /** Off: the texts keep their colour whatever the desktop text colour is. */
    public void setWeatherColorModeIsAuto(boolean auto) {
        autoColorMode = auto;
    }

    public static Intent getClockIntent(Context context) {
        return new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Whether the texts follow the desktop text colour (updateTextColor). */
    public boolean isSupportChangeTextColor() {
        return false;
    }

    public void updateTextColor(int color) {
        if (!isSupportChangeTextColor() || !autoColorMode) {
            return;
        }
        for (TextView view : new TextView[]{timeView, dateView, tempView, cityView, conditionView}) {
            view.setTextColor(color);
        }
    }

    /** Shows the last weather, then loads the chosen city's weather in the background. */
    public static void update(LiuDigtalClock clock) {
        Context context = clock.getContext();
        SharedPreferences prefs = WidgetWeatherActivity.getPrefs(context);
        clock.showWeather(WidgetWeatherActivity.getCurrentWeather(prefs, null));
        String city = WidgetWeatherActivity.getCityKey(prefs, null);
        if (city == null) {
            return;
        }
        ThreadPoolUtils.executeTask(() -> {
            try {
                WeatherRepository.CurrentWeather weather = WeatherRepository.fetchCurrent(city);
                if (weather != null) {
                    WidgetWeatherActivity.saveCurrentWeather(context, weather);
                    clock.post(() -> clock.showWeather(weather));
                }
            } catch (Exception e) {
                // offline: the last weather stays
            }
        });
    }

    public void showWeather(WeatherRepository.CurrentWeather weather) {
        if (weather == null) {
            tempView.setText("--");
            cityView.setText("");
            conditionView.setText("");
            return;
        }
        boolean celsius = WidgetWeatherActivity.useCelsius(WidgetWeatherActivity.getPrefs(getContext()));
        int fahrenheit = Integer.parseInt(weather.temperature);
        tempView.setText((celsius ? WidgetWeatherActivity.convertTemp(fahrenheit) + "°C" : fahrenheit + "°F"));
        cityView.setText(weather.city);
        conditionView.setText(weather.condition);
    }

    @Override
    public void onUpdated(WeatherRepository.CurrentWeather currentWeather) {
        if (currentWeather == null) {
            update(this);
        } else {
            showWeather(currentWeather);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetWeatherActivity.registerListener(this);
        update(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetWeatherActivity.unregisterListener(this);
    }
}
