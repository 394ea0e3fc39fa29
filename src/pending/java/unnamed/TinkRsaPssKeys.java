/*
 * Static holders for Tink's RSA-SSA-PSS key handling. One factory maps private keys to the signer
 * primitive, and another maps public keys to the verifier. Two type-info objects carry each key
 * type's URL and key material kind. Static initializers run in textual order, so each proto
 * default instance is created just before the type info that names its key type.
 */
package unnamed;

/** Holds the RSA-SSA-PSS primitive factories and key type info. */
public abstract class TinkRsaPssKeys {

  public static final int version = 2;

  public static final PrimitiveFactory privateKeyManager =
    new PrimitiveFactory(
      RsaPssPrivateKey.class,
      PublicKeySigner.class,
      new SignerFunction(9));

  public static final PrimitiveFactory publicKeyManager =
    new PrimitiveFactory(
      RsaPssPublicKey.class,
      PublicKeyVerifier.class,
      new VerifierFunction(25));

  static {
    RsaPssPrivateKeyProto.defaultInstance();
  }

  public static final PrivateKeyTypeInfo privateKeyTypeInfo =
    new PrivateKeyTypeInfo(
      "type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey", PublicKeySigner.class, KeyMaterialKind.ASYMMETRIC_PRIVATE);

  static {
    RsaPssPublicKeyProto.defaultInstance();
  }

  public static final PublicKeyTypeInfo publicKeyTypeInfo =
    new PublicKeyTypeInfo(
      "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey", PublicKeyVerifier.class, KeyMaterialKind.ASYMMETRIC_PUBLIC);

  public static final KeyFormatFunction keyFormat =
      new KeyFormatFunction(5);


}
