/*
 * Builds, once at class initialization, a fixed table from Kotlin class objects to the codec
 * singleton for each type, and offers a helper that upper-cases a string's first character. The
 * table has 28 entries: String; Char, Double, Float, Long, Int, Short, Byte and Boolean with their
 * array forms; the unsigned codecs keyed by LongMath, UnsignedLongArray, UnsignedInt,
 * ReadOnlyUIntCollection, UnsignedShort, UnsignedShortArray, UnsignedByte and UnsignedByteArray;
 * and Unit, Void and TimeSpan. Each entry is a FocusSortItem pairing a KClass with its codec, and
 * all are passed together to MapUtils.mapOfPairs. capitalize shares no state with the table.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class TypeAdapters {
    public static final Map ADAPTERS;

    static {
        // getOrCreateKotlinClass wraps each Java class in the KClass used as the key; primitive
        // types such as char.class are passed as primitives, not as their boxed classes.
        KClass stringClass = Reflection.getOrCreateKotlinClass(String.class);
        StringCodec stringCodec = StringCodec.INSTANCE;
        // FocusSortItem takes the key first and the codec second, and every entry below follows
        // that order.
        FocusSortItem stringEntry = new FocusSortItem(stringClass, stringCodec);
        KClass charClass = Reflection.getOrCreateKotlinClass(char.class);
        CharCodec charCodec = CharCodec.INSTANCE;
        FocusSortItem charEntry = new FocusSortItem(charClass, charCodec);
        KClass charArrayClass = Reflection.getOrCreateKotlinClass(char[].class);
        CharArraySerializer charArraySerializer = CharArraySerializer.INSTANCE;
        FocusSortItem charArrayEntry = new FocusSortItem(charArrayClass, charArraySerializer);
        // Double and Float each get one entry for the primitive and a separate one for the array,
        // so a double[] key maps to DoubleArrayCodec, not DoubleCodec.
        KClass doubleClass = Reflection.getOrCreateKotlinClass(double.class);
        DoubleCodec doubleCodec = DoubleCodec.INSTANCE;
        FocusSortItem doubleEntry = new FocusSortItem(doubleClass, doubleCodec);
        KClass doubleArrayClass = Reflection.getOrCreateKotlinClass(double[].class);
        DoubleArrayCodec doubleArrayCodec = DoubleArrayCodec.INSTANCE;
        FocusSortItem doubleArrayEntry = new FocusSortItem(doubleArrayClass, doubleArrayCodec);
        KClass floatClass = Reflection.getOrCreateKotlinClass(float.class);
        FloatCodec floatCodec = FloatCodec.INSTANCE;
        FocusSortItem floatEntry = new FocusSortItem(floatClass, floatCodec);
        KClass floatArrayClass = Reflection.getOrCreateKotlinClass(float[].class);
        FloatArrayCodec floatArrayCodec = FloatArrayCodec.INSTANCE;
        FocusSortItem floatArrayEntry = new FocusSortItem(floatArrayClass, floatArrayCodec);
        KClass longClass = Reflection.getOrCreateKotlinClass(long.class);
        LongCodec longCodec = LongCodec.INSTANCE;
        FocusSortItem longEntry = new FocusSortItem(longClass, longCodec);
        KClass longArrayClass = Reflection.getOrCreateKotlinClass(long[].class);
        LongArrayCodec longArrayCodec = LongArrayCodec.INSTANCE;
        FocusSortItem longArrayEntry = new FocusSortItem(longArrayClass, longArrayCodec);
        // Long's unsigned codec is keyed by LongMath as written here, so a lookup must use that
        // class to reach UnsignedLongCodec.
        KClass unsignedLongClass = Reflection.getOrCreateKotlinClass(LongMath.class);
        UnsignedLongCodec unsignedLongCodec = UnsignedLongCodec.INSTANCE;
        FocusSortItem unsignedLongEntry = new FocusSortItem(unsignedLongClass, unsignedLongCodec);
        KClass unsignedLongArrayClass = Reflection.getOrCreateKotlinClass(UnsignedLongArray.class);
        UnsignedLongArrayCodec unsignedLongArrayCodec = UnsignedLongArrayCodec.INSTANCE;
        FocusSortItem unsignedLongArrayEntry = new FocusSortItem(unsignedLongArrayClass, unsignedLongArrayCodec);
        KClass intClass = Reflection.getOrCreateKotlinClass(int.class);
        IntCodec intCodec = IntCodec.INSTANCE;
        FocusSortItem intEntry = new FocusSortItem(intClass, intCodec);
        KClass intArrayClass = Reflection.getOrCreateKotlinClass(int[].class);
        IntArrayCodec intArrayCodec = IntArrayCodec.INSTANCE;
        FocusSortItem intArrayEntry = new FocusSortItem(intArrayClass, intArrayCodec);
        KClass unsignedIntClass = Reflection.getOrCreateKotlinClass(UnsignedInt.class);
        UnsignedIntCodec unsignedIntCodec = UnsignedIntCodec.INSTANCE;
        FocusSortItem unsignedIntEntry = new FocusSortItem(unsignedIntClass, unsignedIntCodec);
        // UnsignedIntArrayCodec is keyed by ReadOnlyUIntCollection; a lookup with any other class
        // does not reach it.
        KClass unsignedIntArrayClass = Reflection.getOrCreateKotlinClass(ReadOnlyUIntCollection.class);
        UnsignedIntArrayCodec unsignedIntArrayCodec = UnsignedIntArrayCodec.INSTANCE;
        FocusSortItem unsignedIntArrayEntry = new FocusSortItem(unsignedIntArrayClass, unsignedIntArrayCodec);
        KClass shortClass = Reflection.getOrCreateKotlinClass(short.class);
        ShortCodec shortCodec = ShortCodec.INSTANCE;
        FocusSortItem shortEntry = new FocusSortItem(shortClass, shortCodec);
        KClass shortArrayClass = Reflection.getOrCreateKotlinClass(short[].class);
        ShortArrayCodec shortArrayCodec = ShortArrayCodec.INSTANCE;
        FocusSortItem shortArrayEntry = new FocusSortItem(shortArrayClass, shortArrayCodec);
        KClass unsignedShortClass = Reflection.getOrCreateKotlinClass(UnsignedShort.class);
        UnsignedShortCodec unsignedShortCodec = UnsignedShortCodec.INSTANCE;
        FocusSortItem unsignedShortEntry = new FocusSortItem(unsignedShortClass, unsignedShortCodec);
        KClass unsignedShortArrayClass = Reflection.getOrCreateKotlinClass(UnsignedShortArray.class);
        UnsignedShortArrayCodec unsignedShortArrayCodec = UnsignedShortArrayCodec.INSTANCE;
        FocusSortItem unsignedShortArrayEntry = new FocusSortItem(unsignedShortArrayClass, unsignedShortArrayCodec);
        KClass byteClass = Reflection.getOrCreateKotlinClass(byte.class);
        // ByteSerializer exposes its singleton as the lower-case field instance, unlike the
        // INSTANCE fields used by the other entries.
        ByteSerializer byteSerializer = ByteSerializer.instance;
        FocusSortItem byteEntry = new FocusSortItem(byteClass, byteSerializer);
        KClass byteArrayClass = Reflection.getOrCreateKotlinClass(byte[].class);
        ByteArrayCodec byteArrayCodec = ByteArrayCodec.INSTANCE;
        FocusSortItem byteArrayEntry = new FocusSortItem(byteArrayClass, byteArrayCodec);
        KClass unsignedByteClass = Reflection.getOrCreateKotlinClass(UnsignedByte.class);
        UnsignedByteCodec unsignedByteCodec = UnsignedByteCodec.INSTANCE;
        FocusSortItem unsignedByteEntry = new FocusSortItem(unsignedByteClass, unsignedByteCodec);
        KClass unsignedByteArrayClass = Reflection.getOrCreateKotlinClass(UnsignedByteArray.class);
        UnsignedByteArrayCodec unsignedByteArrayCodec = UnsignedByteArrayCodec.INSTANCE;
        FocusSortItem unsignedByteArrayEntry = new FocusSortItem(unsignedByteArrayClass, unsignedByteArrayCodec);
        KClass booleanClass = Reflection.getOrCreateKotlinClass(boolean.class);
        BooleanCodec booleanCodec = BooleanCodec.INSTANCE;
        FocusSortItem booleanEntry = new FocusSortItem(booleanClass, booleanCodec);
        KClass booleanArrayClass = Reflection.getOrCreateKotlinClass(boolean[].class);
        BooleanArrayCodec booleanArrayCodec = BooleanArrayCodec.INSTANCE;
        FocusSortItem booleanArrayEntry = new FocusSortItem(booleanArrayClass, booleanArrayCodec);
        // Unit and Void get entries like the data types, served by DelegatingSerializer and
        // NothingSerializer.
        KClass unitClass = Reflection.getOrCreateKotlinClass(Unit.class);
        DelegatingSerializer unitSerializer = DelegatingSerializer.INSTANCE;
        FocusSortItem unitEntry = new FocusSortItem(unitClass, unitSerializer);
        KClass voidClass = Reflection.getOrCreateKotlinClass(Void.class);
        NothingSerializer nothingSerializer = NothingSerializer.INSTANCE;
        FocusSortItem voidEntry = new FocusSortItem(voidClass, nothingSerializer);
        KClass timeSpanClass = Reflection.getOrCreateKotlinClass(TimeSpan.class);
        int timeSpanUnitIndex = TimeSpan.UNIT_INDEX;
        TimeSpanCodec timeSpanCodec = TimeSpanCodec.INSTANCE;
        // All 28 pairs go in one call in this order, and ADAPTERS is final and assigned only here;
        // a new type needs its pair built above and added to this argument list.
        ADAPTERS = MapUtils.mapOfPairs(stringEntry, charEntry, charArrayEntry, doubleEntry, doubleArrayEntry,
                floatEntry, floatArrayEntry, longEntry, longArrayEntry, unsignedLongEntry, unsignedLongArrayEntry,
                intEntry, intArrayEntry, unsignedIntEntry, unsignedIntArrayEntry, shortEntry, shortArrayEntry,
                unsignedShortEntry, unsignedShortArrayEntry, byteEntry, byteArrayEntry, unsignedByteEntry,
                unsignedByteArrayEntry, booleanEntry, booleanArrayEntry, unitEntry, voidEntry,
                new FocusSortItem(timeSpanClass, timeSpanCodec));
    }

    /**
     * Returns text unchanged when it is empty; otherwise only the first character can change and
     * the rest is copied from index 1, so "hello world" becomes "Hello world".
     */
    public static final String capitalize(String text) {
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            String head;
            // A first character that is not lower case, such as 'H', '1' or a title-case letter,
            // is kept as is.
            if (Character.isLowerCase(first)) {
                String single = String.valueOf(first);
                // Locale.ROOT makes the result independent of the device locale, so 'i' becomes
                // 'I' and not the Turkish dotted capital.
                Locale locale = Locale.ROOT;
                head = single.toUpperCase(locale);
                // Some letters upper-case to several characters: 'ß' gives "SS", which becomes "S"
                // plus a lower-cased "s", so "ßx" turns into "Ssx".
                if (head.length() > 1) {
                    // upper-casing may expand to several chars; keep them all for U+0149
                    if (first != '\u0149') {
                        char headFirst = head.charAt(0);
                        String rest = head.substring(1).toLowerCase(locale);
                        head = headFirst + rest;
                    }
                } else {
                    // When upper-casing gives a single character, the title-case form is used
                    // instead, so a digraph letter such as 'ǆ' becomes 'ǅ', not the all-capital
                    // 'Ǆ'.
                    head = String.valueOf(Character.toTitleCase(first));
                }
            } else {
                head = String.valueOf(first);
            }
            // head can be longer than one character, so the result can be longer than the input.
            text = builder.append((Object) head).append(text.substring(1)).toString();
        }
        return text;
    }
}
