/*
 * Lays out a preference as quick-settings cards and wires their touch targets. Every constructor
 * chains to the four-argument one, which supplies zero defaults for missing style arguments and
 * sets the card layout, so each instance uses it. On each bind, the clock-weather card and its
 * action view get listeners with index 0, and the prediction-colors-foreground-widgets card and
 * its action view get index 1. Each card gets a CardClickListener and each action view a
 * CardActionListener, both given this preference.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.calvofen.launcher.R;

import unnamed.CardActionListener;
import unnamed.CardClickListener;
import androidx.preference.PreferenceViewHolder;

public class QuickSettingsCardPreference extends Preference {

    /**
     * Passes null attributes, then default style arguments of 0 further down the chain.
     */
    public QuickSettingsCardPreference(@NonNull Context context) {
        this(context, null);
    }

    public QuickSettingsCardPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSettingsCardPreference(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public QuickSettingsCardPreference(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // Set here so that any constructor path gets the card layout.
        setLayoutResource(R.layout.card_layout_quick_settings);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Each view is looked up by id and may be absent; a missing one is skipped.
        View cardClockWeather = holder.findViewById(R.id.card_clock_weather);
        View cardClockWeatherAction = holder.findViewById(R.id.card_clock_weather_action);
        View cardPredictionColorsForegroundWidgets = holder.findViewById(R.id.card_prediction_colors_foreground_widgets);
        View cardPredictionColorsForegroundWidgetsAction = holder.findViewById(R.id.card_prediction_colors_foreground_widgets_action);

        if (cardClockWeather != null) {
            // Set clickable card view
            cardClockWeather.setOnClickListener(new CardClickListener(this,0));
        }

        if (cardClockWeatherAction != null) {
            // Set clickable action view
            cardClockWeatherAction.setOnClickListener(new CardActionListener(this,0));
        }

        if (cardPredictionColorsForegroundWidgets != null) {
            // Set clickable card view
            cardPredictionColorsForegroundWidgets.setOnClickListener(new CardClickListener(this,1));
        }

        if (cardPredictionColorsForegroundWidgetsAction != null) {
            // Set clickable action view
            cardPredictionColorsForegroundWidgetsAction.setOnClickListener(new CardActionListener(this,1));
        }
    }
}
