package unnamed;

/**
 * Only forwards the parent to the base constructor and adds no behaviour.
 */
public final class SdkRequestWrapper extends ads_mobile_sdk.xs0 {

  public SdkRequestWrapper(ads_mobile_sdk.zs0 parent) {
    super(parent);
  }
}
