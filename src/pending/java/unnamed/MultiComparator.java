/*
 * A Comparator whose rule is chosen by kind, each branch casting both arguments to its own type,
 * so an instance suits only lists of the type its kind expects. The rules cover semantics
 * traversal index, a field b, favourites by last access or by count then last access, span length,
 * z-index then place order, container, and theme file modification time. They also cover a float
 * field b and map entries by Double value.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.ItemInfo;
import com.midelor.sort.DrawerSortByFavoriteManager;

import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int kind = this.kind;
        int result = -1;
        switch (kind) {
            case 0:
                SemanticsNode leftNode = (SemanticsNode) o1;
                SemanticsNode rightNode = (SemanticsNode) o2;
                SemanticsConfiguration properties = leftNode.getUnmergedConfig$ui_release();
                SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getTraversalIndex();
                Object leftValue = properties.contains(key) ? properties.get(key) : null;

                // A missing traversal index counts as 0, so a node indexed -1 sorts before an
                // unindexed one, and one indexed 2 after it.
                Object fallback = 0.0F;

                if (leftValue == null) {
                    leftValue = fallback;
                }

                float floatValue = ((Number) leftValue).floatValue();
                SemanticsConfiguration properties2 = rightNode.getUnmergedConfig$ui_release();
                Object rightValue = properties2.contains(key) ? properties2.get(key) : null;

                if (rightValue != null) {
                    fallback = rightValue;
                }

                float floatValue2 = ((Number) fallback).floatValue();

                return Float.compare(floatValue, floatValue2);
            case 1:
                al2 left = (al2) o1;
                al2 right = (al2) o2;
                // compareValues puts a null before any value.
                return ComparisonsKt.compareValues(left.b, right.b);
            case 2:
                DrawerSortByFavoriteManager.SortFavorite leftFav = (DrawerSortByFavoriteManager.SortFavorite) o1;
                DrawerSortByFavoriteManager.SortFavorite rightFav = (DrawerSortByFavoriteManager.SortFavorite) o2;

                // Nulls sort first: result stays -1 when only the left is null, and a null right
                // gives 1. Between two favourites the later lastAccess comes first because the
                // arguments are swapped: 200 against 100 gives compare(100, 200), which is
                // negative.
                if (leftFav == null && rightFav == null) {
                    result = 0;
                } else if (leftFav != null) {
                    if (rightFav == null) {
                        result = 1;
                    } else {
                        result = Long.compare(rightFav.lastAccess, leftFav.lastAccess);
                    }
                }
                return result;
            case 3:
                DrawerSortByFavoriteManager.SortFavorite leftFav1 = (DrawerSortByFavoriteManager.SortFavorite) o1;
                DrawerSortByFavoriteManager.SortFavorite rightFav1 = (DrawerSortByFavoriteManager.SortFavorite) o2;
                if (leftFav1 == null && rightFav1 == null) {
                    result = 0;
                } else if (leftFav1 != null) {
                    if (rightFav1 == null) {
                        result = 1;
                    } else {
                        // Fewer uses come first; equal counts fall back to the most recent access
                        // first, as in kind 2.
                        int count1 = leftFav1.count;
                        int count2 = rightFav1.count;
                        if (count1 == count2) {
                            result = Long.compare(rightFav1.lastAccess, leftFav1.lastAccess);
                        } else {
                            result = count1 - count2;
                        }
                    }
                }
                return result;
            case 4:
                Pair spanLeft = (Pair) o1;
                Pair spanRight = (Pair) o2;
                // Orders by span length second minus first, shortest first; a span 3..10 (length
                // 7) sorts before 0..9 (length 9).
                return ((Number) spanLeft.getSecond()).intValue() - ((Number) spanLeft.getFirst()).intValue()
                        - (((Number) spanRight.getSecond()).intValue() - ((Number) spanRight.getFirst()).intValue());
            case 5:
                LayoutNode drawLeft = (LayoutNode) o1;
                LayoutNode drawRight = (LayoutNode) o2;
                float leftY = drawLeft.getLayoutDelegate$ui_release().getMeasurePassDelegate$ui_release().getZIndex$ui_release();
                float rightY = drawRight.getLayoutDelegate$ui_release().getMeasurePassDelegate$ui_release().getZIndex$ui_release();
                // Equal z values are ordered by place order, so items on the same layer still get
                // a defined order.
                return leftY == rightY ? ComparisonsKt.compareValues(drawLeft.getPlaceOrder$ui_release(), drawRight.getPlaceOrder$ui_release()) : Float.compare(leftY, rightY);
            case 6:
                ItemInfo item1 = (ItemInfo) o1;
                ItemInfo item2 = (ItemInfo) o2;
                // Ascending by container value.
                return Long.compare(item1.container, item2.container);
            case 7:
                ThemeDataBeans theme1 = (ThemeDataBeans) o1;
                ThemeDataBeans theme2 = (ThemeDataBeans) o2;
                int defaultPosition = ThemeInstalledView.defaultPosition;
                long lastModifiedTime1 = theme1.mThemeFileLastModified;
                long lastModifiedTime2 = theme2.mThemeFileLastModified;
                // Ascending by modification time; the initial -1 covers the earlier case.
                if (lastModifiedTime1 > lastModifiedTime2) {
                    result = 1;
                } else if (lastModifiedTime1 == lastModifiedTime2) {
                    result = 0;
                }
                return result;
            case 8:
                i66 zIndex1 = (i66) o1;
                i66 zIndex2 = (i66) o2;
                // Float.compare gives a total order, placing NaN after every other value.
                return Float.compare(zIndex1.b, zIndex2.b);
            default:
                // Descending order (highest values first).
                Map.Entry mapEntry1 = (Map.Entry) o1;
                Map.Entry mapEntry2 = (Map.Entry) o2;

                // Both values are cast to Double before comparing; taking the second entry's value
                // first gives the reversed order.
                return ((Double) mapEntry2.getValue()).compareTo((Double) mapEntry1.getValue());
        }
    }
}
