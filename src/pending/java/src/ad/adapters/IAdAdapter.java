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

    void setListener2(AdAdapterListener listener);

    AdSource getSource();

    String getName();

    boolean isShown();

    enum AdSource {
        prophet, admob, fb, lovin
    }
}
