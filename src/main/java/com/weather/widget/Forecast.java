package com.weather.widget;

import java.util.ArrayList;
import java.util.List;

/** Hourly forecast of a city: time, temperature (Fahrenheit, as the server gives it) and icon. */
public final class Forecast {
    public final List<Entry> entries = new ArrayList<>();

    public static final class Entry {
        public String time;
        public int temp;
        public int code;
        /** No weather art ships with the app: stays 0 (no image). */
        public int iconRes;
    }
}
