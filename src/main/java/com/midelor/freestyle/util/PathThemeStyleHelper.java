/*
 * Reads a downloaded shape's folder and keeps what it finds in public lists that other classes
 * read. loadStyle fills the preview, the empty-slot icons, the slot icon files and the slot
 * points. ThemeIconLoadTask later decodes one icon file per slot into a CacheEntry. The preview is
 * also posted to previewValue, so observers hear of it even when loadStyle runs on a worker
 * thread. Calling loadStyle twice appends to the lists instead of replacing them.
 */
package com.midelor.freestyle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.lib.request.PrefUtils;
import com.midelor.compat.ComponentKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ChangeListener;

/**
 * A downloaded free-style shape, unzipped into files/NAME. This reads: preview.png (the preview),
 * add*.png (icons of empty slots), icon*.png (slot icons, loaded per slot by ThemeIconLoadTask) and
 * points.txt (one "x,y" line per slot, as fractions of the widget's size).
 */
public class PathThemeStyleHelper {
    public final PreviewValue previewValue = new PreviewValue();
    public BitmapDrawable previewDrawable;
    public final ArrayList<BitmapDrawable> addIcons = new ArrayList<>();
    public final ArrayList<File> iconEntries = new ArrayList<>();
    // Not provided by the folders read here.
    public final ArrayList<BitmapDrawable> themeIcons = new ArrayList<>();
    public Object iconProvider;
    public final HashMap<ComponentKey, CacheEntry> iconCache = new HashMap<>();
    public final ArrayList<PointF> pathPoints = new ArrayList<>();
    public final Context context;

    public PathThemeStyleHelper(Context context) {
        this.context = context;
    }

    public void loadStyle(Context context, String name) {
        File[] files = PrefUtils.Companion.getFile(context, name).listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path fixes the lists' order by file name, compared character by character,
        // e.g. icon1.png, icon10.png, icon2.png in that order.
        Arrays.sort(files);
        for (File file : files) {
            String fileName = file.getName();
            if (fileName.equals("preview.png")) {
                previewDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(file.getPath()));
                // postValue rather than setValue, so this may run on a worker thread; observers
                // get the drawable on the main thread.
                previewValue.postValue(previewDrawable);
            } else if (fileName.startsWith("add") && fileName.endsWith(".png")) {
                addIcons.add(new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(file.getPath())));
            } else if (fileName.startsWith("icon") && fileName.endsWith(".png")) {
                iconEntries.add(file);
            } else if (fileName.equals("points.txt")) {
                for (String line : PrefUtils.Companion.readText(file).split("\n")) {
                    String[] xy = line.trim().split(",");
                    // Only lines with exactly one comma become points, e.g. "0.5,0.25" gives (0.5,
                    // 0.25); blank lines are skipped, but a non-number throws
                    // NumberFormatException out of loadStyle.
                    if (xy.length == 2) {
                        pathPoints.add(new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
                    }
                }
            }
        }
    }

    public static final class PreviewValue extends MutableLiveData<Drawable> {
        public void observe(ChangeListener listener) {
            observeForever(listener::onChanged);
        }
    }

    /** A slot icon, once loaded. */
    public static final class CacheEntry {
        public Bitmap bitmap;
    }
}
