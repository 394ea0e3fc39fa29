/*
 * Stores an unbounded sequence of bits as a chain of 64-bit words: bit i lives at position i % 64
 * of the word reached after i / 64 hops. Each operation handles its own word and recurses into
 * next with the index reduced by 64. insert and remove carry the boundary bit between neighbouring
 * words, so the whole sequence shifts as one. get, set, insert and remove create missing words on
 * the way, while clear and countOnesBefore do not.
 */
package unnamed;

import android.content.Context;

// kind 0 is a bit set that chains a further set for every 64 bits; kinds 1 and 2 only hold a value and an object
public final class ChainedLongBitSet {
	public final int kind;
	public long bits;
	/**
	 * The bit methods cast next to ChainedLongBitSet, so they apply only to kind 0; on the other
	 * kinds next holds another type and the cast fails.
	 */
	public Object next;

	public ChainedLongBitSet(ChunkSource source) {
		kind = 1;
		this.next = source;
		bits = 262144L;
	}

	public void clear(int index) {
		if (index >= 64) {
			ChainedLongBitSet nextSet = (ChainedLongBitSet) this.next;
			if (nextSet != null) {
				nextSet.clear(index - 64);
			}
			return;
		}
		bits &= ~(1L << index);
	}

	/**
	 * Counts set bits below index across the chain; bits 1011 with index 2 keeps mask 11 and gives
	 * 2, while index 70 adds all of this word's ones to the next word's count below 6.
	 */
	public int countOnesBefore(int index) {
		ChainedLongBitSet nextSet = (ChainedLongBitSet) this.next;
		if (nextSet == null) {
			long value = this.bits;
			if (index >= 64) {
				return Long.bitCount(value);
			}
			return Long.bitCount((1L << index) - 1L & value);
		}
		if (index < 64) {
			return Long.bitCount(this.bits & (1L << index) - 1L);
		}
		int count = nextSet.countOnesBefore(index - 64);
		return Long.bitCount(this.bits) + count;
	}

	public void ensureNext() {
		if ((ChainedLongBitSet) next == null) {
			next = new ChainedLongBitSet();
		}
	}

	public boolean get(int index) {
		if (index >= 64) {
			ensureNext();
			return ((ChainedLongBitSet) next).get(index - 64);
		}
		return (bits & 1L << index) != 0L;
	}

	public void insert(int index, boolean value) {
		if (index >= 64) {
			ensureNext();
			((ChainedLongBitSet) next).insert(index - 64, value);
			return;
		}
		long current = this.bits;
		boolean lastBitSet;
		if ((0x8000000000000000L & current) != 0L) {
			lastBitSet = true;
		} else {
			lastBitSet = false;
		}
		// Bits at and above index move up one place and lower bits stay; for bits 101, insert(1,
		// true) gives 1001 and then 1011. The old bit 63, saved above, is pushed into the next
		// word at position 0.
		long mask = (1L << index) - 1L;
		this.bits = (current & ~mask) << 1 | current & mask;
		if (value) {
			set(index);
		} else {
			clear(index);
		}
		// A next word is only created when a set bit spills out or one already exists.
		if (!lastBitSet && (ChainedLongBitSet) next == null) {
			return;
		}
		ensureNext();
		((ChainedLongBitSet) next).insert(0, lastBitSet);
	}

	public boolean remove(int index) {
		if (index >= 64) {
			ensureNext();
			return ((ChainedLongBitSet) this.next).remove(index - 64);
		}
		long mask = 1L << index;
		long current = this.bits;
		boolean wasSet = (current & mask) != 0L;
		long cleared = current & ~mask;
		this.bits = cleared;
		long before = mask - 1L;
		// Bits above index shift down one. Rotating moves the cleared bit into position 63, so bit
		// 63 ends up zero and is refilled from the next word's bit 0. Example: bits 1011,
		// remove(1) gives 101.
		this.bits = cleared & before | Long.rotateRight(~before & cleared, 1);
		ChainedLongBitSet nextSet = (ChainedLongBitSet) this.next;
		if (nextSet != null) {
			if (nextSet.get(0)) {
				set(63);
			}
			((ChainedLongBitSet) this.next).remove(0);
		}
		return wasSet;
	}

	public void reset() {
		bits = 0L;
		ChainedLongBitSet nextSet = (ChainedLongBitSet) this.next;
		if (nextSet != null) {
			nextSet.reset();
		}
	}

	public void set(int index) {
		if (index >= 64) {
			ensureNext();
			((ChainedLongBitSet) next).set(index - 64);
			return;
		}
		bits |= 1L << index;
	}

	@Override
	public String toString() {
		switch (kind) {
			case 0:
				// Words print from the far end of the chain down to this one, joined by xx;
				// toBinaryString drops leading zeros, so word widths vary.
				return (ChainedLongBitSet) next == null ? Long.toBinaryString(bits) : ((ChainedLongBitSet) next).toString() + "xx" + Long.toBinaryString(bits);
			default:
				return super.toString();
		}
	}

	public ChainedLongBitSet(Context context, long bits) {
		kind = 2;
		ContextHelper helper = new ContextHelper(context);
		this.bits = bits;
		next = helper;
	}

	public ChainedLongBitSet() {
		kind = 0;
		bits = 0L;
	}
}
