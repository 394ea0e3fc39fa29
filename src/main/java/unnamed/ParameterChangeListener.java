package unnamed;

/**
 * Told when a ParameterSettingView bar moves: one method each for the movement offset, the UV
 * offset and the angle, in x and y.
 */
public interface ParameterChangeListener {
    void onOffsetXChanged(float offsetX);

    void onOffsetYChanged(float offsetY);

    void onUvXChanged(float uvX);

    void onUvYChanged(float uvY);

    void onAngleXChanged(float angleX);

    void onAngleYChanged(float angleY);
}
