package vf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.EventLogger;
import src.ad.adapters.IAdAdapter;
import src.storage.LocalDataSourceImpl;

/**
 * Counts the ads shown per network (admob_show_num, fan_show_num, applovin_show_num, which
 * AdManager.init reports once a day) and logs each show as an analytics event.
 */
public final class AdEventTracker {

    public static AdEventTracker instance;

    public static synchronized AdEventTracker getInstance() {
        if (instance == null) {
            instance = new AdEventTracker();
        }
        return instance;
    }

    public static void logEvent(AdEventTracker tracker, String event) {
        tracker.logEvent(event);
    }

    /** Today's date, the day the show and click counters belong to. */
    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public void logEvent(String event) {
        EventLogger.getInstance().logEvent(event, null);
    }

    /** One show of the adapter's ad: its network's counter goes up and the event names the adapter. */
    public void onAdShown(IAdAdapter adapter, String event) {
        String counter = adapter.getSource() == IAdAdapter.AdSource.admob ? "admob_show_num"
                : adapter.getSource() == IAdAdapter.AdSource.fb ? "fan_show_num"
                : adapter.getSource() == IAdAdapter.AdSource.lovin ? "applovin_show_num" : null;
        if (counter != null) {
            LocalDataSourceImpl store = LocalDataSourceImpl.getInstance();
            store.putLong(counter, store.getLong(counter) + 1);
        }
        EventLogger.getInstance().logParam(event, adapter.getName());
    }
}
