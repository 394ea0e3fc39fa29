/*
 * Passes the drawable state to its parent and always reports itself as stateful.
 */
package unnamed;

public final class StatefulWrapper extends DialogWindow {
    public StatefulWrapper(DrawableState create) {
        super(create);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

}
