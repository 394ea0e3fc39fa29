/*
 * A one-argument function with two behaviors chosen by kind. Kind 0 receives a cache scope and
 * acts only when the captured entry still carries the expected hash, belongs to the captured table
 * and the scope is an ElementCache. It then walks the table's control words and evicts every
 * occupied slot whose stored hash differs from the expected one, notifying listeners and queueing
 * unretained lazy values. Any other kind places a position with an offset on one axis, chosen by
 * the layout's direction. The receiver's placing flag is raised only during that call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CacheEvictionLambda extends Lambda implements OneArgFunction {
    public final int kind;

    public final Object first;

    public final int expected;

    public final Object second;

    public CacheEvictionLambda(Object first, int expected, Object second, int kind) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.expected = expected;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    CacheScope invalidate = (CacheScope) obj;
                    CacheTable owner = (CacheTable) this.second;
                    CacheEntry entry = (CacheEntry) this.first;
                    if (entry.hash == this.expected && Assertions.areEqual(owner, entry.table) && invalidate instanceof ElementCache) {
                        long[] control = owner.control;
                        // The scan covers groups 0 to last, where last is the control array length
                        // minus 2; an array shorter than 2 leaves nothing to scan.
                        int last = control.length - 2;
                        if (last >= 0) {
                            int group = 0;
                            while (true) {
                                long word = control[group];
                                // groups in which every slot is empty or deleted are skipped
                                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // Every group before the last scans 8 slots. For group == last
                                    // the shift yields 1, so that group scans 7 and the method
                                    // returns after it. With 3 control words, last is 1: group 0
                                    // scans 8 slots and group 1 scans 7.
                                    int slotCount = 8 - (~(group - last) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // Each byte of the word is one slot, lowest byte first; a
                                        // byte below 128 marks a slot that holds a key.
                                        if ((word & 0xffL) < 128L) {
                                            // Slot 3 of group 2 maps to index 19.
                                            int index = (group << 3) + slot;
                                            Object key = owner.keys[index];
                                            boolean stale = owner.hashes[index] != this.expected;
                                            if (stale) {
                                                ElementCache elementCache = (ElementCache) invalidate;
                                                elementCache.listener.onRemove(key, entry);
                                                if (key instanceof LazyValue) {
                                                    LazyValue lazyValue = (LazyValue) key;
                                                    if (!((EvictionListener) elementCache.listener.retained).isRetained(lazyValue)) {
                                                        elementCache.queue.enqueue(lazyValue);
                                                    }
                                                    EvictionListener evictionListener = entry.listener;
                                                    if (evictionListener != null) {
                                                        evictionListener.onEvict(key);
                                                    }
                                                }
                                            }
                                            // The slot is removed only after the listeners have
                                            // seen its key.
                                            if (stale) {
                                                owner.removeAt(index);
                                            }
                                        }
                                        // Shifting moves the next slot's byte into the low eight
                                        // bits.
                                        word >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        return Unit.INSTANCE;
                                    }
                                }
                                if (group == last) {
                                    return Unit.INSTANCE;
                                }
                                group++;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    PlacementReceiver receiver = (PlacementReceiver) obj;
                    LayoutHost layoutHost = (LayoutHost) this.first;
                    int offset = -RangeMath.indexOf(layoutHost.measureState.spec.size(), 0, this.expected);
                    boolean rtl = layoutHost.rtl;
                    // Left-to-right layouts put the offset on x, right-to-left ones on y.
                    int offsetX = rtl ? 0 : offset;
                    int offsetY = !rtl ? 0 : offset;
                    Placement placement = new Placement((Position) this.second, offsetX, offsetY);
                    receiver.placing = true;
                    placement.invoke(receiver);
                    receiver.placing = false;
                    return Unit.INSTANCE;
                }
        }
    }
}
