package unnamed;

public final class StateValueProvider extends StateProvider2 {
  @Override
  public final ads_mobile_sdk.ug3 getOrCreateValue(final Object key) {
    final ads_mobile_sdk.zs0 state = (ads_mobile_sdk.zs0)key;
    ads_mobile_sdk.ug3 lens = state.b;
    // Replace the shared default instance with a fresh one before handing it out.
    if (lens == ads_mobile_sdk.ug3.f) {
      lens = ads_mobile_sdk.ug3.b();
      state.b = lens;
    }
    return lens;
  }
}
