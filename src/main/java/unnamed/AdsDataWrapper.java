/*
 * A protobuf-lite message builder that passes its parent message straight to the shaded Tink
 * builder base.
 */
package unnamed;

public final class AdsDataWrapper extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder {
    public AdsDataWrapper(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite messageBuilderParent) {
        super(messageBuilderParent);
    }
}
