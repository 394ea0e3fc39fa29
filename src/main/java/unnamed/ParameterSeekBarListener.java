/*
 * Turns a seek bar's progress into one X parameter of the view it was built for. It shows the
 * value with two decimals and reports it to the view's listener, if one is set. index, fixed at
 * construction, chooses which parameter is changed.
 */
package unnamed;

import android.widget.SeekBar;

import com.lib.parallax.wallpaper.ParameterSettingView;

/** The X bars of a ParameterSettingView: index 0 movement offset (-3..3), 1 UV offset (-1..1), other angle (-90..90). */
public final class ParameterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ParameterSettingView view;
    public final int index;

    public ParameterSeekBarListener(ParameterSettingView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Read at each change, so a listener that is set or cleared later is honoured.
        ParameterChangeListener listener = view.listener;
        switch (index) {
            case 0:
                // The range limits are passed as max, then min; the mapping itself is done in
                // progressToValue.
                view.offsetX = ParameterSettingView.progressToValue(view, 3.0f, -3.0f, progress);
                view.offsetXText.setText(String.format("%.2f", view.offsetX));
                if (listener != null) {
                    listener.onOffsetXChanged(view.offsetX);
                }
                break;
            case 1:
                view.uvX = ParameterSettingView.progressToValue(view, 1.0f, -1.0f, progress);
                view.uvXText.setText(String.format("%.2f", view.uvX));
                if (listener != null) {
                    listener.onUvXChanged(view.uvX);
                }
                break;
            // Any index other than 0 or 1 lands here and sets the angle.
            default:
                view.angleX = ParameterSettingView.progressToValue(view, 90.0f, -90.0f, progress);
                view.angleXText.setText(String.format("%.2f", view.angleX));
                if (listener != null) {
                    listener.onAngleXChanged(view.angleX);
                }
        }
    }

    /**
     * Only the progress change matters; the start and end of a touch have no effect.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
