/*
 * Describes AES-CMAC PRF settings by key size in bytes alone, so two instances are equal and hash
 * alike exactly when their sizes match, and toString reports that size.
 */
package unnamed;

import java.util.Objects;

import java.security.InvalidAlgorithmParameterException;

public final class AesCmacPrfParameters extends ItemSource {
    public final int keySize;

    public AesCmacPrfParameters(int keySize) {
        this.keySize = keySize;
    }

    /**
     * Accepts only 16 or 32 bytes; any other size throws with the size given in bits, e.g. 24
     * gives "Invalid key size 192". The public constructor does no such check.
     */
    public static AesCmacPrfParameters create(int i) throws InvalidAlgorithmParameterException {
        if (i != 16 && i != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit are supported", i * 8));
        }
        return new AesCmacPrfParameters(i);
    }

    @Override
    public final boolean hasIdRequirement() {
        // These parameters never require a key id.
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesCmacPrfParameters)) {
            return false;
        }
        return ((AesCmacPrfParameters) obj).keySize == this.keySize;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{AesCmacPrfParameters.class, Integer.valueOf(this.keySize)});
    }

    @Override
    public final String toString() {
        return FolderUtil.concat(new StringBuilder("AesCmac PRF Parameters ("), this.keySize, "-byte key)");
    }
}
