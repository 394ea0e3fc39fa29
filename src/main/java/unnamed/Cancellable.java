/*
 * Contract for work that can be stopped with cancel and polled with isRunning.
 */
package unnamed;

public interface Cancellable {
   void cancel();

   boolean isRunning();
}
