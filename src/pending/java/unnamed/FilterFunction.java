/*
 * Calls the i03 filter's a method: kind 0 casts the argument to ci2 and returns the result as is,
 * and other kinds cast it to qh2 and box the boolean.
 */
package unnamed;

public final class FilterFunction implements MappingFunction {
    public final int kind;
    public final ads_mobile_sdk.i03 filter;

    public FilterFunction(ads_mobile_sdk.i03 filter, int kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.filter.a((ads_mobile_sdk.ci2) obj);
            default:
                return Boolean.valueOf(this.filter.a((ads_mobile_sdk.qh2) obj));
        }
    }
}
