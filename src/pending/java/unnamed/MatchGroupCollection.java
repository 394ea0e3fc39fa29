/*
 * Presents the groups of a regex Matcher as a read-only collection. The size is groupCount() plus
 * one because group 0 is the whole match, so the collection is never empty. get returns null for a
 * group that took no part in the match, and iteration walks indices 0 through size minus one.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupCollection extends BaseCollection {
    public final RegexMatch matchResult;

    public MatchGroupCollection(RegexMatch matchResult) {
        this.matchResult = matchResult;
    }

    public RegexGroup get(int index) {
        Matcher matcher = this.matchResult.matcher;
        IntSpan range = RangeHelpers.until(matcher.start(index), matcher.end(index));
        // Matcher.start returns -1 for a group that did not participate, which is the case
        // answered with null.
        if (range.first < 0) {
            return null;
        }
        return new RegexGroup(Objects.requireNonNull(matcher.group(index)), range);
    }

    @Override
    public int getSize() {
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public boolean contains(Object o) {
        // Null passes through to the base contains; any other non-RegexGroup object is rejected
        // here.
        if (o == null ? false : !(o instanceof RegexGroup)) {
            return false;
        }
        return super.contains((RegexGroup) o);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(new TransformingSequence(new SequenceAdapter(0, new IntSpan(0, this.size() - 1, 1)), new SwitchLambda(6, this), 2));
    }
}
