/*
 * Converts values for a descriptor named kotlin.Byte through one shared instance. serialize
 * narrows any Number with byteValue, so 300 becomes 44, and deserialize returns a single byte from
 * the reader.
 */
package unnamed;

public final class ByteSerializer implements ValueSerializer {

   public static final ByteSerializer instance;
  
  public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", SizeMode.MODE_A);

    static {
        instance = new ByteSerializer();
    }

  @Override
  public final Object deserialize(ValueReader value) {
    return value.readByte();
  }
  
  @Override
  public final void serialize(ValueWriter encoder, Object value) {
    encoder.writeByte(((Number) value).byteValue());
  }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
