/*
 * Stores the in-app product details that Play returns in BillingManager's in-app cache, then
 * passes the same result on to the PrimeActivityShow listener held by the query task.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

// 查记 play 商品详情的 listener
final class InAppDetailsListener implements ProductDetailsResponseListener {

	final QueryProductDetailsRunnable queryTask;

	public InAppDetailsListener(QueryProductDetailsRunnable task) {
		queryTask = task;
	}

	@Override
	public final void onProductDetailsResponse(
			final BillingResult code,
			final QueryProductDetailsResult dispatcher
	) {
		int i = code.getResponseCode();
		List b = dispatcher.getProductDetailsList();

		// Clearing and refilling under the list's own lock keeps PurchaseFlowRunnable's locked
		// scan from seeing a half-written list; the response code is not checked, so the returned
		// list replaces the cache regardless.
		synchronized (BillingManager.getProductDetailsInApp(queryTask.billingManager)) {
			BillingManager.getProductDetailsInApp(queryTask.billingManager).clear();
			BillingManager.getProductDetailsInApp(queryTask.billingManager).addAll(b);
		}

		queryTask.productDetailsResponseListener.onProductDetailsResponse(code, dispatcher);
	}
}
