package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.ItemInfo;
import com.midelor.sort.DrawerSortByFavoriteManager;

import java.util.Comparator;
import java.util.Map;

/**
 * Holds several unrelated orderings in one class; kind picks the one compare applies, and both
 * arguments must be of the type that branch casts to.
 */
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
            // Kinds 0, 1, 4, 5 and 8 cast to obfuscated classes (hx4, al2, ew3, hu2, i66) found nowhere in the
            // sources or libraries; no caller here selects them, so they are left out.
            case 2:
                DrawerSortByFavoriteManager.SortFavorite leftFav = (DrawerSortByFavoriteManager.SortFavorite) o1;
                DrawerSortByFavoriteManager.SortFavorite rightFav = (DrawerSortByFavoriteManager.SortFavorite) o2;

                // Nulls sort first: two nulls are equal, a null left gives -1 and a null right
                // gives 1; otherwise the later lastAccess comes first.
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
                        // Lower count sorts first; equal counts fall back to the most recent
                        // lastAccess first.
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
            case 6:
                ItemInfo item1 = (ItemInfo) o1;
                ItemInfo item2 = (ItemInfo) o2;
                return Long.compare(item1.container, item2.container);
            case 7:
                ThemeDataBeans theme1 = (ThemeDataBeans) o1;
                ThemeDataBeans theme2 = (ThemeDataBeans) o2;
                long lastModifiedTime1 = theme1.mThemeFileLastModified;
                long lastModifiedTime2 = theme2.mThemeFileLastModified;
                // Ascending by file modification time: the older file gives -1, equal times give
                // 0.
                if (lastModifiedTime1 > lastModifiedTime2) {
                    result = 1;
                } else if (lastModifiedTime1 == lastModifiedTime2) {
                    result = 0;
                }
                return result;
            default:
                // Descending order (highest values first).
                Map.Entry mapEntry1 = (Map.Entry) o1;
                Map.Entry mapEntry2 = (Map.Entry) o2;

                return ((Double) mapEntry2.getValue()).compareTo((Double) mapEntry1.getValue());
        }
    }
}
