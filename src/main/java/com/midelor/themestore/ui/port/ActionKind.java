/*
 * Enumerates three action kinds: APPLY, FREE_UNLOCK and PRIME_UNLOCK.
 */
package com.midelor.themestore.ui.port;

public enum ActionKind {
    APPLY,
    FREE_UNLOCK,
    PRIME_UNLOCK,
}
