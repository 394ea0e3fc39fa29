/*
 * Decides whether the app should use a dark theme, reading default shared preferences on every
 * call. It returns true when the night option is on and the current time falls in the stored
 * window, which may wrap past midnight, and otherwise only when the stored brightness is 0.2 or
 * lower.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Date;

// R8 merged unrelated static helpers into this class; the members the app calls are built here,
// the others (copies of library internals) wait in src/pending as AndroidCompatHelperParts.
public abstract class AndroidCompatHelper {

   public static boolean shouldUseDarkTheme(Context context) {
      boolean dark = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_at_night", false);
      if (dark) {
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date());
         // The default window runs from 21:00 to 07:00.
         int currentHr = calendar.get(Calendar.HOUR_OF_DAY);
         int currentMin = calendar.get(Calendar.MINUTE);
         int startHr = PreferenceManager.getDefaultSharedPreferences(context).getInt("dark_at_night_start_hours", 21);
         int startMin = PreferenceManager.getDefaultSharedPreferences(context).getInt("dark_at_night_start_minutes", 0);
         int endHr = PreferenceManager.getDefaultSharedPreferences(context).getInt("dark_at_night_end_hours", 7);
         int endMin = PreferenceManager.getDefaultSharedPreferences(context).getInt("dark_at_night_end_minutes", 0);
         // A start hour after the end hour (default 21 to 7) means the window crosses midnight, so
         // the else branch accepts times after the start or before the end.
         boolean sameDay = startHr <= endHr;
         if (sameDay) {
            // Both bounds are inclusive to the minute: with 9:00 to 17:30, 17:30 matches but 17:31
            // does not.
            if ((currentHr > startHr || currentHr == startHr && currentMin >= startMin) && (currentHr < endHr || currentHr == endHr && currentMin <= endMin)) {
               return true;
            }
         } else if (currentHr > startHr || currentHr == startHr && currentMin >= startMin || currentHr < endHr || currentHr == endHr && currentMin <= endMin) {
            return true;
         }
      }

      PreferenceManager.getDefaultSharedPreferences(context).getFloat("color_settings_brightness_value", 1.0F);
      // With the default of 1.0, this returns false unless brightness was saved at 0.2 or lower.
      return PreferenceManager.getDefaultSharedPreferences(context).getFloat("color_settings_brightness_value", 1.0F) <= 0.2F;
   }
}
