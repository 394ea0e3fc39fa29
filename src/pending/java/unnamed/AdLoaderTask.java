/*
 * Runs a stored request through the banner loader's static b when loaderType is 0, and through the
 * interstitial loader's static b for any other value.
 */
package unnamed;

import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;

public final class AdLoaderTask implements Runnable {
    public final int loaderType;
    public final com.ironsource.dn request;

    public AdLoaderTask(com.ironsource.dn request, int loaderType) {
        this.loaderType = loaderType;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (loaderType) {
            case 0:
                BannerAdLoader.b(request);
                break;
            // Every value other than 0, negatives included, takes the interstitial path.
            default:
                InterstitialAdLoader.b(request);
                break;
        }
    }
}
