/*
 * Concrete protobuf-lite builder that hands the given message to the base builder constructor.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class SdkMessageBuilder extends GeneratedMessageLite.Builder {

  public SdkMessageBuilder(GeneratedMessageLite parent) {
    super(parent);
  }
}
