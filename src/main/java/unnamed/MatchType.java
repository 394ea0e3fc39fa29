/*
 * Two-valued enum, EXACT or INEXACT, with an empty constructor.
 */
package unnamed;

public enum MatchType {
    EXACT, INEXACT;

    MatchType() {
    }
}
