package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/** Lays an activity out edge to edge (transparent system bars), before its content is set. */
public final class ThemeActivityHelper {
    private ThemeActivityHelper() {
    }

    public static void applyTheme(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void setup(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void prepare(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
