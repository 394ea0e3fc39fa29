/*
 * A checked exception whose only content is the wrapped cause.
 */
package unnamed;

public final class WrappedCauseException extends Exception {
   public WrappedCauseException(Throwable cause) {
      super(cause);
   }
}
