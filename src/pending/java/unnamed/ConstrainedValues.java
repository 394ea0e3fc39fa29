/*
 * Protobuf-lite message with one repeated field, constrainedValues_, whose elements are
 * ConstrainedValue. The runtime calls dynamicMethod with a mode number to get the shared
 * DEFAULT_INSTANCE, a new instance, a builder, the schema info or the parser.
 */
package unnamed;

public final class ConstrainedValues extends ProtoLiteBase {
    public static final ConstrainedValues DEFAULT_INSTANCE;
    public static volatile GeneratedParser parser;
    public final ProtoList constrainedValues_ = ProtoList.EMPTY_LIST;

    static {
        ConstrainedValues constrainedValues = new ConstrainedValues();
        DEFAULT_INSTANCE = constrainedValues;
        // Clears the top bit of bitField0_ on the default instance before it is registered in
        // defaultInstances.
        constrainedValues.bitField0_ &= Integer.MAX_VALUE;
        defaultInstances.put(ConstrainedValues.class, constrainedValues);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // ModeArrayProvider.getMode maps i to a case; mode 0 returns byte 1 and mode 1 returns
        // null.
        switch (ModeArrayProvider.getMode(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"constrainedValues_", ConstrainedValue.class};
                ConstrainedValues constrainedValues = DEFAULT_INSTANCE;
                return new RawMessageInfo(constrainedValues, "", objArr);
            case 3:
                return new ConstrainedValues();
            case 4:
                return new ConstrainedValuesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: parser is volatile, and the second read under the
                // class lock stops two threads from each installing a GeneratedParser.
                GeneratedParser generatedParser = parser;
                if (generatedParser == null) {
                    synchronized (ConstrainedValues.class) {
                        generatedParser = parser;
                        if (generatedParser == null) {
                            generatedParser = new GeneratedParser();
                            parser = generatedParser;
                        }
                    }
                }
                return generatedParser;
            default:
                ErrorLogger.logUnreachable();
                return null;
        }
    }
}
