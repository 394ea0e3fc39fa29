/*
 * Writes objects to an output stream in the protobuf wire format. Both add methods hand their
 * value to encodeObject or encodeLong, and encodeObject chooses the encoding by runtime type.
 * Strings, byte arrays and floating-point values are written directly, collections become repeated
 * fields and maps become nested key/value entries. Other objects go through a per-class
 * ObjectAdapter, a per-class value encoder, or the fallback adapter. encodeNested runs an adapter
 * twice, first into a byte counter to learn the length prefix and then into the real stream,
 * temporarily swapping the out field that adapters write through.
 */
package unnamed;

import java.util.Collections;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtoWriter implements ProtoDataEncoder {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * Descriptors named key with tag 1 and value with tag 2.
     */
    public static final FieldDescriptor KEY_FIELD;
    public static final FieldDescriptor VALUE_FIELD;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;
    /**
     * Adapters keyed by exact runtime class, so a subclass of a registered class is not matched.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Used for any non-null object that no earlier branch of encodeObject handles.
     */
    public final ObjectAdapter fallbackEncoder;
    /**
     * One context instance reused for every value-encoded object; encodeObject resets its fields
     * before each use.
     */
    public final ValueEncoderContext valueEncoderContext;
    /**
     * Current sink; encodeNested points it at a byte counter while measuring and restores it
     * afterwards.
     */
    public OutputStream out;

    static {
        // Each descriptor's property map has a single entry keyed by the ProtobufField class,
        // carrying the tag that getTag and the encode methods read.
        IntTag intTag = new IntTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtobufField.class, intTag);
        KEY_FIELD = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(hashMap)));
        intTag = new IntTag(2);
        hashMap = new HashMap();
        hashMap.put(ProtobufField.class, intTag);
        VALUE_FIELD = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(hashMap)));
        MAP_ENTRY_ENCODER = new MapEntryEncoder();
    }

    public ProtoWriter(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders, ObjectAdapter fallbackEncoder) {
        this.valueEncoderContext = new ValueEncoderContext(this);
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the field number from the descriptor's ProtobufField property and throws
     * EncodingException when the descriptor has none.
     */
    public static int getTag(FieldDescriptor fieldDescriptor) {
        ProtobufField annotation = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
        if (annotation != null) {
            return annotation.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ProtoDataEncoder add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        // With skipDefault set, a zero value writes nothing at all, not even the key.
        if (!skipDefault || value != 0) {
            ProtobufField annotation = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
            if (annotation == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            // The ordinal of the int encoding picks the wire form: 0 is a plain varint, 1 a zigzag
            // varint, 2 four little-endian bytes with wire type 5; any other ordinal writes
            // nothing.
            switch (annotation.intEncoding().ordinal()) {
                case 0:
                    // Wire type 0 has no low bits to set, so the key is just the tag shifted left
                    // by three.
                    writeVarint32(annotation.tag() << 3);
                    writeVarint32(value);
                    return;
                case 1:
                    // zigzag encoding
                    writeVarint32(annotation.tag() << 3);
                    // Zigzag maps small signed values to small unsigned ones: 0 to 0, -1 to 1, 1
                    // to 2, -2 to 3.
                    writeVarint32((value << 1) ^ (value >> 31));
                    return;
                case 2:
                    // For example, tag 3 gives the key (3 << 3) | 5 = 29.
                    writeVarint32((annotation.tag() << 3) | 5);
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                    return;
                default:
                    return;
            }
        }
    }

    public final void encodeLong(FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            ProtobufField annotation = (ProtobufField) fieldDescriptor.properties.get(ProtobufField.class);
            if (annotation == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            switch (annotation.intEncoding().ordinal()) {
                case 0:
                    writeVarint32(annotation.tag() << 3);
                    // A negative long written as a plain varint takes ten bytes, because
                    // writeVarint64 shifts without sign.
                    writeVarint64(value);
                    return;
                case 1:
                    // zigzag encoding
                    writeVarint32(annotation.tag() << 3);
                    writeVarint64((value >> 63) ^ (value << 1));
                    return;
                case 2:
                    // Wire type 1 marks a fixed eight-byte field, followed by the value in
                    // little-endian order.
                    writeVarint32((annotation.tag() << 3) | 1);
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final ProtoDataEncoder add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        encodeLong(fieldDescriptor, value, true);
        return this;
    }

    /**
     * Null writes nothing, whatever skipDefault is.
     */
    public final void encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj != null) {
            ObjectAdapter objectAdapter;
            // Strings use wire type 2: the key, the UTF-8 byte length, then the bytes; for "hé"
            // the length is 3, not the 2 characters.
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                if (skipDefault && charSequence.length() == 0) {
                    return;
                } else {
                    writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                    byte[] bytes = charSequence.toString().getBytes(UTF8_CHARSET);
                    writeVarint32(bytes.length);
                    this.out.write(bytes);
                    return;
                }
            } else if (obj instanceof Collection) {
                // Each element is written as its own field with the same tag, with skipDefault off
                // so that zero or empty elements still appear and the element count is kept.
                for (Object encodeObject : (Collection) obj) {
                    encodeObject(fieldDescriptor, encodeObject, false);
                }
                return;
            } else if (obj instanceof Map) {
                // Each entry becomes a nested message through MAP_ENTRY_ENCODER, again with
                // skipDefault off.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
                }
                return;
            } else if (obj instanceof Double) {
                double doubleValue = ((Double) obj).doubleValue();
                if (skipDefault && doubleValue == 0.0d) {
                    return;
                } else {
                    writeVarint32((getTag(fieldDescriptor) << 3) | 1);
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                    return;
                }
            } else if (obj instanceof Float) {
                float floatValue = ((Float) obj).floatValue();
                if (skipDefault && floatValue == 0.0f) {
                    return;
                } else {
                    writeVarint32((getTag(fieldDescriptor) << 3) | 5);
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                    return;
                }
            } else if (obj instanceof Number) {
                encodeLong(fieldDescriptor, ((Number) obj).longValue(), skipDefault);
                return;
            } else if (obj instanceof Boolean) {
                // Booleans are written as the ints 1 and 0.
                encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
                return;
            } else if (obj instanceof byte[]) {
                byte[] byteArray = (byte[]) obj;
                if (skipDefault && byteArray.length == 0) {
                    return;
                } else {
                    writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                    writeVarint32(byteArray.length);
                    this.out.write(byteArray);
                    return;
                }
            } else {
                // For any other type the lookup order is class adapter, value encoder, IntValued,
                // Enum, then the fallback adapter; the first match wins.
                objectAdapter = (ObjectAdapter) this.objectEncoders.get(obj.getClass());
                if (objectAdapter != null) {
                    encodeNested(objectAdapter, fieldDescriptor, obj, skipDefault);
                    return;
                }
                ValueEncoder valueEncoder = (TypeAdapter) this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    ValueEncoderContext valueEncoderContext = this.valueEncoderContext;
                    // The context fields are reset because the same instance is shared by every
                    // value-encoded object.
                    valueEncoderContext.encoded = false;
                    valueEncoderContext.field = fieldDescriptor;
                    valueEncoderContext.skipDefault = skipDefault;
                    valueEncoder.encode(obj, valueEncoderContext);
                    return;
                } else if (obj instanceof IntValued) {
                    // IntValued and enum values always skip zero, whatever skipDefault the caller
                    // passed, so an enum constant with ordinal 0 is never written.
                    encodeInt(fieldDescriptor, ((IntValued) obj).value, true);
                    return;
                } else if (obj instanceof Enum) {
                    encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                    return;
                } else {
                    objectAdapter = this.fallbackEncoder;
                }
            }
        } else {
            return;
        }
        // Only the fallback branch reaches this call.
        encodeNested(objectAdapter, fieldDescriptor, obj, skipDefault);
    }

    /**
     * Measures, then writes: the adapter runs once against a counting stream, then, unless
     * skipDefault drops an empty result, once more against the real stream after the key and
     * length prefix.
     */
    public final void encodeNested(ObjectAdapter objectAdapter, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // First pass only counts the bytes to write the length prefix
        ByteCountingStream byteCountingStream = new ByteCountingStream();
        byteCountingStream.count = 0L;
        long length;
        try {
            OutputStream out = this.out;
            // Swapping the field lets the adapter keep calling this writer while its bytes go to
            // the counter; the finally block restores the real stream even when encoding throws.
            this.out = byteCountingStream;
            try {
                objectAdapter.encode(obj, this);
            } finally {
                this.out = out;
            }
            length = byteCountingStream.count;
        } catch (Throwable e) {
            try {
                byteCountingStream.close();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        byteCountingStream.close();
        // A nested message of zero bytes is dropped when skipDefault is set; otherwise even an
        // empty message writes its key and a length of 0.
        if (!skipDefault || length != 0) {
            writeVarint32((getTag(fieldDescriptor) << 3) | 2);
            writeVarint64(length);
            objectAdapter.encode(obj, this);
        }
    }

    /**
     * Emits seven bits at a time, lowest first, with the top bit set on every byte but the last;
     * 300 becomes 0xAC 0x02.
     */
    public final void writeVarint32(int value) throws IOException {
        while (((long) (value & -128)) != 0) {
            this.out.write((value & 127) | 128);
            // The unsigned shift makes a negative int stop after five bytes instead of looping
            // forever.
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        while ((-128L & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            // Unsigned shift again, so a negative long takes ten bytes.
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
