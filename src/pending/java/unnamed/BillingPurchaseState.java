/*
 * Bundles the context, billing manager and listener with a mutable connection flag and purchases
 * collection. It creates two PurchaseUpdateReceiver objects over this same state that differ only
 * in their boolean argument.
 */
package unnamed;

import android.content.Context;

import com.calvofen.launcher.ad.billing.BillingManager;
import com.google.android.gms.internal.play_billing.zzcf;

public final class BillingPurchaseState {
    public final Context context;
    public final BillingManager billingManager;
    public final PurchasesListener listener;
    public boolean connected;
    public zzcf purchases = zzcf.n();
    public final PurchaseUpdateReceiver purchaseUpdater;
    public final PurchaseUpdateReceiver restoreUpdater;

    public BillingPurchaseState(Context context, BillingManager billingManager, ActionDispatcher dispatcher) {
        this.context = context;
        this.billingManager = billingManager;
        this.listener = dispatcher;
        this.purchaseUpdater = new PurchaseUpdateReceiver(this, true);
        this.restoreUpdater = new PurchaseUpdateReceiver(this, false);
    }
}
