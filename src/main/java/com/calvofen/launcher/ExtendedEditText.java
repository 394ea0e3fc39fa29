/*
 * Catches the back key before the input method sees it, hides the soft keyboard and then hands the
 * key to an optional listener. showKeyboard and dispatchBackKey let other code open the keyboard
 * or act as if back were pressed.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** An edit text that hands the back key to a listener and can show its keyboard. */
public class ExtendedEditText extends EditText {
    private EditBackKeyListener mBackKeyListener;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackKeyListener(EditBackKeyListener listener) {
        mBackKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the back key's release is handled here; its press goes to the superclass as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            // With no listener, or when the listener returns false, the key is reported as not
            // consumed, though the keyboard is already hidden.
            return mBackKeyListener != null && mBackKeyListener.onBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this a soft request rather than a forced one.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard, then tells the listener. */
    public void dispatchBackKey() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        // Unlike onKeyPreIme, the listener's return value is ignored here.
        if (mBackKeyListener != null) {
            mBackKeyListener.onBackKey();
        }
    }

    public interface EditBackKeyListener {
        boolean onBackKey();
    }
}
