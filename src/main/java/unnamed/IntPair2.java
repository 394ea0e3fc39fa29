package unnamed;

public final class IntPair2 {
    public final int first;
    public final int second;

    public IntPair2(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IntPair2) {
            IntPair2 pair = (IntPair2)obj;
            if (pair.first == this.first && pair.second == this.second) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal pairs give equal hashes. A second of 0 adds nothing, so (2, 0) hashes to 62.
        int hash = this.first * 31;
        int hash2 = this.second;
        return hash + ((hash2 != 0) ? ModeArrayProvider.hashOf(hash2) : 0);
    }
}
