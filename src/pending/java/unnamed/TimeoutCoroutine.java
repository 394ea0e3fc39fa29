/*
 * Scope coroutine that cancels itself with a TimeoutCancelledException when run as a Runnable; it
 * takes its context from the given continuation and keeps the limit in milliseconds. The limit
 * shows in both name and message, e.g. 500 gives "(timeMillis=500)" and "Timed out waiting for 500
 * ms".
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeoutCoroutine extends ScopeCoroutine implements Runnable {
   public final long timeMillis;

   public TimeoutCoroutine(long timeMillis, ContinuationImpl continuation) {
      super(continuation, continuation.getContext());
      this.timeMillis = timeMillis;
   }

   @Override
   public final String nameString() {
      String string = super.nameString();
      return string + "(timeMillis=" + this.timeMillis + ")";
   }

   @Override
   public final void run() {
      CoroutineSupport.checkContinuation(this.continuation);
      TimeoutCancelledException exception = new TimeoutCancelledException("Timed out waiting for " + this.timeMillis + " ms", this);
      this.cancelCoroutine(exception);
   }
}
