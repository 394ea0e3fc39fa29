/*
 * A read-only Collection over an int array whose elements are exposed as UnsignedInt boxes. Every
 * mutating method throws UnsupportedOperationException, so the collection never changes through
 * this interface. Lookups accept only UnsignedInt arguments and compare their value against the
 * stored ints. size and isEmpty come straight from the array length. toString prints the array
 * contents inside a UIntArray label.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyUIntCollection implements Collection, ImmutableIteratorMarker {
   /**
    * The backing array is stored as given, not copied.
    */
   public final int[] storage;

   public ReadOnlyUIntCollection(int[] storage) {
      this.storage = storage;
   }

   @Override
   public boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean contains(Object element) {
      // Any argument that is not an UnsignedInt, including a plain Integer, is reported as absent.
      if (element instanceof UnsignedInt) {
         return ArrayShifter.contains(((UnsignedInt)element).value, this.storage);
      } else {
         return false;
      }
   }

   @Override
   public boolean containsAll(Collection elements) {
      Iterable elementsIterable = elements;
      boolean allContained;
      // An empty argument collection is contained trivially, so the result is true.
      if (((Collection)elementsIterable).isEmpty()) {
         allContained = true;
      } else {
         Iterator iterator = elementsIterable.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               allContained = true;
               break;
            }

            Object element = iterator.next();
            // Stops at the first element that is not an UnsignedInt or is not found. For example,
            // with storage {1, 2}, checking [U(1), U(3)] returns false at U(3).
            if (!(element instanceof UnsignedInt) || !ArrayShifter.contains(((UnsignedInt)element).value, this.storage)) {
               allContained = false;
               break;
            }
         }
      }

      return allContained;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof ReadOnlyUIntCollection) {
         int[] otherStorage = ((ReadOnlyUIntCollection)other).storage;
         return this.storage.equals((Object)otherStorage);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the array contents, so arrays with equal elements give equal codes.
      return Arrays.hashCode(this.storage);
   }

   @Override
   public boolean isEmpty() {
      return this.storage.length == 0;
   }

   @Override
   public Iterator iterator() {
      return new ArrayIterator(3, this.storage);
   }

   @Override
   public boolean remove(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public int size() {
      return this.storage.length;
   }

   @Override
   public Object[] toArray(Object[] array) {
      return CollectionToArray.toTypedArray(this, array);
   }

   @Override
   public Object[] toArray() {
      return CollectionToArray.toObjectArray(this);
   }

   @Override
   public String toString() {
      String storageText = Arrays.toString(this.storage);
      return "UIntArray(storage=" + storageText + ")";
   }
}
