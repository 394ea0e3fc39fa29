/*
 * Implements a protobuf-lite Schema whose two-message merge, equality and hashing work only on a
 * message's unknown fields, through the stored UnknownFieldSchema. The stored message gives
 * newInstance the type of each new message, either as a mutable instance or as a partial build
 * from its builder. The ExtensionSchema is checked for null once, at construction.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.ExtensionSchema;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Reader;
import com.google.crypto.tink.shaded.protobuf.Schema;
import com.google.crypto.tink.shaded.protobuf.SchemaUtil;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSchema;

/**
 * Protobuf-lite's MessageSetSchema (from a bundled protobuf-lite copy; on the class path protobuf-lite
 * is tink's shaded copy). e02.w is an R8 helper left unnamed.
 */
public final class NodeEqualityHelper implements Schema {
    /**
     * Handles every unknown-field step here: the two-message merge passes it to
     * SchemaUtil.mergeUnknownFields, and equals and hashCode read unknownFields directly.
     */
    public final UnknownFieldSchema owner;
    public final ExtensionSchema source;
    public final GeneratedMessageLite target;

    public NodeEqualityHelper(UnknownFieldSchema owner, ExtensionSchema source, GeneratedMessageLite target) {
        this.owner = owner;
        // getClass() throws NullPointerException here, so a null source fails at construction.
        source.getClass();
        this.source = source;
        this.target = target;
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        // Only the unknown fields are merged from other into message; this method copies no other
        // field values.
        SchemaUtil.mergeUnknownFields(this.owner, message, other);
    }

    @Override
    public final void makeImmutable(Object message) {
        this.owner.getClass();
        ((GeneratedMessageLite) message).unknownFields.isMutable = false;
        this.source.getClass();
        e02.w(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.source.getClass();
        e02.w(message);
        throw null;
    }

    @Override
    public final GeneratedMessageLite newInstance() {
        GeneratedMessageLite target = this.target;
        if (!(target instanceof GeneratedMessageLite)) {
            return ((GeneratedMessageLite.Builder) target.newBuilderForType()).buildPartial();
        } else {
            // The new instance has the stored message's type and is mutable, so fields can then be
            // merged into it.
            return target.newMutableInstance();
        }
    }

    @Override
    public final int hashCode(GeneratedMessageLite message) {
        this.owner.getClass();
        // Hashing and equality both use only unknownFields, so messages equal under equals always get
        // equal hashes from hashCode.
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean equals(GeneratedMessageLite message, GeneratedMessageLite other) {
        this.owner.getClass();
        // The unknown-field sets are compared with their own equals, so two messages that differ
        // only in other fields still count as equal here.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void mergeFrom(Object message, Reader reader, ExtensionRegistryLite registry) {
        this.owner.getClass();
        this.owner.getBuilderFromMessage(message);
        this.source.getClass();
        message.getClass();
        throw new ClassCastException();
    }
}
