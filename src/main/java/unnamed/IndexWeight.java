/*
 * Immutable pair of an integer index and a double weight.
 */
package unnamed;

public final class IndexWeight {
    public final int index;
    public final double weight;

    public IndexWeight(int index, double weight) {
        this.index = index;
        this.weight = weight;
    }
}
