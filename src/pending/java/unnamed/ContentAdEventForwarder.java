/*
 * Forwards ad callbacks to the wrapped ContentAd: each callback builds a small runnable or task
 * that holds this forwarder and a fixed int selector, and passes it to ContentAd.dispatch with the
 * ad. Clicks and closes both use LauncherTask, with selectors 0 and 1, the paid event also carries
 * its AdValue, and the reward callback does nothing.
 */
package unnamed;

public final class ContentAdEventForwarder implements AdEventListener {
    public final ContentAd contentAd;

    public ContentAdEventForwarder(ContentAd contentAd) {
        super();
        this.contentAd = contentAd;
    }

    @Override
    public final void onAdLoaded() {
        AdLoadedRunnable runnable = new AdLoadedRunnable(2, this);
        ContentAd.dispatch(this.contentAd, runnable);
    }

    @Override
    public final void onAdImpression() {
        ActionRunnable2 runnable = new ActionRunnable2(2, this);
        ContentAd.dispatch(this.contentAd, runnable);
    }

    @Override
    public final void onAdClosed() {
        LauncherTask task = new LauncherTask(1, this);
        ContentAd.dispatch(this.contentAd, task);
    }

    @Override
    public final void onPaidEvent(AdValue it) {
        SwitchRunnable runnable = new SwitchRunnable(0, this, it);
        ContentAd.dispatch(this.contentAd, runnable);
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
    }

    @Override
    public final void onAdClicked() {
        LauncherTask task = new LauncherTask(0, this);
        ContentAd.dispatch(this.contentAd, task);
    }
}
