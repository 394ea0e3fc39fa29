/*
 * Asks Play for owned in-app purchases and, when subscriptions are supported, owned subscriptions,
 * as two separate asynchronous calls. Both answers go through handleQueryPurchasesResult into
 * onPurchasesUpdated, so one run can notify the listener twice.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

final class QueryPurchasesRunnable implements Runnable {

	final BillingManager billingManager;

	public QueryPurchasesRunnable(final BillingManager manager) {
		billingManager = manager;
	}

	@Override
	public final void run() {
		final BillingClient billingClient = BillingManager.getBillingClient(billingManager);
		// The client is null after destroy, and then nothing is queried.
		if (billingClient != null) {
			BillingClient client = BillingManager.getBillingClient(billingManager);
			InAppPurchasesListener listener = new InAppPurchasesListener(this);
			client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);

			// The support check runs on every query.
			if (billingManager.areSubscriptionsSupported()) {
				client = BillingManager.getBillingClient(billingManager);
				SubsPurchasesListener listener1 = new SubsPurchasesListener(this);
				client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), listener1);
			}
		}
	}
}
