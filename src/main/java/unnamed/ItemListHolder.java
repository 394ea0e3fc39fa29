/*
 * Holds one raw, mutable ArrayList that callers read and change directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder  {
    public final ArrayList items = new ArrayList<>();

}
