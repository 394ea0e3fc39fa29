/*
 * Forwards the in-app purchase query result to BillingManager.handleQueryPurchasesResult, which
 * passes OK results on to onPurchasesUpdated.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

final class InAppPurchasesListener implements PurchasesResponseListener {
	/**
	 * Held only to reach the query task's BillingManager.
	 */
	final QueryPurchasesRunnable task;

	public InAppPurchasesListener(QueryPurchasesRunnable runnable) {
		task = runnable;
	}

	@Override
	public final void onQueryPurchasesResponse(
			BillingResult responseCode,
			List<Purchase> list
	) {
		BillingManager.handleQueryPurchasesResult(task.billingManager, responseCode, list);
	}
}
