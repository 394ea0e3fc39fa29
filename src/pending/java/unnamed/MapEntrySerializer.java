/*
 * Serializes Map.Entry values as key-value pairs. The base pair serializer splits an entry with
 * getKey and getValue and rebuilds one with buildEntry. The descriptor, named
 * kotlin.collections.Map.Entry, is built from both element serializers.
 */
package unnamed;

import java.util.Map;

public final class MapEntrySerializer extends PairLikeSerializer {
    public final BuiltDescriptor descriptor;

    public MapEntrySerializer(ElementSerializer keySerializer, ElementSerializer valueSerializer) {
        super(keySerializer, valueSerializer);
        this.descriptor = RangeHelpers.buildDescriptor("kotlin.collections.Map.Entry", DescriptorKinds.entryKind, new SerialDescriptor[0], new SerializerLambda(14, keySerializer, valueSerializer));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object getKey(Object value) {
        return ((Map.Entry) value).getKey();
    }

    @Override
    public final Object getValue(Object value) {
        return ((Map.Entry) value).getValue();
    }

    @Override
    public final Object buildEntry(Object key, Object value) {
        // Decoding always yields a new standalone SimpleMapEntry that is not tied to any map.
        return new SimpleMapEntry(key, value);
    }
}
