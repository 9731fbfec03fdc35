/*
 * Refills a manager's cache by running preloadAll with the application context from init.
 */
package src.ad.adapters;

public final class AdPreloadTask implements java.lang.Runnable {
    public final AdManager manager;

    public AdPreloadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.preloadAll(AdManager.appContext);
    }
}
