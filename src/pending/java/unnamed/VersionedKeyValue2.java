package unnamed;

public final class VersionedKeyValue2 extends b22 {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static volatile lx3 PARSER;
    private static final VersionedKeyValue2 DEFAULT_INSTANCE = new VersionedKeyValue2();
    private int version_ = 0;
    private m80 keyValue_ = m80.b;

    static {
        b22.u(VersionedKeyValue2.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValue2 parseFrom(m80 bytes, pp1 registry) {
        return (VersionedKeyValue2) b22.s(DEFAULT_INSTANCE, bytes, registry);
    }

    public static lx3 getParserForType() {
        return DEFAULT_INSTANCE.l();
    }

    public static void setKeyValue(VersionedKeyValue2 message, j80 keyValue) {
        message.keyValue_ = keyValue;
    }

    public static wa newBuilder() {
        return (wa) DEFAULT_INSTANCE.h();
    }

    // Answers the runtime's per-kind requests for this message type
    @Override
    public final Object i(int method) {
        switch (ModeArrayProvider.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new w94(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue2();
            case 4:
                return new wa(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                lx3 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            z12 newParser = new z12();
                            PARSER = newParser;
                            return newParser;
                        }
                    }
                }
                return parser;
        }
    }

    public final m80 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
