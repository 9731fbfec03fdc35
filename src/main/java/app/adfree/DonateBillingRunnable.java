/*
 * Starts the billing connection for the donate screen and hands setup to
 * DonateProductsSetupListener. It returns early when the activity has no billing manager, when ads
 * are switched off, or when the manager has no client.
 */
package app.adfree;

import com.cyveria.qrcode.billing.DonateActivity;

import rf.AdSwitches;

public final class DonateBillingRunnable implements Runnable {
    public final DonateActivity activity;

    public DonateBillingRunnable(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.billingManager == null) {
            return;
        }
        // With ads disabled, no billing connection is opened at all.
        if (!AdSwitches.isAdEnabled()) {
            return;
        }
        BillingManager manager = activity.billingManager;
        if (manager.billingClient != null) {
            manager.billingClient.startConnection(
                    new DonateProductsSetupListener(manager));
        }
    }
}
