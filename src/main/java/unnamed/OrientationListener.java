package unnamed;

/** Receives the device tilt from SensorTracker: [0] is roll (sideways), [1] is pitch, in radians. */
public interface OrientationListener {
    void onOrientationChanged(float[] orientation);
}
