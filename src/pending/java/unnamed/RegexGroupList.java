/*
 * Presents a regex match's capture groups as a read-only list of strings, delegating size and
 * element lookups to the underlying java.util.regex matcher.
 */
package unnamed;

public final class RegexGroupList extends BaseAbstractList {
    public final RegexMatchResult matcher;

    public RegexGroupList(RegexMatchResult matchResult) {
        super(0);
        this.matcher = matchResult;
    }

    @Override
    public final int getSize() {
        // Group 0, the whole match, is counted along with the numbered groups; for example, a
        // pattern with two groups gives size 3.
        return matcher.javaMatcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object value) {
        // Non-String values can never be elements, so they are rejected here without going through
        // the base search.
        if (!(value instanceof String)) {
            return false;
        }
        return super.contains((String) value);
    }

    @Override
    public final Object get(int index) {
        String group = matcher.javaMatcher.group(index);
        // Groups that did not take part in the match come back as an empty string instead of null.
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object value) {
        if (!(value instanceof String)) {
            return -1;
        }
        return super.indexOf((String) value);
    }

    @Override
    public final int lastIndexOf(Object value) {
        if (!(value instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) value);
    }
}
