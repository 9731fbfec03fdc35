/*
 * Routes a click by kind: kind 0 logs the update dialog's "later" event and dismisses info as an
 * AppDialog when it is non-null; any other kind casts info to a NativeAd and passes the clicked
 * view to its click handler.
 */
package app.util;

import android.view.View;

import net.pubnative.lite.sdk.models.NativeAd;

import app.dialog.AppDialog;
import app.analytics.EventLogger;

public final class ActionClickListener implements View.OnClickListener  {
    public final int kind;
    public final Object info;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppDialog dialog = (AppDialog) info;
                EventLogger.provider.get().logKey("update_dialog_later");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                NativeAd nativeAd = (NativeAd) info;
                nativeAd.onNativeClick(view);
                break;
        }
    }
    public ActionClickListener(Object info, int kind) {
        this.kind = kind;
        this.info = info;
    }
}
