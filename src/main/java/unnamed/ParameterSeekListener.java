/*
 * Writes a seek bar's progress into one of three parameters on a ParameterSettingView, picked by
 * the index fixed at construction: 0 sets offsetY with bounds 3 and -3, 1 sets uvY with bounds 1
 * and -1, and any other index sets angleY with bounds 90 and -90. Each change converts the
 * progress through progressToValue, stores the value on the view, shows it with two decimals and
 * then notifies the view's listener.
 */
package unnamed;

import android.widget.SeekBar;

import com.lib.parallax.wallpaper.ParameterSettingView;

public final class ParameterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final ParameterSettingView view;

    public ParameterSeekListener(ParameterSettingView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only 0 and 1 have their own branches, so any other index, negative ones included, drives
        // angleY.
        switch (index) {
            case 0:
                float val = ParameterSettingView.progressToValue(view, 3.0f, -3.0f, progress);
                view.offsetY = val;
                view.offsetYText.setText(String.format("%.2f", val));
                // The listener is optional: when it is null the field and label still update and
                // only the callback is skipped.
                if (view.listener != null) {
                    view.listener.onOffsetYChanged(view.offsetY);
                }
                break;
            case 1:
                float val2 = ParameterSettingView.progressToValue(view, 1.0f, -1.0f, progress);
                view.uvY = val2;
                view.uvYText.setText(String.format("%.2f", val2));
                if (view.listener != null) {
                    view.listener.onUvYChanged(view.uvY);
                }
                break;
            default:
                float val3 = ParameterSettingView.progressToValue(view, 90.0f, -90.0f, progress);
                view.angleY = val3;
                view.angleYText.setText(String.format("%.2f", val3));
                if (view.listener != null) {
                    view.listener.onAngleYChanged(view.angleY);
                }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    private final void handleBarA(SeekBar seekBar) {
    }

    private final void handleBarB(SeekBar seekBar) {
    }

    private final void handleBarC(SeekBar seekBar) {
    }

    private final void handleBarD(SeekBar seekBar) {
    }

    private final void handleBarE(SeekBar seekBar) {
    }

    private final void handleBarF(SeekBar seekBar) {
    }
}
