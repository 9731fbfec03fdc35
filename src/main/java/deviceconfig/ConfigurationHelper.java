package deviceconfig;

import android.content.res.Configuration;

/**
 * Keeps a copy of the device's own configuration, as it was before the app applied its chosen
 * language.
 */
public final class ConfigurationHelper {

    public static Configuration deviceConfiguration;

    public static void applyConfiguration(Configuration configuration) {
        deviceConfiguration = new Configuration(configuration);
    }
}
