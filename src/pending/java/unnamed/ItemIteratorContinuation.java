/*
 * Holds the suspended state of ItemProcessor.processItems between resumptions: a saved index and
 * value, the list, its iterator and a state word. On resumption it records the result, marks the
 * state, and re-enters processItems with itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemIteratorContinuation extends ContinuationImpl {
    public Object savedValue;
    public int savedIndex;
    public final ItemProcessor owner;
    public List items;
    public Iterator iterator;
    public int resumeState;
    public Object resumeValue;

    public ItemIteratorContinuation(ItemProcessor owner, ContinuationImpl continuationBase){
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.resumeValue = result;
        // Setting the sign bit is the marker Kotlin suspend state machines test to recognise a
        // resumed continuation rather than a fresh call.
        this.resumeState |= Integer.MIN_VALUE;
        return ItemProcessor.processItems(this.owner, null, this);
    }
}
