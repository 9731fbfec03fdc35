package app.formats;

/**
 * The app's holder of the scan engine (CaptureHelper) that CaptureHandler reaches it through.
 */
public final class CaptureHost {
    public final Object owner;

    public CaptureHost(Object owner) {
        this.owner = owner;
    }
}
