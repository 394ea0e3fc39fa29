/*
 * Reuses obj when it is a Message2 and otherwise makes a new one, so any other input, null
 * included, is replaced. It then sets the message's adapter to a new Adapter2 over the current
 * source.
 */
package unnamed;

public final class StateTransformer extends BaseTransformer implements StateObserver {
    public StateFlowSource source;

    @Override
    public final Object transform(Object obj) {
        Message2 message;
        if (obj instanceof Message2) {
            message = (Message2) obj;
        } else {
            message = null;
        }
        if (message == null) {
            message = new Message2();
        }
        StateFlowSource source = this.source;
        message.adapter = new Adapter2(source);
        return message;
    }
}
