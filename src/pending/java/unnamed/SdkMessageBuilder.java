package unnamed;

import ads_mobile_sdk.xs0;
import ads_mobile_sdk.zs0;

/**
 * Adds no behaviour and only passes the parent to its superclass.
 */
public final class SdkMessageBuilder extends xs0 {

  public SdkMessageBuilder(zs0 parent) {
    super(parent);
  }
}
