/*
 * Finds cursor stops in a fixed text with Paint.getTextRunCursor over the whole text, treated as
 * left-to-right, so moves follow grapheme clusters rather than single chars.
 */
package unnamed;

import android.text.TextPaint;

public final class TextRunCursorFinder extends CollectionToArray {

    public final CharSequence text;

    public final TextPaint paint;

    public TextRunCursorFinder(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int getNextCursor(int i) {
        CharSequence charSequence = this.text;
        // Option 0 is Paint.CURSOR_AFTER; the option 2 used below is Paint.CURSOR_BEFORE.
        return this.paint.getTextRunCursor(charSequence, 0, charSequence.length(), false, i, 0);
    }

    @Override
    public final int getPreviousCursor(int i) {
        CharSequence charSequence = this.text;
        return this.paint.getTextRunCursor(charSequence, 0, charSequence.length(), false, i, 2);
    }
}
