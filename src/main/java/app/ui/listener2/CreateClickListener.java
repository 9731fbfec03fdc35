/*
 * Handles a tap on the create screen. It logs a slot click and then passes the context and the
 * package name given at construction to AppNavigator.openApp.
 */
package app.ui.listener2;

import android.text.TextUtils;
import android.view.View;

import app.analytics.EventLogger;
import app.navigation.AppNavigator;

import com.cyveria.qrcode.fragment.CreateFragment;

public final class CreateClickListener implements View.OnClickListener {
    public final CreateFragment fragment;
    public final String packageName;

    public CreateClickListener(CreateFragment createFragment, String str) {
        this.fragment = createFragment;
        this.packageName = str;
    }

    @Override
    public final void onClick(View view) {
        CreateFragment createFragment = this.fragment;
        // Without a context neither the log nor the navigation happens, so a tap after the
        // fragment has lost its context is ignored.
        if (createFragment.getContext() != null) {
            // TextUtils.equals treats two nulls as equal and one null as unequal, so a null
            // packageName falls into the local_radio branch.
            if (TextUtils.equals(this.packageName, "qrcodegenerator.qrcreator.qrmaker.createqrcode")) {
                EventLogger.logSlotClick(EventLogger.getInstance(), "local_gener");
            } else {
                EventLogger.logSlotClick(EventLogger.getInstance(), "local_radio");
            }
            AppNavigator.openApp(createFragment.getContext(), this.packageName);
        }
    }
}
