package view.ids;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * Dimensions the album popup reads.
 */
public final class Dimen {
    public static final int album_item_height = R.dimen.album_item_height;
}
