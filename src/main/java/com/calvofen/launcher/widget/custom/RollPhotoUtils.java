/*
 * Keeps two lists of file paths in the default SharedPreferences, each stored as one ";"-joined
 * string. updatePastYearToday runs at most once per calendar day, using a timestamp kept in the
 * separate "roll_photo_pref" file. On a new day it starts a thread that queries MediaStore for
 * images taken on today's month and day one year earlier. The callback stores that list, stamps
 * the time, and broadcasts "roll_photos_changed" to the launcher package with both lists and the
 * "selected_enable" flag.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import unnamed.SuccessCallback;

public abstract class RollPhotoUtils {

    /**
     * Splits on ";" and drops empty pieces, so "a;b;" gives [a, b] and a missing key gives an
     * empty list. Entries must not contain ";" or they come back split.
     */
    public static ArrayList<String> getPastYearTodayPictures(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String resultStr = pref.getString("past_year_today_photos", "");
        ArrayList<String> results = new ArrayList<>();
        if(!TextUtils.isEmpty(resultStr)) {
            String[] arrs = resultStr.split(";");
            for(String tmp : arrs    ) {
                if(!TextUtils.isEmpty(tmp)) {
                    results.add(tmp);
                }
            }
        }
        return results;
    }

    /**
     * Same format as the past-year list, under the "pref_selected_pictures" key.
     */
    public static ArrayList<String> getPrefSelectedPictures(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String resultStr = pref.getString("pref_selected_pictures", "");
        ArrayList<String> results = new ArrayList<>();
        if(!TextUtils.isEmpty(resultStr)) {
            String[] arrs = resultStr.split(";");
            for(String tmp : arrs    ) {
                if(!TextUtils.isEmpty(tmp)) {
                    results.add(tmp);
                }
            }
        }
        return results;
    }
		
	/**
	 * Writes every entry followed by ";", so the string always ends with a separator. An empty
	 * list stores "", which the getter reads back as an empty list.
	 */
	public static void setPastYearTodayPictures(Context context, ArrayList<String> past_year_today_photos) {
		StringBuilder sb = new StringBuilder();
        for(String tmp : past_year_today_photos    ) {
            sb.append(tmp);
            sb.append(";");
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putString("past_year_today_photos", sb.toString()).apply();
    }

    public static void setPrefSelectedPictures(Context context, ArrayList<String> selectedArrayList) {
        StringBuilder sb = new StringBuilder();
        for(String tmp : selectedArrayList    ) {
            sb.append(tmp);
            sb.append(";");
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putString("pref_selected_pictures", sb.toString()).apply();
    }

    public static void updatePastYearToday(final Context context) {
        SharedPreferences pref = context.getSharedPreferences("roll_photo_pref", Context.MODE_PRIVATE);

        // The default -1 lies in a year before the current one, so on a first run the comparison
        // below differs and the task starts.
        long last_update_times = pref.getLong("last_update_times", -1l);
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(last_update_times);
        Calendar nowCal = Calendar.getInstance();
        // Both fields are compared because a day of year alone repeats every year.
        if (lastCal.get(Calendar.YEAR) != nowCal.get(Calendar.YEAR) ||
                lastCal.get(Calendar.DAY_OF_YEAR) != nowCal.get(Calendar.DAY_OF_YEAR)) {
            new Thread(pastYearTodayTask(context, new SuccessCallback() {
                @Override
                public final void onSuccess(ArrayList result_photos) {

                    // The list is saved first and the time stamped with a synchronous commit. The
                    // broadcast goes out last, so receivers that reread preferences see the new
                    // values.
                    setPastYearTodayPictures(context, result_photos);

                    context.getSharedPreferences("roll_photo_pref", Context.MODE_PRIVATE)
                            .edit()
                            .putLong("last_update_times", System.currentTimeMillis())
                            .commit();

                    Intent intent = new Intent("roll_photos_changed");
                    // Restricts delivery to that package.
                    intent.setPackage("com.calvofen.launcher");
                    intent.putStringArrayListExtra("roll_photos_past_year", result_photos);
                    intent.putStringArrayListExtra("roll_photos_selected", getPrefSelectedPictures(context));
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                    // Defaults to false when the flag was never set.
                    boolean isSelected = pref.getBoolean("selected_enable", false);
                    intent.putExtra("isSelectPhotos", isSelected);
                    context.sendBroadcast(intent);
                }
            })).start();
        }
    }

    // Collects up to ten photos taken exactly one year before today, newest first.
    static Runnable pastYearTodayTask(final Context context, final SuccessCallback successCallback) {
        return () -> {
            ArrayList paths = new ArrayList();
            Cursor photoCursor = null;
            try {
                // Rows arrive in ascending "datetaken" order. If the query throws, the callback
                // never runs, no timestamp is written, and the next call retries.
                photoCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "datetaken", "date_modified"}, null, null, "datetaken");
            } catch (Exception ignored) {
                return;
            }
            if (photoCursor != null) {
                while (photoCursor.moveToNext()) {
                    try {
                        Calendar now = Calendar.getInstance();
                        Calendar taken = Calendar.getInstance();
                        long dateTaken = photoCursor.getLong(photoCursor.getColumnIndex("datetaken"));
                        // Some rows have no taken time; they fall back to the modification time.
                        if (dateTaken == 0) {
                            // date_modified is in seconds.
                            taken.setTimeInMillis(photoCursor.getLong(photoCursor.getColumnIndex("date_modified")) * 1000);
                        } else {
                            taken.setTimeInMillis(dateTaken);
                        }
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
                        if (now.get(1) == taken.get(1) + 1 && now.get(2) == taken.get(2) && now.get(5) == taken.get(5)) {
                            paths.add(photoCursor.getString(photoCursor.getColumnIndex("_data")));
                            // Stops after the tenth match, so from an ascending scan these are the
                            // earliest ten of that day.
                            if (paths.size() > 9) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A bad row is skipped without ending the scan.
                        e.printStackTrace();
                    }
                }
                photoCursor.close();
            }
            // Turns the ascending order into newest first among the collected paths.
            Collections.reverse(paths);
            // Runs on the worker thread, also with an empty list, so a day with no matches is
            // still stamped as done.
            successCallback.onSuccess(paths);
        };
    }
}
