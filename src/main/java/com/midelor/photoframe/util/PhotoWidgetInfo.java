package com.midelor.photoframe.util;

import android.net.Uri;

import java.util.ArrayList;

/**
 * What one photo frame widget shows: its frame, the picked photo (uri and path) and the cropped
 * pictures saved in the app's private files (file names; the first is shown).
 */
public class PhotoWidgetInfo {
    public int widgetId;
    public String frameType;
    public Uri photoUri;
    public String photoPath;
    public ArrayList<String> photoFilePaths = new ArrayList<>();
}
