/*
 * Loads a wallpaper bitmap from a path list stored under the "picPreURL" key in the default shared
 * preferences. getBuiltinWallpaperBitmap chooses the first usable image path through
 * firstDrawablePath. It then passes a stream supplier to decodeSampled, which opens the image
 * twice: once to read its bounds and once to decode it at a power-of-two sample size. Any
 * exception is logged and yields null, as does a missing path or file.
 */
package com.calvofen.launcher.wallpaperrecommendation;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.midelor.util.wallpaper.BuiltinWallpaperProvider;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CollectionUtilsKt;
import unnamed.ContentStreamSupplier;
import unnamed.FileStreamSupplier;
import unnamed.FocusUtils;
import unnamed.IconUtils;
import unnamed.Logger;
import unnamed.LoggerHolder;
import unnamed.StringSearch;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

public final class NuBuiltinWallpaperProvider implements BuiltinWallpaperProvider {
    public static final NuBuiltinWallpaperProvider INSTANCE = new NuBuiltinWallpaperProvider();

    public final Bitmap getBuiltinWallpaperBitmap(Application application) {
        try {
            Bitmap bitmap = null;
            ArrayList storedPaths = new ArrayList();
            FocusUtils.loadPreferenceList(storedPaths, PreferenceManager.getDefaultSharedPreferences(application), "picPreURL");
            // The preference entries are copied into a new list before scanning, and the scan
            // stops at the first match.
            String firstDrawablePath = firstDrawablePath(CollectionUtilsKt.toArrayList(storedPaths));
            if (firstDrawablePath != null) {
                Logger logger = LoggerHolder.logger;
                logger.tag("NuBuiltinWpProvider");
                logger.log("getBuiltinWallpaperBitmap: path=%s", firstDrawablePath);
                // Paths starting with "data" are opened through the application rather than as a
                // File, and their decode result is returned directly.
                if (StringsKt.startsWith(firstDrawablePath, "data", false)) {
                    return decodeSampled(new ContentStreamSupplier(5, application, firstDrawablePath));
                }
                File file = new File(firstDrawablePath);
                // A missing file or a directory leaves bitmap null, so the method returns null
                // without decoding.
                if (file.exists() && !file.isDirectory()) {
                    bitmap = decodeSampled(new FileStreamSupplier(6, file));
                }
            }
            return bitmap;
        } catch (Exception e) {
            Logger logger = LoggerHolder.logger;
            logger.tag("NuBuiltinWpProvider");
            logger.logException(e, "getBuiltinWallpaperBitmap: failed");
            return null;
        }
    }

    /**
     * The supplier is invoked twice, so each call must yield a fresh stream, because the bounds
     * pass consumes and closes the first one.
     */
    private static Bitmap decodeSampled(Function0 streamSupplier) {
        int sampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Closeable boundsStream = (Closeable) streamSupplier.invoke();
        try {
            BitmapFactory.decodeStream((InputStream) boundsStream, null, options);
        } catch (Throwable e) {
            // The stream is passed to closeSafely together with the failure before the throwable
            // propagates; on success it is closed with null instead.
            try {
                throw e;
            } finally {
                IconUtils.closeSafely(boundsStream, e);
            }
        }
        IconUtils.closeSafely(boundsStream, null);
        // On a failed bounds decode, BitmapFactory reports non-positive dimensions, so nothing is
        // decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Double the sample size while both sampled dimensions stay at least 256 px
        while (options.outWidth / (sampleSize * 2) >= 256) {
            int height = options.outHeight;
            int doubled = sampleSize * 2;
            if (height / doubled >= 256) {
                sampleSize *= 2;
            } else {
                break;
            }
        }
        // For 1080x1920, the sample size goes from 1 to 2 (540x960) to 4 (270x480) and stops,
        // since 1080/8 is 135, so the bitmap decodes at about 270x480.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Closeable sampledStream = (Closeable) streamSupplier.invoke();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream((InputStream) sampledStream, null, decodeOptions);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                IconUtils.closeSafely(sampledStream, e);
            }
        }
        IconUtils.closeSafely(sampledStream, null);
        return bitmap;
    }

    /**
     * Skips entries ending in cfg.txt, and entries where StringSearch.findCharIndex returns a
     * negative index. Otherwise the text from that index must be .png, .jpg, .jpeg or .webp,
     * ignoring case. Names ending in _mask or Msk before that extension are passed over. Returns
     * null when no entry qualifies.
     */
    private static String firstDrawablePath(ArrayList paths) {
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            if (!StringsKt.endsWith(path, "cfg.txt", false)) {
                int extensionStart = StringSearch.findCharIndex(path, '.', 0, 6);
                if (extensionStart >= 0) {
                    String extension = path.substring(extensionStart);
                    if (!(extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".webp"))) {
                        continue;
                    } else if (!StringsKt.endsWith(path, "_mask".concat(extension), false) && !StringsKt.endsWith(path, "Msk".concat(extension), false)) {
                        return path;
                    }
                }
            }
        }
        return null;
    }
}
