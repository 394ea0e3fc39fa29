/*
 * Keeps a boolean state, mirrors it into the view's selected state so drawables can follow it, and
 * toggles it on each click before notifying a single listener.
 */
package com.example.ramdomwallpapertest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** On/off switch: a click flips the checked state and tells the listener. */
public class VerticalSwitchButton extends View {
    public interface OnChangeListener {
        void onChange(VerticalSwitchButton button, boolean checked);
    }

    private boolean checked;
    private OnChangeListener listener;

    public VerticalSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setChecked runs before the listener call, so the listener always sees the new value.
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) listener.onChange(this, checked);
        });
    }

    /**
     * Calling this from code updates the state and selection but never notifies the listener; only
     * a click does.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
