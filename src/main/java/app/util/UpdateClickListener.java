/*
 * Logs an update-dialog click, then sends the user to an app store listing. An empty or null
 * marketId opens this app's own listing, a value starting with "https" is opened as a link, and
 * anything else is treated as a package id. Store links try the Play Store app first and fall back
 * to the web listing when it is missing.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.analytics.EventLogger;

public final class UpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String marketId;
    @Override
    public final void onClick(View view) {
        Context context = activity;
        String m = marketId;
        // The event is logged before any navigation, so it is recorded even when no activity can
        // open the link.
        EventLogger.provider.get().logKey("update_dialog_click");
        String pn = context.getPackageName();
        Throwable tr;
        if (TextUtils.isEmpty(m)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pn));
                // setPackage pins the intent to the Play Store app. If that app is not installed,
                // startActivity throws ActivityNotFoundException and the catch opens the web URL
                // instead.
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (ActivityNotFoundException tt) {
                tr = tt;
                try {
                    String u = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u)));
                } catch (Exception tx) {
                    tr = tx;
                }
            }
            return;
        }
        if (m.startsWith("https")) {
            // The link is opened as given, with no store fallback; only the "https" prefix is
            // checked here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m)));
        } else {
            // Any other value is treated as a package id. If the store app is missing, the web
            // listing is opened instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + m));
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (ActivityNotFoundException tt) {
                tr = tt;
                try {
                    String u = "https://play.google.com/store/apps/details?id=" + m;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u)));
                } catch (Exception tx) {
                    tr = tx;
                }
            }
        }
    }
    public UpdateClickListener(Activity activity, String marketId) {
        this.activity = activity;
        this.marketId = marketId;
    }
}
