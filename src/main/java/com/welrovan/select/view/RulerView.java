/*
 * Draws the letters in equal-height rows over the view's height. It maps a touch's y position to
 * one of them and reports changes through OnRulerChangeListener. The selection is kept as a
 * one-character string, which both setSelectedLetter and touches update.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnRulerChangeListener;

/**
 * A vertical strip of section letters (one character each, e.g. "1AB#"); touching a letter
 * reports it to the listener, and the selected letter is drawn highlighted.
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letters = "";
    private String selected;
    private OnRulerChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterSets(String letters) {
        // Null becomes "", so the empty checks in onDraw and onTouchEvent cover it.
        this.letters = letters == null ? "" : letters;
        invalidate();
    }

    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedLetter(String letter) {
        selected = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.length();
        for (int i = 0; i < letters.length(); i++) {
            String letter = String.valueOf(letters.charAt(i));
            paint.setColor(letter.equals(selected) ? Color.BLUE : Color.GRAY);
            // The baseline is shifted by half of ascent plus descent so each glyph is centred in
            // its row. With height 400 and 4 letters, rows are 100 tall and the second letter is
            // centred at y=150.
            canvas.drawText(letter, getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before layout or with no letters avoids dividing by zero and reading an
        // empty string.
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // For example, y=250 on a 400-high view of "1AB#" gives 2.5, cut to 2, so "B". A y above
        // or below the view is clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.length());
        String letter = String.valueOf(letters.charAt(Math.max(0, Math.min(letters.length() - 1, index))));
        // A drag reports only when the letter changes, but a new press always reports, even on the
        // selected letter.
        if (!letter.equals(selected) || event.getAction() == MotionEvent.ACTION_DOWN) {
            setSelectedLetter(letter);
            if (listener != null) {
                listener.onRulerChanged(letter);
            }
        }
        // Consuming the press is needed to get the move events of the drag that follows.
        return true;
    }
}
