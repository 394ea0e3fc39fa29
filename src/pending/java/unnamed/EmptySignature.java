/*
 * Signature key that adds nothing to a digest, shared as the single EMPTY instance.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements SignatureKey {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {}

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
