/*
 * Builds, once at class load, a fixed three-element default list from three static values of
 * ads_mobile_sdk.sh2.
 */
package unnamed;

public abstract class AdSettingsHolder {
    public static final ArrayBackedList DEFAULT_OPTIONS;

    static {
        Object[] elements = {
                ads_mobile_sdk.sh2.r,
                ads_mobile_sdk.sh2.n,
                ads_mobile_sdk.sh2.p
        };
        // Both calls receive the count 3, which must stay equal to the array's length if entries
        // change.
        RangeHelpers.requireElements(3, elements);
        DEFAULT_OPTIONS = ImmutableLists.fromArray(3, elements);
    }
}
