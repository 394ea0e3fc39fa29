/*
 * Holds one queued callback event and, when run, forwards its event name and extras to the
 * callback kept in the CallbackBinderStub, with the type choosing which callback method receives
 * them.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {

   public final int type;
   public final CallbackBinderStub callbackHolder;
   public final String eventName;
   public final Bundle extras;


   public CallbackRunnable(CallbackBinderStub callbackHolder, String eventName, Bundle extras, int type) {
      this.type = type;
      this.callbackHolder = callbackHolder;
      this.eventName = eventName;
      this.extras = extras;
   }

   @Override
   public final void run() {
      // Only type 0 goes to extraCallback; every other value, negatives included, goes to
      // onPostMessage.
      switch(this.type) {
      case 0:
         this.callbackHolder.callback.extraCallback(this.eventName, this.extras);
         return;
      default:
         this.callbackHolder.callback.onPostMessage(this.eventName, this.extras);
         return;
      }
   }
}
