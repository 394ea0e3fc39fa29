/*
 * Handles the single-product details lookup that PurchaseFlowRunnable starts when the requested id
 * is not cached. It uses the first returned product, adds the first offer token for subscriptions,
 * and launches the billing flow with the builder handed over by the runnable. An empty result or a
 * non-OK launch sends the purchase-fail broadcast.
 */
package com.calvofen.launcher.ad.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigurationCompat;
import unnamed.ExceptionThrower;

// 发起购买前，查询是否有商品
final class PurchaseFlowDetailsListener implements ProductDetailsResponseListener {
	/**
	 * Created by PurchaseFlowRunnable; its product list is filled here just before build.
	 */
	final BillingFlowParams.Builder builder;
	final PurchaseFlowRunnable task;

	public PurchaseFlowDetailsListener(
			final PurchaseFlowRunnable runnable,
			final BillingFlowParams.Builder paramsBuilder
	) {
		task = runnable;
		builder = paramsBuilder;
	}

	@Override
	public final void onProductDetailsResponse(
			final BillingResult code,
			final QueryProductDetailsResult dispatcher
	) {
		final BillingManager manager = task.billingManager;
		final int i = code.getResponseCode();
		final List b = dispatcher.getProductDetailsList();
		
		// An empty list means Play knows no such product, whatever the response code, and leads to
		// the fail broadcast in the final branch.
		if (!b.isEmpty()) {
			// The query asked for one id, so only the first entry matters.
			ProductDetails details = (ProductDetails) b.get(0);
			final ArrayList arrayList = new ArrayList();

			BillingFlowParams.ProductDetailsParams.Builder actionDispatcher = BillingFlowParams.ProductDetailsParams.newBuilder();
			actionDispatcher.setProductDetails(details);

			// For "subs" the first offer's token is required; a subscription with no offers is
			// launched without a token.
			if (TextUtils.equals("subs", details.getProductType())) {
				final List offers = details.getSubscriptionOfferDetails();
				if (CollectionUtils.isNotEmpty(offers)) {
					final String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
					// An empty token is reported through ConfigurationCompat.throwIllegalArgument;
					// if that call returns, the method ends without launching or broadcasting.
					if (TextUtils.isEmpty(offerToken)) {
						ConfigurationCompat.throwIllegalArgument("offerToken can not be empty");
						return;
					}
					actionDispatcher.setOfferToken(offerToken);
				}
			}
			
			
			if (details != null) {
				arrayList.add(actionDispatcher.build());
				final ArrayList productDetailsList = new ArrayList(arrayList);
				final BillingFlowParams.Builder paramsBuilder = builder;
				paramsBuilder.setProductDetailsParamsList(productDetailsList);
				BillingResult result = BillingManager.getBillingClient(manager)
						.launchBillingFlow(BillingManager.getActivity(manager), paramsBuilder.build());

				int resultCode = result.getResponseCode();
				// On OK the outcome arrives later through BillingManager.onPurchasesUpdated; any
				// other code means the flow did not start.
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
