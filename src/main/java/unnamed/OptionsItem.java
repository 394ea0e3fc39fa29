/*
 * Immutable pairing of a name and an int resource id with value equality: two items are equal when
 * their names match by Objects.equals and their ids are equal.
 */
package unnamed;

public final class OptionsItem {
    public final String name;
    public final int resId;

    public OptionsItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OptionsItem) && java.util.Objects.equals(this.name, ((OptionsItem) obj).name) && this.resId == ((OptionsItem) obj).resId;
    }

    @Override
    public final int hashCode() {
        // name must be non-null here; for example name "a" (hash 97) with resId 2 gives 97 * 31 +
        // 2 = 3009.
        return (this.name.hashCode() * 31) + this.resId;
    }

    @Override
    public final String toString() {
        return "OptionsItem(name=" + this.name + ", resId=" + this.resId + ')';
    }
}
