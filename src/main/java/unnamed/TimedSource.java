package unnamed;

/**
 * Both calls take a long and the caller's continuation and return an Object.
 */
public interface TimedSource {
    Object awaitNext(long value, Continuation2 completion);

    Object awaitValue(long value, Continuation2 completion);
}
