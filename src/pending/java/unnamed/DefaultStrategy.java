/*
 * Implements Strategy without adding or overriding any members.
 */
package unnamed;

public final class DefaultStrategy implements Strategy {
}
