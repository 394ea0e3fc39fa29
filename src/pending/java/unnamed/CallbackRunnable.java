package unnamed;

import android.os.Bundle;

/**
 * Runs one stored callback later.
 */
public final class CallbackRunnable implements Runnable {

   public final int type;
   public final Object callbackHolder;
   public final Object eventName;
   public final Object extras;


   public CallbackRunnable(Object callbackHolder, Object eventName, Object extras, int type) {
      this.type = type;
      this.callbackHolder = callbackHolder;
      this.eventName = eventName;
      this.extras = extras;
   }

   @Override
   public final void run() {
      // Type 0 goes to extraCallback, type 1 to onPostMessage. Other types (8, from DrawerSortByFavoriteManager.saveFavorites)
      // ran bodies that are not known, so they do nothing.
      switch(this.type) {
      case 0:
         ((CallbackBinderStub) this.callbackHolder).callback.extraCallback((String) this.eventName, (Bundle) this.extras);
         return;
      case 1:
         ((CallbackBinderStub) this.callbackHolder).callback.onPostMessage((String) this.eventName, (Bundle) this.extras);
         return;
      }
   }
}
