/*
 * LinkedNode holding one int. link copies another IntegerState's value in, and detach returns a
 * new node with the same value.
 */
package unnamed;

public final class IntegerState extends LinkedNode {
    public int value;

    public IntegerState(int i) {
        this.value = i;
    }

    @Override
    public final void link(LinkedNode other) {
        this.value = ((IntegerState) other).value;
    }

    @Override
    public final LinkedNode detach() {
        return new IntegerState(this.value);
    }
}
