/*
 * Relays ad lifecycle events to the owning AdFlags: every event except a reward is wrapped in its
 * own runnable and handed to AdFlags.post with the owner.
 */
package unnamed;

public final class AdCallbackAdapter implements AdListener2 {
	public final AdFlags owner;

	public AdCallbackAdapter(AdFlags adFlags) {
		this.owner = adFlags;
	}

	@Override
	public final void onAdLoaded() {
		AdLoadedRunnable runnable = new AdLoadedRunnable(4, this);
		AdFlags.post(owner, runnable);
	}

	@Override
	public final void onAdFailedToLoad() {
		ActionRunnable2 runnable = new ActionRunnable2(4, this);
		AdFlags.post(owner, runnable);
	}

	@Override
	public final void onAdOpened() {
		TaskRunnable2 runnable = new TaskRunnable2(this, 1);
		AdFlags.post(owner, runnable);
	}

	@Override
	public final void onPaidEvent(AdValue adValue) {
		DispatchRunnable6 runnable = new DispatchRunnable6(5, this, adValue);
		AdFlags.post(owner, runnable);
	}

	@Override
	public final void onUserEarnedReward(RewardItem rewardItem) {
		// A null reward item throws here; nothing is posted for rewards.
		rewardItem.getClass();
	}

	@Override
	public final void onAdClicked() {
		LauncherTask task = new LauncherTask(3, this);
		AdFlags.post(owner, task);
	}
}
