/*
 * Builds an ActivityHolder key from an ItemSource; may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyCreator {
    ActivityHolder createKey(ItemSource source) throws GeneralSecurityException;
}
