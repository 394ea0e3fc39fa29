package unnamed;

import java.security.GeneralSecurityException;

/**
 * Creates a value from the given input and optional id.
 */
public interface PrimitiveFactory {

  /**
   * Creation may fail with GeneralSecurityException, which callers must handle.
   */
  public abstract Color2 getPrimitive(ItemSource list, Integer mIconWidth) throws GeneralSecurityException;
}
