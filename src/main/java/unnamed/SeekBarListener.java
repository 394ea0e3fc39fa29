/*
 * Turns the bar's integer progress into a float sensitivity, pushes it into the target's preview,
 * and stores it for the wallpaper. mode decides how target is cast, and a wrong pairing of mode
 * and target throws ClassCastException. Each write uses apply, so saving happens asynchronously.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.evmeria.store.Wallpaper3dPreview;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;

/**
 * The X sensitivity bar (0..20, sensitivity = progress / 20) of the parallax previews: mode 1
 * ParallaxPreviewActivity, 2 WallpaperSettingsFragment, other Wallpaper3dPreview. The value is
 * saved where the live wallpaper reads it ("parallax_pref_name" for the parallax wallpaper, the
 * default preferences for the 3D one).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;

    public SeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 7 gives 0.35, and progress 20 gives 1.0.
        float sensitivity = progress / 20f;
        switch (mode) {
            case 1: {
                ParallaxPreviewActivity activity = (ParallaxPreviewActivity) target;
                activity.previewView.setSensitivityX(sensitivity);
                save(activity, sensitivity);
                return;
            }
            case 2: {
                WallpaperSettingsFragment fragment = (WallpaperSettingsFragment) target;
                fragment.previewView.setSensitivityX(sensitivity);
                // requireContext throws if the fragment is not attached.
                save(fragment.requireContext(), sensitivity);
                return;
            }
            default: {
                Wallpaper3dPreview preview = (Wallpaper3dPreview) target;
                preview.sensitivityX = sensitivity;
                preview.glView.setSensitivityX(sensitivity);
                // The 3D preview serves as the Context for its default preferences and also keeps
                // the value in its own field.
                PreferenceManager.getDefaultSharedPreferences(preview).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
            }
        }
    }

    /**
     * Modes 1 and 2 share this file and key, so both previews write the same setting.
     */
    private static void save(Context context, float sensitivity) {
        context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
