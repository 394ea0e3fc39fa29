/*
 * Pairs a bounds provider with a pending continuation and gives both a readable string form.
 * toString puts the object's hex hash after "Request@". If the continuation's context carries a
 * CoroutineLabel, its name is added in brackets. The current bounds are then evaluated fresh for
 * each call, and the continuation follows them.
 */
package unnamed;

public final class RequestSnapshot {
   public final BoundsProvider boundsProvider;
   public final PendingContinuation continuation;

   public RequestSnapshot(BoundsProvider boundsProvider, PendingContinuation continuation) {
      this.boundsProvider = boundsProvider;
      this.continuation = continuation;
   }

   @Override
   public String toString() {
      CoroutineLabel label = (CoroutineLabel) this.continuation.context.get(CoroutineLabel.KEY);
      String labelName = label != null ? label.name : null;
      // Without a label, the string goes straight from the hash to "(", for example
      // "Request@1a2b(currentBounds()=...".
      String var1 = labelName != null ? TextJoiner.join("[", labelName, "](") : "(";
      AdHelpers.checkRadix(16);
      String hashText = Integer.toString(this.hashCode(), 16);
      return "Request@" + hashText + var1 + "currentBounds()=" + this.boundsProvider.invoke() + ", continuation=" + this.continuation + ')';
   }
}
