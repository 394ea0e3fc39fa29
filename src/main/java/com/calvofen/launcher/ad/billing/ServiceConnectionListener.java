/*
 * Receives the outcome of one startConnection call and runs the task that was waiting for the
 * connection.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

final class ServiceConnectionListener implements BillingClientStateListener {

	final BillingManager billingManager;
	final Runnable executeOnSuccess;

	public ServiceConnectionListener(final BillingManager manager, final Runnable runnable) {
		this.billingManager = manager;
		this.executeOnSuccess = runnable;
	}

	@Override
	public final void onBillingServiceDisconnected() {
		// Marking the manager as disconnected makes the next query or purchase call go through
		// startServiceConnection again.
		BillingManager.setIsServiceConnected(billingManager, false);
	}

	@Override
	public final void onBillingSetupFinished(final BillingResult responseCode) {
		final int code = responseCode.getResponseCode();
		final Runnable runnable = executeOnSuccess;
		final BillingManager manager = billingManager;
		// Only on OK is the flag set and the task run; a failed setup drops the task, and only a
		// pending purchase is reported, through the fail broadcast.
		if (code == 0) {
			BillingManager.setIsServiceConnected(manager, true);
			runnable.run();
		} else if (runnable instanceof PurchaseFlowRunnable) {
			BillingManager.sendPurchaseFailBroadcast(manager);
		}
	}
}
