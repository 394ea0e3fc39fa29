/*
 * Gathers Compose key values for letter, arrow, paging, editing and clipboard keys as public
 * constants built from Android key codes.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key_androidKt;

/**
 * Each field holds Key applied to the key code in its name. All values are computed once, when
 * the class loads.
 */
public abstract class KeyCodes {
    /**
     * The letters are plain keys; any Ctrl or Shift state is carried by the key event, not by
     * these values.
     */
    public static final long keyA = Key_androidKt.Key(KeyEvent.KEYCODE_A);
    public static final long keyC = Key_androidKt.Key(KeyEvent.KEYCODE_C);
    public static final long keyH = Key_androidKt.Key(KeyEvent.KEYCODE_H);
    public static final long keyV = Key_androidKt.Key(KeyEvent.KEYCODE_V);
    public static final long keyY = Key_androidKt.Key(KeyEvent.KEYCODE_Y);
    public static final long keyX = Key_androidKt.Key(KeyEvent.KEYCODE_X);
    public static final long keyZ = Key_androidKt.Key(KeyEvent.KEYCODE_Z);
    public static final long keyBackslash = Key_androidKt.Key(KeyEvent.KEYCODE_BACKSLASH);
    /**
     * The DPAD codes are the ones Android reports for a keyboard's arrow keys as well as for
     * directional pads.
     */
    public static final long keyDirectionLeft = Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long keyDirectionRight = Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long keyDirectionUp = Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_UP);
    public static final long keyDirectionDown = Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long keyPageUp = Key_androidKt.Key(KeyEvent.KEYCODE_PAGE_UP);
    public static final long keyPageDown = Key_androidKt.Key(KeyEvent.KEYCODE_PAGE_DOWN);
    /**
     * MOVE_HOME and MOVE_END are the Home and End keys.
     */
    public static final long keyMoveHome = Key_androidKt.Key(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long keyMoveEnd = Key_androidKt.Key(KeyEvent.KEYCODE_MOVE_END);
    public static final long keyInsert = Key_androidKt.Key(KeyEvent.KEYCODE_INSERT);
    public static final long keyEnter = Key_androidKt.Key(KeyEvent.KEYCODE_ENTER);
    /**
     * Android's DEL code is Backspace, which erases before the cursor; FORWARD_DEL on the next
     * line is the Delete key.
     */
    public static final long keyBackspace = Key_androidKt.Key(KeyEvent.KEYCODE_DEL);
    public static final long keyDelete = Key_androidKt.Key(KeyEvent.KEYCODE_FORWARD_DEL);
    /**
     * These are dedicated clipboard keys, distinct from the letter keys above.
     */
    public static final long keyPaste = Key_androidKt.Key(KeyEvent.KEYCODE_PASTE);
    public static final long keyCut = Key_androidKt.Key(KeyEvent.KEYCODE_CUT);
    public static final long keyCopy = Key_androidKt.Key(KeyEvent.KEYCODE_COPY);
    public static final long keyTab = Key_androidKt.Key(KeyEvent.KEYCODE_TAB);
}
