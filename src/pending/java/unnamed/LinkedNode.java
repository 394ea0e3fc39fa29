/*
 * Abstract singly linked node whose constructor takes its pool index from SegmentPool's shared
 * instance.
 */
package unnamed;

public abstract class LinkedNode {
    public int poolIndex;
    public LinkedNode next;

    public abstract LinkedNode detach();

    public abstract void link(LinkedNode linkedNode);

    public LinkedNode() {
        this.poolIndex = SegmentPool.getInstance().nextIndex();
    }
}
