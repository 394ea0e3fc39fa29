package unnamed;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.evmeria.store.Wallpaper3dPreview;

/**
 * The Y sensitivity bar (0..20, sensitivity = progress / 20) of Wallpaper3dPreview, saved in the
 * default preferences where the 3D wallpaper and its preview view read it.
 */
public final class SensitivityYChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Wallpaper3dPreview preview;

    public SensitivityYChangeListener(int mode, Wallpaper3dPreview preview) {
        this.mode = mode;
        this.preview = preview;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float sensitivity = progress / 20f;
        preview.sensitivityY = sensitivity;
        preview.glView.setSensitivityY(sensitivity);
        PreferenceManager.getDefaultSharedPreferences(preview).edit().putFloat("parallax_wallpaper_sensitivity_y", sensitivity).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
