/*
 * Shows a parallax wallpaper preview on an OpenGL ES 2 surface, drawn by a ParallaxRenderer that
 * owns the loading, tilt, offset and sensitivity state. Motion input comes from a GravitySensor
 * or, when that has no sensor, from a RotationSensorListener; both call back into
 * onSensorValuesChanged, which maps the values onto the renderer by screen orientation. The
 * rotation listener is registered in the constructor and on attach, and unregistered on detach,
 * with its registered flag preventing double registration. Default shared preferences drive the
 * sensitivities and, for keys starting with "picPreURL", visibility and reloads. Window visibility
 * starts the renderer's load or cancels its pending task.
 */
package com.evmeria.store.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.evmeria.store.Wallpaper3dPreview;

import java.util.concurrent.Future;

import unnamed.GravitySensor;
import unnamed.Logger;
import unnamed.LoggerHolder;
import unnamed.ParallaxRenderer;
import unnamed.RotationSensorListener;
import unnamed.WallpaperPreviewHost;
import unnamed.SensorValuesListener;

public class PreviewGLSurfaceView extends GLSurfaceView implements SharedPreferences.OnSharedPreferenceChangeListener, WallpaperPreviewHost, SensorValuesListener {
    public final SharedPreferences preferences;
    public final ParallaxRenderer renderer;
    /**
     * Non-null only on the rotation-vector path; onSensorValuesChanged uses it to decide whether
     * tilt is set as well as offset.
     */
    public RotationSensorListener rotationListener;
    public final GravitySensor gravitySensor;

    public PreviewGLSurfaceView(final Context context, final AttributeSet set) {
        super(context, set);
        this.setEGLContextClientVersion(2);
        // Requests an RGBA 8-8-8-8 config with a 16-bit depth buffer and no stencil buffer.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.setPreserveEGLContextOnPause(true);
        this.renderer = new ParallaxRenderer(context.getApplicationContext(), this);
        this.setRenderer(this.renderer);
        // Translucent, so the surface can show content behind it.
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Frames are drawn only when a render is requested, not continuously.
        this.setRenderMode(RENDERMODE_WHEN_DIRTY);

        this.gravitySensor = new GravitySensor(context, this);
        // A null sensor selects the rotation-vector path below, and rotationListener then stays
        // non-null for the view's life.
        if (this.gravitySensor.sensor != null) {
            try {
                this.gravitySensor.register();
            } catch (IllegalStateException ex) {
                final Logger logger = LoggerHolder.LOGGER;
                logger.tag("PreviewGLSurfaceView");
                logger.log("Failed to register gravity sensor: " + ex.getMessage());
            }
        } else {
            // no gravity sensor available: fall back to the rotation vector sensor
            final RotationSensorListener listener = new RotationSensorListener();
            listener.registered = false;
            // The callback is this view, so rotation values arrive in onSensorValuesChanged just
            // like gravity values.
            listener.callback = this;
            listener.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            final Sensor rotationSensor = listener.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            // The listener is still kept when the sensor is missing; registerRotationListener then
            // skips registration because it finds no sensor.
            if (rotationSensor == null) {
                Toast.makeText(context, context.getText(2131953264), Toast.LENGTH_LONG).show();
            }
            this.rotationListener = listener;
            registerRotationListener();
        }
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // Any exception from registering is swallowed, and sensitivities are then still read
            // once below.
            this.preferences.registerOnSharedPreferenceChangeListener(this);
        }
        catch (Exception ex4) {}
        // Initial sensitivities default to 0.5; onSharedPreferenceChanged keeps them current
        // afterwards.
        this.setSensitivityX(PreferenceManager.getDefaultSharedPreferences(this.getContext()).getFloat("parallax_wallpaper_sensitivity_x", 0.5f));
        this.setSensitivityY(PreferenceManager.getDefaultSharedPreferences(this.getContext()).getFloat("parallax_wallpaper_sensitivity_y", 0.5f));
    }

    @Override
    public final void onStateChanged(final boolean visible) {
        // post queues the change on the view's UI thread, so this callback may be invoked from any
        // thread.
        this.post(() -> this.setVisibility(visible ? VISIBLE : INVISIBLE));
    }

    @Override
    public final void onSensorValuesChanged(final float[] array) {
        if (this.rotationListener != null) {
            // Orientation 2 is landscape, where the axes are swapped: values [a, b, c] give tilt
            // (b, c) in landscape and (-c, b) otherwise.
            if (this.getResources().getConfiguration().orientation == 2) {
                this.renderer.setTilt(array[1], array[2]);
            }
            else {
                this.renderer.setTilt(-array[2], array[1]);
            }
        }
        // Offset is set for both sensor sources: [a, b, c] gives (b, -a) in landscape and (a, -b)
        // otherwise.
        if (this.getResources().getConfiguration().orientation == 2) {
            this.renderer.setOffset(array[1], -array[0]);
        }
        else {
            this.renderer.setOffset(array[0], -array[1]);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after onDetachedFromWindow unregistered the listener, so sensor updates
        // resume on reattach.
        if (this.rotationListener != null) {
            registerRotationListener();
        }
    }

    /** Registers the rotation listener unless it is already registered or there is no sensor. */
    private void registerRotationListener() {
        final RotationSensorListener current = this.rotationListener;
        final Sensor rotationSensor = current.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // The registered flag stops a second registration when both the constructor and
        // onAttachedToWindow call this method.
        if (!current.registered && rotationSensor != null) {
            try {
                // The sampling period is in microseconds: 16666 µs is about 60 updates per second.
                current.sensorManager.registerListener(current, rotationSensor, 16666);
                current.registered = true;
            }
            catch (IllegalStateException ex) {
                current.registered = false;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        final RotationSensorListener current = this.rotationListener;
        // Unregistering while detached stops sensor callbacks; clearing the flag lets
        // onAttachedToWindow register again.
        if (current != null && current.registered) {
            current.sensorManager.unregisterListener(current);
            current.registered = false;
        }
        super.onDetachedFromWindow();
    }

    public ParallaxRenderer getRenderer() {
        return this.renderer;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // If the key is present, renderers outside a Wallpaper3dPreview host get reloadPending
        // set, and the view is shown. If the key is removed, the view is hidden, except in
        // Wallpaper3dPreview, where it keeps its current visibility.
        if (key.startsWith("picPreURL")) {
            if (sharedPreferences.contains(key)) {
                if (!(this.getContext() instanceof Wallpaper3dPreview)) {
                    final ParallaxRenderer renderer = this.renderer;
                    if (renderer != null) {
                        renderer.reloadPending = true;
                    }
                }
                this.setVisibility(VISIBLE);
                return;
            }
            if (!(this.getContext() instanceof Wallpaper3dPreview)) {
                this.setVisibility(INVISIBLE);
            }
        }
        else {
            // Only the two sensitivity keys are handled here; any other key is ignored.
            if (TextUtils.equals(key, "parallax_wallpaper_sensitivity_x")) {
                this.setSensitivityX(PreferenceManager.getDefaultSharedPreferences(this.getContext()).getFloat("parallax_wallpaper_sensitivity_x", 0.5f));
                return;
            }
            if (TextUtils.equals(key, "parallax_wallpaper_sensitivity_y")) {
                this.setSensitivityY(PreferenceManager.getDefaultSharedPreferences(this.getContext()).getFloat("parallax_wallpaper_sensitivity_y", 0.5f));
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        final ParallaxRenderer renderer = this.renderer;
        // Any other state than VISIBLE cancels a pending load and interrupts its thread.
        if (visibility == VISIBLE) {
            renderer.startLoading();
        }
        else {
            final Future loadTask = renderer.loadTask;
            // The task is null when no load has been started.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
        }
    }

    /**
     * The value is written straight to the renderer; it comes from preferences, with a default of
     * 0.5.
     */
    public void setSensitivityX(final float sensitivity) {
        final ParallaxRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.sensitivityX = sensitivity;
        }
    }

    public void setSensitivityY(final float sensitivity) {
        final ParallaxRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.sensitivityY = sensitivity;
        }
    }
}
