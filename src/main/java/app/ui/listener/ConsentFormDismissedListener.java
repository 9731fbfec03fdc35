/*
 * Receives the callback that the consent form flow has closed. The FormError argument is null when
 * loading and showing the form raised no error.
 */
package app.ui.listener;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError loadAndShowError) {

        // Only a non-null error has a code and message to read, so a clean close does nothing
        // here.
        if (loadAndShowError != null) {
            String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage());
        }
    }
}
