/*
 * For each rotation vector reading, builds a rotation matrix, derives the orientation angles from
 * it, and passes roll and pitch to the listener.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the rotation vector sensor into pitch and roll for an OrientationListener. Callers
 * register and unregister it themselves through sensorManager, sensor and registered.
 */
public final class SensorTracker implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final OrientationListener listener;
    public boolean registered;
    public final float[] rotation = new float[9];
    public final float[] angles = new float[3];

    public SensorTracker(Context context, OrientationListener listener) {
        this.listener = listener;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a rotation vector sensor, so callers
        // must check sensor before registering.
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, angles);
        // getOrientation fills angles as azimuth, pitch and roll in radians. Roll (index 2) is
        // sent first and pitch second, and azimuth is dropped. A new array is built for each
        // event.
        listener.onOrientationChanged(new float[]{angles[2], angles[1]});
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
