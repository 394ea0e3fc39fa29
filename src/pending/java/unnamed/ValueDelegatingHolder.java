/*
 * Base for holders whose equality, hash code and text all come from getValue, so two holders of
 * any subclasses are equal exactly when their values are equal. Those three methods are final, so
 * subclasses only supply the value. Neither constructor stores anything, and the int argument is
 * ignored.
 */
package unnamed;

public abstract class ValueDelegatingHolder {
    public ValueDelegatingHolder() {}

    public abstract Value getValue();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ValueDelegatingHolder) {
            final boolean same = this.getValue().equals(((ValueDelegatingHolder) other).getValue());
            return same;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.getValue().hashCode();
    }

    @Override
    public final String toString() {
        return this.getValue().toString();
    }

    public ValueDelegatingHolder(int ignored) {}
}
