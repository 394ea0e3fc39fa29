package unnamed;

import kotlin.Unit;

/** Something that produces a {@link Unit}. */
public interface ResultSupplier {
  /**
   * Called for its effect; the returned Unit carries no data.
   */
  Unit produce();
}
