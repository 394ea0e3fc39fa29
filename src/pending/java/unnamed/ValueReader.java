/*
 * Declares the reads a decoder offers: one method for each primitive type and for String, enum
 * indexes by descriptor, inline and structured values, and values read through a strategy.
 */
package unnamed;

public interface ValueReader {
    Object decodeValue(ValueStrategy strategy);

    boolean decodeBoolean();

    ValueReader decodeInline(SerialDescriptor descriptor);

    byte decodeByte();

    long decodeLong();

    short decodeShort();

    float decodeFloat();

    int decodeEnum(SerialDescriptor descriptor);

    double decodeDouble();

    String decodeString();

    CompositeReader beginStructure(SerialDescriptor descriptor);

    boolean decodeNotNull();

    char decodeChar();

    int decodeInt();
}
