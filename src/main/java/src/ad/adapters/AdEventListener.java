package src.ad.adapters;

/**
 * An adapter listener that also hears when a full-screen ad closes, with an error message in
 * place of the bare onError.
 */
public interface AdEventListener extends AdAdapterListener {

    void onError(String message);

    void onAdClosed(IAdAdapter adapter);

    @Override
    default void onError() {
        onError(null);
    }

    @Override
    default void onAdShown(IAdAdapter adapter) {
    }
}
