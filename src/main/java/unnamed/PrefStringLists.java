/*
 * Two static helpers: one appends the strings of a JSON-array preference to a list, and the other
 * orders Comparables with null first.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

public final class PrefStringLists {
    /** Adds the strings stored under key as a JSON array (see Assertions.savePaths) to list. */
    public static void addJsonStrings(List<String> list, SharedPreferences prefs, String key) {
        String json = prefs.getString(key, null);
        // A missing key leaves the list unchanged.
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Compares two values, null first. */
    public static int compareNullsFirst(Comparable a, Comparable b) {
        // The same reference, including two nulls, compares equal without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
