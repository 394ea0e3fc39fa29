/*
 * One shared instance of this StatsLogger subclass, reached through instance.
 */
package unnamed;

public final class VisibilityTransition extends StatsLogger {
    public static final VisibilityTransition instance = new VisibilityTransition();
}
