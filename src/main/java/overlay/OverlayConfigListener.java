package overlay;

/**
 * Told when an OverlayConfig's values change.
 */
public interface OverlayConfigListener {
    void onConfigChanged();
}
