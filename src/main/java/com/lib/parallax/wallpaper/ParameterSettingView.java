/*
 * Shows one parallax layer's six numbers (movement offset, texture uv offset and movement angle,
 * each on x and y) plus a mask flag, each number as a two-decimal label and a 0..100 seek bar.
 * Values set before inflation are only stored; onFinishInflate finds the widgets, pushes the
 * stored values into them and sets inflated, after which every setter updates its label and bar at
 * once. The static helpers convert between a value and bar progress, with offsets on -3..3, uv on
 * -1..1 and angles on -90..90. Bar drags go to the seek bar listeners, and the
 * ParameterChangeListener is only stored here.
 */
package com.lib.parallax.wallpaper;

import com.calvofen.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;

import unnamed.ParameterChangeListener;
import unnamed.ParameterSeekBarListener;
import unnamed.ParameterSeekListener;

public class ParameterSettingView extends ConstraintLayout {
    public String title;
    /**
     * Kept even before the widgets exist, so onFinishInflate can display whatever was set earlier.
     */
    public float offsetX, offsetY, uvX, uvY, angleX, angleY;
    /**
     * False until onFinishInflate has bound the widgets; each setter checks it before touching a
     * view.
     */
    public boolean inflated = false;
    public boolean hasMask = false;
    public TextView titleText, offsetXText, offsetYText, uvXText, uvYText, angleXText, angleYText;
    public SeekBar offsetXSeek, offsetYSeek, uvXSeek, uvYSeek, angleXSeek, angleYSeek;
    public View maskAxisHGroup, maskAxisVGroup;
    public TextView maskAxisHLabel, maskAxisVLabel;
    public ParameterChangeListener listener;

    public ParameterSettingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ParameterSettingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Maps a 0..100 seek bar progress back to a value in [min, max].
    public static float progressToValue(ParameterSettingView view, float max, float min, int progress) {
        // For max 3, min -3 and progress 75: 6 * 75 / 100 - 3 = 1.5.
        return (max - min) * progress / 100.0f + min;
    }

    // Maps a value in [min, max] to a 0..100 seek bar progress.
    public static int valueToProgress(float max, float min, float value) {
        // For max 1, min -1 and value 0.5: (1.5 / 2) * 100 = 75. The cast truncates, so offset
        // 0.01 on -3..3 gives 50.17 and then 50; a value outside the range gives progress outside
        // 0..100.
        return (int) (((value - min) / (max - min)) * 100.0f);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.titleText = (TextView) findViewById(R.id.param_title);
        this.offsetXText = (TextView) findViewById(R.id.movement_offset_x_value);
        this.offsetYText = (TextView) findViewById(R.id.movement_offset_y_value);
        this.uvXText = (TextView) findViewById(R.id.parallax_uv_offset_x_value);
        this.uvYText = (TextView) findViewById(R.id.parallax_uv_offset_y_value);
        this.angleXText = (TextView) findViewById(R.id.movement_angle_x_value);
        this.angleYText = (TextView) findViewById(R.id.movement_angle_y_value);
        this.offsetXSeek = (SeekBar) findViewById(R.id.movement_offset_x_seek);
        this.offsetYSeek = (SeekBar) findViewById(R.id.movement_offset_y_seek);
        this.uvXSeek = (SeekBar) findViewById(R.id.parallax_uv_offset_x_seek);
        this.uvYSeek = (SeekBar) findViewById(R.id.parallax_uv_offset_y_seek);
        this.angleXSeek = (SeekBar) findViewById(R.id.movement_angle_x_seek);
        this.angleYSeek = (SeekBar) findViewById(R.id.movement_angle_y_seek);
        this.maskAxisHLabel = (TextView) findViewById(R.id.coordinate_mask_axis_h_label);
        this.maskAxisVLabel = (TextView) findViewById(R.id.coordinate_mask_axis_v_label);
        this.maskAxisHGroup = findViewById(R.id.coordinate_mask_axis_h_grp);
        this.maskAxisVGroup = findViewById(R.id.coordinate_mask_axis_v_grp);
        // Each bar gets its progress before its listener is attached, so this initial sync does
        // not reach the listeners.
        this.offsetXSeek.setMax(100);
        this.offsetXSeek.setProgress(valueToProgress(3.0f, -3.0f, this.offsetX));
        // X bars use ParameterSeekBarListener and Y bars ParameterSeekListener; in both, the
        // second argument is 0 for offset, 1 for uv and 2 for angle.
        this.offsetXSeek.setOnSeekBarChangeListener(new ParameterSeekBarListener(this, 0));
        this.offsetYSeek.setMax(100);
        this.offsetYSeek.setProgress(valueToProgress(3.0f, -3.0f, this.offsetY));
        this.offsetYSeek.setOnSeekBarChangeListener(new ParameterSeekListener(this, 0));
        this.uvXSeek.setMax(100);
        this.uvXSeek.setProgress(valueToProgress(1.0f, -1.0f, this.uvX));
        this.uvXSeek.setOnSeekBarChangeListener(new ParameterSeekBarListener(this, 1));
        this.uvYSeek.setMax(100);
        this.uvYSeek.setProgress(valueToProgress(1.0f, -1.0f, this.uvY));
        this.uvYSeek.setOnSeekBarChangeListener(new ParameterSeekListener(this, 1));
        this.angleXSeek.setMax(100);
        this.angleXSeek.setProgress(valueToProgress(90.0f, -90.0f, this.angleX));
        this.angleXSeek.setOnSeekBarChangeListener(new ParameterSeekBarListener(this, 2));
        this.angleYSeek.setMax(100);
        this.angleYSeek.setProgress(valueToProgress(90.0f, -90.0f, this.angleY));
        this.angleYSeek.setOnSeekBarChangeListener(new ParameterSeekListener(this, 2));
        // Labels show two decimals, so an angle of 45 reads 45.00 and an offset of 1.5 reads 1.50.
        this.titleText.setText(this.title);
        this.uvXText.setText(String.format("%.2f", Float.valueOf(this.uvX)));
        this.uvYText.setText(String.format("%.2f", Float.valueOf(this.uvY)));
        this.offsetXText.setText(String.format("%.2f", Float.valueOf(this.offsetX)));
        this.offsetYText.setText(String.format("%.2f", Float.valueOf(this.offsetY)));
        this.angleXText.setText(String.format("%.2f", Float.valueOf(this.angleX)));
        this.angleYText.setText(String.format("%.2f", Float.valueOf(this.angleY)));
        // The four mask views are shown or hidden together.
        this.maskAxisVGroup.setVisibility(this.hasMask ? View.VISIBLE : View.GONE);
        this.maskAxisHGroup.setVisibility(this.hasMask ? View.VISIBLE : View.GONE);
        this.maskAxisHLabel.setVisibility(this.hasMask ? View.VISIBLE : View.GONE);
        this.maskAxisVLabel.setVisibility(this.hasMask ? View.VISIBLE : View.GONE);
        // Set last, once every widget reference above is non-null.
        this.inflated = true;
    }

    public void setAngleXValue(float value) {
        // The value is stored first so a later onFinishInflate shows it; once inflated, label and
        // bar follow, e.g. 45 gives progress (135 / 180) * 100 = 75.
        this.angleX = value;
        if (this.inflated) {
            this.angleXText.setText(String.format("%.2f", Float.valueOf(value)));
            this.angleXSeek.setProgress(valueToProgress(90.0f, -90.0f, this.angleX));
        }
    }

    public void setAngleYValue(float value) {
        this.angleY = value;
        if (this.inflated) {
            this.angleYText.setText(String.format("%.2f", Float.valueOf(value)));
            this.angleYSeek.setProgress(valueToProgress(90.0f, -90.0f, this.angleY));
        }
    }

    public void setHasMask(boolean hasMask) {
        // GONE makes the two mask axis groups and both labels give up their layout space instead
        // of leaving a gap.
        this.hasMask = hasMask;
        if (this.inflated) {
            this.maskAxisVGroup.setVisibility(hasMask ? View.VISIBLE : View.GONE);
            this.maskAxisHGroup.setVisibility(hasMask ? View.VISIBLE : View.GONE);
            this.maskAxisHLabel.setVisibility(hasMask ? View.VISIBLE : View.GONE);
            this.maskAxisVLabel.setVisibility(hasMask ? View.VISIBLE : View.GONE);
        }
    }

    public void setOffsetXValue(float value) {
        // Same pattern on -3..3, e.g. 1.5 gives progress (4.5 / 6) * 100 = 75.
        this.offsetX = value;
        if (this.inflated) {
            this.offsetXText.setText(String.format("%.2f", Float.valueOf(value)));
            this.offsetXSeek.setProgress(valueToProgress(3.0f, -3.0f, this.offsetX));
        }
    }

    public void setOffsetYValue(float value) {
        this.offsetY = value;
        if (this.inflated) {
            this.offsetYText.setText(String.format("%.2f", Float.valueOf(value)));
            this.offsetYSeek.setProgress(valueToProgress(3.0f, -3.0f, this.offsetY));
        }
    }

    public void setOnParameterChangedListener(ParameterChangeListener parameterChangeListener) {
        // Only stores the listener, so it can be set before or after inflation.
        this.listener = parameterChangeListener;
    }

    public void setTitleValue(String title) {
        this.title = title;
        if (this.inflated) {
            this.titleText.setText(title);
        }
    }

    public void setUvXValue(float value) {
        // Same pattern on -1..1, e.g. -0.5 gives progress (0.5 / 2) * 100 = 25.
        this.uvX = value;
        if (this.inflated) {
            this.uvXText.setText(String.format("%.2f", Float.valueOf(value)));
            this.uvXSeek.setProgress(valueToProgress(1.0f, -1.0f, this.uvX));
        }
    }

    public void setUvYValue(float value) {
        this.uvY = value;
        if (this.inflated) {
            this.uvYText.setText(String.format("%.2f", Float.valueOf(value)));
            this.uvYSeek.setProgress(valueToProgress(1.0f, -1.0f, this.uvY));
        }
    }
}
