package com.midelor.autotest.ui.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Persists the user's {@link CustomSuite}s as a JSON array in the {@code
 * launcher_autotest_custom_suites} SharedPreferences file. Malformed JSON is ignored rather
 * than crashing the UI.
 */
public final class CustomSuiteStore {

    private static SharedPreferences prefs(@NonNull Application app) {
        // save must be given this same file, or load will not see what it wrote.
        return app.getSharedPreferences("launcher_autotest_custom_suites", Context.MODE_PRIVATE);
    }

    @NonNull
    public static ArrayList<CustomSuite> load(@NonNull Application app) {
        // An absent key reads as an empty array, so the first load returns an empty list.
        String raw = prefs(app).getString("suites", "[]");
        if (raw == null) {
            raw = "[]";
        }
        ArrayList<CustomSuite> out = new ArrayList<CustomSuite>();
        try {
            JSONArray arr = new JSONArray(raw);
            int n = arr.length();
            for (int i = 0; i < n; i++) {
                // Entries that are not JSON objects are skipped.
                JSONObject o = arr.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                // optString gives an empty string when name is missing, so such a suite loads with
                // an empty name instead of failing.
                String name = o.optString("name");
                ArrayList<String> ids = new ArrayList<String>();
                // A missing caseIds array yields a suite with no ids.
                JSONArray ja = o.optJSONArray("caseIds");
                if (ja != null) {
                    for (int j = 0, k = ja.length(); j < k; j++) {
                        // Ids that are not strings are kept in their text form.
                        String v = ja.optString(j);
                        v.getClass();
                        ids.add(v);
                    }
                }
                String str = Objects.requireNonNull(name);
                out.add(new CustomSuite(str, ids));
            }
        } catch (Exception ignored) {
            // Malformed persisted data is ignored; the suites read so far are returned.
        }
        return out;
    }

    public static void save(@NonNull SharedPreferences sp, @NonNull ArrayList<CustomSuite> suites) {
        try {
            JSONArray arr = new JSONArray();
            for (CustomSuite s : suites) {
                JSONObject o = new JSONObject();
                o.put("name", s.name);
                o.put("caseIds", new JSONArray(s.caseIds));
                arr.put(o);
            }
            // The whole list replaces the stored value. apply() writes in the background and
            // returns at once.
            sp.edit().putString("suites", arr.toString()).apply();
        } catch (Throwable throwable) {
            // A JSONException from put reaches the caller unchecked.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception (such as JSONException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
