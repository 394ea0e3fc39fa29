package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * One ad of the ad config (its "ad_source", "ad_type", "ad_pid" and "ad_place"); each ad network's
 * ad extends it. sharedAd is the first ad of the config with the same pid.
 */
public abstract class AdBean {
    public String source;
    public String type;
    public String pid;
    public String place;
    public AdBean sharedAd;

    /** The network's loaded ad object, or null. */
    public abstract Object getAd();

    public abstract boolean isLoaded();

    /** Starts loading the ad. */
    public abstract void load(Context context);

    /** Loads the ad again for activity if it is not loaded. */
    public abstract void update(Activity activity);
}
