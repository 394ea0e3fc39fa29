/*
 * Tests whether a candidate is the only child of its parent, or the only child of a given type. It
 * does this by counting the parent's children that pass the type filter.
 */
package unnamed;

import java.util.List;

public final class OnlyChildSelector implements SelectorMatcher {
    public final boolean ofType;
    public final String typeName;

    @Override
    public String toString() {
        if (this.ofType) {
            return StringHelper.format("only-of-type <", this.typeName, ">");
        }
        return "only-child";
    }

    @Override
    public final boolean matches(Candidate candidate) {
        // When ofType is set with no type name, the candidate's own type is used; otherwise
        // typeName applies, and null counts every sibling.
        String typeNameToCheck = this.ofType && this.typeName == null
                ? candidate.getTypeName()
                : this.typeName;

        // A candidate with no parent keeps the count at 1 and so always matches.
        int matchingSiblings = 1;
        CandidateGroup parent = candidate.parent;
        if (parent != null) {
            matchingSiblings = 0;
            // The candidate is counted among its parent's children. For example, with children
            // div, span and div and the candidate's own type in use, a div gives 2 and fails,
            // while the span gives 1 and matches.
            for (SelectorNode node : (List<SelectorNode>) parent.getChildren()) {
                Candidate sibling = (Candidate) node;
                if (typeNameToCheck == null || sibling.getTypeName().equals(typeNameToCheck)) {
                    matchingSiblings++;
                }
            }
        }
        return matchingSiblings == 1;
    }

    public OnlyChildSelector(String typeName, boolean ofType) {
        this.ofType = ofType;
        this.typeName = typeName;
    }
}
