/*
 * Writes a reset record for one slot through the parent's writer and then removes that slot from
 * the parent's pending set under the parent's lock, with getInterval always returning -1.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class RemoveSlotTask extends NamedTask {
    public final ConnectionHolder parent;
    public final int slot;
    public final List entries;

    public RemoveSlotTask(String name, ConnectionHolder parent, int slot, List entries, boolean runOnce) {
        super(name, true);
        this.parent = parent;
        this.slot = slot;
        this.entries = entries;
    }

    @Override
    public final long getInterval() {
        // getClass here only throws if observer is null.
        this.parent.observer.getClass();
        try {
            // keeps the IOException handler below reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            IconSizesChimera persistentSlot = this.parent.writer;

            // If writeReset throws IOException the removal below is skipped, so the slot stays in
            // pending.
            persistentSlot.writeReset(slot, 9);
            // Locking on parent keeps pending consistent with any other code that holds the same
            // lock.
            synchronized (this.parent) {
                this.parent.pending.remove(slot);
            }
        } catch (IOException ignored) {
        }
        return -1L;
    }
}
