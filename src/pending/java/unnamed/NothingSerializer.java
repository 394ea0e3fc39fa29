/*
 * Serializer for a type with no values: serialize and deserialize both throw SerializationFailure,
 * and the descriptor is NothingDescriptor.INSTANCE.
 */
package unnamed;

public final class NothingSerializer implements Serializer {
   public static final NothingSerializer INSTANCE = new NothingSerializer();
   public static final NothingDescriptor DESCRIPTOR;
   
   @Override
   public void serialize(ValueWriter writer, Object value) {
      ((Void) value).getClass();
      throw new SerializationFailure("'kotlin.Nothing' cannot be serialized");
   }
   
   @Override
   public Object deserialize(ValueReader valueReader) {
      throw new SerializationFailure("'kotlin.Nothing' does not have instances");
   }
   
   @Override
   public TypeDescriptor getDescriptor() {
      return DESCRIPTOR;
   }
   
   static {
      DESCRIPTOR = NothingDescriptor.INSTANCE;
   }
}
