/*
 * Creates one shared MD5 MessageDigest when the class loads. If MD5 is unavailable, the field is
 * null and only a loggability check runs.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {
    public static final String tag = ClassTagSource.class.getSimpleName();
    public static final MessageDigest md5Digest = getDigest("MD5");

    private static MessageDigest getDigest(String str) {
        try {
            return MessageDigest.getInstance(str);
        } catch (NoSuchAlgorithmException unused) {
            Log.isLoggable(tag, 3);
            return null;
        }
    }
}
