package com.calvofen.launcher.ad.billing;

/**
 * Runnable that starts the manager's billing service connection, using a BillingManager$1 (SetupFinishedRunnable) bound to
 * the same manager as the callback.
 */
public final class BillingConnectionStarter implements Runnable {

    public final BillingManager billingManager;

    public BillingConnectionStarter(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        this.billingManager.startServiceConnection(new SetupFinishedRunnable(this.billingManager));
    }
}
