/*
 * Callback interface that receives a billing result together with the result of a product details
 * query.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsResult;

public interface ProductDetailsListener {
   void onProductDetailsResponse(BillingResult responseCode, QueryProductDetailsResult productDetails);
}
