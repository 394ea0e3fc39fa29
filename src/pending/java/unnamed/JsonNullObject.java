/*
 * Singleton JSON null element whose content is the literal text "null".
 */
package unnamed;

@SerializedWith(with = NullElementSerializer.class)
public final class JsonNullObject extends PrimitiveElement {
    public static final JsonNullObject INSTANCE = new JsonNullObject();
    /**
     * Created in PUBLICATION mode, so the serializer is made on first request rather than when the
     * class loads.
     */
    public static final LazyValue lazySerializer = LazyFactory.create(LazyMode.PUBLICATION, SerializerInitializers.JSON_NULL_SERIALIZER);

    @Override
    public final String getContent() {
        return "null";
    }

    public final ElementSerializer serializer() {
        return (ElementSerializer) lazySerializer.getValue();
    }
}
