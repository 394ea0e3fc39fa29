package unnamed;

import android.view.View;

import com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView;

public final class CalendarTimeWeatherClickListener implements View.OnClickListener {
    public final int action;
    public final CalendarTimeWeatherWidgetView widget;

    public CalendarTimeWeatherClickListener(CalendarTimeWeatherWidgetView widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openClockApp();
                break;
            }
            case 1: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openClockApp();
                break;
            }
            case 2: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openDateTimeSettings();
                break;
            }
            case 3: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openDateTimeSettings();
                break;
            }
            case 4: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openClockApp();
                break;
            }
            case 5: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openDateTimeSettings();
                break;
            }
            case 6: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openClockApp();
                break;
            }
            case 7: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openDateTimeSettings();
                break;
            }
            case 8: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openClockApp();
                break;
            }
            case 9: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openClockApp();
                break;
            }
            default: {
                int i = CalendarTimeWeatherWidgetView.DEFAULT_INDEX;
                this.widget.openDateTimeSettings();
                break;
            }
        }
    }
}
