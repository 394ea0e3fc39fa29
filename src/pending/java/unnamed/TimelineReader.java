/*
 * Contract for reading a timeline: map a time with a mode and time source, report modifier state
 * and activity, and wait for a given time through a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TimelineReader {
    long mapTime(long time, int mode, TimeSource source);

    ModifierState getModifierState();

    boolean isActive();

    Object awaitTime(long time, ScrollTarget target, Continuation continuation);
}
