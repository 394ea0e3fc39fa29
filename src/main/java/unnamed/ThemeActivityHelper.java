package unnamed;

import android.app.Activity;

import com.calvofen.launcher.R;

/**
 * Gives the store and settings screens the app's own theme (AppTheme), whichever theme the
 * activity was started with; called before or after super.onCreate, always before setContentView.
 */
public final class ThemeActivityHelper {
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    public static void apply(Activity activity) {
        applyTheme(activity);
    }

    public static void setup(Activity activity) {
        applyTheme(activity);
    }

    public static void prepare(Activity activity) {
        applyTheme(activity);
    }
}
