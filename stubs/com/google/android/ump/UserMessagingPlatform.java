// Stand-in for Google's User Messaging Platform (consent) SDK: consent information updates at once and
// no consent form is required, so loadAndShowConsentFormIfRequired dismisses at once without error,
// unless a test says the form is required: it is then a plain dialog over the activity, and closing it
// dismisses without error.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    /** Only a test sets this, to play a user whom the form must ask. */
    public static boolean formRequired;

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (!formRequired) {
            listener.onConsentFormDismissed(null);
            return;
        }
        AlertDialog form = new AlertDialog.Builder(activity).setMessage("Consent").setPositiveButton(android.R.string.ok, null).create();
        form.setOnDismissListener(dialog -> listener.onConsentFormDismissed(null));
        form.show();
    }
}
