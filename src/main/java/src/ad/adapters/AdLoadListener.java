package src.ad.adapters;

/**
 * Outcome of AdManager.loadAd for a caller that wants the ready adapter handed over.
 */
public interface AdLoadListener {

    void onLoaded(IAdAdapter adapter);

    void onFailed(String error);
}
