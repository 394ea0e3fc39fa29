// Stand-in for the start-up request of the newer Google mobile ads SDK (not served by Maven
// Central): holds the app id and settings; MobileAdsSdk.initialize ignores it, so no ad loads.
package unnamed;

import android.os.Bundle;

public final class AdMobInitRequest {
    public final String appId;
    public final RequestConfiguration configuration;
    public final Bundle extras;

    public AdMobInitRequest(String appId, RequestConfiguration configuration, Bundle extras) {
        this.appId = appId;
        this.configuration = configuration;
        this.extras = extras;
    }
}
