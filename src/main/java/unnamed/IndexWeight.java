package unnamed;

/**
 * Immutable pair of an index and its weight.
 */
public final class IndexWeight {
    public final int index;
    public final double weight;

    public IndexWeight(int i, double d) {
        this.index = i;
        this.weight = d;
    }
}
