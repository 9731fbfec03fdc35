package callback;

/**
 * Outcome of AdManager.show: onComplete once the interstitial is closed, onError when none could
 * be loaded.
 */
public interface InterstitialCallback {

    void onComplete();

    default void onError(String message) {
    }
}
