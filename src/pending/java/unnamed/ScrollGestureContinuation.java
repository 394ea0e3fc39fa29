/*
 * A coroutine continuation for a scroll gesture that keeps the suspended call's state and result
 * between resumptions. On resume it stores the result, sets the sign bit of suspendFlags, and
 * passes itself to androidx.compose.foundation.gestures.a.a along with null and 0L.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollGestureContinuation extends ContinuationImpl {
   public GestureScrollState stateHolder;
   public GestureScrollConfig scrollConfig;
   public Object resultValue;
   public int suspendFlags;

   public ScrollGestureContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.suspendFlags |= Integer.MIN_VALUE;
      return androidx.compose.foundation.gestures.a.a(null, 0L, this);
   }
}
