package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.PowerManager;

/**
 * Follows battery saver for a ParallaxWallpaperEngine: in power save the tilt sensor is off and
 * the layers rest at the centre; when it ends the sensor comes back if the wallpaper is visible.
 */
public final class PowerSaveReceiver extends BroadcastReceiver {
    public final ParallaxWallpaperEngine engine;
    public final PowerManager powerManager;

    public PowerSaveReceiver(ParallaxWallpaperEngine engine, PowerManager powerManager) {
        this.engine = engine;
        this.powerManager = powerManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ParallaxWallpaperEngine e = this.engine;
        e.inPowerSave = powerManager.isPowerSaveMode();
        if (e.inPowerSave) {
            e.unregisterSensor();
            e.parallaxRenderer.offsetX = 0f;
            e.parallaxRenderer.offsetY = 0f;
            e.parallaxRenderer.setTilt(0f, 0f);
        } else if (e.isVisible()) {
            SensorTracker tracker = e.sensorListener;
            if (tracker != null && !tracker.registered) {
                tracker.sensorManager.registerListener(tracker, tracker.sensor, SensorManager.SENSOR_DELAY_GAME);
                tracker.registered = true;
            }
        }
    }
}
