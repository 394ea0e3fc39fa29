package unnamed;

import java.util.ArrayList;

/**
 * The list is created with the object. The reference is final, but the contents stay mutable.
 */
public final class ItemHolder2  {
    public final ArrayList items = new ArrayList<>();

}
