package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colour, drawable and permission look-ups by resource id, through ContextCompat. The callers that
 * import ThemeColors from other packages (app.theme, color, compat, content) or use d0.b_2 mean this
 * class.
 */
public final class ThemeColors {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the permission is held. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
