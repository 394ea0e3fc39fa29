/*
 * Shared singleton handle whose dispose does nothing. It reports no parent job and declines every
 * exception offered to it by returning false.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle, ChildJob {
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   @Override
   public final void dispose() {
   }

   @Override
   public final Job getParent() {
      return null;
   }

   @Override
   public final boolean tryHandleException(Throwable th) {
      return false;
   }

   @Override
   public final String toString() {
      return "NonDisposableHandle";
   }
}
