/*
 * Mutable record of layout progress: available space, current position, item and layout
 * directions, and start and end lines, with recycle starting true and infinite false.
 */
package unnamed;

public final class LayoutState {
    public int available;
    public int currentPosition;
    public int endLine;
    public boolean hasFocus;
    public int itemDirection;
    public int layoutDirection;
    public boolean infinite = false;
    public boolean recycle = true;
    public int startLine = 0;

    public LayoutState() {
        this.endLine = 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        // The helper appends endLine and the closing brace; hasFocus, infinite and recycle do not
        // appear in the string.
        return ModeArrayProvider.appendAndClose(sb, this.endLine, '}');
    }
}
