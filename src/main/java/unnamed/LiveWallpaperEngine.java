/*
 * Builds the renderer, GL render thread and tilt sensor when the engine is created, forwards
 * surface events to the render thread, and tears all of them down in onDestroy. Preferences supply
 * the picture list and the two sensitivities, and later changes to them are pushed into the
 * renderer. Orientation readings reach the renderer as tilt. Visibility pauses or resumes drawing,
 * the sensor listener and the renderer's animation.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * The 3D wallpaper engine: draws the pictures saved under "picURL" in the default preferences
 * (by Wallpaper3dPreview's apply, as FocusUtils' string list "picURL_size", "picURL_0" ...) as
 * tilt-driven parallax layers. A new "picURL" list or sensitivity in the preferences takes effect at once.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine
        implements WallpaperPreviewHost, OrientationListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public final WallpaperService service;
    public SharedPreferences prefs;
    public ParallaxRenderer renderer;
    public SensorTracker sensorTracker;
    public GLRenderThread renderThread;

    public LiveWallpaperEngine(WallpaperService service) {
        // Engine is an inner class of WallpaperService, so the qualified super call binds this
        // engine to the given service.
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        prefs = PreferenceManager.getDefaultSharedPreferences(service);
        renderer = new ParallaxRenderer(service, this);
        renderer.sensitivityX = prefs.getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        renderer.sensitivityY = prefs.getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        // The pictures are loaded into the renderer's own list before initialized is set and
        // before the render thread starts.
        FocusUtils.loadStringList(renderer.picUrls, prefs, "picURL");
        renderer.initialized = true;
        ContextFactory contextFactory = new ContextFactory();
        contextFactory.glVersion = 2;
        renderThread = new GLRenderThread(renderer, new ConfigChooser(8, 8, 8, 0, 2), contextFactory, new WindowSurfaceFactory());
        renderThread.renderMode = 0;
        renderThread.start();
        sensorTracker = new SensorTracker(service, this);
        // Registered last, so no preference change can arrive before the renderer and render
        // thread exist.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key of the list, such as "picURL_size" or "picURL_0", rebuilds the whole list into a
        // new ArrayList that replaces the renderer's list, and then loading restarts.
        if (key != null && key.startsWith("picURL_")) {
            ArrayList<String> picUrls = new ArrayList<>();
            FocusUtils.loadStringList(picUrls, sharedPreferences, "picURL");
            renderer.picUrls = picUrls;
            renderer.startLoading();
        } else if (TextUtils.equals(key, "parallax_wallpaper_sensitivity_x")) {
            renderer.sensitivityX = sharedPreferences.getFloat(key, 0.5f);
        } else if (TextUtils.equals(key, "parallax_wallpaper_sensitivity_y")) {
            renderer.sensitivityY = sharedPreferences.getFloat(key, 0.5f);
        }
    }

    @Override
    public void onOrientationChanged(float[] orientation) {
        // orientation[0] passes unchanged and orientation[1] is negated, so a reading of (0.2,
        // 0.1) becomes a tilt of (0.2, -0.1).
        renderer.setTilt(orientation[0], -orientation[1]);
    }

    @Override
    public void requestRender() {
        renderThread.requestRender();
    }

    @Override
    public void onStateChanged(boolean hasContent) {
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        renderThread.surfaceCreated(holder);
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        renderThread.surfaceChanged(width, height);
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        renderThread.surfaceDestroyed();
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        renderThread.setPaused(!visible);
        if (visible) {
            // Registers only when not already registered and only when the device has the sensor,
            // so repeated visible events never add the listener twice.
            if (!sensorTracker.registered && sensorTracker.sensor != null) {
                sensorTracker.sensorManager.registerListener(sensorTracker, sensorTracker.sensor, SensorManager.SENSOR_DELAY_GAME);
                sensorTracker.registered = true;
            }
            renderer.startAnimation();
        } else {
            stopMotion();
        }
    }

    private void stopMotion() {
        if (sensorTracker.registered) {
            sensorTracker.sensorManager.unregisterListener(sensorTracker);
            sensorTracker.registered = false;
        }
        // Cancels with interruption; the future stays in the field, and cancelling an already
        // finished or cancelled task again has no effect.
        Future animation = renderer.animationFuture;
        if (animation != null) {
            animation.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs again here so the sensor and animation stop even when the engine is destroyed while
        // still visible.
        stopMotion();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        // shutdownNow interrupts the renderer's running tasks and drops its queued ones before the
        // GL thread exits.
        renderer.executor.shutdownNow();
        renderThread.exit();
    }
}
