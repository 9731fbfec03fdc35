/*
 * Runnable that shows the Wi-Fi network-changing toast; the connect button posts it to the UI
 * thread.
 */
package app.scanresult.handlers;

import app.util.UiHelpers;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class WifiChangingToast implements Runnable {

  @Override
  public final void run() {
    UiHelpers.showToast(R.string.wifi_changing_network);
  }
}
