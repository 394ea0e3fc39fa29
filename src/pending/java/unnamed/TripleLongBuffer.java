/*
 * Groups three parallel long arrays. The no-argument constructor copies the first ten values of
 * each array in StatsLogger.defaults, padding with zeros if one is shorter.
 */
package unnamed;

import java.util.Arrays;

public class TripleLongBuffer {

	public final long[] first;

	public final long[] second;

	public final long[] third;

	public TripleLongBuffer(long[] first, long[] second, long[] third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public TripleLongBuffer() {
		TripleLongBuffer defaults = StatsLogger.defaults;
		first = Arrays.copyOf(defaults.first, 10);
		second = Arrays.copyOf(defaults.second, 10);
		third = Arrays.copyOf(defaults.third, 10);
	}

	public final void copyFrom(TripleLongBuffer statsBuffer, int numStats) {
		Assertions.copyRange(first, statsBuffer.first, numStats);
		Assertions.copyRange(second, statsBuffer.second, numStats);
		Assertions.copyRange(third, statsBuffer.third, numStats);
	}

	public void copyArray(long[] to, long[] from) {
		// Copies exactly ten elements, so both arrays need at least ten.
		System.arraycopy(from, 0, to, 0, 10);
	}
}
