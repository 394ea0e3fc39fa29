/*
 * Base for image generators: holds per-creator Options, stores them with an optional color list as
 * JSON, and saves rendered frame lists to external storage on background threads. The constructor
 * loads Options from the external cache written by saveOptions, else a bundled asset of the same
 * name, else createOptions, and may link a background creator from BaseCreatorFactory. Save
 * methods clear saveSuc or saveStickerSuc before starting work elsewhere; completion is signalled
 * through that flag and the listener registered with the synchronized setters.
 */
package com.example.ramdomwallpapertest.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.example.ramdomwallpapertest.Options.BackgroundBasedOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.midelor.util.FileUtils;
import com.midelor.util.IOUtil;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import unnamed.AbstractBase;
import unnamed.BaseCreatorFactory;

import unnamed.Identifiable;
import unnamed.LoggerHolder;
import unnamed.SaveGifTask;
import unnamed.SaveStickerSucListener;
import unnamed.SaveSucListener;
import unnamed.ScreenMetrics;
import unnamed.IconUtils;
import unnamed.SaveStickerTask;

@Keep
public abstract class BitmapCreator implements Identifiable, Serializable {

    private static final String TAG = "BitmapCreator";

    private static final String OPTIONS_CACHE_DIR = "options_cache";

    /**
     * Supplies the density scale used by px.
     */
    private ScreenMetrics metricStuff;

    public Context context;

    public boolean useSticker;

    private Options options;
    /**
     * Read from the "parallax" preferences in the constructor, default true; subclasses may
     * overwrite it after super().
     */
    public boolean isParallax;
    public boolean hasParallax = false;
    public boolean showSticker = false;
    private int id;
    public String cacheFileName = "";
    private int[] cachedColors;
    private Identifiable iBitmapCreator;
    /**
     * Written by save threads and read by callers, hence volatile; false while a save is pending.
     */
    private volatile boolean saveSuc = false;
    private volatile boolean saveStickerSuc = false;
    private SaveSucListener listener = null;
    private SaveStickerSucListener saveStickerSucListener = null;
    /**
     * When false, saveBitmapToGif and saveSticker do nothing.
     */
    public boolean cacheBitmapGif = true;
    /**
     * Selects the folder-of-frames path over the GIF task in saveBitmapToGif.
     */
    public boolean saveInnerWallpaper = false;
    /**
     * Set to the frame folder's absolute path by saveBitmapToInnerParallaxWallpaper; empty until
     * then.
     */
    public String parallaxWallpaperName = "";
    public long time1 = System.currentTimeMillis();

    private void lambdaSaveBitmapToGif(ArrayList list, Context context) {
        saveBitmapToInnerParallaxWallpaper(list, context);
    }

    public BitmapCreator getBaseLayout(){
        return null;
    }

    public abstract Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> colorButtonIds, Context context);

    public boolean isSaveStickerSuc() {
        return this.saveStickerSuc;
    }

    /**
     * These static accessors let code outside the class, such as the save tasks, set the private
     * flags and take or clear the listeners.
     */
    public static void setSaveStickerSuc(BitmapCreator baseBitmap) {
        baseBitmap.saveStickerSuc = true;
    }

    public boolean isSaveSuc() {
        return this.saveSuc;
    }

    public static void setSaveSuc(BitmapCreator baseBitmap) {
        baseBitmap.saveSuc = true;
    }

    public static SaveSucListener getSaveSucListener(BitmapCreator baseBitmap) {
        return baseBitmap.listener;
    }

    public static SaveStickerSucListener getSaveStickerSucListener(BitmapCreator baseBitmap) {
        return baseBitmap.saveStickerSucListener;
    }

    public static void clearSaveSucListener(BitmapCreator baseBitmap) {
        baseBitmap.listener = null;
    }

    public static void clearSaveStickerSucListener(BitmapCreator baseBitmap) {
        baseBitmap.saveStickerSucListener = null;
    }

    // The save tasks mark the creator and take its listener under this lock, so a listener set
    // just after the caller found the save unfinished is told even when the save ends in between.
    public synchronized void setSaveSucListener(SaveSucListener listener) {
        // When the save already finished, the listener runs at once on the caller's thread and is
        // not stored.
        if (saveSuc) {
            listener.onSuccess();
            return;
        }
        this.listener = listener;
    }

    public synchronized void setSaveStickerSucListener(SaveStickerSucListener listener) {
        if (saveStickerSuc) {
            listener.onSuccess();
            return;
        }
        this.saveStickerSucListener = listener;
    }

    public int[] getCachedColors() {
        return cachedColors;
    }

    /**
     * getOptionsClass and createOptions run here, before any subclass constructor body, so they
     * must not rely on subclass instance fields.
     */
    public BitmapCreator(Context context, String cacheFileName) {
        this.context = context;
        this.cacheFileName = cacheFileName;
        if (!TextUtils.isEmpty(cacheFileName)) {
            // Accepts either the {"options":…, "colors":[…]} wrapper written by saveOptions or a
            // bare options object; colors are read only from the wrapper.
            String json = loadOptionsJson(context, cacheFileName);
            if (!TextUtils.isEmpty(json)) {
                try {
                    LoggerHolder.logger.log("BitmapCreator: loadFromJson fileName=%s json=%s", cacheFileName, json);
                    JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
                    if (jsonObject.has("options")) {
                        options = (Options) new Gson().fromJson(jsonObject.get("options"), getOptionsClass());

                        if (jsonObject.has("colors")) {
                            cachedColors = new Gson().fromJson(jsonObject.get("colors"), int[].class);
                        }
                    } else {
                        options = (Options) new Gson().fromJson(json, TypeToken.get(getOptionsClass()));
                    }
                    LoggerHolder.logger.log("BitmapCreator: loadFromJson options=%s", options);
                } catch (Exception e) {
                    LoggerHolder.logger.logError(e, "BitmapCreator: loadFromJson fail", new Object[0]);
                }
            }

            // Reached with null when no JSON was found or parsing threw.
            if (options == null) {
                options = createOptions();
            }
            // Runs for loaded and default options alike; the empty-name branch below skips it.
            restoreBaseBitmapCreator();
        } else {
            options = createOptions();
        }
        metricStuff = new ScreenMetrics((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        isParallax = this.context.getSharedPreferences("parallax", Context.MODE_PRIVATE).getBoolean("isParallax", true);
        useSticker = IconUtils.hasSticker(context);
    }

    private void restoreBaseBitmapCreator() {
        if (options instanceof BackgroundBasedOptions) {
            BackgroundBasedOptions borderOptions = (BackgroundBasedOptions) options;
            String borderName = borderOptions.backgroundCreatorName;
            if (borderName != null && !borderName.isEmpty()) {
                BaseCreatorFactory.init(context);
                BitmapCreator baseBitmapCreator = null;
                String baseBitmapCreatorName = borderOptions.backgroundCreatorName;
                if (baseBitmapCreatorName != null) {
                    ArrayList<BitmapCreator> list = BaseCreatorFactory.instance.creators;
                    if (!(list == null)) {
                        // Picks the first factory creator whose simple class name equals the
                        // stored name and clears its hasParallax; with no match, baseBitmapCreator
                        // becomes null.
                        for (BitmapCreator bc : list) {
                            if (!(!bc.getClass().getSimpleName().equals(baseBitmapCreatorName))) {
                                bc.hasParallax = false;
                                baseBitmapCreator = bc;
                                break;
                            }
                        }
                    }
                }
                borderOptions.baseBitmapCreator = baseBitmapCreator;
            }
        }
    }

    /**
     * Returns null when no JSON is found, it has no "colors" key, or it fails to parse.
     */
    public static int[] loadColors(Context context, String cacheFileName) {
        String json = loadOptionsJson(context, cacheFileName);
        if (json == null) {
            return null;
        }

        try {
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            if (jsonObject.has("colors")) {
                return new Gson().fromJson(jsonObject.get("colors"), int[].class);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadColors: failed", e);
        }
        return null;
    }

    public static String loadOptionsJson(Context context, String cacheFileName) {
        File file = new File(context.getExternalCacheDir(), "options_cache/" + cacheFileName + ".json");
        // When the cache file exists but cannot be read, null is returned without trying the
        // asset.
        if (file.exists()) {
            try {
                return FileUtils.readFileAsString(file);
            } catch (Exception e) {
                Log.e(TAG, "loadOptionsJson: failed", e);
            }
            return null;
        } else {
            InputStream is = null;
            // Falls back to the bundled asset of the same name; a missing asset yields null.
            try {
                is = context.getAssets().open("geo_wallpaper_data/" + cacheFileName + ".json");
                return FileUtils.readStreamAsString(is);
            } catch (Exception ignore) {

            } finally {
                if (is != null) {
                    IOUtil.closeQuietly(is);
                }
            }
            return null;
        }
    }


    public static void saveInnerParallaxWallpaper(BitmapCreator dc, ArrayList list, Context context) {
        dc.lambdaSaveBitmapToGif(list, context);
    }

    public int getBitmapCreatorId() {
        return id;
    }

    /**
     * The double is truncated before scaling, so 2.9 is handled as 2.
     */
    public int px(double d) {
        return px((int) d);
    }

    public int px(int dp) {
        // The cast applies before the division, so this is integer division. With scale 3.0 and dp
        // = 5: ceil(15) = 15, then 15 / 2 = 7.
        return (int) Math.ceil(dp * metricStuff.scale) / 2;
    }

    public abstract Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> colorButtonIds, Context context);

    public abstract Options createOptions();

    /**
     * Replaces loaded options with fresh defaults; the cache file is left as it is.
     */
    public void refreshOptions() {
        options = createOptions();
    }

    public abstract Class getOptionsClass();

    public void setBitmapCreatorId(int id) {
        this.id = id;
    }

    public Options getOptions() {
        return this.options;
    }

    @Override
    public final String getId() {
        // Without iBitmapCreator, the simple class name is used, the same name
        // restoreBaseBitmapCreator matches on.
        return iBitmapCreator != null ? iBitmapCreator.getId() : getClass().getSimpleName();
    }


    /**
     * Each path clears saveSuc before handing off, so a listener set meanwhile waits for this
     * save; the GIF path names its file by the current time, also stored in AbstractBase.fileDate.
     * If the external files dir is null, nothing starts and saveSuc keeps its previous value.
     */
    public void saveBitmapToGif(ArrayList<Bitmap> bitmaps, Context context) {

        if (cacheBitmapGif) {
            if (saveInnerWallpaper) {
                saveSuc = false;
                ThreadPoolUtils.executeTask(() -> saveInnerParallaxWallpaper(this, bitmaps, context));
            } else {
                File saveBitmapFile = context.getExternalFilesDir(null);
                if (saveBitmapFile != null) {
                    File customDir = new File(saveBitmapFile, "geometry_cache");
                    if (!customDir.exists()) {
                        customDir.mkdirs();
                    }
                    AbstractBase.fileDate = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(System.currentTimeMillis()));
                    String gifFileName = new File(customDir, AbstractBase.fileDate).getAbsolutePath();
                    saveSuc = false;
                    new Thread(new SaveGifTask(this, bitmaps, gifFileName, context, customDir)).start();

                }
            }
        }

    }

    /**
     * Saves each bitmap as a frame named by its index (three bitmaps give "0", "1", "2") into a
     * new folder named by the current milliseconds.
     */
    public void saveBitmapToInnerParallaxWallpaper(ArrayList<Bitmap> bitmaps, Context context) {

        File saveBitmapFile = context.getExternalFilesDir(null);
        if (saveBitmapFile != null) {

            File customFile = new File(saveBitmapFile, "geometry_parallax_wallpaper");

            if (!customFile.exists()) {
                customFile.mkdirs();

            }

            long currentTime = System.currentTimeMillis();

            File folderFile = new File(customFile, "" + currentTime);
            parallaxWallpaperName = folderFile.getAbsolutePath();

            folderFile.mkdirs();

            bitmaps.size();
            for (int i = 0; i < bitmaps.size(); i++) {
                AbstractBase.saveFrame(bitmaps.get(i), String.valueOf(i), folderFile.getAbsolutePath());
            }


            // Setting the flag and taking the listener under the same lock as setSaveSucListener
            // means a listener is called exactly once, either here or by the setter.
            synchronized (this) {
                saveSuc = true;
                if (listener != null) {
                    listener.onSuccess();
                    listener = null;
                }
            }

        }

    }

    /**
     * Mirrors the GIF path, but the file name comes from AbstractBase.generateStickerName and
     * completion uses saveStickerSuc.
     */
    public void saveSticker(ArrayList<Bitmap> bitmaps, Context context) {
        if (cacheBitmapGif) {
            File saveBitmapFile = context.getExternalFilesDir(null);
            if (saveBitmapFile != null) {
                File customDir = new File(saveBitmapFile, "geometry_cache");
                if (!customDir.exists()) {
                    customDir.mkdirs();
                }
                AbstractBase.generateStickerName();
                String gifFileName = new File(customDir, AbstractBase.stickerFileName).getAbsolutePath();
                saveStickerSuc = false;
                new Thread(new SaveStickerTask(this, bitmaps, gifFileName, context, customDir)).start();
            }
        }
    }

    /**
     * Writes the wrapper JSON the constructor and loadColors read, to options_cache/<name>.json in
     * the external cache; "colors" is omitted when null. Returns false when options are null or
     * writing fails.
     */
    public boolean saveOptions(Context context, String cacheFileName, int[] colors) {
        if (options == null) {
            return false;
        }

        File dir = new File(context.getExternalCacheDir(), OPTIONS_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, cacheFileName + ".json");

        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("options", new Gson().toJsonTree(options));
            if (colors != null) {
                LoggerHolder.logger.log("saveOptions: colors=%s", colors[0]);
                jsonObject.add("colors", new Gson().toJsonTree(colors));
            }

            String json = new Gson().toJson(jsonObject);
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(json);
                writer.flush();
            }
            file.getAbsolutePath();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "saveOptions: failed", e);
            return false;
        }
    }
}
