package unnamed;

/** Listener that LiveEffectSurfaceView accepts for icon locations. */
public interface OnRequestIconLocationListener {
}
