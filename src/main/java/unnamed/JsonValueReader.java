/*
 * Abstract reader that resolves values by CreationExtras key and exposes an insertion-ordered
 * LinkedHashMap cache.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class JsonValueReader {
    public final LinkedHashMap cache = new LinkedHashMap();

    public JsonValueReader() {
    }

    public abstract Object read(androidx.lifecycle.viewmodel.CreationExtras.Key key);
}
