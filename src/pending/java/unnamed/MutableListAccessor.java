package unnamed;

public final class MutableListAccessor {

   /**
    * Returns the list stored at a raw field offset in the message, first replacing an immutable
    * list with a mutable copy.
    */
   public static ProtoList getMutableList(Object message, long offset) {
      ProtoList list = (ProtoList)UnsafeAccess.memoryAccessor.getObject(message, offset);
      if(!((AbstractProtoList)list).isMutable) {
         int size = list.size();
         // Capacity is twice the current size, or 10 when empty: size 3 gives 6. The copy is
         // written back, so later calls return it directly.
         int capacity = size == 0?10:size * 2;
         ProtoList copy = list.mutableCopyWithCapacity(capacity);
         UnsafeAccess.putObject(offset, message, copy);
         list = copy;
      }

      return list;
   }
}
