/*
 * Iterable whose iterator depends on kind: 0 reads source as a ListSource and returns a
 * ListSourceIterator, while any other kind reads it as a MapSource and returns a
 * CompositeIterator. Each call builds a new iterator.
 */
package unnamed;

import java.util.Iterator;

public final class SourceIterable implements Iterable, ImmutableIteratorMarker {
    public final Object source;

    public final int kind;

    public SourceIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0: {
                ListSource listSource = (ListSource) this.source;
                return new ListSourceIterator(listSource);
            }
            default: {
                MapSource mapSource = (MapSource) this.source;
                return new CompositeIterator(mapSource);
            }
        }
    }
}
