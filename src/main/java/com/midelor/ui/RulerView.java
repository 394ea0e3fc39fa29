/*
 * Draws a vertical strip of one-character rules (locale letters, with the characters 1 and 2 drawn
 * as an icon) and turns a touch on the strip into a selected rule passed to an
 * OnRulerChangeListener. The constructor and setRuleLetters fill ruleLetters. onSizeChanged and
 * setRuleLetters spread spare height into ruleGap and size effectRadius. onTouchEvent writes the
 * shared offsetY, position, touchY and selectedIndex fields, and onDraw reads them to push rows
 * near the finger sideways and enlarge them. On release a 400 ms animator shrinks releaseOffset
 * from position to zero so the bulge fades out.
 */
package com.midelor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.calvofen.launcher.BubbleTextView;
import com.midelor.R;
import com.midelor.settings.SettingsProvider;
import com.midelor.util.Utilities;

import java.util.Locale;

public class RulerView extends View {

    /**
     * Row height in pixels, read from the letter_text_size dimension; it is also the paint's base
     * text size.
     */
    public final float textSize;

    /**
     * The x the canvas is translated to, so centred letters sit at this column; it is set in
     * onSizeChanged.
     */
    public float offsetX = 0;
    /**
     * Vertical scroll of the strip, kept between viewHeight - totalLength and 0 by onTouchEvent.
     */
    public float offsetY = 0;

    /**
     * Touch y in content coordinates: top padding plus the clamped touch y minus offsetY. onDraw
     * measures each row's distance from it.
     */
    public float position = 0;
    /**
     * Previous event's y, so each move scrolls by the delta since the last event rather than since
     * the down.
     */
    public float touchDownY = 0;
    /**
     * Current touch y; onDraw treats 0 as no finger on the strip.
     */
    public float touchY = 0;

    /**
     * Drawable height, meaning view height minus top and bottom padding.
     */
    public float viewHeight;
    /**
     * Content height: row count times textSize, raised to viewHeight when the rows would not fill
     * it.
     */
    public float totalLength;
    /**
     * Extra spacing added after every row so the rows fill viewHeight exactly.
     */
    public float ruleGap = 0;
    /**
     * Distance from position within which rows are displaced and enlarged.
     */
    public float effectRadius;

    public String ruleLetters;

    /**
     * Inclusive index range drawn at full alpha; -1 means nothing is highlighted.
     */
    public int firstHighlighted = -1;
    public int lastHighlighted = -1;

    /**
     * Index of the row under the finger, or -1 when there is no active touch.
     */
    public int selectedIndex = -1;
    public String selectedRule = "";
    public OnRulerChangeListener changeListener;

    public final Paint paint;
    public int dimColor = 0;
    public int textColor = 0;

    /**
     * Tint the icon bitmap: selectedFilter paints it in textColor, normalFilter in dimColor at
     * alpha 100.
     */
    public final PorterDuffColorFilter normalFilter;
    public final PorterDuffColorFilter selectedFilter;

    public final PaintFlagsDrawFilter drawFilter;

    /**
     * Touch area, three cells wide plus the right padding, measured from the right edge. A down
     * outside it is refused.
     */
    public final Rect hitRect = new Rect();

    /**
     * Width of "D" at textSize; it sets the hit area width, offsetX and the pivot of the icon
     * scaling.
     */
    public int cellSize;

    // 키패드 아이콘 비트맵
    public final Bitmap iconBitmap;

    // 화면상 위치좌표
    public final int[] screenLocation = new int[2];

    /**
     * Non-zero only while the release animation runs. onDraw uses releaseOffset / position as a
     * fade factor that goes from 1 to 0.
     */
    public float releaseOffset;

    /**
     * Kept so that a new ACTION_DOWN can cancel a release animation that is still running.
     */
    private ValueAnimator releaseAnimator;

    // 스크린 크기에 따른 배율 변경위해
    public int screenSize = 1080;


    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clears dithering and adds bitmap filtering; onDraw installs it only while drawing the
        // icon.
        drawFilter = new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG);
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.f_ic_drawer_keypad_normal);

        paint = new Paint();
        paint.setAntiAlias(true);
        textColor = getResources().getColor(R.color.white_color);
        // Same colour as textColor with half its alpha; for example, opaque white becomes alpha
        // 127.
        dimColor = Color.argb(Color.alpha(textColor) / 2, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        selectedFilter = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        normalFilter = new PorterDuffColorFilter(Color.argb(100, Color.red(dimColor), Color.green(dimColor), Color.blue(dimColor)), PorterDuff.Mode.SRC_IN);

        paint.setColor(dimColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Must follow setColor, because setColor also replaces the alpha.
        paint.setAlpha(100);

        cellSize = Utilities.dpToPx(23f, context.getResources().getDisplayMetrics());
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPadding(getPaddingLeft(), cellSize, getPaddingRight(), cellSize);
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm != null) {
            // The shorter screen side sets the minimum radius of the selection circle.
            screenSize = Math.min(dm.widthPixels, dm.heightPixels);
        }

        // Picks the rule characters by language. Each set begins with "@#", followed by that
        // script's initial letters.
        String l = Locale.getDefault().getLanguage();
        if (l.equals(Locale.KOREA.getLanguage())) {
            ruleLetters = "@#ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
        }
        else if (l.equals("ru")) {
            ruleLetters = "@#АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
        }
        else {
            ruleLetters = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }

        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.letter_text_size);
        // Provisional; onSizeChanged recomputes it once the view height is known.
        totalLength = ruleLetters.length() * textSize;

        paint.setTextSize(textSize);

        cellSize = (int) paint.measureText("D");
    }

    private int getRuleLength() {
        return ruleLetters.length();
    }

    /**
     * Replaces the rules, clears any highlight, optionally prepends "1" for the recent-apps row,
     * and recomputes the layout the same way as onSizeChanged. Before layout, getHeight() is 0, so
     * viewHeight is not positive and ruleGap stays 0.
     */
    public final void setRuleLetters(String letters) {
        ruleLetters = letters;

        // 88 is the resting alpha that onDraw restores after each highlighted draw.
        paint.setAlpha(88);

        firstHighlighted = -1;
        lastHighlighted = -1;

        StringBuilder sb = new StringBuilder();
        if (SettingsProvider.getBoolean(getContext(), "ui_drawer_recent", true))
        {
            // onDraw draws a "1" row as the icon bitmap, not as text.
            sb.append("1");
        }
        sb.append(ruleLetters);
        ruleLetters = new String(sb);

        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        totalLength = ruleLetters.length() * textSize;

        // For example, viewHeight 1000 with 28 rules of 30 px gives totalLength 840, so ruleGap is
        // 160 / 28 ≈ 5.71 and totalLength becomes 1000.
        if ((totalLength < viewHeight) && ruleLetters.length() > 0) {
            ruleGap = (viewHeight - totalLength) / ruleLetters.length();
            totalLength = viewHeight;
        } else {
            ruleGap = 0;
        }

        // With textSize 30 and ruleGap 5.71, the radius is 150 + 22.86 ≈ 172.9 px.
        effectRadius = (textSize * 5) + (ruleGap * 4);

        invalidate();
    }

    /**
     * Highlights a range of rules
     *
     * @param first
     *            Rule letter that starts the range
     * @param last
     *            Rule letter that ends the range
     */
    public final void highlightRange(String first, String last) {
        // indexOf returns -1 when the upper-cased letter is not among the rules.
        final int firstIndex = ruleLetters.indexOf(first.toUpperCase());
        final int lastIndex = ruleLetters.indexOf(last.toUpperCase());

        // Compares the raw indices, not the values substituted below, with the stored range.
        if (firstIndex == firstHighlighted && lastIndex == lastHighlighted) {
            // no point in doing the same range again
            return;
        }

        // A missing letter maps to row 0. With "@#ABC…", first "C" (4) and last "A" (2) give first
        // > last, so the range becomes 0..2.
        firstHighlighted = (firstIndex == -1) ? 0 : firstIndex;
        lastHighlighted = (lastIndex == -1) ? 0 : lastIndex;

        if (firstHighlighted > lastHighlighted) {
            firstHighlighted = 0;
        }

        invalidate();
    }

    /**
     * screenLocation is refreshed only in onSizeChanged, so it can be stale after the view moves
     * without resizing.
     */
    public int getLocationXOnScreen() {
        return screenLocation[0] + getPaddingLeft();
    }

    /**
     * Screen y of the current touch in content coordinates, because position already includes the
     * top padding and scroll.
     */
    public int getLocationYOnScreen() {
        return screenLocation[1] + (int) position;
    }

    public int[] getPosition() {
        int[] pos = new int[1];
        // One-element array holding the width plus the right padding.
        pos[0] = getWidth() + getPaddingRight();
        return pos;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // pr and pb are the full width and height, used as the clip rectangle.
        int pt = getPaddingTop();
        int pr = getWidth();
        int pb = getHeight();
        canvas.save();

        canvas.clipRect(0, 0, pr, pb);

        // After this translate, x 0 is the offsetX column and y is shifted by the scroll.
        canvas.translate(offsetX, offsetY);
        int sIndex = selectedIndex;
        float px = textSize;

        float letterY = 0f;
        float passX = 0f, currentTextSize = textSize;

        Bitmap bitmap = iconBitmap;

        // The accent circle appears only while a row is selected and either a finger is down or
        // the release animation is running.
        if (sIndex >= 0) {
            if (releaseOffset != 0 || touchY > 0) {
                // Assumes the first row is an icon row (its height is the bitmap's), then steps
                // (ruleGap + textSize) per row after it.
                float firstTextCenterY = -paint.ascent() + pt + bitmap.getHeight() + ruleGap;
                float selectedTextCenterY = firstTextCenterY + (ruleGap + textSize) * (sIndex - 1);

                if (releaseOffset != 0)
                {
                    float distance = Math.abs(position - selectedTextCenterY);
                    if (distance <= effectRadius)
                    {
                        // While releasing, the displacement is scaled by releaseOffset / position,
                        // which falls from 1 to 0 as the animation runs.
                        float ratio = Math.min(effectRadius, Math.abs(position - selectedTextCenterY)) / effectRadius;
                        float w1 = ratio * (offsetX - px / 2) * 0.3f;
                        float w = (w1 - (offsetX - px / 2)) * 0.3f;

                        passX = (w * (releaseOffset / position));
                    }
                }
                else if (touchY > 0)
                {
                    // For example, with offsetX 200 and px 30 the base is 185. At distance 0 passX
                    // is -55.5; at half the radius it is -27.75; at or beyond the radius it is 0.
                    float ratio = Math.min(effectRadius, Math.abs(position - selectedTextCenterY)) / effectRadius;
                    float w1 = ratio * (offsetX - px / 2) * 0.3f;
                    float w = (w1 - (offsetX - px / 2) * 0.3f);
                    passX = w;
                }

                int tColor = paint.getColor();
                float originalTextSize = paint.getTextSize();
                // Measures "A" at 1.2× size, then restores the size. The radius is at least 4.6%
                // of the shorter screen side, for example 49.7 px on a 1080 px screen.
                paint.setTextSize(currentTextSize * 1.2f);
                paint.setColor(BubbleTextView.accentColor);
                float hr = paint.measureText("A");
                paint.setTextSize(originalTextSize);

                canvas.drawCircle(passX, selectedTextCenterY - textSize / 2, Math.max((int) (hr * 1.6), screenSize * 0.046f), paint);
                paint.setColor(tColor);
            }
        }

        // Baseline of the first row, one ascent below the top padding.
        letterY = -paint.ascent() + pt;
        passX = 0f;
        int i = 0;
        while (i < ruleLetters.length())
        {
            // Reset on every row because the previous row may have been enlarged.
            paint.setTextSize(px);
            currentTextSize = 1f;
            if (releaseOffset != 0)
            {
                float distance = Math.abs(position - letterY);
                if (distance <= effectRadius)
                {
                    // Same displacement as during a touch, faded by the release factor. The scale
                    // goes up to 1.5× at distance 0, also faded.
                    float ratio = Math.min(effectRadius, Math.abs(position - letterY)) / effectRadius;
                    float w1 = ratio * (offsetX - px / 2) * 0.3f;
                    float w = (w1 - (offsetX - px / 2)) * 0.3f;
                    passX = (w * (releaseOffset / position));

                    float effectRatio = (effectRadius - Math.abs(Math.min(effectRadius, Math.abs(position - letterY)))) / effectRadius;
                    float ratio2 = Math.abs(releaseOffset / position * effectRatio);
                    currentTextSize = 1f + (ratio2 / 2);
                }
            }
            else if (touchY > 0)
            {
                // ratio2 is 1 at the touch point and 0 at the radius, so the text scale goes from
                // 1.5× down to 1×.
                float ratio1 = Math.min(effectRadius, Math.abs(position - letterY));
                float w1 = ratio1 / effectRadius * (offsetX - px / 2) * 0.3f;
                passX = (w1 - (offsetX - px / 2) * 0.3f);
                float ratio2 = (effectRadius - Math.abs(Math.min(effectRadius, Math.abs(position - letterY)))) / effectRadius;
                currentTextSize = 1f + (ratio2 / 2);
            }

            paint.setTextSize(currentTextSize * px);
            String rule = ruleLetters.substring(i, i + 1);

            // "2" and "1" rows draw the icon instead of a character.
            if ("2".equals(rule))
            {
                int iconSaveCount = canvas.save();
                // Shrinks the icon to 80% around (cellSize / 2, 0); restoreToCount undoes this
                // before the next row.
                canvas.scale(0.8f, 0.8f, (cellSize / 2), 0);

                DrawFilter df = canvas.getDrawFilter();
                canvas.setDrawFilter(drawFilter);

                if (i >= firstHighlighted && i <= lastHighlighted)
                {
                    paint.setColorFilter(selectedFilter);
                    paint.setAlpha(255);

                    canvas.drawBitmap(bitmap
                            , passX - (bitmap.getWidth() / 2) - 5
                            , letterY - (bitmap.getHeight() / 2)
                            , paint);
                    paint.setAlpha(88);
                    paint.setColorFilter(null);
                }
                else // Normal
                {
                    // Rows outside the highlight are drawn opaque while a row is selected, and at
                    // half alpha otherwise.
                    if (sIndex >= 0)
                    {
                        paint.setAlpha(255);
                    }
                    else
                    {
                        paint.setAlpha(128);
                    }

                    paint.setColorFilter(normalFilter);
                    canvas.drawBitmap(bitmap
                            , passX - (bitmap.getWidth() / 2) - 5
                            , letterY - (bitmap.getHeight() / 2)
                            , paint);
                    paint.setColorFilter(null);
                }

                canvas.setDrawFilter(df);
                canvas.restoreToCount(iconSaveCount);

                // Icon rows advance by the bitmap height, not textSize.
                letterY += ruleGap + bitmap.getHeight();
            }
            else if ("1".equals(rule))
            {
                int iconSaveCount = canvas.save();
                canvas.scale(0.8f, 0.8f, (cellSize / 2), 0);

                DrawFilter df = canvas.getDrawFilter();
                canvas.setDrawFilter(drawFilter);

                if (i >= firstHighlighted && i <= lastHighlighted)
                {
                    paint.setColorFilter(selectedFilter);
                    paint.setAlpha(255);

                    canvas.drawBitmap(bitmap
                            , passX - (bitmap.getWidth() / 2) - 5
                            , letterY - (bitmap.getHeight() / 2)
                            , paint);
                    paint.setAlpha(88);
                    paint.setColorFilter(null);
                }
                else // Normal
                {
                    if (sIndex >= 0)
                    {
                        paint.setAlpha(255);
                    }
                    else
                    {
                        paint.setAlpha(128);
                    }

                    paint.setColorFilter(normalFilter);
                    canvas.drawBitmap(bitmap
                            , passX - (bitmap.getWidth() / 2) - 5
                            , letterY - (bitmap.getHeight() / 2)
                            , paint);
                    paint.setColorFilter(null);
                }

                canvas.setDrawFilter(df);
                canvas.restoreToCount(iconSaveCount);


                letterY += ruleGap + bitmap.getHeight();
            }
            else
            {
                // Highlighted rows are drawn opaque, and the selected one is also bold; the
                // typeface is reset afterwards so later rows stay normal.
                if (i >= firstHighlighted && i <= lastHighlighted) {
                    paint.setAlpha(255);
                    if (i == sIndex) {
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    canvas.drawText(rule, passX, letterY, paint);

                    if (i == sIndex) {
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    paint.setAlpha(88);
                } else {
                    if (sIndex >= 0) {
                        paint.setAlpha(255);
                    } else {
                        paint.setAlpha(128);
                    }

                    canvas.drawText(rule, passX, letterY, paint);
                }

                // passX is cleared so the next row starts undisplaced.
                letterY += ruleGap + textSize;
                passX = 0f;
            }

            i++;
        }

        try {
            // Pairs with the save() at the top and undoes the clip and translate; any exception
            // from it is ignored.
            canvas.restore();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Repeats the gap calculation from setRuleLetters for the new height, and also sets the
        // hit area, draw column and screen location.
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        totalLength = ruleLetters.length() * textSize;

        if ((totalLength < viewHeight) && ruleLetters.length() > 0) {
            ruleGap = (viewHeight - totalLength) / ruleLetters.length();
            totalLength = viewHeight;
        } else {
            ruleGap = 0;
        }

        hitRect.set((int) (getWidth() - cellSize * 3) - getPaddingRight(), 0, getWidth(), (int) viewHeight);

        // The centred letters sit one cell in from the right padding.
        offsetX = getWidth() - cellSize - getPaddingRight();
        effectRadius = (textSize * 5) + (ruleGap * 4);

        invalidate();

        this.getLocationOnScreen(screenLocation);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled ruler still consumes events but ignores them.
        if (!isEnabled()) {
            return true;
        }

        // Redraws on every event, so the bulge follows the finger.
        invalidate();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {

                touchY = event.getY();
                setPressed(true);
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                touchDownY = event.getY();
                touchY = event.getY();

                // Returning false on a down outside hitRect means the rest of that gesture is not
                // delivered to this view.
                if (!hitRect.contains((int) event.getX(), (int) touchY)) {
                    //not hit rectangle.
                    touchDownY = 0;
                    touchY = 0;
                    return false;
                }

                // A new touch stops the release fade and takes over the drawing.
                if (releaseAnimator != null) {
                    releaseAnimator.cancel();
                    releaseAnimator = null;
                    touchY = event.getY();
                }

                // Zero releaseOffset switches onDraw back to touch-driven displacement.
                releaseOffset = 0;
                setPressed(true);
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (changeListener != null) {
                    // "cancel_ruler" tells the listener the finger has left, separately from real
                    // rule strings.
                    changeListener.onRuleSelected("cancel_ruler");
                }

                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                releaseAnimator = animator;
                // The fade starts from the current touch position; the update listener scales it
                // down toward 0.
                releaseOffset = position;

                animator.setDuration(400)
                        .addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Once the fade ends, touchY 0 stops the touch branch in onDraw as
                                // well.
                                touchY = 0;
                                invalidate();
                            }
                        });

                animator.addUpdateListener(valueAnimator -> {
                    // The offset is the fraction times the start offset, so 0.25 x 200 = 50.
                    releaseOffset = ((Float) valueAnimator.getAnimatedValue()).floatValue() * position;
                    invalidate();
                });
                animator.start();

                // Returning here skips the scroll and selection code below.
                selectedRule = "";
                selectedIndex = -1;

                return true;
            }

            default: {
                // Any other action (for example, a second pointer) clears the touch and the
                // pressed state.
                touchY = touchDownY = 0;
                setPressed(false);
                return true;
            }
        }

        // A finger moving down by 40 px lowers offsetY by 40, then it is clamped to the scroll
        // range.
        float contentY = offsetY - (touchY - touchDownY);
        this.offsetY = contentY;
        touchDownY = touchY;

        if (contentY > 0) {//위쪽
            this.offsetY = 0;
        } else {//아래쪽
            // When ruleGap has stretched the rows, totalLength equals viewHeight, so the limit is
            // 0 and the strip cannot scroll.
            float bottomLimit = viewHeight - totalLength;
            if (contentY < bottomLimit) {
                this.offsetY = bottomLimit;
            }
        }

        float touchY = event.getY() - getPaddingTop();
        // Clamps to [0, viewHeight]; for example, -20 becomes 0 and 1200 with viewHeight 1000
        // becomes 1000.
        float evenY = ((touchY > 0) && (touchY < viewHeight)) ? touchY : ((touchY <= 0) ? 0 : viewHeight);
        position = getPaddingTop() + (evenY - offsetY);

        // Uses a uniform row height. For example, evenY 100, offsetY 0 and a 35.71 px row give
        // index 2.
        int index = (int) ((evenY - offsetY) / (textSize + ruleGap));

        int i = 0;
        // A negative index selects row 0, and one past the end selects the last row.
        if (index >= 0) {
            if (index >= getRuleLength())
                i = getRuleLength() - 1;
            else
                i = index;
        }

        selectedIndex = i;
        if (changeListener != null) {
            String rule = "";
            int k = i + 1;
            // Guards against an empty rule string, where the last index would be -1.
            if (i >= 0 && k <= ruleLetters.length()) {
                rule = ruleLetters.substring(i, k);
            }

            selectedRule = rule;

            if (!TextUtils.isEmpty(selectedRule)) {
                changeListener.onRuleSelected(selectedRule);
            }

            // Highlights just the selected row. indexOf finds the first occurrence, so a repeated
            // character highlights its first copy.
            firstHighlighted = ruleLetters.indexOf(selectedRule);
            lastHighlighted = firstHighlighted;
        }

        return true;
    }

    /**
     * Sets the listener that will receive notifications every time the
     * position of the index changes.
     *
     * @param changeListener the listener to notify of position changes
     */
    public void setOnRulerChangeListener(OnRulerChangeListener changeListener) {
        // There is only one listener; a later call replaces it, and null stops notifications,
        // since every call site checks for null.
        this.changeListener = changeListener;
    }

    /**
     * Listener notified when the selected rule changes or the ruler is released.
     */
    public interface OnRulerChangeListener {
        /**
         * This method will be invoked when a new rule has been selected.
         *
         * @param rule
         *            the current rule selected relative to RulerView instance
         */
        void onRuleSelected(String rule);
    }
}
