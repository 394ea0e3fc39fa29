package unnamed;

/**
 * Told when a ParameterSettingView bar moves: e, f for the movement offset (x, y), a, b for the
 * UV offset (x, y), g, h for the angle (x, y).
 */
public interface ParameterChangeListener {
    void e(float offsetX);

    void f(float offsetY);

    void a(float uvX);

    void b(float uvY);

    void g(float angleX);

    void h(float angleY);
}
