package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page: in the store app, or on the store's web site when no store app is there.
 */
public final class AppNavigator {
    public static final String STORE_WEB_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void openAppPage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_PAGE + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /** Ratings are given on the app's store page. */
    public static void rateApp(Context context, String packageName) {
        openAppPage(context, packageName);
    }
}
