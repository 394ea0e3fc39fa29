/*
 * Setup task scheduled by the BillingManager constructor: it tells the listener that setup
 * finished, then starts the first purchase query, which opens the connection if needed.
 */
package com.calvofen.launcher.ad.billing;

final class SetupFinishedRunnable implements Runnable {

	final BillingManager billingManager;

	public SetupFinishedRunnable(final BillingManager outerClassInstance) {
		billingManager = outerClassInstance;
	}

	@Override
	public final void run() {
		BillingManager manager = billingManager;
		
		BillingManager.getBillingUpdatesListener(manager).onBillingClientSetupFinished();
		
		manager.queryPurchases();
	}
}
