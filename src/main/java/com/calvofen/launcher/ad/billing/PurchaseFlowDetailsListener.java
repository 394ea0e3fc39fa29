package com.calvofen.launcher.ad.billing;

import android.text.TextUtils;

import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingFlowParamsBuilder;
import unnamed.ActionDispatcher;
import unnamed.ConfigurationCompat;
import unnamed.ExceptionThrower;
import unnamed.ProductDetailsListener;
import unnamed.ProductInfo;
import unnamed.ProductParams;
import unnamed.ResponseCode;
import unnamed.SubscriptionOffer;

// 发起购买前，查询是否有商品
final class PurchaseFlowDetailsListener implements ProductDetailsListener {
	final BillingFlowParamsBuilder builder;
	final PurchaseFlowRunnable task;

	public PurchaseFlowDetailsListener(
			final PurchaseFlowRunnable runnable,
			final BillingFlowParamsBuilder paramsBuilder
	) {
		task = runnable;
		builder = paramsBuilder;
	}

	@Override
	public final void onProductDetailsResponse(
			final ResponseCode code,
			final ActionDispatcher dispatcher
	) {
		final BillingManager manager = task.billingManager;
		final int i = code.code;
		final List b = (List) dispatcher.primary;
		
		// No details for the id means the purchase cannot start, so the app gets the fail
		// broadcast.
		if (!b.isEmpty()) {
			// Only the first result is used; the query asked for a single id.
			ProductInfo details = (ProductInfo) b.get(0);
			final ArrayList arrayList = new ArrayList();

			ActionDispatcher actionDispatcher = new ActionDispatcher(4, false);
			actionDispatcher.bindSource(details);

			// Subscriptions need the first offer's token. An empty token ends the flow here
			// without a fail broadcast.
			if (TextUtils.equals("subs", details.productType)) {
				final List offers = details.offers;
				// With no offers, no token is set and the flow launches without one.
				if (CollectionUtils.isNotEmpty(offers)) {
					final String offerToken = ((SubscriptionOffer) offers.get(0)).offerToken;
					if (TextUtils.isEmpty(offerToken)) {
						ConfigurationCompat.throwIllegalArgument("offerToken can not be empty");
						return;
					}
					actionDispatcher.secondary = offerToken;
				}
			}
			
			
			if ((ProductInfo) actionDispatcher.primary != null) {
				arrayList.add(new ProductParams(actionDispatcher));
				final ArrayList productDetailsList = new ArrayList(arrayList);
				final BillingFlowParamsBuilder paramsBuilder = builder;
				// The builder already carries the billing helper set in PurchaseFlowRunnable.
				paramsBuilder.productDetailsList = productDetailsList;
				ResponseCode result = BillingManager.getBillingClient(manager)
						.launchBillingFlow(BillingManager.getActivity(manager), paramsBuilder.build());

				int resultCode = result.code;
				// Code 0 means the store UI launched; the purchase outcome arrives through
				// onPurchasesUpdated.
				if (resultCode == 0) {
					
				} else {
					BillingManager.sendPurchaseFailBroadcast(manager);
				}
			} else {
				ExceptionThrower.throwNullPointer(
						"ProductDetails is required for constructing ProductDetailsParams.");
			}
		} else {
			BillingManager.sendPurchaseFailBroadcast(manager);
		}
	}
}
