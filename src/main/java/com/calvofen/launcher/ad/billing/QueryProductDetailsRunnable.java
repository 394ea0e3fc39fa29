package com.calvofen.launcher.ad.billing;

import com.calvofen.launcher.prime.PrimeActivityShow;

import java.util.ArrayList;

import unnamed.RendererCallback;
import unnamed.ActivityHolder;
import unnamed.WindowInsetsListener;

/**
 * Sends in-app and subscription details as two separate requests. Each listener refills its own
 * cache before notifying the caller.
 */
final class QueryProductDetailsRunnable implements Runnable {

	final ArrayList inAppIds;
	final ArrayList subIds;
	final BillingManager billingManager;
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
		// An empty id list sends no request and leaves the in-app cache as it was.
		if (!inAppIds.isEmpty()) {
			ArrayList products = new ArrayList<>();
			for (int i = 0; i < inAppIds.size(); i++) {
				final ActivityHolder holder = new ActivityHolder(24, false);
				holder.productType = "inapp";
				holder.productId = (String) inAppIds.get(i);
				products.add(holder.build());
			}
			final RendererCallback rendererCallback = new RendererCallback(7, (byte) 0);
			rendererCallback.setProductList(products);

			final WindowInsetsListener windowInsetsListener = rendererCallback.build();
			
			// The wrapping listener fills the cache before the caller's listener runs.
			BillingManager.getBillingClient(billingManager)
					.queryProductDetails(windowInsetsListener, new InAppDetailsListener(this));
		}
		final ArrayList subIds = this.subIds;
		// Subscription ids are queried only when supported. Otherwise the subs cache stays
		// untouched and the caller gets no subs callback.
		if (!subIds.isEmpty() && billingManager.areSubscriptionsSupported()) {
			final ArrayList products = new ArrayList<>();
			for (int i = 0; i < subIds.size(); i++) {
				final ActivityHolder holder = new ActivityHolder(24, false);
				holder.productType = "subs";
				holder.productId = (String) subIds.get(i);
				products.add(holder.build());
			}
			final RendererCallback rendererCallback = new RendererCallback(7, (byte) 0);
			rendererCallback.setProductList(products);
			final WindowInsetsListener windowInsetsListener = rendererCallback.build();
			BillingManager.getBillingClient(billingManager)
					.queryProductDetails(windowInsetsListener, new SubsDetailsListener(this));
		}
	}
}
