/*
 * Task that, when run, passes its stored text to the owner's onTextReady.
 */
package unnamed;

public final class PendingTextTask implements RunnableTask {
   public final IntActionTarget owner;
   public final String text;

   public PendingTextTask(IntActionTarget owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public final void run() {
      this.owner.onTextReady(this.text);
   }
}
