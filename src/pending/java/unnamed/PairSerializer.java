/*
 * Serializer for a two-field pair built on a generic pair-like base. getKey and getValue read the
 * first and second fields of a FocusSortItem, and toResult builds a new one from a key and value.
 * The descriptor, named "kotlin.Pair", is built once in the constructor from the two element
 * serializers and returned unchanged by getDescriptor.
 */
package unnamed;

public final class PairSerializer extends PairLikeSerializer {

    public final ClassTypeDescriptor descriptor;

    public PairSerializer(TypeSerializer keySerializer, TypeSerializer valueSerializer) {
        super(keySerializer, valueSerializer);
        this.descriptor = RangeHelpers.buildDescriptor("kotlin.Pair", new TypeDescriptor[0], new PairDescriptorBuilder(6, keySerializer, valueSerializer));
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object getKey(Object obj) {
        FocusSortItem pair = (FocusSortItem) obj;
        // getClass() makes a null pair fail with NullPointerException here, before the field read.
        pair.getClass();
        return pair.first;
    }

    @Override
    public final Object getValue(Object obj) {
        FocusSortItem pair = (FocusSortItem) obj;
        pair.getClass();
        return pair.second;
    }

    @Override
    public final Object toResult(Object key, Object value) {
        return new FocusSortItem(key, value);
    }
}
