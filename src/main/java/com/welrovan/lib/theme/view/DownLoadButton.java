package com.welrovan.lib.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvofen.launcher.R;

import unnamed.OnThemeButtonClickListener;

/**
 * Download button of the theme screens. State 0 offers the download, 1 shows the progress in
 * percent, 2 offers to apply; a click reports the current state as the action.
 */
public final class DownLoadButton extends AppCompatTextView {
    private int state;
    private int progress;
    private OnThemeButtonClickListener listener;

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onThemeButtonClick(v, state);
            }
        });
        update();
    }

    public void setOnDownLoadButtonClickListener(OnThemeButtonClickListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        update();
    }

    public void setDownLoadProgress(int progress) {
        this.progress = progress;
        update();
    }

    private void update() {
        if (state == 1) {
            setText(progress + "%");
        } else {
            setText(state == 2 ? R.string.apply : R.string.download);
        }
    }
}
