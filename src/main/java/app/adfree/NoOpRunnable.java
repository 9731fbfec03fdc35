/*
 * Runnable whose run method does nothing; BillingManager posts it after each purchase update.
 */
package app.adfree;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
