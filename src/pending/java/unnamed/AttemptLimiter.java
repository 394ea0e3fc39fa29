/*
 * Limits a recurrence by count: each isLimitReached call increments count and returns true from
 * call limit+1 onward, and reset leaves count unchanged.
 */
package unnamed;

public final class AttemptLimiter extends LimiterBase {
    public final int limit;
    public int count = 0;

    public AttemptLimiter(RecurrenceRuleParser ruleParser, AbstractLogger log) {
        super(2, log);
        this.limit = (Integer) ruleParser.options.get(RecurrenceKey.COUNT);
    }

    @Override
    public final boolean isLimitReached(long counter) {
        count++;
        return count > limit;
    }

    @Override
    public final void reset(long timeMills) {
    }
}
