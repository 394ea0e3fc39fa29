package unnamed;

/**
 * One entry of the live-effect list: iconRes and label (a string resource) show it in the
 * picker; name is the key that is stored as the selection and that picks what the renderer draws.
 */
public class EffectConfig {
    public final int iconRes;
    public final int label;
    public final String name;

    public EffectConfig(int iconRes, int label, String name) {
        this.iconRes = iconRes;
        this.label = label;
        this.name = name;
    }
}
