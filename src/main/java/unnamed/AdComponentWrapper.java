/*
 * Concrete builder over a shaded protobuf lite message; the constructor hands the given message
 * instance to the base Builder.
 */
package unnamed;

public final class AdComponentWrapper extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder {
    public AdComponentWrapper(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
