package com.calvofen.launcher.ad.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.theme.ThemeColor;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkn;
import com.midelor.util.ThreadPoolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.BillingClientBuilder;
import unnamed.BillingClientImpl;
import unnamed.BillingCodes;
import unnamed.BooleanCompare;
import unnamed.ConfigurationCompat;
import unnamed.Engine;
import unnamed.ExtendedBillingClient;
import unnamed.LogEvents;
import unnamed.PurchaseData;
import unnamed.ReadyCheckOptions;
import unnamed.ResponseCode;
import unnamed.StringPathShape;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public final class BillingManager {

	private final AppCompatActivity mActivity;
	/**
	 * Purchases that passed signature verification. The whole list is handed to the listener after
	 * each update.
	 */
	private final ArrayList mPurchases = new ArrayList<>();
	/**
	 * In-app details from the last query. The details listener replaces the contents under this
	 * list's own lock, and PurchaseFlowRunnable searches it under the same lock.
	 */
	private final ArrayList mProductDetailsInApp = new ArrayList<>();
	/**
	 * Subscription details, kept under the same locking rule as the in-app list.
	 */
	private final ArrayList mProductDetailSub = new ArrayList<>();
	private final BillingUpdatesListener mBillingUpdatesListener;
	private BillingClientImpl mBillingClient;

	// 必须等 setup step 成功，才能往下走
	private boolean mIsServiceConnected;

	/**
	 * Builds the client with this manager as the purchase listener, then hands setup to
	 * ThreadPoolUtils instead of running it inline.
	 */
	public BillingManager(AppCompatActivity activity, BillingUpdatesListener updatesListener) {
		mActivity = activity;
		mBillingUpdatesListener = updatesListener;

		final BillingClientBuilder builder = new BillingClientBuilder(activity);
		builder.pendingPurchases = new Engine(27);
		builder.featureEnabled = true;
		builder.listener = this;
		if (builder.listener == null) {
			ConfigurationCompat.throwIllegalArgument("Please provide a valid listener for purchases updates.");
			throw null;
		}
		if (builder.pendingPurchases == null) {
			ConfigurationCompat.throwIllegalArgument(
					"Pending purchases for one-time products must be supported.");
			throw null;
		}
		builder.pendingPurchases.getClass();
		BillingManager listener = builder.listener;
		Engine engine = builder.pendingPurchases;
		BillingClientImpl billingClient;
		// listener was set to this just above, so the listener-taking constructors are the ones
		// used.
		if (listener != null) {
			billingClient = builder.useExtendedClient() ? new ExtendedBillingClient(engine, activity, listener, builder) :
					new BillingClientImpl(engine, activity, listener, builder);
		} else {
			billingClient =
					builder.useExtendedClient() ? new ExtendedBillingClient(engine, activity, builder) :
							new BillingClientImpl(engine, activity, builder);
		}

		mBillingClient = billingClient;
		// Setup does not wait for a connection. The queryPurchases call inside it connects first
		// if needed.
		ThreadPoolUtils.executeTask(new SetupFinishedRunnable(BillingManager.this));
	}

	/**
	 * These static accessors let the package's runnables and listeners reach private state.
	 */
	public static Activity getActivity(BillingManager manager) {
		return manager.mActivity;
	}

	public static BooleanCompare getBillingClient(BillingManager manager) {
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

	public static void setIsServiceConnected(BillingManager manager, boolean isServiceConnected) {
		manager.mIsServiceConnected = isServiceConnected;
	}

	/**
	 * Only a successful result with a live client reaches onPurchasesUpdated. Any other result is
	 * dropped without telling the listener.
	 */
	public static void handleQueryPurchasesResult(BillingManager manager, ResponseCode responseCode, List list) {
		AppCompatActivity activity = manager.mActivity;
		if (manager.mBillingClient != null && responseCode.code == 0) {
			manager.onPurchasesUpdated(responseCode, list);
			return;
		}
		int code = responseCode.code;
	}

	// Notifies the app that the purchase could not be started
	public static void sendPurchaseFailBroadcast(BillingManager manager) {
		Context activity = manager.mActivity;
		// Without an activity no broadcast is sent.
		if (activity == null) {
			return;
		}
		// The action is the activity's class name followed by the fixed suffix, e.g. class a.b.C
		// gives "a.b.Ccom.color.launcher.SEND_PURCHASE_FAIL_INTENT". It is limited to this
		// package.
		activity.sendBroadcast(new Intent(activity.getClass().getName()
				.concat("com.calvofen.launcher.SEND_PURCHASE_FAIL_INTENT")).setPackage("com.calvofen.launcher"));
	}

	/**
	 * Returns true only when the client is ready and reports subscription support. Each path logs
	 * the outcome through the client before returning.
	 */
	public final boolean areSubscriptionsSupported() {
		final ResponseCode responseCode;
		BillingClientImpl client = mBillingClient;

		// When the client is not ready, the answer is the service-not-ready code and the
		// subscription flag is not read.
		if (!client.checkReady(ReadyCheckOptions.defaults)) {
			responseCode = BillingCodes.serviceNotReady;
			int i = responseCode.code;
			if (i != 0) {
				client.logFailure(5, responseCode, zzjs.SERVICE_CONNECTION_NOT_READY);
			} else {
				try {
					client.logSuccessEvent(LogEvents.createSuccessEvent(5, zzjz.BROADCAST_ACTION_UNSPECIFIED));
				} catch (final Throwable t) {
					zzc.i("BillingClient");
				}
			}

		} else {
			if (client.subscriptionsSupported) {
				responseCode = BillingCodes.featureSupported;
			} else {
				responseCode = BillingCodes.featureNotSupported;
			}
			zzjs failureReason = zzjs.SUBSCRIPTIONS_NOT_SUPPORTED;
			final int i = responseCode.code;
			if (i != 0) {
				int i2 = LogEvents.mode;
				zzjl request = null;
				// A failure while building the log entry is swallowed and a null entry is passed
				// on, so logging never changes the answer.
				try {
					zzjj logBuilder = zzjl.u();
					zzjq resultBuilder = zzju.s();
					resultBuilder.j(responseCode.code);
					final String message = responseCode.message;
					resultBuilder.g();
					zzju.u((zzju) resultBuilder.b, message);
					resultBuilder.h(failureReason);
					logBuilder.h(resultBuilder);
					logBuilder.k(5);
					zzgl typeBuilder = zzkn.r();
					typeBuilder.g();
					zzkn.s((zzkn) typeBuilder.b, 2);
					final zzkn typeInfo = (zzkn) typeBuilder.f();
					logBuilder.g();
					zzjl.z((zzjl) logBuilder.b, typeInfo);
					request = (zzjl) logBuilder.f();
				} catch (final Exception e) {
					zzc.i("BillingLogger");
				}
				client.logFailureEvent(request);

			} else {
				int requestCode = LogEvents.mode;
				zzjp request = null;
				try {
					zzgl eventBuilder = zzjp.s();
					eventBuilder.g();
					zzjp.r((zzjp) eventBuilder.b, 5);
					zzgl typeBuilder = zzkn.r();
					typeBuilder.g();
					zzkn.s((zzkn) typeBuilder.b, 2);
					final zzkn typeInfo = (zzkn) typeBuilder.f();
					eventBuilder.g();
					zzjp.v((zzjp) eventBuilder.b, typeInfo);
					request = (zzjp) eventBuilder.f();
				} catch (final Exception e) {
					zzc.i("BillingLogger");
				}
				client.logSuccessEvent(request);
			}
		}
		// Code 0 means supported; any other code gives false.
		return responseCode.code == 0;
	}

	/**
	 * The client is closed and cleared only when it is ready or connected; otherwise the reference
	 * is kept.
	 */
	public final void destroy() {
		BillingClientImpl billingClientImpl = mBillingClient;
		boolean isReady = billingClientImpl != null && (billingClientImpl.ready ? true :
				billingClientImpl.checkConnected());
		if (isReady) {
			mBillingClient.endConnection();
			mBillingClient = null;
		}
	}

	/**
	 * Runs at once when connected, otherwise after a successful connection. A failed connection
	 * sends the purchase-fail broadcast.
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
	 * A non-zero code returns without calling the listener. Each purchase must pass signature
	 * verification; an IOException counts as unverified and the purchase is skipped.
	 */
	public final void onPurchasesUpdated(final ResponseCode responseCode, final List<PurchaseData> list) {
		if (responseCode.code != 0) {
			return;
		}
		final ArrayList arrayList = mPurchases;
		if (list != null) {
			final Iterator<PurchaseData> it = list.iterator();
			while (it.hasNext()) {
				final PurchaseData purchase = it.next();
				final String originalJson = purchase.originalJson;
				final JSONObject json = purchase.json;
				final String signature = purchase.signature;
				boolean verified = false;
				try {
					verified = ThemeColor.verifyPurchase(originalJson, signature);
				} catch (final IOException ex) {
					Log.e("BillingManager", "Got an exception trying to validate a purchase: " + ex);
				}
				if (!verified) {
					purchase.toString();
				} else {
					// Only purchase state 1 with acknowledged explicitly false is acknowledged. A
					// missing acknowledged field counts as already acknowledged.
					if (purchase.getPurchaseState() == 1 && !json.optBoolean("acknowledged", true)) {
						// Prefers the token field and falls back to purchaseToken.
						final String optString = json.optString("token", json.optString("purchaseToken"));
						if (optString == null) {
							ConfigurationCompat.throwIllegalArgument("Purchase token must be set");
							return;
						}
						final StringPathShape shape = new StringPathShape(8);
						shape.value = optString;
						final BillingClientImpl billingClient = this.mBillingClient;
						if (billingClient != null) {
							// The acknowledge result is ignored.
							billingClient.acknowledgePurchase(shape, new NoOpDataBindingComponent());
						}
					}
					purchase.toString();
					// The verified purchase is listed whether or not an acknowledge was sent.
					arrayList.add(purchase);
				}
			}
		}
		// The listener is called even when list is null, and receives the accumulated list.
		mBillingUpdatesListener.onPurchasesUpdated(arrayList);
	}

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
	 * Each call creates its own listener, so the given runnable runs only on this attempt's
	 * success.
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
	 * onBillingClientSetupFinished fires from the setup task, before any connection exists.
	 * onPurchasesUpdated receives the verified purchase list.
	 */
	public interface BillingUpdatesListener {
		void onBillingClientSetupFinished();

		void onPurchasesUpdated(ArrayList purchases);
	}
}
