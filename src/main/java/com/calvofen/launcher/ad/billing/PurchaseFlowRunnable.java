package com.calvofen.launcher.ad.billing;

import android.text.TextUtils;

import com.midelor.util.CollectionUtils;

import java.util.ArrayList;

import unnamed.BillingFlowParamsBuilder;
import unnamed.ActivityHolder;
import unnamed.ActionDispatcher;
import unnamed.BillingHelper;
import unnamed.RendererCallback;
import unnamed.WindowInsetsListener;
import unnamed.ProductInfo;
import unnamed.ProductParams;
import unnamed.PurchaseFlowParams;
import unnamed.ResponseCode;
import unnamed.SubscriptionOffer;

/**
 * Starts a purchase for skuId. Uses cached details when present; otherwise it queries the store
 * for them first.
 */
final class PurchaseFlowRunnable implements Runnable {

	final String billingType;
	final BillingManager billingManager;
	final String skuId;

	public PurchaseFlowRunnable(
			BillingManager manager,
			String skuId,
			String billingType
	) {
		this.billingType = billingType;
		this.billingManager = manager;
		this.skuId = skuId;
	}

	@Override
	public final void run() {
		BillingFlowParamsBuilder builder = new BillingFlowParamsBuilder();
		builder.billingHelper = new BillingHelper(11);

		// 发起购买时，先查询一下当前商品信息是否存在

		PurchaseFlowParams params = null;

		// 内购
		if (TextUtils.equals("inapp", billingType)) {
			// Locks the list that the details listener refills, so the search sees a complete
			// list.
			ArrayList inAppProducts = BillingManager.getProductDetailsInApp(billingManager);
			synchronized (inAppProducts) {
				for (int i = 0; i < BillingManager.getProductDetailsInApp(billingManager).size(); i++) {
					ProductInfo inAppDetail = (ProductInfo) (BillingManager.getProductDetailsInApp(billingManager).get(i));
					String inAppProductId = inAppDetail.productId;
					// The first match wins: params are built at once and the loop ends.
					if (TextUtils.equals(skuId, inAppProductId)) {

						ArrayList list = new ArrayList<>();
						
						ActionDispatcher actionDispatcher = new ActionDispatcher(4, false);
						actionDispatcher.bindSource(inAppDetail);
						inAppDetail.toString();
						if ((ProductInfo) actionDispatcher.primary != null) {
							list.add(new ProductParams(actionDispatcher));
							ArrayList list2 = new ArrayList<>(list);
							builder.productDetailsList = list2;
							params = builder.build();
							break;
						}
						// Reached only if bindSource leaves primary null.
						throw new NullPointerException(
								"ProductDetails is required for constructing ProductDetailsParams.");
					}
				}
			}
		} else {
			// 订阅
			ArrayList subsProducts = BillingManager.getProductDetailSub(billingManager);
			// Any billingType other than "inapp", including null, searches the subscription cache.
			synchronized (subsProducts) {
				for (int i = 0; i < BillingManager.getProductDetailSub(billingManager).size(); i++) {
					ProductInfo subsDetail = (ProductInfo) (BillingManager.getProductDetailSub(billingManager).get(i));
					String subProductId = subsDetail.productId;
					if (!TextUtils.equals(skuId, subProductId)) {
						continue;
					}
					
					ArrayList products = new ArrayList<>();
					
					ActionDispatcher actionDispatcher = new ActionDispatcher(4, false);
					actionDispatcher.bindSource(subsDetail);
					// Only the first offer's token is used; with no offers, none is set. An empty
					// token throws IllegalArgumentException on this thread.
					if (CollectionUtils.isNotEmpty(subsDetail.offers)) {
						final String offerToken = ((SubscriptionOffer) subsDetail.offers.get(0)).offerToken;
						if (TextUtils.isEmpty(offerToken)) {
							throw new IllegalArgumentException("offerToken can not be empty");
						}
						actionDispatcher.secondary = offerToken;
					}
					subsDetail.toString();
					if ((ProductInfo) actionDispatcher.primary != null) {
						products.add(new ProductParams(actionDispatcher));
						ArrayList products2 = new ArrayList<>(products);
						builder.productDetailsList = products2;
						params = builder.build();
						break;
					}
					throw new NullPointerException(
							"ProductDetails is required for constructing ProductDetailsParams.");
				}
			}
		}

		// On a cache miss, queries just this id. PurchaseFlowDetailsListener then launches with
		// the same builder, so the billing helper set above carries over.
		if (params == null) {
			ArrayList products = new ArrayList<>();
			final ActivityHolder holder = new ActivityHolder(24, false);
			// Mirrors the cache choice above: anything but "inapp" is queried as "subs".
			holder.productType = TextUtils.equals("inapp", billingType) ? "inapp" : "subs";
			holder.productId = skuId;
			products.add(holder.build());
			final RendererCallback rendererCallback = new RendererCallback(7, (byte) 0);
			rendererCallback.setProductList(products);
			final WindowInsetsListener windowInsetsListener = rendererCallback.build();
			BillingManager.getBillingClient(billingManager)
					.queryProductDetails(windowInsetsListener, new PurchaseFlowDetailsListener(this, builder));
		} else {
			ResponseCode result = BillingManager.getBillingClient(billingManager)
					.launchBillingFlow(BillingManager.getActivity(billingManager), params);
			int resultCode = result.code;
			// A non-zero launch code sends the fail broadcast. On success, the outcome arrives
			// through onPurchasesUpdated.
			if (resultCode == 0) {
				
			} else {
				BillingManager.sendPurchaseFailBroadcast(billingManager);
			}
		}
	}
}
