package com.calvofen.launcher;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives haptic feedback on touch down without taking the touch.
 */
final class Launcher$HapticTouchListener implements android.view.View.OnTouchListener {

    public Launcher$HapticTouchListener() {
        super();
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // Masking with 0xff keeps the action code and drops the pointer index; 0 is ACTION_DOWN.
        switch (event.getAction() & 0xff) {
            case 0:
                view.performHapticFeedback(1);
                break;
        }
        // Returning false lets click and long-press handling still run.
        return false;
    }
}
