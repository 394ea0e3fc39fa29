package unnamed;

import java.util.AbstractMap;

public final class MapMerger implements MapSchema {
    // Merges the second map into the first, copying the first when it is immutable.
    public static ads_mobile_sdk.hk1 apply(Object obj, Object obj2) {
        ads_mobile_sdk.hk1 returnValue = (ads_mobile_sdk.hk1) obj;
        AbstractMap arrayMap = (ads_mobile_sdk.hk1) obj2;
        // An empty second map returns the first as passed, without copying. If the copy still has
        // a false, the error is reported and null is returned.
        if (!arrayMap.isEmpty()) {
            if (!returnValue.a) {
                returnValue = returnValue.b();
            }
            if (returnValue.a) {
                if (!arrayMap.isEmpty()) {
                    returnValue.putAll(arrayMap);
                }
                return returnValue;
            }
            ErrorLogger.reportImmutable();
            returnValue = null;
        }
        return returnValue;
    }
}
