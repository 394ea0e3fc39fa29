package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Callback lists by key. */
public class ListenerRegistry {
    public final Map listeners = new HashMap();
}
