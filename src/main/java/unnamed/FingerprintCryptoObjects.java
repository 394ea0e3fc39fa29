/*
 * Wraps a Cipher in a FingerprintManager.CryptoObject so fingerprint authentication can be tied to
 * that cipher.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

public abstract class FingerprintCryptoObjects {

   public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
      return new FingerprintManager.CryptoObject(cipher);
   }
}
