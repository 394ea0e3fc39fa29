/*
 * Lets a view react to a pressed stylus button as a long press. Each event passed to
 * handleStylusEvent updates a pressed flag. The view gets at most one long click while the button
 * stays down, and the flag is cleared by down, up or cancel, or by a move with the button
 * released. Views that are not long-clickable are ignored.
 */
package com.midelor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 压感笔
 */

public class StylusEventHelper {
    public final View view;
    /**
     * True after a stylus long click fired in this gesture; it blocks repeated long clicks during
     * later moves.
     */
    public boolean stylusPressed;
    public StylusEventHelper(View view) {
        this.view = view;
    }
    /**
     * Returns whether the motion event was consumed by a long press.
     */
    public final boolean handleStylusEvent(MotionEvent event) {
        final View targetView = view;
        final float touchSlop = ViewConfiguration.get(targetView.getContext()).getScaledTouchSlop();
        if (targetView.isLongClickable()) {
            // Both the first pointer's tool type and its button state must equal code 2 for the
            // button to count as pressed.
            boolean stylusButtonPressed = event.getToolType(0) == 2 && event.isButtonPressed(2);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stylusPressed = false;
                    if (!stylusButtonPressed) break;
                    // A long click that fires on the down event consumes it; if no handler accepts
                    // it, the flag stays false and the event is not consumed.
                    if (targetView.performLongClick()) {
                        stylusPressed = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves outside the view, widened by the touch slop, are ignored; inside it,
                    // pressing the button mid-gesture can fire the long click, and releasing the
                    // button clears the flag.
                    if (Utilities.isPointInsideView(targetView, event.getX(), event.getY(), touchSlop)) {
                        if (!stylusPressed && stylusButtonPressed && targetView.performLongClick()) {
                            stylusPressed = true;
                            return true;
                        } else if (stylusPressed && !stylusButtonPressed) {
                            stylusPressed = false;
                            return false;
                        }
                        return false;
                    } else return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The flag is cleared at the end of the gesture, so the next gesture can fire
                    // a long click again.
                    stylusPressed = false;
                    break;
            }
        }
        return false;
    }
}
