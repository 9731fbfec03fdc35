/*
 * Receives the failure callback of a consent-information update and reads the error's code and
 * message into a "code: message" string.
 */
package app.ui.listener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        String.format("%s: %s", formError.getErrorCode(), formError.getMessage());
    }
}
