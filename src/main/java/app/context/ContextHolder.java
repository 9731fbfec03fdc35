/*
 * Holds the process-wide Context, which AppContextHolder requires to be set before it loads.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
