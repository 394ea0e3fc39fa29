package unnamed;

import java.security.GeneralSecurityException;

/**
 * Creates a value from the given input and optional id.
 */
public interface PrimitiveFactory {

  /**
   * Creation may fail with GeneralSecurityException, which callers must handle.
   */
  public abstract RangeHelpers getPrimitive(ItemSource list, Integer mIconWidth) throws GeneralSecurityException;
}
