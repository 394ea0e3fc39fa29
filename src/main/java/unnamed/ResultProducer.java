package unnamed;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ResultProducer {
    Object produce(LayoutHolder layoutHolder, h02 function0, ContinuationBase continuationBase);
}
