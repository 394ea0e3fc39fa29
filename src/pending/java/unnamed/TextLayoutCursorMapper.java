/*
 * Computes page-sized text ranges for cursor movement over laid-out text. Each call takes the
 * node's rounded bounds height as one page and measures it from the top of the offset's line. It
 * then converts that y back to a line and snaps it with findLineBoundary before getRange builds
 * the span.
 */
package unnamed;

public final class TextLayoutCursorMapper extends BaseTextSegmentIterator {
    public static TextLayoutCursorMapper instance;
    public TextLayout layoutResult;
    public TextNode node;

    // Moves one page down from the line of the given offset.
    @Override
    public int[] getPreviousBoundary(int offset) {
        if (getText().length() <= 0 || offset >= getText().length()) {
            return null;
        }
        int pageHeight;
        try {
            // Bounds that are not available throw IllegalStateException, which yields no range
            // rather than an error.
            pageHeight = Math.round(node.getBounds().getHeight());
        } catch (IllegalStateException e) {
            return null;
        }
        int currentOffset = Math.max(0, offset);
        int lineIndex = layoutResult.getLineForOffset(currentOffset);
        float targetTop = layoutResult.paragraphs.getLineTop(lineIndex) + pageHeight;
        ParagraphLayout paragraphs = layoutResult.paragraphs;
        float lastLineTop = paragraphs.getLineTop(paragraphs.lineCount - 1);

        int endLine = targetTop < lastLineTop
                ? layoutResult.paragraphs.getLineForVerticalPosition(targetTop) - 1
                : layoutResult.paragraphs.lineCount - 1;

        int boundary = findLineBoundary(endLine, TextDirection.Ltr);
        // For a left-to-right paragraph the boundary is the line's last index, so +1 makes it an
        // exclusive end.
        return getRange(currentOffset, boundary + 1);
    }

    // Moves one page up from the line of the given offset.
    @Override
    public int[] getNextBoundary(int offset) {
        if (getText().length() <= 0 || offset <= 0) {
            return null;
        }

        int pageHeight;
        try {
            pageHeight = Math.round(node.getBounds().getHeight());
        } catch (IllegalStateException e) {
            return null;
        }

        int currentOffset = Math.min(offset, getText().length());
        int lineIndex = layoutResult.getLineForOffset(currentOffset);
        float targetTop = layoutResult.paragraphs.getLineTop(lineIndex) - pageHeight;
        int startLine = targetTop > 0.0f
                ? layoutResult.paragraphs.getLineForVerticalPosition(targetTop)
                : 0;

        // At the very end of the text, the start moves one line down unless it already equals the
        // current line.
        if (currentOffset == getText().length() && startLine < lineIndex) {
            startLine++;
        }

        int lineStart = findLineBoundary(startLine, TextDirection.Rtl);
        return getRange(lineStart, currentOffset);
    }

    public final int findLineBoundary(int line, TextDirection direction) {
        int lineStart = layoutResult.getLineStart(line);
        // A left-to-right paragraph yields the line start when Rtl is asked for and the index
        // before the line end when Ltr is asked for.
        return direction != layoutResult.getParagraphDirection(lineStart)
                ? layoutResult.getLineStart(line)
                : layoutResult.getLineEnd(line, false) - 1;
    }
}
