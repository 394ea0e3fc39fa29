/*
 * Checks a signature by trying candidate verifiers from a PrimitiveRegistry: entries keyed by the
 * first five bytes of the first argument, together with entries under the registry's raw prefix.
 * The first verifier that accepts ends the call. If none accepts, or none is registered, the
 * failure is reported and a GeneralSecurityException is thrown.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SignatureChecker implements SignatureVerifier {
    public final PrimitiveRegistry registry;

    public SignatureChecker(PrimitiveRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void verify(byte[] bArr, byte[] bArr2) {
        Iterable list;
        PrimitiveRegistry registry = this.registry;
        HashMap entries = registry.entries;
        List list2 = (List) entries.get(PrimitiveRegistry.RAW_PREFIX);
        // entries registered under the first five bytes of the signature
        List list3 = bArr.length >= 5 ? (List) entries.get(new BytePrefix(bArr, 5 <= bArr.length ? 5 : bArr.length)) : null;
        if (list2 == null && list3 == null) {
            list = new ArrayList<>();
        } else if (list2 == null) {
            list = list3;
        } else if (list3 != null) {
            list = new ConcatenatedList(list3, list2);
        } else {
            list = list2;
        }
        for (VerifierEntry entry : (Iterable<VerifierEntry>) list) {
            try {
                // A rejection only moves on to the next candidate.
                entry.verifier.verify(bArr, bArr2);
                int length = bArr2.length;
                return;
            } catch (GeneralSecurityException unused) {
            }
        }
        FailureReports.error("invalid signature");
        // rethrow$ throws the checked exception even though verify does not declare it.
        throw rethrow$(new GeneralSecurityException("invalid signature"));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
