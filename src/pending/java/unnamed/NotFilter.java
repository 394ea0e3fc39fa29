/*
 * Negates a list of clauses: a candidate passes only when no clause matches it, so an empty list
 * passes all; filters must be set first.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotFilter implements CandidateFilter {
    public List filters;

    @Override
    public final boolean matches(Candidate candidate) {
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            if (FilterMatcher.matches((FilterClause) it.next(), candidate)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "not(" + this.filters + ")";
    }
}
