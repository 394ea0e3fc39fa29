/*
 * A predicate that matches no candidate at all; its only state is the name that toString returns.
 */
package unnamed;

public final class NamedFilter implements Predicate {
    public final String name;

    public NamedFilter(String string) {
        this.name = string;
    }

    @Override
    public final boolean matches(Candidate candidate) {
        return false;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
