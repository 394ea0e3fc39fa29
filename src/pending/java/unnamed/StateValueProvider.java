package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite;

/**
 * Protobuf-lite's UnknownFieldSetLiteSchema.getBuilderFromMessage (the ads SDK's bundled copy; on the
 * class path protobuf-lite is tink's shaded copy).
 */
public final class StateValueProvider extends StateProvider2 {
  @Override
  public final UnknownFieldSetLite getOrCreateValue(final Object key) {
    final GeneratedMessageLite state = (GeneratedMessageLite)key;
    UnknownFieldSetLite lens = state.unknownFields;
    // Replace the shared default instance with a fresh one before handing it out.
    if (lens == UnknownFieldSetLite.getDefaultInstance()) {
      lens = UnknownFieldSetLite.newInstance();
      state.unknownFields = lens;
    }
    return lens;
  }
}
