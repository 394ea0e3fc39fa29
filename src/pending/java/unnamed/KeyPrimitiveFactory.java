/*
 * Creates a new key object for the parameters passed in. The kind chosen at construction decides
 * which parameter class those parameters are cast to and which key is built. The symmetric kinds
 * fill a builder with fresh bytes from WindowInsetsListener.randomBytes plus the given
 * idRequirement. The EC and RSA kinds generate a key pair through the KeyPairGenerator engine in
 * CryptoHolder, build the public-key object first, then wrap each private value in a TypedHolder
 * for the private-key builder. Kind 4 and unknown kinds hand off to KeyCreator and
 * SecretKeyCreator. Parameters of the wrong class for the kind throw ClassCastException.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public final class KeyPrimitiveFactory implements PrimitiveFactory {
   public final int kind;

   public KeyPrimitiveFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final RangeHelpers getPrimitive(ItemSource parameters, Integer idRequirement) throws GeneralSecurityException {
      int kind = this.kind;
      RangeHelpers key = null;
      switch (kind) {
      case 0: {
         AesCmacParams cmacParams = (AesCmacParams) parameters;
         int keySize = cmacParams.keySize;
         // Only 32-byte CMAC keys are built. For any other size FailureReports.fail is called and key
         // stays null.
         if (keySize == 32) {
            CmacKeyBuilder builder = new CmacKeyBuilder(2, false);
            builder.keyBytes = null;
            builder.idRequirement = null;
            builder.parameters = cmacParams;
            builder.keyBytes = WindowInsetsListener.randomBytes(keySize);
            builder.idRequirement = idRequirement;
            key = builder.build();
         } else {
            FailureReports.fail("AesCmacKey size wrong, must be 32 bytes");
         }

         return key;
      }
      case 1: {
         AesHmacParams hmacParams = (AesHmacParams) parameters;
         int keySize = hmacParams.keySize;
         // Only 16- or 32-byte AES keys pass; for any other size FailureReports.fail is called
         // and, if it returns, null is returned.
         if (keySize != 16 && keySize != 32) {
            FailureReports.fail("AES key size must be 16 or 32 bytes");
         } else {
            SettingsHelper builder = new SettingsHelper(4, false);
            builder.aesKeyBytes = null;
            builder.hmacKeyBytes = null;
            builder.parameters = hmacParams;
            builder.idRequirement = idRequirement;
            builder.aesKeyBytes = WindowInsetsListener.randomBytes(keySize);
            // The HMAC key length comes from hmacKeySize alone; for example, keySize 16 with
            // hmacKeySize 32 yields 16 and 32 random bytes.
            builder.hmacKeyBytes = WindowInsetsListener.randomBytes(hmacParams.hmacKeySize);
            key = builder.build();
         }

         return key;
      }
      case 2: {
         AesGcmParams gcmParams = (AesGcmParams) parameters;
         int keySize = gcmParams.keySize;
         // Every size except 24 is accepted here; 24 goes to FailureReports.fail and leaves key
         // null if that call returns.
         if (keySize != 24) {
            DecorationHelper builder = new DecorationHelper('\0', 0);
            builder.keyMaterial = null;
            builder.payload = gcmParams;
            builder.holder = idRequirement;
            builder.keyMaterial = WindowInsetsListener.randomBytes(keySize);
            key = builder.buildAesEaxKey();
         } else {
            FailureReports.fail("192 bit AES GCM Parameters are not valid");
         }

         return key;
      }
      case 3: {
         EcdsaParams ecdsaParams = (EcdsaParams) parameters;
         ECParameterSpec spec = ecdsaParams.curve.spec;
         KeyPairGenerator generator = (KeyPairGenerator) CryptoHolder.KEY_PAIR_GENERATOR.engine.getInstance("EC");
         // The curve comes from the parameters, so the generated pair lies on that curve.
         generator.initialize(spec);
         KeyPair pair = generator.generateKeyPair();
         ECPublicKey publicKey = (ECPublicKey) pair.getPublic();
         ECPrivateKey privateKey = (ECPrivateKey) pair.getPrivate();
         DecorationHelper publicBuilder = new DecorationHelper('\0', 8);
         publicBuilder.keyMaterial = null;
         publicBuilder.payload = ecdsaParams;
         publicBuilder.holder = idRequirement;
         // The public builder takes the curve point W of the generated public key.
         publicBuilder.keyMaterial = publicKey.getW();
         EcPublicKeyData ecPublicKey = publicBuilder.buildEcdsaKey();
         LockTag privateBuilder = new LockTag(9, false);
         privateBuilder.privateValue = null;
         privateBuilder.publicKey = ecPublicKey;
         BigInteger s = privateKey.getS();
         // The private scalar S is wrapped in a TypedHolder and paired with the public-key object
         // built above.
         privateBuilder.privateValue = new TypedHolder(28, s);
         return privateBuilder.build();
      }
      case 4:
         return KeyCreator.createKey((KeyParams) parameters, idRequirement);
      case 5: {
         AppSource rsaParams = (AppSource) parameters;
         KeyPairGenerator generator = (KeyPairGenerator) CryptoHolder.KEY_PAIR_GENERATOR.engine.getInstance("RSA");
         // new BigInteger(1, bytes) reads the exponent's bytes as an unsigned magnitude, so the
         // result is never negative; for example, bytes 01 00 01 give 65537.
         generator.initialize(new RSAKeyGenParameterSpec(rsaParams.modulusSize, new BigInteger(1, rsaParams.publicExponent.toByteArray())));
         KeyPair pair = generator.generateKeyPair();
         RSAKey publicKey = (RSAPublicKey) pair.getPublic();
         RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) pair.getPrivate();
         Frame publicBuilder = new Frame(3, false);
         publicBuilder.modulus = null;
         publicBuilder.idRequirement = null;
         publicBuilder.parameters = rsaParams;
         publicBuilder.modulus = publicKey.getModulus();
         publicBuilder.idRequirement = idRequirement;
         // The public-key object must be built first because the private builder below takes it as
         // its publicKey.
         RsaPublicKeyData rsaPublicKey = publicBuilder.build();
         RsaPrivateKeyBuilder privateBuilder = new RsaPrivateKeyBuilder();
         privateBuilder.privateExponent = null;
         privateBuilder.primeP = null;
         privateBuilder.primeQ = null;
         privateBuilder.primeExponentP = null;
         privateBuilder.primeExponentQ = null;
         privateBuilder.crtCoefficient = null;
         privateBuilder.publicKey = rsaPublicKey;
         // Each CRT value of the generated private key is copied into the builder, wrapped in its
         // own TypedHolder.
         BigInteger primeP = privateKey.getPrimeP();
         TypedHolder primePHolder = new TypedHolder(28, primeP);
         BigInteger primeQ = privateKey.getPrimeQ();
         TypedHolder primeQHolder = new TypedHolder(28, primeQ);
         privateBuilder.primeP = primePHolder;
         privateBuilder.primeQ = primeQHolder;
         BigInteger privateExponent = privateKey.getPrivateExponent();
         privateBuilder.privateExponent = new TypedHolder(28, privateExponent);
         BigInteger primeExponentP = privateKey.getPrimeExponentP();
         TypedHolder primeExponentPHolder = new TypedHolder(28, primeExponentP);
         BigInteger primeExponentQ = privateKey.getPrimeExponentQ();
         TypedHolder primeExponentQHolder = new TypedHolder(28, primeExponentQ);
         privateBuilder.primeExponentP = primeExponentPHolder;
         privateBuilder.primeExponentQ = primeExponentQHolder;
         BigInteger crtCoefficient = privateKey.getCrtCoefficient();
         privateBuilder.crtCoefficient = new TypedHolder(28, crtCoefficient);
         return privateBuilder.build();
      }
      default:
         // Any kind other than 0 to 5 uses 32 fresh random bytes as the secret key material.
         return SecretKeyCreator.createKey((SecretKeyParams) parameters, WindowInsetsListener.randomBytes(32), idRequirement);
      }
   }
}
