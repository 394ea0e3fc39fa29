/*
 * Converts between AES-CMAC variants and output prefix types in both directions. At class load it
 * also builds serializer and parser objects for AES-CMAC parameters and keys, with the two parsers
 * sharing one type URL.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixUtil
{
    public static final ParametersSerializer aesCmacPrimitiveFactory;

    public static final ParametersParser aesCmacKeyManager;

    public static final KeySerializer aesCmacProtoFactory;

    public static final KeyParser aesCmacProtoKeyManager;

    static {
        // The type URL bytes are built once and shared by the parameters parser and the key
        // parser.
        ByteSequence aesCmacTypeUrl = EncodingUtil.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacPrimitiveFactory = new ParametersSerializer(AesCmacParameters.class, new IndexedFunction(13));
        aesCmacKeyManager = new ParametersParser(aesCmacTypeUrl, new AesProtoSerialization(12));
        aesCmacProtoFactory = new KeySerializer(AesCmacKey.class, new IndexedFunction(14));
        aesCmacProtoKeyManager = new KeyParser(aesCmacTypeUrl, new AesProtoSerialization(13));
    }

    public static OutputPrefixType toOutputPrefixType(AesCmacVariant variant) {
        if(AesCmacVariant.TINK == variant)
            return OutputPrefixType.TINK;
        if(AesCmacVariant.CRUNCHY == variant)
            return OutputPrefixType.CRUNCHY;
        if(AesCmacVariant.NO_PREFIX == variant)
            return OutputPrefixType.RAW;
        if(AesCmacVariant.LEGACY == variant)
            return OutputPrefixType.LEGACY;
        // An unmatched variant, null included, is reported to ErrorReporter.fail; null is returned
        // only if that call returns.
        ErrorReporter.fail(variant, "Unable to serialize variant: ");
        return null;
    }

    public static AesCmacVariant fromOutputPrefixType(OutputPrefixType prefixType)
            throws GeneralSecurityException {
        // Matches on ordinal, so the mapping depends on the declaration order of OutputPrefixType;
        // ordinal 0 or any ordinal above 4 throws with the type's number.
        switch (prefixType.ordinal()) {
            case 1:
                return AesCmacVariant.TINK;

            case 2:
                return AesCmacVariant.LEGACY;

            case 3:
                return AesCmacVariant.NO_PREFIX;

            case 4:
                return AesCmacVariant.CRUNCHY;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
    }
}
