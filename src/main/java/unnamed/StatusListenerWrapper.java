/*
 * Forwards every Cronet UrlRequest status callback unchanged to the wrapped listener, so that
 * listener can be used where this subclass is required.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class StatusListenerWrapper extends UrlRequest.StatusListener {

   public final UrlRequest.StatusListener listener;


   public StatusListenerWrapper(UrlRequest.StatusListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onStatus(int status) {
      this.listener.onStatus(status);
   }
}
