package src.ad.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * One loaded ad from one network. AdManager caches these by adapter key and removes each one as it
 * hands it out.
 */
public interface IAdAdapter {

    long getLoadTime();

    void load(Activity context, String networkKey);

    void show(Context context, AdAdapterListener listener);

    String getIconUrl();

    String getTitle();

    String getDescription();

    android.view.View createView(android.content.Context context, rf.AdFactory factory);

    void setListener(AdAdapterListener listener);

    AdSource getSource();

    String getName();

    boolean isShown();

    /** The ad's view; the same as createView. */
    default View getAdView(Context context, rf.AdFactory factory) {
        return createView(context, factory);
    }

    /** The slot type; the same as getName. */
    default String getAdType() {
        return getName();
    }

    /** Displays a full-screen ad; the same as load with no placement key. */
    default void show(Activity activity) {
        load(activity, null);
    }

    /** Sets the listener that also hears closings; the same as setListener. */
    default void setAdListener(AdEventListener listener) {
        setListener(listener);
    }

    enum AdSource {
        prophet, admob, fb, lovin
    }
}
