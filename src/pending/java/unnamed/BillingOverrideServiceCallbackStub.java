/*
 * Passes a callback interface descriptor to the zzbb constructor and keeps the zzp it is given in
 * a public final field.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbb;
import com.google.android.gms.internal.play_billing.zzp;

public final class BillingOverrideServiceCallbackStub extends zzbb {
   public final zzp callback;

   public BillingOverrideServiceCallbackStub(zzp callback) {
      super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
      this.callback = callback;
   }
}
