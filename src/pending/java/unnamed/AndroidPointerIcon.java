/*
 * Value object holding a single int pointer-icon type, compared and hashed by that type alone;
 * toString passes the formatting to ModeArrayProvider.w.
 */
package unnamed;

public final class AndroidPointerIcon implements IconSpec {
    public final int type;

    public AndroidPointerIcon(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // A null argument gives a null class, which never equals this class, so the result is
            // false; only exact AndroidPointerIcon instances can compare equal.
            Class c = other != null ? other.getClass() : null;
            if (!AndroidPointerIcon.class.equals(c)) {
                return false;
            }
            if (this.type != ((AndroidPointerIcon) other).type) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidPointerIcon(type=");
        return ModeArrayProvider.w(sb, this.type, ')');
    }
}
