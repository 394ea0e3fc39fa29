/*
 * Click listener for the clock, calendar and weather widget that routes each tap by a fixed action
 * code: codes 0, 1, 4, 6, 8 and 9 open the clock app, while 2, 3, 5, 7 and any other value open
 * date-and-time settings.
 */
package unnamed;

import android.view.View;

import com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView;

public final class CalendarTimeWeatherClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so each listener instance always takes the same branch.
     */
    public final int action;
    public final CalendarTimeWeatherWidgetView widget;

    public CalendarTimeWeatherClickListener(CalendarTimeWeatherWidgetView widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        // Any code outside 0 to 9, negative ones included, falls to default and opens
        // date-and-time settings.
        switch (action) {
            case 0: {
                this.widget.openClockApp();
                break;
            }
            case 1: {
                this.widget.openClockApp();
                break;
            }
            case 2: {
                this.widget.openDateTimeSettings();
                break;
            }
            case 3: {
                this.widget.openDateTimeSettings();
                break;
            }
            case 4: {
                this.widget.openClockApp();
                break;
            }
            case 5: {
                this.widget.openDateTimeSettings();
                break;
            }
            case 6: {
                this.widget.openClockApp();
                break;
            }
            case 7: {
                this.widget.openDateTimeSettings();
                break;
            }
            case 8: {
                this.widget.openClockApp();
                break;
            }
            case 9: {
                this.widget.openClockApp();
                break;
            }
            default: {
                this.widget.openDateTimeSettings();
                break;
            }
        }
    }
}
