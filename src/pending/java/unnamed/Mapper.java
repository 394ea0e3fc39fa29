package unnamed;

/**
 * Turns one untyped input into a FutureTask2.
 */
public interface Mapper {
   FutureTask2 apply(Object input);
}
