/*
 * Joins the Wi-Fi network from a parsed scan, working on a background thread. doInBackground
 * switches the radio on and polls until it reports enabled. It then builds a WifiConfiguration
 * whose key settings follow the scanned encryption type, adds it, and enables it with the other
 * networks disabled. Nothing is returned or published, so callers learn nothing of the outcome.
 */
package wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.google.zxing.client.result.WifiParsedResult;

/**
 * Joins the scanned Wi-Fi network: turns Wi-Fi on (waiting up to 5 s for it), adds the network
 * (WPA, WEP or open) and enables it.
 */
public final class WifiConnectTask extends AsyncTask<WifiParsedResult, Object, Object> {

    private final WifiManager wifiManager;

    public WifiConnectTask(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    protected Object doInBackground(WifiParsedResult... results) {
        // Only the first result is used, and calling with none throws.
        WifiParsedResult result = results[0];
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // Enabling is asynchronous, and a network added while the radio is still off is refused.
        for (int i = 0; i < 20 && !wifiManager.isWifiEnabled(); i++) {
            // If the radio is still off after twenty naps, the task goes on anyway.
            SystemClock.sleep(250);
        }
        WifiConfiguration config = new WifiConfiguration();
        // Plain-text SSIDs must be double-quoted, so Home becomes "Home".
        config.SSID = '"' + result.getSsid() + '"';
        config.hiddenSSID = result.isHidden();
        String type = result.getNetworkEncryption();
        if ("WEP".equalsIgnoreCase(type)) {
            String password = result.getPassword();
            // A key of 10, 26 or 58 hex digits is passed raw. Any other key is quoted as ASCII
            // text, so abcde becomes "abcde".
            config.wepKeys[0] = isHexWepKey(password) ? password : '"' + password + '"';
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type != null && type.toUpperCase().startsWith("WPA")) {
            // The quotes mark the key as a passphrase, not a raw hex key.
            config.preSharedKey = '"' + result.getPassword() + '"';
        } else {
            // Open networks, and a null or unrecognised type, get no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int id = wifiManager.addNetwork(config);
        // addNetwork returns -1 when it refuses the network, so only a valid id is enabled.
        if (id >= 0) {
            wifiManager.enableNetwork(id, true);
        }
        return null;
    }

    private static boolean isHexWepKey(String key) {
        int n = key == null ? 0 : key.length();
        // A null key gives n = 0 and the length test fails first, so matches never runs on null.
        return (n == 10 || n == 26 || n == 58) && key.matches("[0-9A-Fa-f]+");
    }
}
