/*
 * Final subclass of do_ that only passes SdkConstants to its constructor.
 */
package unnamed;

import ads_mobile_sdk.do_;

public final class AdSdkHolder extends do_ {
   public AdSdkHolder(SdkConstants sdkConstants) {
      super(sdkConstants);
   }
}
