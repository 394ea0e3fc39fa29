/*
 * Maps an int to an ads_mobile_sdk.z1 value through the lookup returned by z1.a(). When that
 * lookup has no entry, it fails with an exception whose message carries the value.
 */
package unnamed;

public final class EnumValueLookup {
    public static ads_mobile_sdk.z1 fromIntValue(int value) {
        ads_mobile_sdk.z1 adUnitType = (ads_mobile_sdk.z1) ads_mobile_sdk.z1.a().get(value);
        if (adUnitType == null) {
            // A missing entry raises a checked Exception through sneakyThrow, so callers get it
            // without a throws clause; the outer throw only marks this path as ending.
            throw sneakyThrow(new Exception("Invalid for value enum " + EnumValueLookup.class.getName() + ": " + value));
        }
        return adUnitType;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
