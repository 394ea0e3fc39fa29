/*
 * Loads a city's current weather and hourly forecast as JSON over HTTP and turns the answer into
 * CurrentWeather and Forecast objects. buildUrl makes the request address, load runs the call and
 * fails with IOException on any bad status, empty body or unparsable JSON, and fetchCurrent and
 * getForecast build on load. parseCurrent also reads JSON stored earlier, so a saved answer can be
 * read back without a network call.
 */
package com.weather.widget;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Weather of a city from the weather server. The host is a placeholder: the system property
 * "launcher.server" (e.g. "http://127.0.0.1:8080") replaces scheme and host, as for the store.
 * Answers are JSON: {"city", "temp" (Fahrenheit), "condition", "code", "forecast": [{"time", "temp", "code"}]}.
 */
public final class WeatherRepository {
    public static final String WEATHER_URL = "https://weather.example/v1/weather";

    /**
     * One shared client for every call, so all requests use the same connection pool and timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private WeatherRepository() {
    }

    public static final class CurrentWeather {
        public String city;
        /** Fahrenheit degrees, as text. */
        public String temperature;
        public String condition;
        public int code;
        public long time;
        public String json;
    }

    public static String buildUrl(String cityKey) {
        String url = WEATHER_URL;
        String server = System.getProperty("launcher.server");
        if (!TextUtils.isEmpty(server)) {
            url = server.replaceAll("/+$", "") + url.substring(url.indexOf('/', url.indexOf("://") + 3));
        }
        // The city is added as the query parameter "city", and appendQueryParameter encodes it.
        return Uri.parse(url).buildUpon().appendQueryParameter("city", cityKey).build().toString();
    }

    private static JSONObject load(String cityKey) throws IOException {
        // try-with-resources closes the response and its body on every path, including the thrown
        // ones.
        try (Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(buildUrl(cityKey)).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("weather server answered " + response.code());
            }
            return new JSONObject(response.body().string());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Blocking: call off the main thread. */
    public static CurrentWeather fetchCurrent(String cityKey) throws IOException {
        // The parsed object is written back to text, so the stored json is the reformatted answer,
        // not the server's bytes.
        return parseCurrent(load(cityKey).toString());
    }

    public static CurrentWeather parseCurrent(String json) {
        try {
            JSONObject object = new JSONObject(json);
            CurrentWeather weather = new CurrentWeather();
            weather.city = object.optString("city");
            // Only "temp" is required: a missing value makes getInt throw and the method return
            // null. The other fields fall back to "" or 0.
            weather.temperature = String.valueOf(object.getInt("temp"));
            weather.condition = object.optString("condition");
            weather.code = object.optInt("code");
            // The time is when the text was parsed, not when the server answered, so it changes
            // each time saved JSON is read again.
            weather.time = System.currentTimeMillis();
            weather.json = json;
            return weather;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The hourly forecast of the last answer when it is for this city, else a fresh one (blocking). */
    public static Forecast getForecast(String cityKey, CurrentWeather current) throws IOException {
        JSONObject object;
        try {
            // The saved answer is reused only when its city matches cityKey, ignoring case.
            // Otherwise, or if it cannot be parsed, a blocking request is made.
            object = current != null && current.json != null && cityKey.equalsIgnoreCase(current.city)
                    ? new JSONObject(current.json) : load(cityKey);
        } catch (JSONException e) {
            object = load(cityKey);
        }
        Forecast forecast = new Forecast();
        JSONArray hours = object.optJSONArray("forecast");
        // With no "forecast" array the result is an empty forecast, not an error.
        for (int i = 0; hours != null && i < hours.length(); i++) {
            JSONObject hour = hours.optJSONObject(i);
            Forecast.Entry entry = new Forecast.Entry();
            entry.time = hour.optString("time");
            entry.temp = hour.optInt("temp");
            entry.code = hour.optInt("code");
            forecast.entries.add(entry);
        }
        return forecast;
    }
}
