package unnamed;

/** Receives the latest values of a motion sensor (gravity, accelerometer or rotation). */
public interface SensorValuesListener {
    void onSensorValuesChanged(float[] values);
}
