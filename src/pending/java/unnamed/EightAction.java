/*
 * Applies itself by sending code 8 with a null payload to the given receiver.
 */
package unnamed;

public final class EightAction extends BaseAction {
   @Override
   public final void apply(ActionReceiver receiver) {
      receiver.send(8, null);
   }
}
