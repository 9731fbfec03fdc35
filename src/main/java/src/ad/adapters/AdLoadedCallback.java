package src.ad.adapters;

/**
 * Base of the app's AdManager.loadAd callbacks: a load that succeeded calls onAdReady(), which
 * picks the ready adapter. Shown, clicked and error are ignored unless overridden.
 */
public abstract class AdLoadedCallback implements AdAdapterListener {

    public abstract void onAdReady();

    @Override
    public void onAdLoaded(IAdAdapter adapter) {
        onAdReady();
    }

    @Override
    public void onAdShown(IAdAdapter adapter) {
    }

    @Override
    public void onAdClicked(IAdAdapter adapter) {
    }

    @Override
    public void onError() {
    }
}
