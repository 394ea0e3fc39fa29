/*
 * Keeps edit history as a singly linked chain: head is the newest node, each node's primary points
 * to the next older one, and each node's secondary holds an EditRecord. recordEdit pushes records
 * whose text differs from the newest and sets tail to null on each push. A record with unchanged
 * text replaces the head's record instead. Once the summed text length exceeds 100,000 characters,
 * recordEdit drops the oldest entry.
 */
package unnamed;

public final class UndoStack {
    public ActionDispatcher head;
    public ActionDispatcher tail;
    public boolean ignoreChanges;
    public Long lastTimestamp;
    public int totalLength;

    public final void recordEdit(EditRecord editOperation) {
        Snapshot snapshot = editOperation.snapshot;
        this.ignoreChanges = false;
        ActionDispatcher first = this.head;
        // A record equal to the newest one is ignored; with an empty stack the comparison is
        // against null, so the first record always passes.
        if (editOperation.equals(first != null ? (EditRecord) first.secondary : null)) {
            return;
        }
        ActionDispatcher actionDispatcher = this.head;
        String str = snapshot.text;
        // Same text as the newest entry but a different record replaces that entry in place, so
        // text-preserving changes add no history.
        if (KotlinChecks.areEqual(str, actionDispatcher != null ? ((EditRecord) actionDispatcher.secondary).snapshot.text : null)) {
            ActionDispatcher actionDispatcher2 = this.head;
            if (actionDispatcher2 != null) {
                actionDispatcher2.secondary = editOperation;
                return;
            }
            return;
        }
        this.head = new ActionDispatcher(25, this.head, editOperation);
        this.tail = null;
        // Adds the full text length rather than a difference: two pushes of 60,000-character text
        // give 120,000 and trigger trimming.
        int length = this.totalLength + snapshot.text.length();
        this.totalLength = length;
        if (length > 100000) {
            ActionDispatcher actionDispatcher3 = this.head;
            // Trimming needs at least two entries, so a lone head is never removed.
            if ((actionDispatcher3 != null ? (ActionDispatcher) actionDispatcher3.primary : null) != null) {
                // walk to the next-to-last entry and cut off the oldest one
                while (true) {
                    ActionDispatcher next;
                    ActionDispatcher afterNext;
                    if (actionDispatcher3 != null && (next = (ActionDispatcher) actionDispatcher3.primary) != null) {
                        afterNext = (ActionDispatcher) next.primary;
                    } else {
                        afterNext = null;
                    }
                    if (afterNext == null) {
                        break;
                    }
                    actionDispatcher3 = (ActionDispatcher) actionDispatcher3.primary;
                }
                if (actionDispatcher3 == null) {
                    return;
                }
                actionDispatcher3.primary = null;
            }
        }
    }
}
