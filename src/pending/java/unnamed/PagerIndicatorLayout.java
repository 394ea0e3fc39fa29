/*
 * Placement callback for a tab row: it captures already-measured tabs plus the inputs needed to
 * measure the other slots. When invoked with a PlacementScope, it lays tabs left to right,
 * subcomposes and places divider content bottom-aligned to contentHeight, then subcomposes and
 * places indicators at a fixed size. In Compose, equal-z children draw in placement order, so
 * indicators placed last draw over tabs and dividers.
 */
package unnamed;

import androidx.compose.material3.TabSlots;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;
import com.midelor.autotest.ui.compose.ComposeCalls;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Placement step: items in a row, dividers on the bottom edge, indicators at the origin
 * (material3's TabRow layout; TabSlots is material3's, not on the class path).
 */
public final class PagerIndicatorLayout extends Lambda implements Function1 {
    /**
     * These are measured tab placeables, one per tab, placed in list order.
     */
    public final ArrayList $items;
    public final SubcomposeMeasureScope $measurer;
    public final Function2 $itemContent;
    /**
     * This is the horizontal step between tabs, read at placement time.
     */
    public final Ref.IntRef $spacing;
    public final long $constraints;
    /**
     * This height serves as the bottom edge for dividers and as the exact height of each
     * indicator.
     */
    public final int $contentHeight;
    public final Function3 $indicatorContent;
    public final ArrayList $indicatorItems;
    /**
     * This is used as both the minimum and the maximum indicator width.
     */
    public final int $indicatorSizePx;

    public PagerIndicatorLayout(ArrayList items, SubcomposeMeasureScope measurer, Function2 itemContent, Ref.IntRef spacing, long constraints, int contentHeight, Function3 indicatorContent, ArrayList indicatorItems, int indicatorSizePx) {
        super(1);
        this.$items = items;
        this.$measurer = measurer;
        this.$itemContent = itemContent;
        this.$spacing = spacing;
        this.$constraints = constraints;
        this.$contentHeight = contentHeight;
        this.$indicatorContent = indicatorContent;
        this.$indicatorItems = indicatorItems;
        this.$indicatorSizePx = indicatorSizePx;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        ArrayList arrayList = this.$items;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Tab i is placed at x = spacing × i; for example, with a step of 120 px, the third
            // tab (i = 2) sits at x = 240. placeRelative mirrors x in right-to-left layouts.
            scope.placeRelative((Placeable) arrayList.get(i), this.$spacing.element * i, 0, 0.0f);
        }
        SubcomposeMeasureScope measurer = this.$measurer;
        // The divider slot is subcomposed from the captured itemContent lambda.
        List list = measurer.subcompose(TabSlots.Divider, this.$itemContent);
        int size2 = list.size();
        int height = this.$contentHeight;
        for (int i4 = 0; i4 < size2; i4++) {
            // Measured with the incoming constraints, minHeight 0.
            Placeable placeable = ComposeCalls.measure((Measurable) list.get(i4), ComposeCalls.copyMinHeight(this.$constraints, 0));
            // Bottom-aligns each divider; for example, a 1 px divider in 48 px content is placed
            // at y = 47.
            scope.placeRelative(placeable, 0, height - placeable.getHeight(), 0.0f);
        }
        List list3 = measurer.subcompose(TabSlots.Indicator, ComposableLambdaKt.composableLambdaInstance(1621992604, true, new bc(5, this.$indicatorContent, this.$indicatorItems)));
        int size3 = list3.size();
        for (int i6 = 0; i6 < size3; i6++) {
            Measurable measurable = (Measurable) list3.get(i6);
            int width = this.$indicatorSizePx;
            // Both sizes are checked for each indicator before its constraints are built. For
            // example, a width of -1 with a height of 48 throws "width(-1) and height(48) must be
            // >= 0".
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException("width(" + width + ") and height(" + height + ") must be >= 0");
            }
            // Equal minimum and maximum constraints force each indicator to exactly
            // indicatorSizePx by contentHeight.
            scope.placeRelative(ComposeCalls.measure(measurable, ConstraintsKt.Constraints(width, width, height, height)), 0, 0, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
