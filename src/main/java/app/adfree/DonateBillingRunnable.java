package app.adfree;

import com.cyveria.qrcode.billing.DonateActivity;

import network.NetworkUtils;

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
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        BillingManager manager = activity.billingManager;
        if (manager.billingClient != null) {
            manager.billingClient.startConnection(
                    new DonateProductsSetupListener(manager));
        }
    }
}
