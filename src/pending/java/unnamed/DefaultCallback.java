/*
 * An empty implementation of ListenerInterface that declares no members of its own.
 */
package unnamed;

public final class DefaultCallback implements ListenerInterface {}
