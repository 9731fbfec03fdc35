package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverUtils {

    /**
     * The permissions to ask for on this platform: the first set from Android 13 (API 33) on, the
     * second below it. Callers that write buildPermissions or selectPermissions mean this.
     */
    public static String[] getPermissions(String[] api33Permissions, String[] legacyPermissions) {
        return Build.VERSION.SDK_INT >= 33 ? api33Permissions : legacyPermissions;
    }

    /** Registers a receiver for system broadcasts; from API 33 the exported flag is required. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
