/*
 * Holds the wallpaper bitmaps and blur settings that drawables share, as one lazily created
 * instance. The constructor reads the default blur radius from resources, clamps the working
 * radius and builds a RenderScript blurrer. updateBlurredWallpaper records a new source bitmap,
 * saves it through a separate task and runs the update task. loadBlurredWallpaper reads a stored
 * blurred image back from app storage. Listeners are told of changes only while no live wallpaper
 * is set.
 */
package com.midelor.blur.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.midelor.blur.strategy.RenderScriptBlurrer;
import com.midelor.util.IOUtil;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import unnamed.WallpaperSaveTask;
import unnamed.AdLoadedRunnable;

/** Utility class for wallpaper blur related operations */
public class BlurWallpaperProvider {
    /**
     * Created by the first getInstance call and reused after that; nothing here resets it.
     */
    public static BlurWallpaperProvider instance;
    public Context context;
    /**
     * The constructor clamps this to the range 3 to 25; the starting value 25 passes through
     * unchanged.
     */
    public int blurRadius = 25;
    
    public final Paint paint;
    public final Canvas canvas;
    public final Path path;

    // Source wallpaper
    public Bitmap sourceBitmap;

    /**
     * BlurDrawable.draw checks this field and falls back to fallbackBitmap when it is null.
     */
    public Bitmap wallpaperBitmap;
    public Bitmap fallbackBitmap;

    public final WallpaperManager wallpaperManager;
    public final AdLoadedRunnable updateTask;
    public final RenderScriptBlurrer blurrer;    
    public int defaultBlurRadius = 36;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public interface Listener {
        void onWallpaperChanged();
    }

    public Handler handler;
    /**
     * Queries the wallpaper info once per listener; WallpaperManager returns null for a static
     * wallpaper, so a live wallpaper suppresses every notification.
     */
    public final Runnable notifyListenersTask = new Runnable() {
        @Override
        public final void run() {
            for(Listener l: listeners) {
                if (wallpaperManager.getWallpaperInfo() == null) {
                    l.onWallpaperChanged();
                }
            }
        }
    };

    public BlurWallpaperProvider(Context context){
        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        canvas = new Canvas();
        updateTask = new AdLoadedRunnable(11, this);

        this.context = context;
        // If the lookup fails, the field keeps its initial 36.
        try{
            // Integer resource holding the default blur radius.
            defaultBlurRadius = context.getResources().getInteger(2131427393);
        } catch (Throwable t) { }    
        
        wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                
        int blurRadius = this.blurRadius;
        blurRadius = Math.max(3, blurRadius);
        this.blurRadius = Math.min(blurRadius, 25);

        blurrer = new RenderScriptBlurrer(this.context);

        try {
            // Handler() binds to the calling thread's Looper and throws on a thread without one,
            // leaving handler null.
            handler = new Handler();
        } catch (Exception e) { }
    }

    /** Returns the shared instance, updated to use the given context */
    public static BlurWallpaperProvider getInstance(Context context) {
        if (instance == null) {
            instance = new BlurWallpaperProvider(context);
        }
        // The context is replaced on every call, even for an existing instance, while the blurrer
        // keeps the application context from the first construction.
        instance.context = context;

        return instance;
    }

    /**
     * Returns null when the stored file is absent, when decoding yields no bitmap, or after any
     * exception, which is printed.
     */
    public static Bitmap loadBlurredWallpaper(Context context) {
        final Bitmap bitmap;
        FileInputStream fileInputStream = null;
        try {
            final File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                 bitmap = BitmapFactory.decodeStream(fileInputStream);
            } else {
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtil.closeQuietly(fileInputStream);
        }
        return bitmap;
    }

    public final void updateBlurredWallpaper(Bitmap wallpaper){
        sourceBitmap = wallpaper;
        WallpaperSaveTask saveTask = new WallpaperSaveTask(context, wallpaper, 0);
        // On the main thread the save runs on a new thread. Off the main thread it runs inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(saveTask).start();
        } else {
            saveTask.run();
        }

        // Off the main thread, both tasks run in order on the calling thread. On it, the save gets
        // a new thread and the update goes to the thread pool, so neither blocks the caller and
        // their order is not fixed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            updateTask.run();
        }
        else {
            ThreadPoolUtils.executeTask(updateTask);
        }
    }
}
