/*
 * Wraps KeyParameters that are checked once at construction, then exposes its f as the id, a
 * KeySpec built from a and e, and an output prefix chosen by the prefix type.
 */
package unnamed;

public final class KeyHolderAdapter extends RangeHelpers {

    public final KeyParameters keyData;

    public KeyHolderAdapter(KeyParameters keyData) {
        // Validation runs before the field is assigned, so a failing format leaves no half-built
        // adapter.
        validateFormat(keyData);
        this.keyData = keyData;
    }

    public static void validateFormat(KeyParameters keyFormat) {
        // Fails when the key format is missing.
        keyFormat.d.ordinal();
    }

    @Override
    public final Integer L() {
        return this.keyData.f;
    }

    /**
     * RAW yields an empty prefix, TINK encodes the key id with encodeType1, and LEGACY and CRUNCHY
     * share encodeType0. Any other type is reported through FailureReports.d and null is returned
     * if that call comes back.
     */
    public final ThemeSettings outputPrefix() {
        KeyParameters parameters = this.keyData;
        PrefixType outputPrefixType = parameters.e;
        Integer keyId = parameters.f;

        // equals is called on the prefix type itself, so a null e throws NullPointerException
        // here.
        if (outputPrefixType.equals(PrefixType.RAW)) {
            return ThemeSettings.a(new byte[0]);
        }
        if (outputPrefixType.equals(PrefixType.TINK)) {
            return FrameCodec.encodeType1(keyId);
        } else if (outputPrefixType.equals(PrefixType.LEGACY) || outputPrefixType.equals(PrefixType.CRUNCHY)) {
            return FrameCodec.encodeType0(keyId);
        } else {
            FailureReports.d("Unknown output prefix type");
            return null;
        }
    }

    @Override
    public final KeySpec O() {
        return new PrefixedKeySpec(this.keyData.a, this.keyData.e);
    }
}
