package unnamed;

public abstract class Base64Alphabet {
    public static final byte[] alphabet;

    static {
        // Reading the constant makes sure ByteString is initialized first.
        ByteString byteString = ByteString.EMPTY;
        // Standard alphabet. Index 0 to 63 maps a 6-bit group to one byte, e.g. 26 gives 'a'.
        alphabet = ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
