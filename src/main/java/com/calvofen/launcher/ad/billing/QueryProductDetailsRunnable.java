/*
 * Fetches product details for the given in-app and subscription ids in two independent
 * asynchronous queries. Each query is answered by its own listener, which refills the matching
 * cache in BillingManager and forwards the result to the PrimeActivityShow listener. A query is
 * skipped when its id list is empty, and the subscription query also when the feature is
 * unsupported, so the listener may be called zero, one or two times.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.calvofen.launcher.prime.PrimeActivityShow;

import java.util.ArrayList;

final class QueryProductDetailsRunnable implements Runnable {

	/**
	 * Neither list may be null, because run calls isEmpty on both.
	 */
	final ArrayList inAppIds;
	final ArrayList subIds;
	final BillingManager billingManager;
	/**
	 * Receives each details result after its cache has been updated.
	 */
	final PrimeActivityShow productDetailsResponseListener;

	public QueryProductDetailsRunnable(
			BillingManager manager, ArrayList inAppIds,
			PrimeActivityShow productDetailsResponseListener,
			ArrayList subIds
	) {
		super();
		billingManager = manager;
		this.inAppIds = inAppIds;
		this.productDetailsResponseListener = productDetailsResponseListener;
		this.subIds = subIds;
	}

	@Override
	public final void run() {
		final ArrayList inAppIds = this.inAppIds;
		if (!inAppIds.isEmpty()) {
			ArrayList products = new ArrayList<>();
			// Builds one Product entry per id, all typed "inapp", so ids ["a","b"] become a single
			// query for both.
			for (int i = 0; i < inAppIds.size(); i++) {
				final QueryProductDetailsParams.Product.Builder holder = QueryProductDetailsParams.Product.newBuilder();
				holder.setProductType("inapp");
				holder.setProductId((String) inAppIds.get(i));
				products.add(holder.build());
			}
			final QueryProductDetailsParams.Builder rendererCallback = QueryProductDetailsParams.newBuilder();
			rendererCallback.setProductList(products);

			final QueryProductDetailsParams windowInsetsListener = rendererCallback.build();
			
			BillingManager.getBillingClient(billingManager)
					.queryProductDetailsAsync(windowInsetsListener, new InAppDetailsListener(this));
		}
		final ArrayList subIds = this.subIds;
		// Subscription ids are dropped without notice when areSubscriptionsSupported returns
		// false, and the subscription cache keeps its old contents.
		if (!subIds.isEmpty() && billingManager.areSubscriptionsSupported()) {
			final ArrayList products = new ArrayList<>();
			for (int i = 0; i < subIds.size(); i++) {
				final QueryProductDetailsParams.Product.Builder holder = QueryProductDetailsParams.Product.newBuilder();
				holder.setProductType("subs");
				holder.setProductId((String) subIds.get(i));
				products.add(holder.build());
			}
			final QueryProductDetailsParams.Builder rendererCallback = QueryProductDetailsParams.newBuilder();
			rendererCallback.setProductList(products);
			final QueryProductDetailsParams windowInsetsListener = rendererCallback.build();
			BillingManager.getBillingClient(billingManager)
					.queryProductDetailsAsync(windowInsetsListener, new SubsDetailsListener(this));
		}
	}
}
