/*
 * Builds the midnight that starts the local day containing now and asks CalendarContract.Instances
 * for the next 24 hours. It turns rows into pairs in cursor order until five are kept. A missing
 * provider or a missing permission yields an empty list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Today's calendar events (at most five) as {title, "HH:mm - HH:mm" or null} pairs. */
public final class CalendarEventLoader {
    private CalendarEventLoader() {
    }

    public static ArrayList<String[]> loadEvents(Context context, long now) {
        ArrayList<String[]> events = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        // Clearing the fields below the day gives local midnight. For example, now at 14:30 gives
        // 00:00 of the same day, and the window ends 86400000 ms later.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        String[] projection = {CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY};
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try (Cursor cursor = CalendarContract.Instances.query(context.getContentResolver(), projection, start, start + 86400000L)) {
            // Reading stops once five pairs are kept. Rows without a title are skipped and do not
            // count toward the five.
            while (cursor != null && cursor.moveToNext() && events.size() < 5) {
                String title = cursor.getString(0);
                if (title == null || title.isEmpty()) {
                    continue;
                }
                // Column 3 is ALL_DAY, and all-day events get a null time. Other events format
                // BEGIN and END in the device time zone, for example "09:00 - 10:30".
                String time = cursor.getInt(3) != 0 ? null
                        : format.format(new Date(cursor.getLong(1))) + " - " + format.format(new Date(cursor.getLong(2)));
                events.add(new String[]{title, time});
            }
        } catch (RuntimeException e) {
            // no calendar provider or no permission: no events
        }
        return events;
    }
}
