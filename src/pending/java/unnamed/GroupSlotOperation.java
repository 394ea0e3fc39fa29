/*
 * One operation class serving two slot-table operations picked by kind: INSERT_NODE (kind 0)
 * creates a node from a factory and inserts it at an anchor, and UPDATE_VALUE (kind 1) replaces a
 * value in a slot of the current group. The argument-name methods label the int and object
 * arguments each kind reads in execute, and fall back to SpecBase for other indexes.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.graphics.painter.Painter;

public final class GroupSlotOperation extends SpecBase {
    public static final GroupSlotOperation INSERT_NODE = new GroupSlotOperation(1, 2, 0);
    public static final GroupSlotOperation UPDATE_VALUE = new GroupSlotOperation(1, 1, 1);
    public final int kind;

    public GroupSlotOperation(int i, int i2, int i3) {
        super(i, i2);
        this.kind = i3;
    }

    @Override
    public final String intArgName(int i) {
        // Any kind other than 0 uses the UPDATE_VALUE names; for example intArgName(0) returns
        // groupSlotIndex, while intArgName(1) defers to SpecBase.
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    return "insertIndex";
                }
                return super.intArgName(i);
            default:
                if (i == 0) {
                    return "groupSlotIndex";
                }
                return super.intArgName(i);
        }
    }

    @Override
    public final String objectArgName(int i) {
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    return "factory";
                }
                if (i == 1) {
                    return "groupAnchor";
                }
                return super.objectArgName(i);
            default:
                if (i == 0) {
                    return "value";
                }
                return super.objectArgName(i);
        }
    }

    @Override
    public final void execute(Painter painter, Frame frame, Target target, RenderOptions renderOptions) {
        switch (this.kind) {
            case 0:
                // The factory at object 0 is invoked to create the node, which is set at the
                // anchor's index in target and then passed to frame.insert.
                Object invoke = ((VoidAction) painter.objectAt(0)).invoke();
                Anchor anchor = (Anchor) painter.objectAt(1);
                painter.intAt(0);
                anchor.getClass();
                target.updateNode(target.anchorIndex(anchor), invoke);
                ComposeNode composeNode = (ComposeNode) invoke;
                frame.insert(invoke);
                return;
            default:
                Object value = painter.objectAt(0);
                int groupSlotIndex = painter.intAt(0);
                // When the new value is a ValueSlot, its ref is queued on
                // renderOptions.pendingRefs before the value is stored.
                if (value instanceof ValueSlot) {
                    ValueRef valueRef = ((ValueSlot) value).ref;
                    ((ArrayList) renderOptions.pendingRefs).add(valueRef);
                }
                // Resolves groupSlotIndex within target.currentGroup to an address in slots, then
                // swaps in the new value while keeping the old one.
                int address = target.dataAddress(target.slotIndex(target.currentGroup, groupSlotIndex));
                Object[] objArr = target.slots;
                Object obj2 = objArr[address];
                objArr[address] = value;
                // The displaced value is handled by type: a ValueSlot's ref is recorded with its
                // distance from slotsEnd (slot index 7 with slotsEnd 10 gives 3), and an
                // ObjectHolder is released.
                if (obj2 instanceof ValueSlot) {
                    int distance = target.slotsEnd() - target.slotIndex(target.currentGroup, groupSlotIndex);
                    renderOptions.recordRef(((ValueSlot) obj2).ref, distance, -1, -1);
                } else if (obj2 instanceof ObjectHolder) {
                    ((ObjectHolder) obj2).release();
                }
                return;
        }
    }
}
