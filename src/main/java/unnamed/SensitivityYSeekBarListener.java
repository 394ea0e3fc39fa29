/*
 * Works like the X bar for the two parallax previews. The mode branch sets the preview's Y
 * sensitivity and picks the Context, then one write stores the value in "parallax_pref_name".
 */
package unnamed;

import android.widget.SeekBar;

import com.lib.parallax.wallpaper.ParallaxPreviewActivity;

/**
 * The Y sensitivity bar (0..20, sensitivity = progress / 20) of the parallax previews: mode 1
 * ParallaxPreviewActivity, other WallpaperSettingsFragment; saved in "parallax_pref_name" for the
 * live wallpaper.
 */
public final class SensitivityYSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;

    public SensitivityYSeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 10 gives 0.5.
        float sensitivity = progress / 20f;
        android.content.Context context;
        if (mode == 1) {
            ParallaxPreviewActivity activity = (ParallaxPreviewActivity) target;
            activity.previewView.setSensitivityY(sensitivity);
            context = activity;
        } else {
            WallpaperSettingsFragment fragment = (WallpaperSettingsFragment) target;
            fragment.previewView.setSensitivityY(sensitivity);
            // requireContext throws if the fragment is detached. By then the preview has already
            // taken the new value, but nothing has been saved.
            context = fragment.requireContext();
        }
        // A single write path serves both modes, so the file name and the key always match the
        // ones the live wallpaper reads.
        context.getSharedPreferences("parallax_pref_name", android.content.Context.MODE_PRIVATE).edit().putFloat("parallax_wallpaper_sensitivity_y", sensitivity).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
