/*
 * List type that also returns a source object through getSource.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
    Object getSource();
}
