package app.adfree;

import android.util.Log;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.i_2;

public final class AcknowledgeListener implements b_2 {

    @Override
    public final void a(i_2 billingResult) {
        // A null result is ignored; otherwise only the response code is logged, and nothing is
        // retried.
        if (billingResult == null) {
            return;
        }
        Log.e("BillingManager", "acknowedgePurchase:  " + billingResult.a);
    }
}
