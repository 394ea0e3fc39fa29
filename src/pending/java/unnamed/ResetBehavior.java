/*
 * Compose change-list operation that rewinds a SlotWriter to the start: it refuses while an insert
 * is open, refreshes group marks, then sets the current group to the root range and clears slot
 * and node positions.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.Operation;
import androidx.compose.runtime.changelist.OperationArgContainer;

public final class ResetBehavior extends Operation {
    public ResetBehavior(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(OperationArgContainer slideout, Applier menu, SlotWriter painter, RememberManager adapter) {
        // composeRuntimeError always throws, so the throw after it is never reached.
        if (painter.insertCount != 0) {
            ComposerKt.composeRuntimeError("Cannot reset when inserting");
            throw null;
        }
        // SlotWriter.reset() inlined (Operation.ResetSlots).
        painter.recalculateMarks();
        painter.currentGroup = 0;
        // Capacity minus the gap length is the number of groups in use, so the current range
        // covers every group.
        painter.currentGroupEnd = painter.getCapacity() - painter.groupGapLen;
        painter.currentSlot = 0;
        painter.currentSlotEnd = 0;
        painter.nodeCount = 0;
    }

    public static final ResetBehavior DEFAULT = new ResetBehavior(0, 0, 3);
}
