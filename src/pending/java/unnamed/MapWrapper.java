/*
 * Passes the given map unchanged to its superclass constructor, adding nothing.
 */
package unnamed;

import java.util.Map;

public final class MapWrapper extends ads_mobile_sdk.vh1 {
    public MapWrapper(Map<String, ? extends Object> map) {
        super(map);
    }
}
