/*
 * Checks a list of product parameters and assembles a FlowParams from it. Validation failures are
 * reported through ArgumentChecks.fail and make build return null. Otherwise it sets the
 * package-name flag from the first product's JSON and attaches empty subscription-update and SKU
 * lists. It also attaches a list built from the products.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzca;

import java.util.ArrayList;
import java.util.Iterator;

/**
	* Builder to help create the BillingFlowParams.
	*/
public final class BillingFlowParamsBuilder {
	public ArrayList productDetailsList;
	public SubscriptionUpdate billingHelper;

	public final FlowParams build() {
		// A null or empty list fails first, so the get(0) below always has an element.
		if (this.productDetailsList == null || this.productDetailsList.isEmpty()) {
			ArgumentChecks.fail("Details of the products must be provided.");
			return null;
		} else {
			if (this.productDetailsList != null) {
				Iterator iterator = this.productDetailsList.iterator();

				while(iterator.hasNext()) {
					ProductParams params = (ProductParams)iterator.next();
					// A single null entry anywhere in the list fails the whole build.
					if (params == null) {
						ArgumentChecks.fail("ProductDetailsParams cannot be null.");
						return null;
					}
				}
			}

			FlowParams flowParams = new FlowParams();
			// True when the first product's JSON has a non-empty "packageName"; optString returns
			// an empty string when the key is missing.
			flowParams.hasPackageName = !((ProductParams) this.productDetailsList.get(0)).productDetails.json.optString("packageName").isEmpty();
			this.billingHelper.getClass();
			boolean hasOldPurchase;
			// TextUtils.isEmpty(null) is true, so both checks pass and hasOldPurchase is false.
			if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
				hasOldPurchase = false;
			} else {
				hasOldPurchase = true;
			}

			boolean noExternalTransactionId = TextUtils.isEmpty(null);
			if (hasOldPurchase && !noExternalTransactionId) {
				ArgumentChecks.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
				return null;
			} else {
				flowParams.subscriptionUpdateParams = new ByteStrings(23);
				flowParams.skuDetailsList = new ArrayList();
				zzca paramsList;
				// The list was checked as non-null above, so zzca.n is given the product list.
				if (this.productDetailsList != null) {
					paramsList = zzca.n(this.productDetailsList);
				} else {
					paramsList = zzca.p();
				}

				flowParams.productDetailsParamsList = paramsList;
				return flowParams;
			}

		}
	}
}
