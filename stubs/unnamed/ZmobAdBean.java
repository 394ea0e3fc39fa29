// Stand-in for the own-ads ("zmob") ad, which recommends the maker's other apps from a list the
// ad server sends: the list stays empty and the ad never loads.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public final class ZmobAdBean extends AdBean {
    public final ArrayList apps = new ArrayList();
    public int showLimit;

    @Override
    public Object getAd() {
        return null;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void load(Context context) {
    }

    @Override
    public void update(Activity activity) {
    }
}
