package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Placement step: items in a row, dividers on the bottom edge, indicators at the origin.
 */
public final class PagerIndicatorLayout extends Lambda implements Function1 {
    public final ArrayList $items;
    public final uc5 $measurer;
    public final Function2 $itemContent;
    public final od4 $spacing;
    public final long $constraints;
    public final int $contentHeight;
    public final Function3 $indicatorContent;
    public final ArrayList $indicatorItems;
    public final int $indicatorSizePx;

    public PagerIndicatorLayout(ArrayList items, uc5 measurer, Function2 itemContent, od4 spacing, long constraints, int contentHeight, Function3 indicatorContent, ArrayList indicatorItems, int indicatorSizePx) {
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
        oz3 scope = (oz3) obj;
        ArrayList arrayList = this.$items;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Items go left to right, one spacing step apart; with a step of 40, item 2 sits at x
            // = 80.
            oz3.f(scope, (pz3) arrayList.get(i), this.$spacing.a * i, 0);
        }
        uc5 measurer = this.$measurer;
        List list = measurer.l(mg5.Divider, this.$itemContent);
        int size2 = list.size();
        int height = this.$contentHeight;
        for (int i4 = 0; i4 < size2; i4++) {
            pz3 placeable = ((vc3) list.get(i4)).r(ew0.b(this.$constraints, 0, 0, 0, 0, 11));
            // Dividers are bottom-aligned: with contentHeight 100 and a divider 2 high, y = 98.
            oz3.f(scope, placeable, 0, height - placeable.b);
        }
        List list3 = measurer.l(mg5.Indicator, new rr0(1621992604, new bc(5, this.$indicatorContent, this.$indicatorItems), true));
        int size3 = list3.size();
        for (int i6 = 0; i6 < size3; i6++) {
            vc3 measurable = (vc3) list3.get(i6);
            int width = this.$indicatorSizePx;
            // A negative size stops layout here rather than building invalid constraints.
            if (width < 0 || height < 0) {
                o11.I("width(" + width + ") and height(" + height + ") must be >= 0");
                throw null;
            }
            // Each indicator is forced to exactly indicatorSizePx wide and contentHeight tall.
            oz3.f(scope, measurable.r(Assertions.makeConstraints(width, width, height, height)), 0, 0);
        }
        return Unit.INSTANCE;
    }
}
