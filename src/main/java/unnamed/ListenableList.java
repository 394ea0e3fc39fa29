package unnamed;

import java.util.ArrayList;

/** An ArrayList that carries a listener registry. */
public class ListenableList extends ArrayList {
    public ListenerRegistry registry;
}
