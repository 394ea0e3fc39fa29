/*
 * Protobuf parse error raised when a message tag carries an invalid wire type.
 */
package unnamed;

public final class InvalidWireTypeException extends com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
