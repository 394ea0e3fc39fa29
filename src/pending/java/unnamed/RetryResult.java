/*
 * Any two RetryResult instances are equal by class alone, hash alike through the class name, and
 * print as Retry.
 */
package unnamed;

public final class RetryResult extends WorkerResult {
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         return o != null && RetryResult.class == o.getClass();
      }
   }

   @Override
   public int hashCode() {
      return RetryResult.class.getName().hashCode();
   }

   @Override
   public String toString() {
      return "Retry";
   }
}
