/*
 * Read-only key set over a LinkedEntryMap. Size and membership checks go to the map, and iteration
 * starts at firstKey and walks the map through LinkedSetIterator.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends AbstractValueCollection {
   public static final MapKeySet EMPTY;
   public final Object firstKey;
   public final Object lastKey;
   public final LinkedEntryMap valueCollection;

   static {
      // The shared empty instance uses the ChainTerminator sentinel for both ends, over the empty
      // map.
      EMPTY = new MapKeySet(ChainTerminator.INSTANCE, ChainTerminator.INSTANCE, LinkedEntryMap.EMPTY);
   }

   public MapKeySet(Object firstKey, Object lastKey, LinkedEntryMap valueCollection) {
      this.firstKey = firstKey;
      this.lastKey = lastKey;
      this.valueCollection = valueCollection;
   }

   @Override
   public final int getSize() {
      return this.valueCollection.size;
   }

   @Override
   public final boolean contains(Object element) {
      return this.valueCollection.containsKey(element);
   }

   @Override
   public final Iterator iterator() {
      return new LinkedSetIterator(this.firstKey, this.valueCollection);
   }
}
