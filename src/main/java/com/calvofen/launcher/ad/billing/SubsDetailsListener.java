package com.calvofen.launcher.ad.billing;

import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.ProductDetailsListener;
import unnamed.ResponseCode;

// 查记 play 商品详情的 listener
final class SubsDetailsListener implements ProductDetailsListener {

	final QueryProductDetailsRunnable queryTask;

	public SubsDetailsListener(QueryProductDetailsRunnable task) {
		queryTask = task;
	}

	@Override
	public final void onProductDetailsResponse(
			final ResponseCode code,
			final ActionDispatcher dispatcher
	) {
		int i = code.code;
		List b = (List) dispatcher.primary;

		// Same locking as the in-app cache: PurchaseFlowRunnable searches this list under this
		// lock.
		synchronized (BillingManager.getProductDetailSub(queryTask.billingManager)) {
			BillingManager.getProductDetailSub(queryTask.billingManager).clear();
			BillingManager.getProductDetailSub(queryTask.billingManager).addAll(b);
		}
		
		
		// The caller's listener runs only after the cache is updated.
		queryTask.productDetailsResponseListener.onProductDetailsResponse(code, dispatcher);
	}
}
