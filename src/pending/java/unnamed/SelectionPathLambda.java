/*
 * A one-argument Kotlin lambda whose work depends on mode, and which always returns Unit. Modes 0
 * and 1 call DrawScope.translate with the target Position and the stored offsets, as given or
 * negated. Any other mode builds the selection path between two text offsets of a TextLayout and
 * adds it to a SelectionTarget's path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class SelectionPathLambda extends Lambda implements Function1  {
    public final int mode;

    public final int endOffset;

    public final int startOffset;

    public final Object target;

    public SelectionPathLambda(Object target, int startOffset, int endOffset, int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        int end = this.endOffset;
        int start = this.startOffset;
        Object subject = this.target;
        switch(mode) {
            case 0: {
                DrawScope.translate(((DrawScope)arg), ((Position)subject), start, end);
                break;
            }
            case 1: {
                // Same offsets as mode 0, but negated. For example, 5 and 8 become -5 and -8.
                DrawScope.translate(((DrawScope)arg), ((Position)subject), -start, -end);
                break;
            }
            default: {
                TextLayout textLayout = (TextLayout)arg;
                SelectionTarget target = (SelectionTarget)this.target;
                TextState state = textLayout.state;
                // Both offsets go through indexOf first. The range check applies to the mapped
                // indices and allows start equal to end.
                int startIndex = textLayout.indexOf(this.startOffset);
                int endIndex = textLayout.indexOf(this.endOffset);
                CharSequence text = state.text;
                if(startIndex < 0 || startIndex > endIndex || endIndex > text.length()) {
                    StringBuilder message = FolderUtil.rangeError("start(", ") or end(", ") is out of range [0..",
                            startIndex, endIndex);
                    message.append(text.length());
                    message.append("], or start > end!");
                    throw new IllegalArgumentException(message.toString().toString());
                }

                Path path = new Path();
                SelectionRenderer selectionRenderer = state.renderer;
                selectionRenderer.layout.getSelectionPath(startIndex, endIndex, path);
                int offsetY = selectionRenderer.offsetY;
                // The vertical shift is skipped when it is zero or when the path is empty.
                if(offsetY != 0 && !path.isEmpty()) {
                    path.offset(0f, (((float)offsetY)));
                }

                // The path is moved by the packed offset (0, textOffset), applied through a
                // translation matrix.
                long offset = BooleanCompare.offset(0f, textLayout.textOffset);
                Matrix matrix = new Matrix();
                matrix.setTranslate(OffsetUtils.getX(offset), OffsetUtils.getY(offset));
                path.transform(matrix);
                // Appends rather than replaces, so each call adds one more selection to the
                // target's path.
                target.path.addPath(path, OffsetUtils.getX(0L), OffsetUtils.getY(0L));
            }
        }

        return result;
    }
}
