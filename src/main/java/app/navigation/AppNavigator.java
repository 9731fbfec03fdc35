package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page: in the store app, or on the store's web site when no store app is there;
 * hands a code to the companion generator app.
 */
public final class AppNavigator {
    public static final String STORE_WEB_PAGE = "https://play.google.com/store/apps/details?id=";

    public static final String GENERATOR_PACKAGE = "qrcodegenerator.qrcreator.qrmaker.createqrcode";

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

    /**
     * Hands a code's content to the companion generator app to decorate it, or opens that app's store
     * page when it is not installed.
     */
    public static void openPage(Context context, String content, String source) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(GENERATOR_PACKAGE);
        if (intent == null) {
            openAppPage(context, GENERATOR_PACKAGE);
            return;
        }
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra("from", source);
        context.startActivity(intent);
    }

    /** Starts the installed app, else opens its store page. */
    public static void openApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch);
        } else {
            openAppPage(context, packageName);
        }
    }

    /** Ratings are given on the app's store page. */
    public static void rateApp(Context context, String packageName) {
        openAppPage(context, packageName);
    }
}
