// Stand-in for the ad networks' ad factory (admob, fb, own "zmob" ads): builds an ad of the config
// that never loads, so no ad is ever shown.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdBeanBuilder {
    public String source;
    public String pid;
    public String pid2;
    public String place;
    public String type;

    public AdBean build() {
        AdBean ad = "zmob".equals(source) ? new ZmobAdBean() : new NoAd();
        ad.source = source;
        ad.pid = pid;
        ad.place = place;
        ad.type = type;
        return ad;
    }

    static final class NoAd extends AdBean {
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
}
