package unnamed;

/**
 * Receives the response code together with the product details of a query.
 */
public interface ProductDetailsListener {
   void onProductDetailsResponse(ResponseCode responseCode, ActionDispatcher productDetails);
}
