/*
 * Tracks battery level and temperature from battery-changed broadcasts and keeps them in the
 * "battery_pref" preferences. When the level falls, it starts a LifetimeUpdateTask thread with the
 * drop and the elapsed time. recordLifetime turns those into minutes per percent, keeps minimum
 * and maximum bounds and stores their average as "battery_lifetime". Every path that changes
 * stored values ends in sendUpdateBroadcast, so in-app observers can reload them.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BatteryReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
         // Saved values from the previous broadcast; they are compared below to decide what
         // changed.
         int savedTemperature = AndroidCompat.getBatteryInt(context, "battery_temperature");
         int savedLevel = context.getSharedPreferences("battery_pref", 0).getInt("battery_level", 0);
         long savedTime = context.getSharedPreferences("battery_pref", 0).getLong("battery_time", 0L);
        int level = intent.getIntExtra("level", 0);
        // The temperature extra is in tenths of a degree Celsius, and the cast truncates, so 315
        // becomes 31.
        int temperature = (int)((double)intent.getIntExtra("temperature", 0) * 0.1);
        long time;
        try {
            // Formatting to whole seconds and parsing back drops the milliseconds, so 12:00:05.870
            // is stored as 12:00:05.000; a parse failure stores 0.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            time = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            time = 0L;
        }

        // A reading with both values zero is stored as is and resets the saved time.
        if (level == 0 && temperature == 0) {
            AndroidCompat.putBatteryInt(context, level, "battery_level");
            AndroidCompat.putBatteryInt(context, temperature, "battery_temperature");
            context.getSharedPreferences("battery_pref", 0).edit().putLong("battery_time", time).commit();
            BatteryReceiver.sendUpdateBroadcast(context);
        } else {
            // Only the temperature changed, so the level and time stay as they are.
            if (temperature != savedTemperature && level == savedLevel) {
               AndroidCompat.putBatteryInt(context, temperature, "battery_temperature");
               BatteryReceiver.sendUpdateBroadcast(context);
            }

            if (level != savedLevel) {
               AndroidCompat.putBatteryInt(context, level, "battery_level");
               AndroidCompat.putBatteryInt(context, temperature, "battery_temperature");
               context.getSharedPreferences("battery_pref", 0).edit().putLong("battery_time", time).commit();

               // On a drop, for example from 80 to 77, the task gets a drop of 3 and the
               // milliseconds since the last saved change; a rise only stores and broadcasts.
               if (level < savedLevel) {
                  (new Thread(new LifetimeUpdateTask(this, context, savedLevel - level, time - savedTime))).start();
               } else {
                  BatteryReceiver.sendUpdateBroadcast(context);
               }
            }
         }
      }

   }

   /**
    * levelDrop must be nonzero; onReceive only passes savedLevel - level when that is positive.
    */
   public static void recordLifetime(BatteryReceiver receiver, Context context, int levelDrop, long elapsed) {
       // Keeps only the part of elapsed within one day, so 25 hours (90,000,000 ms) gives hours 1
       // and minutes 0.
       long withinDay = elapsed - elapsed / 86400000L * 86400000L;
       long hours = withinDay / 3600000L;
       long minutes = (withinDay - 3600000L * hours) / 60000L;
       // Intervals under one minute, after the whole days are removed, update nothing but still
       // broadcast.
       if (hours != 0L || minutes != 0L) {
           // minutes per percent of battery
           long minutesPerLevel = (hours * 60L + minutes) / levelDrop;
           long lifetime;
          // At 10 percent or below, the bounds are kept under separate keys with a default of 9
          // and a ceiling of 15; otherwise the default is 15 and the ceiling is 25.
          if (AndroidCompat.getBatteryPrefs(context).getInt("battery_level", 0) <= 10) {
               long maxTime = context.getSharedPreferences("battery_pref", 0).getLong("min_level_max_time", 9L);
               long minTime = context.getSharedPreferences("battery_pref", 0).getLong("min_level_min_time", 9L);
              if (minutesPerLevel > maxTime && minutesPerLevel <= 15L) {
                  context.getSharedPreferences("battery_pref", 0).edit().putLong("min_level_max_time", minutesPerLevel).commit();
               } else if (minutesPerLevel < minTime && minutesPerLevel >= 1L) {
                context.getSharedPreferences("battery_pref", 0).edit().putLong("min_level_min_time", minutesPerLevel).commit();
               }

            // The average uses the bounds read before this update, so with defaults 9 and 9 a new
            // 12 still gives 9 now and counts from the next call.
            lifetime = (maxTime + minTime) / 2L;
         } else {
              long maxTime = context.getSharedPreferences("battery_pref", 0).getLong("battery_max_lifetime", 15L);
              long minTime = context.getSharedPreferences("battery_pref", 0).getLong("battery_min_lifetime", 15L);
            if (minutesPerLevel > maxTime && minutesPerLevel <= 25L) {
                  context.getSharedPreferences("battery_pref", 0).edit().putLong("battery_max_lifetime", minutesPerLevel).commit();
               } else if (minutesPerLevel < minTime && minutesPerLevel >= 1L) {
               context.getSharedPreferences("battery_pref", 0).edit().putLong("battery_min_lifetime", minutesPerLevel).commit();
            }

            lifetime = (maxTime + minTime) / 2L;
         }

          context.getSharedPreferences("battery_pref", 0).edit().putLong("battery_lifetime", lifetime).commit();
       }
      sendUpdateBroadcast(context);
   }

   /**
    * Setting the package limits delivery to receivers in this app.
    */
   public static void sendUpdateBroadcast(Context context) {
     Intent intent = new Intent();
     intent.setAction("com.battery.fragment.mObservedReceiver");
     intent.setPackage(context.getPackageName());
     context.sendBroadcast(intent);
  }
}
