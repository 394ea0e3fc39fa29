package effect;

/** Whether a lightning flash of the thunder-shower weather is showing now (written here: it was missing). */
public class ThunderEffect {
    public static boolean active;
}
