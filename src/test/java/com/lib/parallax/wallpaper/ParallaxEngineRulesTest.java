/*
 * Checks how the parallax engine turns orientation readings into renderer tilt, and when it
 * listens to the rotation sensor. In portrait, reading 0 feeds X and reading 1, negated, feeds Y;
 * in landscape the two swap. Visibility registers and unregisters the sensor listener. When the
 * engine starts in battery saver, becoming visible schedules only an animation back to rest, and
 * the sensor stays off.
 */
package com.lib.parallax.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import unnamed.ParallaxWallpaperEngine;

/** W2: how the parallax engine follows the tilt sensor: axes by screen orientation, off in battery saver. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxEngineRulesTest {

    /**
     * Builds the engine and runs its onCreate, so each new engine reads the current preferences,
     * configuration and power state.
     */
    private static ParallaxWallpaperEngine engine() {
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void tiltAxesFollowTheOrientationAndBatterySaverKeepsTheSensorOff() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = context.getSystemService(SensorManager.class);
        // Robolectric's SensorManager starts with no sensors, so a rotation vector sensor is added
        // for the engine to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        // X sensitivity is set to 1 while Y keeps its default of 0.5, so the two axes can be told
        // apart in the results.
        context.getSharedPreferences("parallax_pref_name", 0).edit().putFloat("parallax_wallpaper_sensitivity_x", 1f).commit();

        ParallaxWallpaperEngine engine = engine();
        engine.onOrientationChanged(new float[]{0.2f, 0.4f});
        // In portrait, tiltX = 0.2 x 1 = 0.2, the first reading times the X sensitivity.
        assertEquals(0.2f, engine.parallaxRenderer.tiltX, 1e-6f);
        assertEquals(-0.2f, engine.parallaxRenderer.tiltY, 1e-6f); // y at the default sensitivity 0.5

        // Shown outside battery saver: the sensor is on; hidden: off.
        engine.onVisibilityChanged(true);
        assertTrue(shadowOf(sensors).hasListener(engine.sensorListener));
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(sensors).hasListener(engine.sensorListener));
        engine.onDestroy();

        // In landscape the axes swap.
        RuntimeEnvironment.setQualifiers("+land");
        engine = engine();
        engine.onOrientationChanged(new float[]{0.2f, 0.4f});
        // The readings swap: tiltX = 0.4 x 1 = 0.4, and tiltY = -(0.2 x 0.5) = -0.1.
        assertEquals(0.4f, engine.parallaxRenderer.tiltX, 1e-6f);
        assertEquals(-0.1f, engine.parallaxRenderer.tiltY, 1e-6f);
        engine.onDestroy();

        // Started in battery saver: shown, the layers only animate back, the sensor stays off.
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        engine = engine();
        assertTrue(engine.inPowerSave);
        engine.onVisibilityChanged(true);
        assertFalse(shadowOf(sensors).hasListener(engine.sensorListener));
        // A non-null animationFuture shows that the animation back to rest was scheduled instead
        // of sensor input.
        assertNotNull(engine.parallaxRenderer.animationFuture);
        engine.onDestroy();
    }
}
