package unnamed;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/** Fingerprint check for the security screen: hardware present and at least one finger enrolled. */
public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public boolean isFingerprintAvailable() {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
