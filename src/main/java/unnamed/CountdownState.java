package unnamed;

import java.util.Set;

/** What an aggregate of futures still waits for: the count left and the failures seen so far. */
public class CountdownState {
    public volatile Set collected;
    public volatile int remaining;
}
