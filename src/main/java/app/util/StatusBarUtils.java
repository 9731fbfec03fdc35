/*
 * Adjusts an activity's system bars. It reads the status bar height, tints the status bar and
 * picks light or dark icons from the tint's brightness, and makes the bar transparent with content
 * drawn beneath it. Each method checks the API level and does nothing, or a reduced version, on
 * older releases. makeStatusBarTransparent replaces all system UI flags, so earlier icon choices
 * are lost unless setLightStatusIcons runs after it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

public final class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name. If it is absent, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void enableFullscreenLayout(final Activity activity) {
        // The light navigation bar flag exists only from API 26.
        if (Build.VERSION.SDK_INT < 26) return;

        final Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Keeps the current flags and asks for dark navigation bar icons.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(color);
            setLightStatusIcons(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and 22 cannot darken status icons, so black is used to keep the white icons
            // readable.
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    public static void setLightStatusIcons(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 23) {
            // A luminance of at least 0.5 sets the light-status-bar flag for dark icons. For
            // example, white (1.0) gets dark icons and black (0.0) gets light ones.
            if (ColorUtils.calculateLuminance(color) >= 0.5) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        activity.getWindow().getDecorView().getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
            } else {
                // The XOR only runs when the flag is set, so it clears that bit and leaves the
                // others unchanged.
                if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            activity.getWindow().getDecorView().getSystemUiVisibility()
                                    ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );
                }
            }
        }
    }

    public static void makeStatusBarTransparent(Activity activity) {
        final int currentapiVersion = Build.VERSION.SDK_INT;
        final Window window = activity.getWindow();
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
