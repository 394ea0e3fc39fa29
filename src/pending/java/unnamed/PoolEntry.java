package unnamed;

public final class PoolEntry {
    public static final BaseDialogBuilder POOL = new BaseDialogBuilder(20, 8);
    public int index;
    public ad4 tail;
    public ad4 head;

    /**
     * Reuses an entry from POOL when one is available, otherwise allocates. Fields of a reused
     * entry are not reset here.
     */
    public static PoolEntry obtain() {
        PoolEntry poolEntry = (PoolEntry) POOL.acquire();
        return poolEntry == null ? new PoolEntry() : poolEntry;
    }
}
