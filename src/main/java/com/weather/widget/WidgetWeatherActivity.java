/*
 * Settings screen and shared helpers for the weather widgets. The static methods read and write
 * the "weather_widget" preferences: the city key, the Celsius flag and the last answer as JSON.
 * Widgets register as WeatherUpdateListener. When the user saves, save stores the new values and
 * calls each listener with null, which asks widgets to load again.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.calvofen.launcher.R;

import java.util.ArrayList;

/**
 * Weather settings of the weather widgets: the city and the unit (Celsius or Fahrenheit), kept in
 * the "weather_widget" preferences that the widgets read; saving tells the registered widgets.
 */
public class WidgetWeatherActivity extends Activity {
    public static final String PREFS = "weather_widget";
    public static final String KEY_CITY = "weather_city";
    public static final String KEY_UNIT_C = "weather_unit_c";
    public static final String KEY_CURRENT = "weather_current";

    public interface WeatherUpdateListener {
        void onUpdated(WeatherRepository.CurrentWeather currentWeather);
    }

    /**
     * Static, so it is shared by all widgets and screens in the process. Entries stay until
     * unregisterListener removes them.
     */
    private static final ArrayList<WeatherUpdateListener> listeners = new ArrayList<>();

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCityKey(SharedPreferences prefs, String defValue) {
        return prefs.getString(KEY_CITY, defValue);
    }

    public static boolean useCelsius(SharedPreferences prefs) {
        // With nothing stored, Celsius is the default.
        return prefs.getBoolean(KEY_UNIT_C, true);
    }

    /** The last weather a widget loaded, or defValue. */
    public static WeatherRepository.CurrentWeather getCurrentWeather(SharedPreferences prefs, WeatherRepository.CurrentWeather defValue) {
        String json = prefs.getString(KEY_CURRENT, null);
        // An entry that is missing, or is unparsable or lacks "temp", gives defValue instead of a
        // broken object.
        WeatherRepository.CurrentWeather weather = json == null ? null : WeatherRepository.parseCurrent(json);
        return weather == null ? defValue : weather;
    }

    public static void saveCurrentWeather(Context context, WeatherRepository.CurrentWeather weather) {
        getPrefs(context).edit().putString(KEY_CURRENT, weather.json).apply();
    }

    /** Fahrenheit to Celsius, rounded. */
    public static int convertTemp(int fahrenheit) {
        // The multiplication is done in int and the division in float, then rounded. For example,
        // 72°F gives 40*5=200, 200/9≈22.2, so 22; 0°F gives -160/9≈-17.8, so -18.
        return Math.round((fahrenheit - 32) * 5 / 9f);
    }

    public static void registerListener(WeatherUpdateListener listener) {
        // Registering the same listener twice has no effect, so it is never called twice for one
        // save.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(WeatherUpdateListener listener) {
        listeners.remove(listener);
    }

    public static void openWeatherSettings(Context context) {
        start(context);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EditText cityInput;
    private CompoundButton unitSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        SharedPreferences prefs = getPrefs(this);
        cityInput = findViewById(R.id.weather_city_input);
        unitSwitch = findViewById(R.id.weather_unit_switch);
        // Without a saved city, the field starts empty.
        cityInput.setText(getCityKey(prefs, ""));
        unitSwitch.setChecked(useCelsius(prefs));
        ((Button) findViewById(R.id.weather_save)).setOnClickListener(v -> save());
    }

    /** Stores the city (an empty one is not stored) and the unit, then the widgets load again. */
    private void save() {
        String city = cityInput.getText().toString().trim();
        SharedPreferences.Editor editor = getPrefs(this).edit().putBoolean(KEY_UNIT_C, unitSwitch.isChecked());
        // A new city also drops the saved answer, so widgets do not show the old city's weather
        // while the new one loads.
        if (!city.isEmpty()) {
            editor.putString(KEY_CITY, city).remove(KEY_CURRENT);
        }
        // apply changes the in-memory preferences at once, so listeners that read them right after
        // see the new values.
        editor.apply();
        // Loops over a copy because a listener may unregister itself while being called.
        for (WeatherUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onUpdated(null);
        }
        finish();
    }
}
