package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Written from its caller (CalendarTimeWeatherWidgetView.openDateTimeSettings): the system date and time settings screen. */
public final class ResultUnwrapKt {
    private ResultUnwrapKt() {
    }

    public static Intent dateTimeSettingsIntent(PackageManager packageManager) {
        return new Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
