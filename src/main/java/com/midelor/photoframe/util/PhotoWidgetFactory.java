/*
 * Keeps one JSON string per widget in a private preferences file, keyed by "widget_" plus the
 * widget id. saveWidget writes frameType, photoUri as text, photoPath and the list of file paths,
 * and getPhotoWidgetInfo parses them back into a new PhotoWidgetInfo. Saving the same id again
 * replaces the earlier entry.
 */
package com.midelor.photoframe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores each photo frame widget's PhotoWidgetInfo, by widget id, as JSON in the
 * "photo_frame_widgets" preferences.
 */
public class PhotoWidgetFactory {
    private final SharedPreferences prefs;

    public PhotoWidgetFactory(Context context) {
        this.prefs = context.getSharedPreferences("photo_frame_widgets", Context.MODE_PRIVATE);
    }

    public void saveWidget(PhotoWidgetInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("frameType", info.frameType);
            // With org.json, putting a null value removes the key. A missing uri or path is
            // therefore absent from the JSON and reads back as null through optString's fallback.
            json.put("photoUri", info.photoUri == null ? null : info.photoUri.toString());
            json.put("photoPath", info.photoPath);
            json.put("photoFilePaths", new JSONArray(info.photoFilePaths));
            // apply writes to disk asynchronously, but reads in the same process see the new value
            // at once.
            this.prefs.edit().putString("widget_" + info.widgetId, json.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same as saveWidget: the whole entry is rewritten.
     */
    public void updatePhotoWidgetInfo(PhotoWidgetInfo info) {
        saveWidget(info);
    }

    /** Null when nothing is stored for the id. */
    public PhotoWidgetInfo getPhotoWidgetInfo(int widgetId) {
        String stored = this.prefs.getString("widget_" + widgetId, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            PhotoWidgetInfo info = new PhotoWidgetInfo();
            info.widgetId = widgetId;
            info.frameType = json.optString("frameType", null);
            String uri = json.optString("photoUri", null);
            info.photoUri = uri == null ? null : Uri.parse(uri);
            info.photoPath = json.optString("photoPath", null);
            // getJSONArray throws when the array is missing. Through the catch below, that yields
            // null, as unparsable text does, which is the same result as having no entry.
            JSONArray paths = json.getJSONArray("photoFilePaths");
            for (int i = 0; i < paths.length(); i++) {
                info.photoFilePaths.add(paths.getString(i));
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
