package unnamed;

/**
 * One entry of the live-effect list: id and name select it, label and iconRes show it in the
 * picker, effectName picks what the renderer draws.
 */
public class EffectConfig {
    public String id;
    public String name;
    public String label;
    public int iconRes;
    public String effectName;
}
