/*
 * Entries that carry an index and two item animation records come from a shared pool of at most
 * 20; obtain reuses a pooled entry with its fields unchanged, or allocates a new one.
 */
package unnamed;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public final class PoolEntry {
    public static final Pools.SimplePool POOL = new Pools.SimplePool(20);
    public int index;
    public RecyclerView.ItemAnimator.ItemHolderInfo tail;
    public RecyclerView.ItemAnimator.ItemHolderInfo head;

    public static PoolEntry obtain() {
        PoolEntry poolEntry = (PoolEntry) POOL.acquire();
        return poolEntry == null ? new PoolEntry() : poolEntry;
    }
}
