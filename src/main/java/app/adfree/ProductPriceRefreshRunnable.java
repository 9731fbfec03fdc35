/*
 * Posts event 1012 via EventUtils; scheduled after donation prices are cached.
 */
package app.adfree;

import com.cyveria.qrcode.utils.EventBus.EventUtils;

public final class ProductPriceRefreshRunnable implements Runnable {

    @Override
    public final void run() {
        EventUtils.post(1012);
    }
}
