/*
 * Holds the suspended state of one StateMachine.run call. On resumption it stores the result, sets
 * a resume flag and calls run again, passing itself. The trailing fields keep values across
 * suspension points.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public final StateMachine machine;
    public int labelBits;
    public Object result;

    public ContinuationState(StateMachine machine, ContinuationImpl completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.labelBits |= 0x80000000;
        StateMachine stateMachine = this.machine;
        // The null arguments mean run is resumed from this object's saved fields rather than fresh
        // inputs.
        return stateMachine.run(null, null, null, this);
    }

    public Iterator iterator;
    public File file;
    public int index;
    public Source source;
    public int count;
    public Owner owner;
}
