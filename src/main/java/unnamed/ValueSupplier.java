package unnamed;

/**
 * @param <T> The type of value returned from this supplier.
 */
public interface ValueSupplier<T> {
  /** Gets the value this supplier represents. */
  T get();
}
