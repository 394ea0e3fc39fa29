/*
 * Flow that wraps an upstream flow and, on collect, wraps the downstream collector in a
 * transforming collector chosen by caseId before collecting upstream into it. Case 0 needs the
 * upstream to be a BaseFlow and the transform to be a TransformLambda, and gives the collector a
 * fresh ObjectRef on each collection; any other caseId uses a MappingCollector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TransformingFlow implements FlowSource {
    public final int caseId;
    public final Function2 transform;
    public final FlowSource upstream;

    public TransformingFlow(FlowSource upstream, Function2 transform, int i) {
        this.caseId = i;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowSink collector, Continuation continuation) {
        switch (this.caseId) {
            case 0: {
                ObjectRef ref = new ObjectRef();
                Object objCollect = ((BaseFlow) this.upstream).collect(new TransformingCollector(ref, collector, (TransformLambda) this.transform), continuation);
                // Returns the suspension marker unchanged so the caller suspends too; any
                // completed result is replaced by Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            }
            default: {
                Object objCollect2 = this.upstream.collect(new MappingCollector(collector, this.transform), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            }
        }
    }
}
