/*
 * Walks a hash trie depth-first, using one reusable ArrayIteratorBase per level in nodes. At
 * levels below 6, a node's first 2·bitCount(bitmap) buffer slots are entries and the remaining
 * slots hold child TrieNodes. At level 6, the whole child buffer is entries. The iterator keeps an
 * invariant that nodes[index] has an unread entry whenever hasNext is true. The constructor and
 * every next call restore that invariant through advance.
 */
package unnamed;

import java.util.Iterator;

public abstract class TrieIterator implements Iterator, ImmutableIteratorMarker {
    /**
     * Path array supplied by the caller; it needs a slot for each level reached, up to index 7.
     */
    public final ArrayIteratorBase[] nodes;
    public boolean hasNext;
    /**
     * Level whose iterator currently holds the next entry.
     */
    public int index;

    public TrieIterator(TrieNode root, ArrayIteratorBase[] path) {
        super();
        this.nodes = path;
        this.hasNext = true;
        // With a root bitmap of 3 bits the entry region is 6 slots, and the children follow it.
        this.nodes[0].reset(root.buffer, Integer.bitCount(root.bitmap) * 2, 0);
        this.index = 0;
        this.advance();
    }

    /**
     * Returns at once while the current level still has entries. Otherwise it searches downward
     * from the current level, then climbs level by level until an entry is found or the root is
     * exhausted.
     */
    public final void advance() {
        int idx = this.index;
        if (this.nodes[idx].index < this.nodes[idx].size) {
            return;
        }
        while (-1 < idx) {
            int slot;
            int nodeIndex;
            // A -1 here with buffer slots left means the child at the current index is spent, so
            // the index steps past it and the search is retried once.
            if ((slot = this.findNextSlot(idx)) == -1 && (nodeIndex = this.nodes[idx].index) < this.nodes[idx].buffer.length) {
                this.nodes[idx].index = nodeIndex + 1;
                slot = this.findNextSlot(idx);
            }

            if (slot != -1) {
                this.index = slot;
                return;
            }

            // Stepping the parent's index past this child stops it from being re-entered after the
            // climb.
            if (idx > 0) {
                nodeIndex = this.nodes[idx - 1].index;
                this.nodes[idx - 1].index = nodeIndex + 1;
            }

            // An exhausted level is reset to an empty buffer, so stale children are not iterated
            // again.
            this.nodes[idx].reset(TrieNode.EMPTY.buffer, 0, 0);
            --idx;
        }

        // Reached only after the root level itself is exhausted.
        this.hasNext = false;
    }

    /**
     * Returns the level at or below ret holding an unread entry, descending into the child at the
     * current index. Returns -1 when this level has neither an entry nor a child left.
     */
    public final int findNextSlot(int ret) {
        if (this.nodes[ret].index < this.nodes[ret].size) {
            return ret;
        } else if (this.nodes[ret].index < this.nodes[ret].buffer.length) {
            Object slotValue = this.nodes[ret].buffer[this.nodes[ret].index];
            TrieNode child = (TrieNode) slotValue;
            // At the deepest level the child's whole buffer is iterated.
            if (ret == 6) {
                this.nodes[ret + 1].reset(child.buffer, child.buffer.length, 0);
            } else {
                this.nodes[ret + 1].reset(child.buffer, Integer.bitCount(child.bitmap) * 2, 0);
            }

            return this.findNextSlot(ret + 1);
        } else {
            return -1;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Object next() {
        if (this.hasNext) {
            // The entry is taken before advance, because advance may reset the current level's
            // iterator.
            Object e = this.nodes[this.index].next();
            this.advance();
            return e;
        } else {
            // Throws when iteration is finished; the null return is never reached.
            ExceptionThrower.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
