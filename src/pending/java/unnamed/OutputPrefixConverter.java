/*
 * Maps between StringPathShape variants and OutputPrefixType values. At class load it also builds
 * static key managers and key templates for AES-GCM-SIV and ChaCha20 keys, each manager paired
 * with a KeyCreatorAdapter and each template with an AesProtoSerialization.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final KeyManager aesGcmSivKeyManager;
    public static final KeyTemplate aesGcmSivKeyTemplate;
    public static final ChaCha20KeyManager chaCha20KeyManager;
    public static final ChaCha20KeyTemplate chaCha20KeyTemplate;

    static {
        ThemeSettings keyTypeFor = KeyTypes.keyTypeFor("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        Class<AesGcmSivKey> cls = AesGcmSivKey.class;
        KeyCreatorAdapter keyCreatorAdapter = new KeyCreatorAdapter(23);
        aesGcmSivKeyManager = new KeyManager(cls, keyCreatorAdapter);
        aesGcmSivKeyTemplate = new KeyTemplate(keyTypeFor, new AesProtoSerialization(22));
        Class<ChaCha20Key> cls2 = ChaCha20Key.class;
        KeyCreatorAdapter keyCreatorAdapter2 = new KeyCreatorAdapter(24);
        chaCha20KeyManager = new ChaCha20KeyManager(cls2, keyCreatorAdapter2);
        chaCha20KeyTemplate = new ChaCha20KeyTemplate(keyTypeFor, new AesProtoSerialization(23));
    }

    public static OutputPrefixType fromVariant(StringPathShape stringPathShape) {
        // The checks compare by reference and cover only the TINK, CRUNCHY and RAW variants.
        if (StringPathShape.TINK == stringPathShape) {
            return OutputPrefixType.TINK;
        }
        if (StringPathShape.CRUNCHY == stringPathShape) {
            return OutputPrefixType.CRUNCHY;
        }
        if (StringPathShape.RAW == stringPathShape) {
            return OutputPrefixType.RAW;
        }
        // Any other variant, null included, goes to ErrorReporter.report; if that returns, the
        // caller gets null.
        ErrorReporter.report(stringPathShape, "Unable to serialize variant: ");
        return null;
    }

    public static StringPathShape toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // Decides by ordinal rather than by constant: 1 gives TINK, 2 and 4 both give CRUNCHY, 3
        // gives RAW, and any other ordinal, 0 included, throws GeneralSecurityException with the
        // type's description.
        int ordinal = outputPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2 || ordinal == 4) {
                return StringPathShape.CRUNCHY;
            }
            if (ordinal == 3) {
                return StringPathShape.RAW;
            }
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getDescription());
        }
        return StringPathShape.TINK;
    }
}
