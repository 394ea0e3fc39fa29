/*
 * Forwards ad lifecycle events to the owning InterstitialAd2 by wrapping each event in its own
 * runnable and passing it to InterstitialAd2.dispatch. The opened, loaded, paid and clicked
 * runnables receive this adapter, and the paid one also receives the AdRevenue. The closed
 * runnable receives neither, and a reward is only checked for null and not forwarded.
 */
package unnamed;

public final class AdListenerAdapter implements AdEventCallback{

    public final InterstitialAd2 owner;

    public AdListenerAdapter(InterstitialAd2 interstitialAd) {
        this.owner = interstitialAd;
    }


    @Override
    public final void onAdOpened() {
        ActionRunnable2 runnable = new ActionRunnable2(3, this);
        InterstitialAd2.dispatch(owner, runnable);
    }

    @Override
    public final void onAdLoaded() {
        final AdLoadedRunnable adLoadedRunnable = new AdLoadedRunnable(3, this);
        InterstitialAd2.dispatch(owner, adLoadedRunnable);
    }

    @Override
    public final void onAdClosed() {
        final TaskRunnable2 runnable = new TaskRunnable2(0);
        InterstitialAd2.dispatch(owner, runnable);
    }

    @Override
    public final void onAdPaid(AdRevenue adValue) {
        final DispatchRunnable6 runnable = new DispatchRunnable6(1,
                this, adValue);
        InterstitialAd2.dispatch(owner, runnable);
    }

    @Override
    public final void onAdRewarded(AdReward reward) {
        reward.getClass();
    }

    @Override
    public final void onAdClicked() {
        final LauncherTask runnable = new LauncherTask(2, this);
        InterstitialAd2.dispatch(owner, runnable);
    }


}
