/*
 * Holds the suspended state of a CollectableFlow.collect call; invokeSuspend stores the resumed
 * result and calls collect again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public ValueCollector collector;
   public final CollectableFlow flow;

   public FlowCollectContinuation(CollectableFlow flow, ParentContinuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int label = this.label;
      // Sets the sign bit before re-entering collect; for example, label 2 becomes -2147483646.
      this.label = label | -2147483648;
      return this.flow.collect((ValueCollector)null, this);
   }
}
