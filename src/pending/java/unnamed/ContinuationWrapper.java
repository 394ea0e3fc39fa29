/*
 * Kotlin continuation that lets DataStoreCreator.process resume. It keeps the resumed result, a
 * label and a holder field, and re-enters process with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
   public DataStoreCreator stateHolder;
   public Object result;
   public int label;
   public final DataStoreCreator owner;

   public ContinuationWrapper(DataStoreCreator dataStoreCreator, ContinuationImpl continuation) {
      super((ContinuationImpl)continuation);
      this.owner = dataStoreCreator;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      this.result = object;
      // The sign bit is set on label before process reads this same object back.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(this);
   }
}
