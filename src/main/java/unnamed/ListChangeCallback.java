/*
 * Receives the current and the new list when lists change, and reports a name.
 */
package unnamed;

import java.util.List;

public interface ListChangeCallback {
    void onListsChanged(List currentList, List newList);

    String getName();
}
