/*
 * Subscription counterpart of InAppPurchasesListener; handleQueryPurchasesResult drops non-OK
 * codes and a null client before anything reaches onPurchasesUpdated.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

//onQueryPurchasesResponse --> BillingManager.this.onPurchasesUpdated() 
final class SubsPurchasesListener implements PurchasesResponseListener {

	/**
	 * Held only to reach the query task's BillingManager.
	 */
	final QueryPurchasesRunnable task;

	public SubsPurchasesListener(QueryPurchasesRunnable runnable) {
		task = runnable;
	}

	@Override
	public final void onQueryPurchasesResponse(BillingResult responseCode, List<Purchase> list) {
		BillingManager.handleQueryPurchasesResult(task.billingManager, responseCode, list);
	}
}
