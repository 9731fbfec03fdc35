/*
 * Callbacks an ad adapter fires as its ad loads, shows, gets clicked or fails.
 */
package src.ad.adapters;

public interface AdAdapterListener {

    void onAdLoaded(IAdAdapter adapter);

    void onAdShown(IAdAdapter adapter);

    void onAdClicked(IAdAdapter adapter);

    void onError();
}
