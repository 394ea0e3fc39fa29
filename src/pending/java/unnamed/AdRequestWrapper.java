/*
 * Adds no behaviour to its superclass; the only member is a constructor that passes all eleven
 * arguments through unchanged and in their declared order.
 */
package unnamed;

import java.util.Optional;

public final class AdRequestWrapper extends ads_mobile_sdk.fo {
    public AdRequestWrapper(String str, ads_mobile_sdk.a2 a2Dependency, ads_mobile_sdk.gv gvDependency, ads_mobile_sdk.gd3 gd3Dependency, Optional optional, ads_mobile_sdk.z2 z2Dependency, ads_mobile_sdk.bh0 bh0Dependency, AdRequestConfig adRequestConfig, ads_mobile_sdk.pb2 pb2Dependency, ads_mobile_sdk.lv2 lv2Dependency, ads_mobile_sdk.sb2 sb2Dependency) {
        super(str, a2Dependency, gvDependency, gd3Dependency, optional, z2Dependency, bh0Dependency, adRequestConfig, pb2Dependency, lv2Dependency, sb2Dependency);
    }
}
