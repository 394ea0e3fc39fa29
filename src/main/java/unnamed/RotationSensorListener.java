package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Rotation-vector fallback where there is no gravity sensor: passes the device orientation
 * (azimuth, pitch, roll in radians) to callback.
 */
public final class RotationSensorListener implements SensorEventListener {
    public boolean registered;
    public SensorValuesListener callback;
    public SensorManager sensorManager;
    public Sensor sensor;
    private final float[] matrix = new float[9];
    private final float[] orientation = new float[3];

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        SensorManager.getOrientation(matrix, orientation);
        callback.onSensorValuesChanged(orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
