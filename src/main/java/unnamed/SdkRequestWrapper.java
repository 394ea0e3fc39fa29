/*
 * Builder that passes the given message instance straight to the shaded protobuf-lite builder
 * constructor.
 */
package unnamed;

public final class SdkRequestWrapper extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder {

  public SdkRequestWrapper(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite parent) {
    super(parent);
  }
}
