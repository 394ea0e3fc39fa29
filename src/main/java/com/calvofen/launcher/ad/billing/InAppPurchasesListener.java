package com.calvofen.launcher.ad.billing;

import java.util.List;

import unnamed.PurchaseData;
import unnamed.PurchasesQueryListener;
import unnamed.ResponseCode;

/**
 * Forwards in-app results to the manager, which passes on only successful ones.
 */
final class InAppPurchasesListener implements PurchasesQueryListener {
	final QueryPurchasesRunnable task;

	public InAppPurchasesListener(QueryPurchasesRunnable runnable) {
		task = runnable;
	}

	@Override
	public final void onQueryPurchasesResponse(
			ResponseCode responseCode,
			List<PurchaseData> list
	) {
		BillingManager.handleQueryPurchasesResult(task.billingManager, responseCode, list);
	}
}
