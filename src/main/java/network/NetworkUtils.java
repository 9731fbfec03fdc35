/*
 * The no-argument form passes App.instance to the Context form, which asks ConnectivityManager for
 * the active network's state.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyveria.qrcode.App;

/**
 * The one network check: true while the active network is connected.
 */
public final class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(App.instance);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, the result is false rather than an
        // exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
