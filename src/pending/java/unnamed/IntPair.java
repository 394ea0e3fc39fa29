/*
 * Mutable pair of ints, both zero after the no-argument constructor.
 */
package unnamed;

public final class IntPair implements ValueHolder {

    public int first;

    public int second;

    public IntPair(int i10, int i11) {
        this.first = i10;
        this.second = i11;
    }

    public IntPair() {
    }
}
