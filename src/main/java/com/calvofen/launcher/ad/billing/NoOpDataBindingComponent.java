/*
 * Passed to acknowledgePurchase in BillingManager.onPurchasesUpdated; a new stateless instance is
 * created for each acknowledged purchase.
 */
package com.calvofen.launcher.ad.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

// Acknowledge callback whose result is ignored
final class NoOpDataBindingComponent implements AcknowledgePurchaseResponseListener {
	public NoOpDataBindingComponent() {
	}

	@Override
	public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
	}
}
