/*
 * Draws letters as a column of equal-height cells and turns touches into keys. setAdditional
 * supplies the keys and setSelectedKey highlights one in blue. A touch that lands on a new key, or
 * any touch down, highlights that key and reports it to the listener. Each key is a single
 * character, so the additional key is drawn as a bullet only when it is one character long.
 */
package com.midelor.notify.badge.setting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The badge screen's vertical index: one key per character of the letters, led by an additional
 * key (the badge apps' group). Touching a key reports it; setSelectedKey highlights one.
 */
public class RulerView extends View {

    public interface OnRulerChangeListener {
        void onRulerChanged(String key);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letters = "";
    private String additionalKey;
    private String selectedKey;
    private int normalTextColor = Color.GRAY;
    private OnRulerChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12 scaled pixels, so it follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    /** letters starts with additionalKey, which is drawn as a dot. */
    public void setAdditional(String letters, String additionalKey) {
        this.letters = letters == null ? "" : letters;
        this.additionalKey = additionalKey;
        invalidate();
    }

    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The label is not used, and only a changed key triggers a redraw. key must not be null,
     * because equals is called on it.
     */
    public void setSelectedKey(String key, String label) {
        if (!key.equals(selectedKey)) {
            selectedKey = key;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // Each key gets an equal slice of the height. With a height of 270 and 27 keys, cell is
        // 10, so key 3 is centred at y 35.
        float cell = (float) getHeight() / letters.length();
        for (int i = 0; i < letters.length(); i++) {
            String key = String.valueOf(letters.charAt(i));
            paint.setColor(key.equals(selectedKey) ? Color.BLUE : normalTextColor);
            String text = key.equals(additionalKey) ? "\u2022" : key;
            // Subtracting half of ascent plus descent moves the baseline so the glyph sits
            // vertically centred in its cell.
            canvas.drawText(text, getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // Maps y to a cell and clamps it, so touches above or below the view pick the first or
        // last key. With a height of 270 and 27 keys, y 135 gives index 13.
        int index = Math.max(0, Math.min(letters.length() - 1, (int) (event.getY() / getHeight() * letters.length())));
        String key = String.valueOf(letters.charAt(index));
        // A down event reports even the key that is already selected, so tapping it again still
        // notifies the listener. Move events report only when the key changes.
        if (!key.equals(selectedKey) || event.getAction() == MotionEvent.ACTION_DOWN) {
            setSelectedKey(key, key);
            if (listener != null) {
                listener.onRulerChanged(key);
            }
        }
        // Consuming every event keeps the gesture's move events coming to this view.
        return true;
    }
}
