/*
 * Map serializer for kotlinx.serialization that lays out each entry as two consecutive elements,
 * key then value. Writing walks the collection iterator and numbers the pairs 0 and 1, 2 and 3,
 * and so on. Reading decodes one key at a given index and expects its value at the next index.
 * Subclasses supply the descriptor, the size, the iterator and the underlying map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.AbstractCollectionSerializer;

public abstract class MapFieldSerializer extends AbstractCollectionSerializer {
    public final KSerializer keyType;
    public final KSerializer valueType;

    public MapFieldSerializer(KSerializer keyType, KSerializer valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        int size = collectionSize(obj);
        SerialDescriptor descriptor = getDescriptor();
        // The size passed here is the entry count from collectionSize, not the count of elements
        // written.
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        Iterator entries = collectionIterator(obj);
        int index = 0;
        // Keys and values are written as alternating elements
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            composite.encodeSerializableElement(getDescriptor(), index, this.keyType, key);
            // The index advances by 2 per entry, so the third entry writes its key at 4 and its
            // value at 5.
            int next = index + 2;
            composite.encodeSerializableElement(getDescriptor(), index + 1, this.valueType, value);
            index = next;
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object obj, boolean checkIndex) {
        // The value index is read from the decoder only when checkIndex is true.
        Map map = (Map) obj;
        Object key = decoder.decodeSerializableElement(getDescriptor(), index, this.keyType, null);
        // When checkIndex is true, the decoder must return index + 1, for example key 4 then value
        // 5. Any other index goes to the failure path.
        int valueIndex = checkIndex ? decoder.decodeElementIndex(getDescriptor()) : index + 1;
        if (valueIndex == index + 1) {
            Object value;
            // For a key already in the map with a non-primitive value, the old value is passed in
            // so the decoder can merge into it. Primitive values and new keys are decoded from
            // null.
            if (map.containsKey(key) && !(this.valueType.getDescriptor().getKind() instanceof PrimitiveKind)) {
                value = decoder.decodeSerializableElement(getDescriptor(), valueIndex, this.valueType, MapsKt.getValue(map, key));
            } else {
                value = decoder.decodeSerializableElement(getDescriptor(), valueIndex, this.valueType, null);
            }
            // put overwrites an existing key, so the last value decoded for a duplicate key wins.
            map.put(key, value);
            return;
        }
        Errors.fail(ConcatHelpers.concat("Value must follow key in a map, index for key: ", index, valueIndex, ", returned index for value: "));
    }
}
