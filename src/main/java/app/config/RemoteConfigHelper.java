/*
 * Shares one Firebase Remote Config instance across the app. fetchConfig applies default settings
 * and the bundled XML defaults, then starts fetching. getLong and getString read whatever values
 * are currently active, and fall back to the bundled defaults for any key not yet fetched and
 * activated.
 */
package app.config;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Objects;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class RemoteConfigHelper {
    public static FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    public static String tag = "RemoteConfig";

    public static void fetchConfig() {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.default_remote_config);
        // The argument is the minimum fetch interval in seconds, so a repeat fetch within 7200 s
        // (two hours) may be served from cache. On success, fetchAndActivate is called to make the
        // fetched values live.
        remoteConfig.fetch(7200).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object result) {
                Void voidResult = (Void) result;
                String tag1 = RemoteConfigHelper.tag;
                RemoteConfigHelper.remoteConfig.fetchAndActivate();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exception) {
                String tag1 = RemoteConfigHelper.tag;
                Objects.toString(exception);
            }
        });
        // Starts its own fetch-and-activate straight away, without waiting for the listeners
        // registered above.
        remoteConfig.fetchAndActivate();
    }

    public static long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    public static String getString(String key) {
        return remoteConfig.getString(key);
    }
}
