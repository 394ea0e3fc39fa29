/*
 * Comparator whose ordering depends on the kind given at construction. Kind 0 puts directories
 * before files, then orders by the number before the first dot in the name. Kind 2 puts higher
 * RankedItem ranks first. Kinds 3 and 4 compare toString forms. The others compare values through
 * BooleanCompare.compareValues: entry p() values for kind 1, map entry keys for kinds 5, 6 and any
 * other value.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class MultiComparator2 implements Comparator {

    public final int kind;

    public MultiComparator2(int i10) {
        this.kind = i10;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int h10;
        String str;
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                File file2 = (File) obj2;
                if (file.isDirectory() && file2.isFile()) {
                    h10 = -1;
                } else {
                    // Reached for two directories, two files, or any pair where one entry is
                    // neither.
                    if (!file.isFile() || !file2.isDirectory()) {
                        try {
                            // Names "2.jpg" and "10.jpg" compare as 2 and 10, so "2.jpg" comes
                            // first. A non-numeric prefix such as "a.jpg" falls back to plain
                            // string order.
                            h10 = Integer.compare(Integer.parseInt(file.getName().split("\\.")[0]), Integer.parseInt(file2.getName().split("\\.")[0]));
                        } catch (NumberFormatException unused) {
                            h10 = file.getName().compareTo(file2.getName());
                        }
                        return h10;
                    }
                    h10 = 1;
                }
                return h10;
            case 1:
                ads_mobile_sdk.z5 entry = (ads_mobile_sdk.z5) obj;
                ads_mobile_sdk.z5 entry2 = (ads_mobile_sdk.z5) obj2;
                h10 = BooleanCompare.compareValues(entry.p(), entry2.p());
                return h10;
            case 2:
                RankedItem rankedItem = (RankedItem) obj;
                // Subtracting the first rank from the second puts higher ranks first: ranks 5 and
                // 2 give -3.
                return ((RankedItem) obj2).rank() - rankedItem.rank();
            case 3:
                // A null argument becomes a null string rather than throwing.
                if (obj == null) {
                    str = null;
                } else {
                    str = obj.toString();
                }
                if (obj2 == null) {
                    return BooleanCompare.compareValues(str, null);
                }
                return BooleanCompare.compareValues(str, obj2.toString());
            case 4:
                if (obj == null) {
                    str = null;
                } else {
                    str = obj.toString();
                }
                if (obj2 == null) {
                    return BooleanCompare.compareValues(str, null);
                }
                return BooleanCompare.compareValues(str, obj2.toString());
            case 5:
                // String.valueOf turns a null key into "null" before comparing.
                return BooleanCompare.compareValues(String.valueOf(((Map.Entry) obj).getKey()), String.valueOf(((Map.Entry) obj2).getKey()));
            case 6:
                // Keys are cast to String, so a key of any other type throws ClassCastException.
                String str2 = (String) ((Map.Entry) obj).getKey();
                String str3 = (String) ((Map.Entry) obj2).getKey();
                h10 = BooleanCompare.compareValues(str2, str3);
                return h10;
            default:
                return BooleanCompare.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
        }
    }
}
