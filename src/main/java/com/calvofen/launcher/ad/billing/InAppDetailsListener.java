package com.calvofen.launcher.ad.billing;

import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.ProductDetailsListener;
import unnamed.ResponseCode;

// 查记 play 商品详情的 listener
final class InAppDetailsListener implements ProductDetailsListener {

	final QueryProductDetailsRunnable queryTask;

	public InAppDetailsListener(QueryProductDetailsRunnable task) {
		queryTask = task;
	}

	@Override
	public final void onProductDetailsResponse(
			final ResponseCode code,
			final ActionDispatcher dispatcher
	) {
		int i = code.code;
		List b = (List) dispatcher.primary;

		// Clear and addAll run under the list's own lock, the one PurchaseFlowRunnable holds while
		// searching, so a search never sees a half-replaced list.
		synchronized (BillingManager.getProductDetailsInApp(queryTask.billingManager)) {
			BillingManager.getProductDetailsInApp(queryTask.billingManager).clear();
			BillingManager.getProductDetailsInApp(queryTask.billingManager).addAll(b);
		}

		// The caller's listener runs only after the cache is updated.
		queryTask.productDetailsResponseListener.onProductDetailsResponse(code, dispatcher);
	}
}
