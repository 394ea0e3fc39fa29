/*
 * Node that adds itself to its owner's listener collection on attach and removes itself on detach;
 * owner must be set before either call.
 */
package unnamed;

public final class ListenerAwareItem
extends BaseTransformer
implements ListenerNode {
    public ListenerOwner owner;

    @Override
    public final void onAttach() {
        this.owner.listeners.add(this);
    }

    @Override
    public final void onDetach() {
        this.owner.listeners.remove(this);
    }
}
