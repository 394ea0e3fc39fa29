/*
 * Stretches one line of text across the view's padded width. Each width change, text change,
 * line-limit call or precision change runs refreshText. It copies the view's paint, searches for a
 * fitting letter spacing, then fills charPositions. When Utilities.ATLEAST_LOLLIPOP is set, that
 * spacing is applied to the view and normal drawing is used. Otherwise draw paints each character
 * at its stored x, in black or white depending on the "ui_drawer_dark" setting.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midelor.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Single-line text view that stretches its text across the padded width, either by letter spacing
 * when Utilities.ATLEAST_LOLLIPOP is set or by drawing each character at its own computed x
 * position.
 */
public class AutoExpandTextView extends TextView {
    /**
     * One x position per character of the last refreshed text; null until the first refresh and
     * again after setSections, which makes draw fall back to normal drawing.
     */
    private float[] charPositions;
    private Rect textBounds;
    private float precision;
    private TextPaint paint;
    private int availableWidth = 0;

    // Computes the x position of each character, spreading them over the available width
    // when letter spacing cannot be used.
    private void computeCharPositions(CharSequence charSequence) {
    	charPositions = new float[charSequence.length()];
        for (int index = 0; index < charSequence.length(); index++) {
            if (index == 0) {
                // Positions accumulate character widths, starting from half the first width.
                charPositions[index] = paint.measureText(charSequence, index, index + 1) / 2;
            } else {
                charPositions[index] = paint.measureText(charSequence, index, index + 1)
                        + charPositions[index-1];
            }
        }

        if (!Utilities.ATLEAST_LOLLIPOP && charPositions.length > 0) {
            // Leftover width is split evenly and added in steps: three 10px characters give 5, 15
            // and 25; with 100px available the gap is (100-25)/3 = 25, so the positions become 5,
            // 40 and 75.
            float spaceBetweenChar = (availableWidth - charPositions[charPositions.length - 1]) / charPositions.length;
            for (int index = 0; index < charPositions.length; index++) {
            	charPositions[index] += index * spaceBetweenChar;
            }
        }
    }

    // Binary search for the letter spacing that makes the text fill the available width.
    private static float findLetterSpacing(CharSequence charSequence, TextPaint textPaint, 
            float availableWidth, float low, float high, float precision) {
        // Each call halves the range [low, high]; starting from 0 and 100 with precision 0.01, the
        // range drops below precision after 14 halvings.
        float mid = (low + high) / 2;
        if (Utilities.ATLEAST_LOLLIPOP) {
            textPaint.setLetterSpacing(mid);
        }

        if (high - low < precision) {
            // Once the range is narrow enough, mid is returned only if the text measured at mid
            // still fits; otherwise low is returned, the side known to fit or the starting bound.
            if (textPaint.measureText(charSequence, 0, charSequence.length()) < availableWidth) {
                return mid;
            } else {
                return low;
            }
        }

        float textWidth = textPaint.measureText(charSequence, 0, charSequence.length());
        // Too wide means the spacing is too large, so the upper half is dropped; too narrow drops
        // the lower half.
        if (textWidth > availableWidth) {
            return findLetterSpacing(charSequence, textPaint, availableWidth, low, mid, precision);
        } else if (textWidth < availableWidth) {
            return findLetterSpacing(charSequence, textPaint, availableWidth, mid, high, precision);
        } else {
            return mid;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        float tPrecision = 0.01f;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoExpandTextView, defStyle, 0);
            tPrecision = a.getFloat(R.styleable.AutoExpandTextView_precision, tPrecision);
            a.recycle();
        }

        // The paint must exist before setPrecision, because a precision change triggers
        // refreshText, which uses it.
        paint = new TextPaint();
        setPrecision(tPrecision);
    }

    private void refreshText() {
        CharSequence tText = getText();
        if (TextUtils.isEmpty(tText)) {
            return;
        }

        TransformationMethod method = getTransformationMethod();
        if (method != null) {
            tText = method.getTransformation(tText, this);
        }

        // Before layout the width is zero, so the search is skipped and charPositions keeps its
        // previous value.
        availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (availableWidth > 0) {
            paint.set(getPaint());
            paint.setTextSize(getTextSize());

            float letterSpacing = findLetterSpacing(tText, paint, availableWidth,
                    0.0f, 100.0f, precision);

            if (Utilities.ATLEAST_LOLLIPOP) {
                // The search leaves the paint at its last probed spacing, so the spacing it found
                // is set again before measuring positions.
                paint.setLetterSpacing(letterSpacing);
            }

            computeCharPositions(tText);

            if (Utilities.ATLEAST_LOLLIPOP) {
                super.setLetterSpacing(letterSpacing);
            }
        }
    }

    public AutoExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public AutoExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stretched look then comes from the view's own letter spacing.
        if (Utilities.ATLEAST_LOLLIPOP) {
            super.draw(canvas);
            return;
        }

        if (charPositions != null) {
            paint.setColor(SettingsProvider.getBooleanPrefOrResource(
                    getContext(), R.bool.default_ui_drawer_dark, "ui_drawer_dark")
                    ? Color.WHITE : Color.BLACK);
            CharSequence tCharSequence = getText();
            // The bounds of the first character are measured once and reused, so the vertical
            // offset stays fixed for later text.
            if (textBounds == null) {
                textBounds = new Rect();
                paint.getTextBounds(tCharSequence.toString(), 0, 1, textBounds);
            }

            // Centres the glyph height in the view.
            float y = (getHeight() + textBounds.height()) / 2;
            for (int i = 0; i < tCharSequence.length(); i++) {
                canvas.drawText(tCharSequence, i, i + 1, charPositions[i], y, paint);
            }
        } else {
            super.draw(canvas);
        }
    }

    public float getPrecision() {
        return precision;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        // Only a width change alters the available width; height changes are ignored.
        if (w != oldWidth) {
            refreshText();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        refreshText();
    }

    @Override
    public void setLines(int lines) {
        // The argument is ignored; the view is always limited to one line.
        super.setLines(1);
        refreshText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        // As with setLines, any requested count becomes one.
        super.setMaxLines(1);
        refreshText();
    }

    public void setPrecision(float precision) {
        // Setting the same value again does nothing, so no search is repeated.
        if (precision != this.precision) {
            this.precision = precision;
            refreshText();
        }
    }

    public void setSections(ArrayList<Object> sections) {
    	// Clearing the positions makes draw use normal drawing until the next refresh.
    	charPositions = null;
        if (sections == null || sections.size() == 0) {
            setText("");
            return;
        }

        final Resources r = getContext().getResources();
        r.getColor(SettingsProvider.getBooleanPrefOrResource(
                getContext(), R.bool.default_ui_drawer_dark, "ui_drawer_dark")
                ? R.color.drawer_section_text_dark : R.color.drawer_section_text_light);
        r.getColor(R.color.drawer_section_text_dim);

        SpannableStringBuilder info = new SpannableStringBuilder();
        Iterator<Object> iterator = sections.iterator();
        if (iterator.hasNext()) {
            java.util.Objects.requireNonNull(iterator.next());
            throw null;
        }
        setText(info);
    }
}
