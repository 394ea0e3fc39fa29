package unnamed;

public final class SlotTable
{
    public int index;
    public final SlotEntry[] entries;
    public final KeyedItem owner;
    public final Object[] values;
    
    public SlotTable(final int size, final KeyedItem owner) {
        this.owner = owner;
        this.values = new Object[size];
        this.entries = new SlotEntry[size];
    }
}
