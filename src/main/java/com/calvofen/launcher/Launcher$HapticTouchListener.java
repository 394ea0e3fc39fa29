/*
 * Gives virtual-key haptic feedback when a touch starts. It returns false so the event still
 * reaches the view's own handling, such as clicks.
 */
package com.calvofen.launcher;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

final class Launcher$HapticTouchListener implements android.view.View.OnTouchListener {

    public Launcher$HapticTouchListener() {
        super();
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // Masking keeps the action code and drops the pointer index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Only ACTION_DOWN vibrates; move, up and cancel events pass through silently.
            case MotionEvent.ACTION_DOWN:
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
        }
        return false;
    }
}
