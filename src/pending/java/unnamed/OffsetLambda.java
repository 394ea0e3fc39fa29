/*
 * Computes one of two float metrics from the list state of the ScrollbarNode given at
 * construction, chosen by kind: kind 0 gives the viewport extent along the scroll axis adjusted by
 * the content paddings, and every other kind gives a scroll position built from the first item
 * index and its offset. Nothing is cached, so each invoke reads the current layout info and scroll
 * position.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OffsetLambda extends Lambda implements Function0 {
    public final int kind;
    public final ScrollbarNode owner;

    public OffsetLambda(ScrollbarNode animationHelper, int kind) {
        super(0);
        this.kind = kind;
        owner = animationHelper;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ScrollbarNode animationHelper = owner;
                ListState scrollState = animationHelper.listHolder.state;
                long contentSize;
                // The packed size keeps the width in the high and the height in the low 32 bits.
                if (scrollState.getLayoutInfo().orientation == Orientation.Vertical) {
                    MeasuredLayout viewport = scrollState.getLayoutInfo().viewportSize;
                    contentSize = SizePacking.pack(viewport.getWidth(), viewport.getHeight()) & 0xFFFFFFFFL;
                } else {
                    MeasuredLayout viewport = scrollState.getLayoutInfo().viewportSize;
                    contentSize = SizePacking.pack(viewport.getWidth(), viewport.getHeight()) >> 32;
                }
                // The cast keeps the low 32 bits, which after the mask or the shift hold the
                // chosen dimension.
                int width = (int) contentSize;
                ListState currentState = animationHelper.listHolder.state;
                // The result is size + startPadding - endPadding. For example, 1920 with paddings
                // 16 and 24 gives 1912.
                return (float) (width - ((-currentState.getLayoutInfo().startPadding) + currentState.getLayoutInfo().endPadding));
            default:
                ScrollbarNode animationHelper2 = owner;
                ListState scrollState2 = animationHelper2.listHolder.state;
                // Each item counts as 500 units. For example, index 3 at offset 120 gives 1620.
                return (float) (((ParcelableSnapshotMutableIntState) scrollState2.scrollPosition.index).h() * 500 + ((ParcelableSnapshotMutableIntState) scrollState2.scrollPosition.offset).h());
        }
    }
}
