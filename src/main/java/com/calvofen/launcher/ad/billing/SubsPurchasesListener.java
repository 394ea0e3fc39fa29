package com.calvofen.launcher.ad.billing;

import java.util.List;

import unnamed.PurchaseData;
import unnamed.PurchasesQueryListener;
import unnamed.ResponseCode;

//onQueryPurchasesResponse --> BillingManager.this.onPurchasesUpdated() 
final class SubsPurchasesListener implements PurchasesQueryListener {

	final QueryPurchasesRunnable task;

	public SubsPurchasesListener(QueryPurchasesRunnable runnable) {
		task = runnable;
	}

	/**
	 * Takes the same path as in-app results, so both purchase types end up in the manager's one
	 * purchase list.
	 */
	@Override
	public final void onQueryPurchasesResponse(ResponseCode responseCode, List<PurchaseData> list) {
		BillingManager.handleQueryPurchasesResult(task.billingManager, responseCode, list);
	}
}
