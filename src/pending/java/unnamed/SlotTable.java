/*
 * Fixed-size table holding a values array and an entries array of the same length, plus a
 * coroutine context and a mutable index that starts at 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SlotTable
{
    public int index;
    public final SlotEntry[] entries;
    public final CoroutineContext owner;
    public final Object[] values;
    
    public SlotTable(final int size, final CoroutineContext owner) {
        this.owner = owner;
        this.values = new Object[size];
        this.entries = new SlotEntry[size];
    }
}
