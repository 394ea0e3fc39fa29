/*
 * Starts a purchase for one product id. It first searches the cached in-app or subscription
 * details under the list's lock and builds BillingFlowParams from a match. When nothing matches,
 * it queries Play for that single id and leaves the launch to PurchaseFlowDetailsListener, passing
 * along the same builder. A direct launch that does not return OK sends the purchase-fail
 * broadcast.
 */
package com.calvofen.launcher.ad.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;

final class PurchaseFlowRunnable implements Runnable {

	/**
	 * Only the exact value "inapp" selects in-app handling; any other value, null included, takes
	 * the subscription path and queries with type "subs".
	 */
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
		// One builder serves both paths; on the lookup path PurchaseFlowDetailsListener finishes
		// it.
		BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

		// 发起购买时，先查询一下当前商品信息是否存在

		BillingFlowParams params = null;

		// 内购
		if (TextUtils.equals("inapp", billingType)) {
			ArrayList inAppProducts = BillingManager.getProductDetailsInApp(billingManager);
			// Locks the list that InAppDetailsListener refills, so the scan sees one consistent
			// snapshot.
			synchronized (inAppProducts) {
				for (int i = 0; i < BillingManager.getProductDetailsInApp(billingManager).size(); i++) {
					ProductDetails inAppDetail = (ProductDetails) (BillingManager.getProductDetailsInApp(billingManager).get(i));
					String inAppProductId = inAppDetail.getProductId();
					// The first matching id wins, and the break leaves params set so the lookup
					// below is skipped.
					if (TextUtils.equals(skuId, inAppProductId)) {

						ArrayList list = new ArrayList<>();
						
						BillingFlowParams.ProductDetailsParams.Builder actionDispatcher = BillingFlowParams.ProductDetailsParams.newBuilder();
						actionDispatcher.setProductDetails(inAppDetail);
						inAppDetail.toString();
						if (inAppDetail != null) {
							list.add(actionDispatcher.build());
							ArrayList list2 = new ArrayList<>(list);
							builder.setProductDetailsParamsList(list2);
							params = builder.build();
							break;
						}
						// Reached only if the details are null.
						throw new NullPointerException(
								"ProductDetails is required for constructing ProductDetailsParams.");
					}
				}
			}
		} else {
			// 订阅
			ArrayList subsProducts = BillingManager.getProductDetailSub(billingManager);
			// Same locked scan over the subscription cache that SubsDetailsListener refills.
			synchronized (subsProducts) {
				for (int i = 0; i < BillingManager.getProductDetailSub(billingManager).size(); i++) {
					ProductDetails subsDetail = (ProductDetails) (BillingManager.getProductDetailSub(billingManager).get(i));
					String subProductId = subsDetail.getProductId();
					if (!TextUtils.equals(skuId, subProductId)) {
						continue;
					}
					
					ArrayList products = new ArrayList<>();
					
					BillingFlowParams.ProductDetailsParams.Builder actionDispatcher = BillingFlowParams.ProductDetailsParams.newBuilder();
					actionDispatcher.setProductDetails(subsDetail);
					// The first offer's token is attached when offers exist; an empty token throws
					// IllegalArgumentException out of run with no broadcast, and leaving the
					// synchronized block releases the lock.
					if (CollectionUtils.isNotEmpty(subsDetail.getSubscriptionOfferDetails())) {
						final String offerToken = subsDetail.getSubscriptionOfferDetails().get(0).getOfferToken();
						if (TextUtils.isEmpty(offerToken)) {
							throw new IllegalArgumentException("offerToken can not be empty");
						}
						actionDispatcher.setOfferToken(offerToken);
					}
					subsDetail.toString();
					if (subsDetail != null) {
						products.add(actionDispatcher.build());
						ArrayList products2 = new ArrayList<>(products);
						builder.setProductDetailsParamsList(products2);
						params = builder.build();
						break;
					}
					throw new NullPointerException(
							"ProductDetails is required for constructing ProductDetailsParams.");
				}
			}
		}

		// params stays null when the cache has no entry for skuId, for example before
		// queryProductDetailsAsync has filled it; a one-product query is then sent and the launch
		// happens in the callback.
		if (params == null) {
			ArrayList products = new ArrayList<>();
			final QueryProductDetailsParams.Product.Builder holder = QueryProductDetailsParams.Product.newBuilder();
			// For example, "inapp" queries type "inapp", while "subs" or any other value queries
			// "subs".
			holder.setProductType(TextUtils.equals("inapp", billingType) ? "inapp" : "subs");
			holder.setProductId(skuId);
			products.add(holder.build());
			final QueryProductDetailsParams.Builder rendererCallback = QueryProductDetailsParams.newBuilder();
			rendererCallback.setProductList(products);
			final QueryProductDetailsParams windowInsetsListener = rendererCallback.build();
			BillingManager.getBillingClient(billingManager)
					.queryProductDetailsAsync(windowInsetsListener, new PurchaseFlowDetailsListener(this, builder));
		} else {
			// Cached path: launch at once; code 0 means the flow started, and its result arrives
			// through onPurchasesUpdated.
			BillingResult result = BillingManager.getBillingClient(billingManager)
					.launchBillingFlow(BillingManager.getActivity(billingManager), params);
			int resultCode = result.getResponseCode();
			if (resultCode == 0) {
				
			} else {
				BillingManager.sendPurchaseFailBroadcast(billingManager);
			}
		}
	}
}
