package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** The system date and time settings screen, for CalendarTimeWeatherWidgetView.openDateTimeSettings. */
public final class ResultUnwrapKt {
    private ResultUnwrapKt() {
    }

    public static Intent dateTimeSettingsIntent(PackageManager packageManager) {
        return new Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
