/*
 * Header panel with a TextClock for the time and a date line that is rewritten each time the menu
 * opens.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextClock;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SidebarDateClockContainerView extends BaseContainer {
    public final TextView dateText;

    public SidebarDateClockContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_sidebar_date_clock_headerview, this, true);
        TextClock timeText = (TextClock) findViewById(R.id.time_text);
        this.dateText = (TextView) findViewById(R.id.date_text);
    }

    @Override
    public final void onSlidMenuOpened() {
        dateText.setText(getDate());
    }

    @Override
    public final void onSlidMenuClosed() {

    }

    private String getDate()
    {
        // The date pattern comes from a string resource, and a new formatter renders the current
        // time in the default locale.
        return new SimpleDateFormat(getResources().getString(R.string.all_apps_button_full_label), Locale.getDefault()).format(new Date());
    }
}
