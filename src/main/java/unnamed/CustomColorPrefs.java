package unnamed;

/** Keys, in the "custom_color_group_prefs" file, of the user's own colour option: three foregrounds and the background. */
public final class CustomColorPrefs {
    public static final String[] KEYS = {"custom_color_fg1", "custom_color_fg2", "custom_color_fg3", "custom_color_bg"};
}
