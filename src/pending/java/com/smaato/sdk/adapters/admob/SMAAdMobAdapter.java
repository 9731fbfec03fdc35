/*
 * Connects the Smaato SDK to AdMob mediation by reporting the SDK and adapter versions, reading
 * the Smaato ad space id out of AdMob's server parameters, and reporting initialization as
 * complete. The banner and interstitial loaders call extractAdspaceId before they load. The static
 * onDestroy hands teardown to DestroyActionsList.
 */
package com.smaato.sdk.adapters.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.smaato.sdk.core.util.TextUtils;

import java.util.List;
import java.util.Map;

public class SMAAdMobAdapter extends Adapter {

    private static final String TAG = "SMAAdMobAdapter";
    private static final VersionInfo SDK_VERSION = createVersionInfo();
    private static final VersionInfo ADAPTER_VERSION = new VersionInfo(1, 0, 0);

    // Parses "major.minor.micro"; falls back to 0.0.0 if the string is malformed.
    private static VersionInfo createVersionInfo() {
        String sdkVersionString = "22.4.0";
        VersionInfo sdkVersion;
        try {
            String[] versions = sdkVersionString.split("\\.");
            sdkVersion = new VersionInfo(Integer.parseInt(versions[0]), Integer.parseInt(versions[1]), Integer.parseInt(versions[2]));
        } catch (Exception e) {
            sdkVersion = new VersionInfo(0, 0, 0);
        }
        return sdkVersion;
    }

    /**
     * The server parameter "parameter" holds a query-style string, which is parsed into a map; the
     * ad space id is whatever that map holds under "adSpaceId", or null when the key is absent.
     */
    public String extractAdspaceId(final MediationAdConfiguration mediationAdConfiguration) {
        final Bundle serverParameters = mediationAdConfiguration.getServerParameters();
        String params = serverParameters.getString("parameter");
        
        Map<String, String> parsedQueryMap = TextUtils.parseQueryToCaseInsensitiveMap(params);
        
        return parsedQueryMap.get("adSpaceId");
    }
    
    public static void onDestroy() {
        DestroyActionsList.destroy();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return SDK_VERSION;
    }

    public String getSmaatoAdapterVersion() {
        return "22.4.0";
    }

    @Override
    public VersionInfo getVersionInfo() {
        return ADAPTER_VERSION;
    }

    @Override
    public void initialize(final Context context, final InitializationCompleteCallback callback,
                           final List<MediationConfiguration> mediationConfigurations) {
        // The mediation configurations are not inspected; success is reported at once.
        callback.onInitializationSucceeded();
    }
}
