/*
 * Serializer for the JSON null literal. Serializing checks that the encoder is a JSON encoder and
 * writes null, and deserializing checks the decoder before returning the shared JsonNullObject.
 */
package unnamed;

public final class JsonNullSerializer implements ValueSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    /**
     * One shared descriptor of literal kind with no child elements, named after the kotlinx
     * JsonNull type.
     */
    public static final SerialDescriptorImpl descriptor = RangeHelpers.buildDescriptor("kotlinx.serialization.json.JsonNull", SerialKinds.LITERAL, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(ValueReader decoder) {
        BooleanUtils.verifyJsonDecoder(decoder);
        if (decoder.readNullable()) {
            throw new JsonDecodingException("Expected 'null' literal");
        }
        return JsonNullObject.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueWriter encoder, Object obj) {
        BooleanUtils.verifyJsonEncoder(encoder);
        encoder.writeNull();
    }
}
