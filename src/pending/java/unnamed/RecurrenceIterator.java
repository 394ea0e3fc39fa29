/*
 * Abstract source of sorted timestamps built on a wrapped AbstractLogger held in storage.
 * getWriter pulls batches from storage and has the subclass expand each value with dtStart through
 * addRange. addIfIncluded appends a value unless an exclusion rejects it, and the batch is then
 * sorted. getTimestamp hands values out of the current batch and refills it when it runs dry.
 */
package unnamed;

import java.util.Arrays;

public abstract class RecurrenceIterator extends AbstractLogger {
    /**
     * The batch being served. After the first refill it is the same object as buffer, so clearing
     * buffer empties it too.
     */
    public LongArrayList cachedSet = null;
    public final LongArrayList buffer = new LongArrayList();
    /**
     * Eight fixed slots; only the first exclusionCount are checked.
     */
    public final Exclusion[] exclusions = new Exclusion[8];
    public int exclusionCount = 0;
    public final long dtStart;
    public final TimeZoneInfo zone;

    public RecurrenceIterator(AbstractLogger abstractLogger, TimeZoneInfo timeZoneInfo, long dtStart) {
        super(2, abstractLogger);
        this.dtStart = dtStart;
        this.zone = timeZoneInfo;
    }

    @Override
    public void setDelay(long j) {
        // Clears the low four bits before comparing, e.g. 0x1234F becomes 0x12340, so values that
        // differ only there count as equal.
        long j2 = j & (-16);
        LongArrayList iterator = this.cachedSet;
        if (iterator != null) {
            // Skip cached values below the target without consuming the first one at or above it.
            while (iterator.hasNext()) {
                int index = iterator.index;
                if (index >= iterator.size) {
                    throw new ArrayIndexOutOfBoundsException("no more elements");
                }
                if ((iterator.values[index] & (-16)) >= j2) {
                    break;
                }
                iterator.next();
            }
        }
        // Storage is asked to skip ahead only when no cached value is at or past the target;
        // otherwise the cache already covers it.
        if (iterator == null || !iterator.hasNext()) {
            ((AbstractLogger) this.storage).setDelay(j2);
        }
    }

    @Override
    public long getTimestamp() {
        LongArrayList iterator = this.cachedSet;
        // Serve from the current batch; refill only when it is absent or used up.
        if (iterator != null && iterator.hasNext()) {
            return iterator.next();
        }
        iterator = getWriter();
        this.cachedSet = iterator;
        return iterator.next();
    }

    @Override
    public LongArrayList getWriter() {
        AbstractLogger abstractLogger = (AbstractLogger) this.storage;
        this.buffer.clear();
        // Tries up to 1000 batches, skipping any left empty after exclusions. If all are empty,
        // the error is reported and null is returned.
        for (int i = 0; i != 1000; i++) {
            LongArrayList values = abstractLogger.getWriter();
            while (values.hasNext()) {
                addRange(values.next(), dtStart);
            }
            if (this.buffer.hasNext()) {
                // Sorts only the used prefix up to size, and only when the batch is not already
                // flagged as sorted.
                if (!this.buffer.sorted) {
                    Arrays.sort(this.buffer.values, 0, this.buffer.size);
                    this.buffer.sorted = true;
                }
                return this.buffer;
            }
        }
        ErrorReporter.report(this, "too many empty recurrence sets ");
        return null;
    }

    public abstract void addRange(long j, long j2);

    /**
     * Drops j if any active exclusion excludes it. Otherwise appends it without checking for
     * duplicates.
     */
    public final void addIfIncluded(long j) {
        int i = this.exclusionCount;
        if (i != 0) {
            for (int i2 = 0; i2 < i; i2++) {
                if (exclusions[i2].excludes(j)) {
                    return;
                }
            }
        }
        buffer.add(j);
    }
}
