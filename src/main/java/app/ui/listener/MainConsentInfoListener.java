/*
 * After consent information updates successfully, asks the User Messaging Platform to load and
 * show the consent form only if one is required.
 */
package app.ui.listener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.cyveria.qrcode.activity.MainActivity;

public final class MainConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final MainActivity activity;

    public MainConsentInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {

        // The activity hosts the form. ConsentFormDismissedListener receives the outcome,
        // including any load or show error.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissedListener());
    }
}
