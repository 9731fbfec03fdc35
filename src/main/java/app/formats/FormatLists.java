/*
 * Holds the barcode format sets as modifiable EnumSets, built once when the class loads.
 * ONE_D_FORMATS is the union of the product and industrial sets, and it is finished in the static
 * block. DecodeThread copies it before adding to it, so the shared set stays as it is.
 */
package app.formats;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode format families the decoders ask zxing for.
 */
public final class FormatLists {
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    public static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    /**
     * This copies the six product formats; the static block then adds the five industrial ones,
     * giving eleven. PRODUCT_FORMATS must stay declared above this line, because static
     * initializers run in text order.
     */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.copyOf(PRODUCT_FORMATS);
    public static final Set<BarcodeFormat> QR_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> DATA_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    public static final Set<BarcodeFormat> AZTEC_FORMATS = EnumSet.of(BarcodeFormat.AZTEC);
    public static final Set<BarcodeFormat> PDF417_FORMATS = EnumSet.of(BarcodeFormat.PDF_417);

    static {
        // This runs after every field initializer above, so ONE_D_FORMATS is complete before any
        // other class can read it.
        ONE_D_FORMATS.addAll(INDUSTRIAL_FORMATS);
    }
}
