/*
 * Parses a JSON array of style entries into a map from each entry's type string to its text color
 * list and background color list, which the two getters then look up by type. All parsing happens
 * once in the constructor, and the map is only read afterward. The getters return the stored lists
 * themselves, so a caller that edits a returned list changes what later calls see.
 */
package com.calvofen.launcher.widget.custom;

import android.graphics.Color;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class ColorWidgetBean {

    /**
     * Keyed by each entry's "type" value. A missing type reads as the empty string, and a later
     * entry with the same type replaces the earlier one.
     */
    private final HashMap<String, ColorWidgetBean$TypeColors> typeColorMap;

    public final ArrayList<Integer> getBgColor(String type) {
        // Throws NullPointerException for a null type. An unknown type yields null, not an empty
        // list.
        type.getClass();
        ColorWidgetBean$TypeColors typeColors = this.typeColorMap.get(type);
        if (typeColors != null) {
            return typeColors.getBgColors();
        }
        return null;
    }

    public final ArrayList<Integer> getTextColors(String type) {
        type.getClass();
        ColorWidgetBean$TypeColors typeColors = this.typeColorMap.get(type);
        if (typeColors != null) {
            return typeColors.getTextColors();
        }
        return null;
    }

    /**
     * For example, [{"type":"a","colors":["#FFFFFF"],"bg_color":["#000000"]}] gives
     * getTextColors("a") = [-1] and getBgColor("a") = [-16777216]. Any string that
     * Color.parseColor rejects throws IllegalArgumentException and stops construction.
     */
    public ColorWidgetBean(String json) throws JSONException {
        json.getClass();

        typeColorMap = new HashMap<String, ColorWidgetBean$TypeColors>();

        JSONArray jSONArray = new JSONArray(json);
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            // Array elements that are not JSON objects are skipped without error.
            if (optJSONObject == null) continue;

            String type = optJSONObject.optString("type");
            ArrayList textColors = new ArrayList();
            // The "colors" array fills the text color list and "bg_color" fills the background
            // list. A missing array leaves its list empty but still registers the type.
            JSONArray optJSONArray = optJSONObject.optJSONArray("colors");
            if (optJSONArray != null) {
                int length2 = optJSONArray.length();
                for (int j = 0; j < length2; j++) {
                    textColors.add(Color.parseColor(optJSONArray.optString(j)));
                }
            }
            ArrayList bgColors = new ArrayList();
            JSONArray optJSONArray2 = optJSONObject.optJSONArray("bg_color");
            if (optJSONArray2 != null) {
                int length2 = optJSONArray2.length();
                for (int j = 0; j < length2; j++) {
                    bgColors.add(Color.parseColor(optJSONArray2.optString(j)));
                }
            }
            ColorWidgetBean$TypeColors typeColors = typeColorMap.put(type, new ColorWidgetBean$TypeColors(bgColors, textColors, Objects.requireNonNull(type)));
            bgColors.toString();
            textColors.toString();
        }
    }
}
