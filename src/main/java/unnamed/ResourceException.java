/*
 * Checked exception with no message; the int constructor argument is ignored.
 */
package unnamed;

public final class ResourceException extends Exception {
  public ResourceException() {
     super();
   }

   public ResourceException(int i) {
     super();
   }
}
