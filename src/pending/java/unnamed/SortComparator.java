/*
 * One Comparator class whose kind, fixed at construction, selects one of many unrelated orderings,
 * each for its own element type. compare switches on the kind, with cases 0 to 28 plus a default,
 * and casts both arguments to the types that branch expects. Arguments of any other type make the
 * casts throw ClassCastException. Three instances are shared as constants, and other kinds are
 * built through the public constructor. The only field is the final kind, so an instance keeps no
 * mutable state of its own between calls.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.ShortcutInfo;
import com.midelor.WordLocaleUtils;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import kotlin.coroutines.CoroutineContext;

public final class SortComparator implements Comparator {
    /**
     * Shared instances for kinds 0, 1 and 2. Callers build every other kind with the constructor
     * directly.
     */
    public static final SortComparator BY_FLOAT_FIELDS = new SortComparator(0);
    public static final SortComparator BY_FOCUS_ANCESTRY = new SortComparator(1);
    public static final SortComparator BY_HASH_ORDER = new SortComparator(2);
    /**
     * Selects the branch in compare. Kinds 0 to 28 each have their own case, and any other value,
     * including a negative one, falls to the default key ordering.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    /**
     * result starts at 1, so a branch that ends on return result without changing it answers 1.
     * otherName starts empty, so a missing right-hand title compares as an empty name.
     */
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        String otherName = "";
        int result = 1;
        switch (kind) {
            case 0: {
                KeyedEntry first = (KeyedEntry) left;
                KeyedEntry second = (KeyedEntry) right;
                // Ascending by primaryKey, then by secondaryKey. Float.compare places NaN above
                // every number and -0.0 below 0.0, so the ordering stays total.
                int compare = Float.compare(((FloatBounds) first.value).primaryKey, ((FloatBounds) second.value).primaryKey);
                return compare == 0
                        ? Float.compare(((FloatBounds) first.value).secondaryKey, ((FloatBounds) second.value).secondaryKey)
                        : compare;
            }
            case 1: {
                FocusTarget first = (FocusTarget) left;
                FocusTarget second = (FocusTarget) right;
                // Eligible targets sort before ineligible ones. When neither is eligible, or both
                // resolve to the same node, the result is 0.
                if (FocusUtils.isEligible(first) && FocusUtils.isEligible(second)) {
                    TreeNode node = NodeUtils.requireNode(first);
                    TreeNode otherNode = NodeUtils.requireNode(second);
                    if (!LangUtils.areEqual(node, otherNode)) {
                        // Collect each node's ancestors ordered from the root down, then compare at the first divergence.
                        Object[] path = new TreeNode[16];
                        int pathSize = 0;
                        for (; node != null; node = node.getParent()) {
                            int newSize = pathSize + 1;
                            // The array doubles when full, starting from 16 slots, so ancestor
                            // chains of any depth fit.
                            if (path.length < newSize) {
                                path = Arrays.copyOf(path, Math.max(newSize, path.length * 2));
                            }
                            // Existing entries shift one slot to the right so that each newly
                            // reached ancestor lands at index 0. After the loop, path[0] is the
                            // root and the last entry is the starting node itself.
                            if (pathSize != 0) {
                                ArrayUtils.copyInto(1, 0, pathSize, path, path);
                            }
                            path[0] = node;
                            pathSize++;
                        }
                        Object[] otherPath = new TreeNode[16];
                        int otherPathSize = 0;
                        for (; otherNode != null; otherNode = otherNode.getParent()) {
                            int newSize = otherPathSize + 1;
                            if (otherPath.length < newSize) {
                                otherPath = Arrays.copyOf(otherPath, Math.max(newSize, otherPath.length * 2));
                            }
                            if (otherPathSize != 0) {
                                ArrayUtils.copyInto(1, 0, otherPathSize, otherPath, otherPath);
                            }
                            otherPath[0] = otherNode;
                            otherPathSize++;
                        }
                        // The walk stops at the end of the shorter path. Example: paths [R, A, X]
                        // and [R, B] first differ at index 1, so A and B are ordered by
                        // getOrder().
                        int min = Math.min(pathSize - 1, otherPathSize - 1);
                        if (min >= 0) {
                            int index = 0;
                            while (true) {
                                if (!LangUtils.areEqual(path[index], otherPath[index])) {
                                    return LangUtils.compare(((TreeNode) path[index]).getOrder(),
                                            ((TreeNode) otherPath[index]).getOrder());
                                }
                                if (index == min) {
                                    break;
                                }
                                index++;
                            }
                        }
                        // Reached only when the shorter path matches the start of the longer one,
                        // which means one node lies on the other's ancestor chain.
                        ErrorUtils.throwIllegalState("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    if (FocusUtils.isEligible(first)) {
                        return -1;
                    }
                    if (FocusUtils.isEligible(second)) {
                        return result;
                    }
                }
                return 0;
            }
            case 2: {
                TreeNode first = (TreeNode) left;
                TreeNode second = (TreeNode) right;
                // Deeper nodes come first. Nodes at equal depth fall back to ascending hashCode,
                // so two nodes with equal hash codes compare as 0.
                int byDepth = LangUtils.compare(second.depth, first.depth);
                return byDepth == 0 ? LangUtils.compare(first.hashCode(), second.hashCode()) : byDepth;
            }
            case 3: {
                int[] first = (int[]) left;
                int[] second = (int[]) right;
                // Ascending by element 0, so each array needs at least one element.
                return first[0] - second[0];
            }
            case 4:
                // Orders contexts by their key field through compareValues.
                return CompareUtils.compareValues(((CoroutineContext) left).key, ((CoroutineContext) right).key);
            case 5: {
                ShortcutInfo info = (ShortcutInfo) left;
                ShortcutInfo other = (ShortcutInfo) right;
                boolean priority = info.isPriority;
                // Priority items come first. A left item with no componentName, and the same
                // priority, returns -1, or 0 when the right item has no componentName either.
                if (priority != other.isPriority) {
                    if (!priority) {
                        return result;
                    }
                } else if (info.componentName != null) {
                    if (other.componentName == null) {
                        return result;
                    }
                    // Each sort name is the trimmed title. When its first character is not an
                    // ASCII letter, the locale sort key from WordLocaleUtils replaces it. A title
                    // like "  Mail " therefore sorts as "Mail", while a title starting with a
                    // digit or a non-Latin script sorts by its key.
                    String title = info.title;
                    String name;
                    if (title == null) {
                        name = "";
                    } else {
                        name = title.trim();
                    }
                    if (name.length() == 0) {
                        name = "";
                    } else if (!name.substring(0, 1).matches("[a-zA-Z]+")) {
                        name = WordLocaleUtils.getInstance().getSortKey(name);
                    }
                    String otherTitle = other.title;
                    String trimmed;
                    if (otherTitle == null) {
                        trimmed = "";
                    } else {
                        trimmed = otherTitle.trim();
                    }
                    if (trimmed.length() != 0) {
                        if (trimmed.substring(0, 1).matches("[a-zA-Z]+")) {
                            otherName = trimmed;
                        } else {
                            otherName = WordLocaleUtils.getInstance().getSortKey(trimmed);
                        }
                    }
                    // Collator uses the default locale's rules. On a tie the component names
                    // decide, so two distinct shortcuts with the same title still get a fixed
                    // order.
                    result = Collator.getInstance().compare(name, otherName);
                    if (result == 0) {
                        result = info.componentName.compareTo(other.componentName);
                    }
                    return result;
                }
                return priority == other.isPriority && other.componentName == null ? 0 : -1;
            }
            case 6: {
                // Compares from the fifth character on; on a common prefix the shorter string sorts first.
                String first = (String) left;
                String second = (String) right;
                int min = Math.min(first.length(), second.length());
                // Indices 0 to 3 are skipped. For "abcdX" against "wxyzY", the first pair compared
                // is X against Y, which gives -1. Strings of four characters or fewer are ordered
                // by length alone.
                int index = 4;
                while (index < min) {
                    char c = first.charAt(index);
                    char otherChar = second.charAt(index);
                    if (c == otherChar) {
                        index++;
                        continue;
                    }
                    if (LangUtils.compare(c, otherChar) >= 0) {
                        return result;
                    }
                    return -1;
                }
                int length = first.length();
                int otherLength = second.length();
                if (length == otherLength) {
                    return 0;
                }
                if (length >= otherLength) {
                    return result;
                }
                return -1;
            }
            case 7: {
                SizedEntry first = (SizedEntry) left;
                // Descending by size, because the right item's size is passed first. Kinds 9 and
                // 22 order their types the same way.
                return Long.compare(((SizedEntry) right).size, first.size);
            }
            case 8: {
                List list = (List) left;
                long total = 0L;
                long otherTotal = 0L;
                // A list's total is the sum of stats.size taken from the "otherCache" entry of
                // each map in it. The list with the larger total comes first, and an empty list
                // totals 0.
                for (Map map : (List<Map>) right) {
                    otherTotal += ((CacheEntry) map.get("otherCache")).stats.size;
                }
                for (Map map : (List<Map>) list) {
                    total += ((CacheEntry) map.get("otherCache")).stats.size;
                }
                return Long.compare(otherTotal, total);
            }
            case 9: {
                SizedRecord first = (SizedRecord) left;
                return Long.compare(((SizedRecord) right).size, first.size);
            }
            case 10: {
                Integer color = (Integer) left;
                Integer otherColor = (Integer) right;
                // Example: hues of 120 against 240 return -1. Equal hues with saturations 0.5
                // against 0.3 return 1.
                float[] hsv = ColorUtils.toHsv(color);
                float[] otherHsv = ColorUtils.toHsv(otherColor);
                float hue = hsv[0];
                float otherHue = otherHsv[0];
                // Ascending by hue, then saturation, then value. When all three match, the result
                // is 0.
                if (!(hue > otherHue)) {
                    if (!(hue < otherHue)) {
                        float saturation = hsv[1];
                        float otherSaturation = otherHsv[1];
                        if (saturation > otherSaturation || !(saturation < otherSaturation) && hsv[2] > otherHsv[2]) {
                            return result;
                        }
                        if (!(saturation < otherSaturation) && !(hsv[2] < otherHsv[2])) {
                            return 0;
                        }
                    }
                    result = -1;
                }
                return result;
            }
            case 11:
                // Descending by the entries' Double values, because the right entry's value is
                // passed first.
                return CompareUtils.compareValues((Double) ((Map.Entry) right).getValue(), (Double) ((Map.Entry) left).getValue());
            case 12: {
                ScoredItem first = (ScoredItem) left;
                ScoredItem second = (ScoredItem) right;
                // The score difference is scaled by 1000 and truncated toward zero, so differences
                // smaller than 0.001 give 0. Scores 0.75 and 0.5 give 250, while 0.5 and 0.5005
                // give 0.
                return (int) ((first.score - second.score) * 1000.0);
            }
            case 13: {
                Integer color = (Integer) left;
                Integer otherColor = (Integer) right;
                float[] hsv = ColorUtils.toHsv(color);
                float[] otherHsv = ColorUtils.toHsv(otherColor);
                float hue = hsv[0];
                float otherHue = otherHsv[0];
                // Same hue, then saturation, then value ordering as kind 10.
                if (!(hue > otherHue)) {
                    if (!(hue < otherHue)) {
                        float saturation = hsv[1];
                        float otherSaturation = otherHsv[1];
                        if (saturation > otherSaturation || !(saturation < otherSaturation) && hsv[2] > otherHsv[2]) {
                            return result;
                        }
                        if (!(saturation < otherSaturation) && !(hsv[2] < otherHsv[2])) {
                            return 0;
                        }
                    }
                    result = -1;
                }
                return result;
            }
            case 14: {
                View view = (View) left;
                View otherView = (View) right;
                WeakHashMap animators = ViewCompatUtils.animatorMap;
                // Higher z comes first: a larger z returns -1, a smaller z keeps the preset 1, and
                // equal or NaN values give 0.
                float z = ViewDepthUtils.getZ(view);
                float otherZ = ViewDepthUtils.getZ(otherView);
                if (z > otherZ) {
                    result = -1;
                } else if (!(z < otherZ)) {
                    result = 0;
                }
                return result;
            }
            case 15: {
                TreeNode first = (TreeNode) left;
                TreeNode second = (TreeNode) right;
                // Same as kind 2, except that shallower nodes come first.
                int byDepth = LangUtils.compare(first.depth, second.depth);
                return byDepth == 0 ? LangUtils.compare(first.hashCode(), second.hashCode()) : byDepth;
            }
            case 16: {
                OrderedEntry first = (OrderedEntry) left;
                OrderedEntry second = (OrderedEntry) right;
                // Ascending by order, computed by subtraction.
                return first.order - second.order;
            }
            case 17: {
                PrefetchTask task = (PrefetchTask) left;
                PrefetchTask otherTask = (PrefetchTask) right;
                RecyclerView view = task.view;
                // Tasks with a view come before tasks without one. When both have a view, or both
                // lack one, immediate tasks come first, then higher viewVelocity, then smaller
                // distanceToItem. Example: equal immediacy with velocities 5 and 3 returns -2,
                // which puts the faster task first.
                if ((view == null) != (otherTask.view == null)) {
                    if (view == null) {
                        return result;
                    }
                } else {
                    boolean immediate = task.immediate;
                    if (immediate == otherTask.immediate) {
                        result = otherTask.viewVelocity - task.viewVelocity;
                        if (result != 0) {
                            return result;
                        }
                        result = task.distanceToItem - otherTask.distanceToItem;
                        if (result != 0) {
                            return result;
                        }
                        return 0;
                    }
                    if (!immediate) {
                        return result;
                    }
                }
                return -1;
            }
            case 18:
                // The right item's flag is passed first, which reverses the natural order of the
                // two booleans.
                return CompareUtils.compareValues(((ShortcutInfo) right).icon instanceof BitmapDrawable,
                        ((ShortcutInfo) left).icon instanceof BitmapDrawable);
            case 19: {
                IndexedItem first = (IndexedItem) left;
                IndexedItem second = (IndexedItem) right;
                // Integer.compare gives ascending index order without subtraction overflow.
                return Integer.compare(first.index, second.index);
            }
            case 20: {
                WeightedItem first = (WeightedItem) left;
                WeightedItem second = (WeightedItem) right;
                float weight = first.weight;
                float otherWeight = second.weight;
                // Ascending by weight. Equal weights, or a NaN on either side, give 0.
                if (!(weight > otherWeight)) {
                    if (weight < otherWeight) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                }
                return result;
            }
            case 21:
                // This kind never returns a value: it always throws the exception built from the
                // right argument.
                throw StringUtils.createException(right);
            case 22: {
                SizedItem first = (SizedItem) left;
                return Long.compare(((SizedItem) right).size, first.size);
            }
            case 23:
                // Ascending by the entries' Integer keys.
                return CompareUtils.compareValues((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 24: {
                ShortcutInfo info = (ShortcutInfo) left;
                ShortcutInfo other = (ShortcutInfo) right;
                // Null-tolerant form of kind 5, with nulls last. A null left with a non-null right
                // keeps result 1, the reverse reaches -1, and two nulls compare as 0.
                if (info == null && other == null) {
                    result = 0;
                } else if (info != null) {
                    if (other != null) {
                        boolean priority = info.isPriority;
                        if (priority != other.isPriority) {
                            if (!priority) {
                                return result;
                            }
                        } else if (info.componentName != null) {
                            if (other.componentName == null) {
                                return result;
                            }
                            String title = info.title;
                            String name;
                            if (title == null || (name = CharSequenceUtils.trim(title).toString()) == null) {
                                name = "";
                            }
                            if (name.length() != 0) {
                                String head = name.substring(0, 1);
                                Pattern pattern = Pattern.compile("[a-zA-Z]+");
                                if (!pattern.matcher(head).matches()) {
                                    name = WordLocaleUtils.getInstance().getSortKey(name);
                                    // A null sort key is replaced by an empty name before
                                    // collation.
                                    if (name == null) {
                                        name = "";
                                    }
                                }
                            } else {
                                name = "";
                            }
                            String otherTitle = other.title;
                            String trimmed;
                            if (otherTitle == null || (trimmed = CharSequenceUtils.trim(otherTitle).toString()) == null) {
                                trimmed = "";
                            }
                            if (trimmed.length() != 0) {
                                String otherHead = trimmed.substring(0, 1);
                                Pattern pattern = Pattern.compile("[a-zA-Z]+");
                                if (pattern.matcher(otherHead).matches()) {
                                    otherName = trimmed;
                                } else {
                                    String sortKey = WordLocaleUtils.getInstance().getSortKey(trimmed);
                                    if (sortKey != null) {
                                        otherName = sortKey;
                                    }
                                }
                            }
                            result = Collator.getInstance().compare(name, otherName);
                            if (result == 0) {
                                result = info.componentName.compareTo(other.componentName);
                            }
                            return result;
                        }
                    }
                    result = -1;
                }
                return result;
            }
            case 25: {
                // Negative ranks sort last.
                RankedEntry first = (RankedEntry) left;
                RankedEntry second = (RankedEntry) right;
                int rank = first.rank;
                int otherRank = second.rank;
                // Two negative ranks compare as 0. Otherwise a negative left returns 1 and a
                // negative right returns -1. Two non-negative ranks sort ascending, so ranks 2 and
                // 5 give -1.
                if (rank >= 0 || otherRank >= 0) {
                    if (rank < 0) {
                        return result;
                    }
                    if (otherRank >= 0) {
                        if (otherRank < rank) {
                            return result;
                        }
                        if (otherRank <= rank) {
                            return 0;
                        }
                    }
                    return -1;
                }
                return 0;
            }
            case 26:
                return CompareUtils.compareValues(((LabeledItem) left).key, ((LabeledItem) right).key);
            case 27: {
                ThemeDataBeans beans = (ThemeDataBeans) left;
                // Higher version comes first: the right version minus the left.
                return ((ThemeDataBeans) right).version - beans.version;
            }
            case 28: {
                PriorityItem first = (PriorityItem) left;
                PriorityItem second = (PriorityItem) right;
                // Ascending by priority, computed by subtraction.
                return first.priority - second.priority;
            }
            default:
                return CompareUtils.compareValues(((SortedItem) left).key, ((SortedItem) right).key);
        }
    }
}
