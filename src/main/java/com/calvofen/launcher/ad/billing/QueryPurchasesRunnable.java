package com.calvofen.launcher.ad.billing;

import android.os.Handler;

import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import unnamed.BillingClientImpl;
import unnamed.BooleanCompare;
import unnamed.DispatchRunnable8;
import unnamed.PurchasesQueryListener;
import unnamed.PurchasesQueryTask;
import unnamed.ResponseCode;

/**
 * Queries owned in-app purchases, then subscriptions if supported. Both results go through
 * handleQueryPurchasesResult.
 */
final class QueryPurchasesRunnable implements Runnable {

	final BillingManager billingManager;

	public QueryPurchasesRunnable(final BillingManager manager) {
		billingManager = manager;
	}

	@Override
	public final void run() {
		final BooleanCompare billingClient = BillingManager.getBillingClient(billingManager);
		// No query runs once destroy has cleared the client.
		if (billingClient != null) {
			BooleanCompare compare = BillingManager.getBillingClient(billingManager);
			InAppPurchasesListener listener = new InAppPurchasesListener(this);
			BillingClientImpl client = (BillingClientImpl) compare;
			
			
			final PurchasesQueryListener listener2 = listener;
			client.getClass();
			String type = "inapp";

			Callable queryTask = new PurchasesQueryTask(client, listener2, type);
			// Each query is allowed 30000 ms, i.e. 30 s. The timeout runnable is given the same
			// listener.
			long timeoutMs = 30000;
			DispatchRunnable8 timeoutRunnable = new DispatchRunnable8(23, client, listener2);
			Handler handler = client.getHandler();
			Future future = BillingClientImpl.executeAsync(queryTask, timeoutMs, timeoutRunnable, handler, client.getExecutor());
			zzjs missingResult = zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC;

			// A null future means the task did not start. The listener is then called directly
			// with the client's connection result.
			if (future == null) {
				final ResponseCode responseCode = client.getConnectionResult();
				client.logFailure(9, responseCode, missingResult);
				listener.onQueryPurchasesResponse(responseCode, zzca.p());
			}
			
			// The support check logs its own event each time it runs.
			if (billingManager.areSubscriptionsSupported()) {
				BooleanCompare compare1 = BillingManager.getBillingClient(billingManager);
				SubsPurchasesListener listener1 = new SubsPurchasesListener(this);
				client = (BillingClientImpl) compare1;
				
				final PurchasesQueryListener listener3 = listener1;
				client.getClass();
				String type2 = "subs";

				Callable queryTask2 = new PurchasesQueryTask(client, listener3, type2);
				long timeoutMs2 = 30000;
				DispatchRunnable8 timeoutRunnable2 = new DispatchRunnable8(23, client, listener3);
				Handler handler2 = client.getHandler();
				Future future2 = BillingClientImpl.executeAsync(queryTask2, timeoutMs2, timeoutRunnable2, handler2, client.getExecutor());
				zzjs missingResult2 = zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC;

				// Same fallback as the in-app query, reported to the subs listener.
				if (future2 == null) {
					final ResponseCode responseCode = client.getConnectionResult();
					client.logFailure(9, responseCode, missingResult2);
					listener1.onQueryPurchasesResponse(responseCode, zzca.p());
				}
			}
		}
	}
}
