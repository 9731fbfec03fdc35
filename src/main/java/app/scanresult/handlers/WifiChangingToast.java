package app.scanresult.handlers;

import com.google.android.gms.internal.ads.cm;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * Posted through runOnUiThread by WifiResultHandler before a connection attempt starts.
 */
public final class WifiChangingToast implements Runnable {

  @Override
  public final void run() {
    cm.g(R.string.wifi_changing_network);
  }
}
