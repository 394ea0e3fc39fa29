/*
 * Wraps a Play Billing BillingClient for one activity. The constructor builds the client and
 * schedules a setup task. Each public query or purchase method wraps its work in a Runnable, which
 * runs at once when mIsServiceConnected is true or otherwise after startServiceConnection reports
 * success. The query listeners cache fetched product details in two lists, and the purchase flow
 * searches those lists before asking Play again. Purchases from the purchase queries and from the
 * client's own update callback all pass through onPurchasesUpdated, which acknowledges verified
 * ones and forwards the accumulated list to the BillingUpdatesListener.
 */
package com.calvofen.launcher.ad.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.theme.ThemeColor;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.midelor.util.ThreadPoolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public final class BillingManager implements PurchasesUpdatedListener {

	/**
	 * Kept as the activity itself; it is the target of launchBillingFlow and the Context for the
	 * purchase-fail broadcast.
	 */
	private final AppCompatActivity mActivity;
	/**
	 * Collects every verified purchase across onPurchasesUpdated calls and is never cleared here,
	 * so each update hands the listener earlier entries as well, and a repeated query keeps
	 * duplicates.
	 */
	private final ArrayList mPurchases = new ArrayList<>();
	/**
	 * Cache of in-app ProductDetails, replaced wholesale by InAppDetailsListener and scanned by
	 * PurchaseFlowRunnable; both lock on this list object.
	 */
	private final ArrayList mProductDetailsInApp = new ArrayList<>();
	/**
	 * Subscription counterpart of the in-app cache, refilled by SubsDetailsListener under the same
	 * list-object lock.
	 */
	private final ArrayList mProductDetailSub = new ArrayList<>();
	private final BillingUpdatesListener mBillingUpdatesListener;
	/**
	 * Not final because destroy sets it to null once the connection has ended.
	 */
	private BillingClient mBillingClient;

	// 必须等 setup step 成功，才能往下走
	private boolean mIsServiceConnected;

	/**
	 * The client registers this object as its PurchasesUpdatedListener, accepts pending one-time
	 * purchases and reconnects on its own; the shown code first calls startConnection from the
	 * setup task's queryPurchases.
	 */
	public BillingManager(AppCompatActivity activity, BillingUpdatesListener updatesListener) {
		mActivity = activity;
		mBillingUpdatesListener = updatesListener;

		mBillingClient = BillingClient.newBuilder(activity)
				.setListener(this)
				.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
				.enableAutoServiceReconnection()
				.build();
		// The setup task calls onBillingClientSetupFinished and then queryPurchases, which
		// connects first while mIsServiceConnected is still false.
		ThreadPoolUtils.executeTask(new SetupFinishedRunnable(BillingManager.this));
	}

	/**
	 * These static accessors let the package's runnables and listeners reach private state; each
	 * returns the field's own object, not a copy.
	 */
	public static Activity getActivity(BillingManager manager) {
		return manager.mActivity;
	}

	public static BillingClient getBillingClient(BillingManager manager) {
		return manager.mBillingClient;
	}

	public static BillingUpdatesListener getBillingUpdatesListener(BillingManager manager) {
		return manager.mBillingUpdatesListener;
	}

	public static ArrayList getProductDetailSub(BillingManager manager) {
		return manager.mProductDetailSub;
	}

	public static ArrayList getProductDetailsInApp(BillingManager manager) {
		return manager.mProductDetailsInApp;
	}

	/**
	 * Written only by ServiceConnectionListener: true after a successful setup, false on
	 * disconnect.
	 */
	public static void setIsServiceConnected(BillingManager manager, boolean isServiceConnected) {
		manager.mIsServiceConnected = isServiceConnected;
	}

	/**
	 * Shared by the in-app and subscription purchase queries; only a response code of 0 (OK) with
	 * a live client feeds the list into onPurchasesUpdated, and every other case stops here.
	 */
	public static void handleQueryPurchasesResult(BillingManager manager, BillingResult responseCode, List list) {
		AppCompatActivity activity = manager.mActivity;
		if (manager.mBillingClient != null && responseCode.getResponseCode() == 0) {
			manager.onPurchasesUpdated(responseCode, list);
			return;
		}
		int code = responseCode.getResponseCode();
	}

	// Notifies the app that the purchase could not be started
	public static void sendPurchaseFailBroadcast(BillingManager manager) {
		Context activity = manager.mActivity;
		if (activity == null) {
			return;
		}
		// The action is the activity's class name with a fixed suffix appended, and setPackage
		// limits delivery to receivers in that package.
		activity.sendBroadcast(new Intent(activity.getClass().getName()
				.concat("com.calvofen.launcher.SEND_PURCHASE_FAIL_INTENT")).setPackage("com.calvofen.launcher"));
	}

	/**
	 * Called by both query runnables before their subscription requests; it returns true only when
	 * the feature check answers 0.
	 */
	public final boolean areSubscriptionsSupported() {
		final BillingResult responseCode = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
		return responseCode.getResponseCode() == 0;
	}

	/**
	 * Ends the connection and drops the client only when the client reports ready; afterwards
	 * QueryPurchasesRunnable and onPurchasesUpdated skip their client calls.
	 */
	public final void destroy() {
		BillingClient billingClientImpl = mBillingClient;
		boolean isReady = billingClientImpl != null && billingClientImpl.isReady();
		if (isReady) {
			mBillingClient.endConnection();
			mBillingClient = null;
		}
	}

	/**
	 * A billingType of "inapp" selects the in-app cache, and PurchaseFlowRunnable treats any other
	 * value as a subscription.
	 */
	public final void initiatePurchaseFlow(final String skuId, final String billingType) {
		final Runnable purchaseFlowRunnable = new PurchaseFlowRunnable(this, skuId, billingType);
		if (mIsServiceConnected) {
			purchaseFlowRunnable.run();
		} else {
			startServiceConnection(purchaseFlowRunnable);
		}
	}

	/**
	 * A non-OK result returns without notifying the listener. A purchase is kept only if
	 * ThemeColor.verifyPurchase accepts its JSON and signature, and an IOException counts as
	 * unverified. A null list still notifies the listener with the purchases gathered so far.
	 */
	@Override
	public final void onPurchasesUpdated(final BillingResult responseCode, final List<Purchase> list) {
		if (responseCode.getResponseCode() != 0) {
			return;
		}
		final ArrayList arrayList = mPurchases;
		if (list != null) {
			final Iterator<Purchase> it = list.iterator();
			while (it.hasNext()) {
				final Purchase purchase = it.next();
				final String originalJson = purchase.getOriginalJson();
				final String signature = purchase.getSignature();
				boolean verified = false;
				try {
					verified = ThemeColor.verifyPurchase(originalJson, signature);
				} catch (final IOException ex) {
					Log.e("BillingManager", "Got an exception trying to validate a purchase: " + ex);
				}
				if (!verified) {
					purchase.toString();
				} else {
					// Purchase state 1 is PURCHASED, so pending purchases are not acknowledged
					// yet; the acknowledgement's result is discarded.
					if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
						final String optString = purchase.getPurchaseToken();
						final AcknowledgePurchaseParams shape = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
						final BillingClient billingClient = this.mBillingClient;
						if (billingClient != null) {
							billingClient.acknowledgePurchase(shape, new NoOpDataBindingComponent());
						}
					}
					purchase.toString();
					arrayList.add(purchase);
				}
			}
		}
		mBillingUpdatesListener.onPurchasesUpdated(arrayList);
	}

	/**
	 * An empty id list skips the query for that type; the listener is called once for each type
	 * that is actually queried.
	 */
	public final void queryProductDetailsAsync(
			ArrayList inAppIds, ArrayList subIds,
			PrimeActivityShow productDetailsResponseListener) {
		final Runnable queryProductDetailsRunnable = new QueryProductDetailsRunnable(
				BillingManager.this,
				inAppIds,
				productDetailsResponseListener,
				subIds
		);
		if (mIsServiceConnected) {
			queryProductDetailsRunnable.run();
		} else {
			startServiceConnection(queryProductDetailsRunnable);
		}
	}

	public final void queryPurchases() {
		final Runnable queryToExecute = new QueryPurchasesRunnable(BillingManager.this);
		if (mIsServiceConnected) {
			queryToExecute.run();
		} else {
			startServiceConnection(queryToExecute);
		}
	}

	/**
	 * Each call registers a fresh ServiceConnectionListener that carries the task to run once
	 * setup reports OK.
	 */
	public final void startServiceConnection(final Runnable executeOnSuccess) {
		mBillingClient.startConnection(
				new ServiceConnectionListener(
						BillingManager.this,
						executeOnSuccess
				)
		);
	}

	/**
	 * onBillingClientSetupFinished comes from the setup task before the first purchase query, and
	 * onPurchasesUpdated receives the accumulated verified purchases.
	 */
	public interface BillingUpdatesListener {
		void onBillingClientSetupFinished();

		void onPurchasesUpdated(ArrayList purchases);
	}
}
