/*
 * Counts how often each int occurs and hands the value-count pairs to FrequencySorter.
 */
package unnamed;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FrequencyCounter {
    public HashMap counts;

    public FrequencyCounter() {
    }

    public final void countValues(int count, int[] values) {
        HashMap map = new HashMap();
        for (int value : values) {
            // Map.merge stores 1 for a value seen first and otherwise combines the old and new
            // counts through SumMerger; an empty array leaves counts empty.
            map.merge(value, 1, new SumMerger());
        }
        this.counts = map;
        // Entries follow HashMap iteration order, which is unspecified, until the sorter runs.
        ArrayList entries = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            entries.add(new CountEntry(((Integer) entry.getKey()).intValue(), ((Integer) entry.getValue()).intValue()));
        }
        FrequencySorter sorter = new FrequencySorter(entries);
        sorter.sort();
    }
}
