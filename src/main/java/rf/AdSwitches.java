package rf;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.config.RemoteConfigHelper;
import src.ad.adapters.AdManager;

/**
 * Which ad types (slot types such as "ab_banner" or "pp") may load: the remote-config value
 * "ad_switches", "type;type;...". prefix starts the house-ad referrer and click event names.
 */
public final class AdSwitches {

    public final String prefix;
    public final Set<String> enabledKeys = new HashSet<>();

    public AdSwitches(String prefix) {
        this.prefix = prefix;
        refresh();
    }

    /** Reads the enabled types again from remote config. */
    public void refresh() {
        String types = RemoteConfigHelper.getString("ad_switches");
        enabledKeys.clear();
        if (!TextUtils.isEmpty(types)) {
            Collections.addAll(enabledKeys, types.split(";"));
        }
    }

    public boolean isEnabled(String type) {
        return enabledKeys.contains(type);
    }

    /** True when any AdMob type ("ab_..." or "adm...") is enabled. */
    public boolean isAdmobEnabled() {
        for (String key : enabledKeys) {
            if (key.startsWith("ab_") || key.startsWith("adm")) {
                return true;
            }
        }
        return false;
    }

    /** The app-wide ad switch: true once AdManager.init ran with at least one ad type on. */
    public static boolean isAdEnabled() {
        return AdManager.config != null && !AdManager.config.enabledKeys.isEmpty();
    }

    /** True when house ads ("pp") are enabled. */
    public boolean isProphetEnabled() {
        return isEnabled("pp");
    }
}
