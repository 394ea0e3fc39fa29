/*
 * Shows the parallax preview through a ParallaxRenderer on an OpenGL ES 2 surface, and feeds that
 * renderer the device tilt from a SensorTracker after turning the axes to match the screen
 * rotation. The sensor listener is registered on creation and whenever the window becomes visible.
 * When the window is hidden it is unregistered and any pending layer load is cancelled. Callers
 * push wallpaper paths and x/y sensitivity straight into renderer fields.
 */
package com.lib.parallax.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.concurrent.Future;

import unnamed.OrientationListener;
import unnamed.ParallaxRenderer;
import unnamed.SensorTracker;
import unnamed.WallpaperPreviewHost;

public class PreviewGLSurfaceView extends GLSurfaceView implements WallpaperPreviewHost, SharedPreferences.OnSharedPreferenceChangeListener, OrientationListener {
    public final ParallaxRenderer renderer;
    public final WindowManager windowManager;
    /**
     * Scratch buffer for getLocationOnScreen, filled on the GL thread by the preview activity's
     * touch handler.
     */
    public final int[] viewLocation;
    private final SensorTracker sensorTracker;

    public PreviewGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewLocation = new int[2];
        setEGLContextClientVersion(2);
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no stencil
        // buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // The renderer gets the application context and this view as its WallpaperPreviewHost.
        this.renderer = new ParallaxRenderer(context.getApplicationContext(), this);
        this.windowManager = (WindowManager) context.getSystemService("window");
        setRenderer(this.renderer);
        // Translucent, so the alpha channel chosen above can show through.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Must follow setRenderer, which creates the GL thread.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        this.sensorTracker = new SensorTracker(context, this);
        // Registers once here; onWindowVisibilityChanged re-registers after a hide, and the
        // registered flag keeps the two from registering twice.
        registerSensorTracker();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception unused) {
        }
    }

    @Override // unnamed.WallpaperPreviewHost
    public final void onStateChanged(boolean visible) {
        // post runs the visibility change on the UI thread, whichever thread reports the state;
        // INVISIBLE keeps the view's layout space.
        post(() -> setVisibility(visible ? VISIBLE : INVISIBLE));
    }

    @Override // unnamed.OrientationListener
    public final void onOrientationChanged(float[] fArr) {
        // Maps sensor axes to screen axes: rotation 0 passes through, 1 gives (-y, x), 2 gives
        // (-x, -y), 3 gives (y, -x); any other value is ignored.
        int rotation = this.windowManager.getDefaultDisplay().getRotation();
        ParallaxRenderer parallaxRenderer = this.renderer;
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation != 3) {
                        return;
                    }
                    parallaxRenderer.setOffset(fArr[1], -fArr[0]);
                    return;
                }
                parallaxRenderer.setOffset(-fArr[0], -fArr[1]);
                return;
            }
            parallaxRenderer.setOffset(-fArr[1], fArr[0]);
            return;
        }
        parallaxRenderer.setOffset(fArr[0], fArr[1]);
    }

    public ParallaxRenderer getRenderer() {
        return this.renderer;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /** The registered flag guards against a second registration. */
    private void registerSensorTracker() {
        if (!this.sensorTracker.registered) {
            this.sensorTracker.sensorManager.registerListener(this.sensorTracker, this.sensorTracker.sensor, SensorManager.SENSOR_DELAY_GAME);
            this.sensorTracker.registered = true;
        }
    }

    @Override // android.view.View
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        ParallaxRenderer parallaxRenderer = this.renderer;
        // 0 is View.VISIBLE; INVISIBLE and GONE both take the release path below.
        if (i == 0) {
            registerSensorTracker();
            parallaxRenderer.startLoading();
            return;
        }
        if (this.sensorTracker.registered) {
            this.sensorTracker.sensorManager.unregisterListener(this.sensorTracker);
            // Clearing the flag lets registerSensorTracker register again on the next show.
            this.sensorTracker.registered = false;
        }
        Future future = parallaxRenderer.loadTask;
        if (future != null) {
            // cancel(true) may interrupt a load already running; the cancelled future stays in
            // loadTask.
            future.cancel(true);
        }
    }

    public void setSensitivityX(float f) {
        ParallaxRenderer parallaxRenderer = this.renderer;
        if (parallaxRenderer != null) {
            parallaxRenderer.sensitivityX = f;
        }
    }

    public void setSensitivityY(float f) {
        ParallaxRenderer parallaxRenderer = this.renderer;
        if (parallaxRenderer != null) {
            parallaxRenderer.sensitivityY = f;
        }
    }

    public void setWallpaperPaths(ArrayList<String> wallpaperPaths) {
        ParallaxRenderer parallaxRenderer = this.renderer;
        if (parallaxRenderer != null) {
            // Stores the caller's list itself, not a copy, and raises pathsChanged to flag that
            // the list was replaced.
            parallaxRenderer.wallpaperPaths = wallpaperPaths;
            parallaxRenderer.pathsChanged = true;
        }
    }
}
