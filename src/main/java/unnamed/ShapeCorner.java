/*
 * Value pair of a corner radius and a kind, compared and hashed by both fields so it can serve as
 * a map or set key.
 */
package unnamed;

public final class ShapeCorner {
    public final int radius;
    public final int kind;

    public ShapeCorner(int radius, int kind) {
        this.radius = radius;
        this.kind = kind;
    }

    /**
     * Equal only to another ShapeCorner with the same radius and kind; null or any other type
     * gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShapeCorner) {
            ShapeCorner pair = (ShapeCorner)obj;
            if (pair.radius == this.radius && pair.kind == this.kind) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal pairs give equal hashes. A kind of 0 adds nothing, so (2, 0) hashes to 62.
        int hash = this.radius * 31;
        int hash2 = this.kind;
        return hash + ((hash2 != 0) ? ModeArrayProvider.hashOf(hash2) : 0);
    }
}
