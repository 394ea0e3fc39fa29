package unnamed;

import com.google.crypto.tink.shaded.protobuf.MapFieldLite;

public final class MapMerger implements MapSchema {
    // Merges the second map into the first, copying the first when it is immutable.
    public static MapFieldLite apply(Object obj, Object obj2) {
        MapFieldLite returnValue = (MapFieldLite) obj;
        MapFieldLite arrayMap = (MapFieldLite) obj2;
        // An empty second map returns the first as passed, without copying.
        if (!arrayMap.isEmpty()) {
            if (!returnValue.isMutable()) {
                returnValue = returnValue.mutableCopy();
            }
            returnValue.mergeFrom(arrayMap);
        }
        return returnValue;
    }
}
