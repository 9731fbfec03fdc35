/*
 * Completion callback given to the AppLovin SDK initialize call in AdManager.init; it does nothing
 * with the configuration it receives.
 */
package src.ad.adapters;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public AppLovinInitListener() {
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
