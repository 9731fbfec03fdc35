package src.ad.adapters;

/**
 * An adapter listener that also hears when a full-screen ad closes, with an error message in
 * place of the bare onError. Only onAdClosed must be written.
 */
public interface AdEventListener extends AdAdapterListener {

    void onAdClosed(IAdAdapter adapter);

    default void onError(String message) {
    }

    @Override
    default void onError() {
        onError(null);
    }

    @Override
    default void onAdLoaded(IAdAdapter adapter) {
    }

    @Override
    default void onAdShown(IAdAdapter adapter) {
    }

    @Override
    default void onAdClicked(IAdAdapter adapter) {
    }
}
