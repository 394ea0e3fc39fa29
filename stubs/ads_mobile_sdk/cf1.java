// Stand-in for the interstitial ad of the newer Google mobile ads SDK (not served by Maven
// Central; "cf1" is the name the callers use): never loaded, show does nothing, no ad loads.
package ads_mobile_sdk;

import android.app.Activity;

public final class cf1 {
    public void show(Activity activity) {
    }
}
