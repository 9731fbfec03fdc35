/*
 * Bitmap and QR helpers built on ZXing. loadBitmap reads an image from a content or file URI into
 * memory and decodes it with subsampling to fit size bounds. createQrBitmap encodes text into a
 * black-and-white square bitmap. decodeQrCode converts a bitmap through toLuminanceSource, then
 * tries several binarizations and a rotation until ZXing finds a code. All methods are static and
 * report the failures they catch by returning null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.cyveria.qrcode.App;

import app.formats.FormatLists;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class QrCodes {

    public static int maxWidth = 450;
    public static int maxHeight = 800;
    public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        InputStream is = null;
        try {
            // The scheme decides how the stream is opened: a "content" URI, compared
            // case-insensitively, goes straight to the content resolver.
            Uri uri = Uri.parse(path);
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                is = App.instance.getContentResolver().openInputStream(uri);
            } else {
                File file = new File(new URI(path));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N on, the file is read through the content resolver, not opened
                    // directly.
                    Uri fileUri = Uri.fromFile(file);
                    is = App.instance.getContentResolver().openInputStream(fileUri);
                } else {
                    is = new FileInputStream(file);
                }
            }
        } catch (Exception e) {
            // ignored; a missing stream returns null below
        }
        if (is == null) {
            return null;
        }
        byte[] data = null;
        try {
            byte[] b = new byte[1024];
            // The whole image is buffered in memory, 1024 bytes at a time, because it is decoded
            // twice: once for its bounds and once for its pixels.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int n;
            while ((n = is.read(b)) != -1) {
                outputStream.write(b, 0, n);
            }
            data = outputStream.toByteArray();
            outputStream.close();
            is.close();
        } catch (Exception e) {
            // Partial data is discarded, so a failed read returns null instead of decoding a
            // cut-off image.
            data = null;
            try {
                is.close();
            } catch (Exception ignored) {
                // ignored; the read already failed
            }
        }
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels, and its
        // return value is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        float photoWidth = options.outWidth;
        float photoHeight = options.outHeight;

        // For landscape images the bounds swap, so the larger bound limits the longer side: with
        // 450x800 and a 4000x3000 photo, the bounds become 800 wide and 450 high.
        if (photoWidth > photoHeight) {
            int temp = maxWidth;
            maxWidth = maxHeight;
            maxHeight = temp;
        }
        // Each axis ratio is truncated and the larger one wins: 4000/800 = 5 and 3000/450 = 6.67
        // -> 6, so inSampleSize is 6. A ratio such as 1.9 truncates to 1 and gives no subsampling
        // on that axis.
        int scaleFactor = 1;
        if (photoWidth > maxWidth) {
            scaleFactor = (int) (photoWidth / maxWidth);
        }
        int sc = 1;
        if (photoHeight > maxHeight) {
            sc = (int) (photoHeight / maxHeight);
        }
        scaleFactor = Math.max(scaleFactor, sc);
        // Guards against a non-positive factor, which a negative bound would produce, e.g. 400 /
        // -100 = -4.
        options.inSampleSize = scaleFactor > 0 ? scaleFactor : 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 生成相应大小的二维码
     */
    public static Bitmap createQrBitmap(String content, int size) {
        // 配置参数
        Map<EncodeHintType, Object> hs = new HashMap<>();
        hs.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 字符编码
        hs.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 容错级别
        hs.put(EncodeHintType.MARGIN, 1); // 空白边距
        try {
            // 生成二维矩阵
            BitMatrix matrix = new QRCodeWriter().encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    size, size, hs);

            // 二维矩阵转为一维像素数组
            int[] pixels = new int[size * size];
            // Row-major fill: module (x, y) lands at index y * size + x, so with size 200 module
            // (3, 2) is pixel 403. Set modules become opaque black and all others opaque white.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            // 如果编码的时候options传了参数,若是参数值不合法也会抛出IllegalArgumentException
            e.getMessage();
            // Callers get null when encoding fails and must check for it before using the bitmap.
            return null;
        }
    }

    /**
     * 将图片转换成支持zxing的RGBLuminanceSource
     *
     * @param source 要转换的图片
     * @return 转换后的支持zxing的RGBLuminanceSource
     */
    public static RGBLuminanceSource toLuminanceSource(Bitmap source) {
        // A null bitmap yields null, which decodeQrCode checks before decoding.
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(),
                source.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }

    /**
     * 解析二维码图像
     */
    public static Result decodeQrCode(Bitmap bitmap) {
        // zxing配置类
        HashMap<DecodeHintType, Object> hints = new HashMap<>();
        // POSSIBLE_FORMATS limits the reader to the union of these format lists, so a format
        // absent from all of them is not detected.
        Vector<BarcodeFormat> allFormats = new Vector<>();
        allFormats.addAll(FormatLists.ONE_D_FORMATS);
        allFormats.addAll(FormatLists.PRODUCT_FORMATS);
        allFormats.addAll(FormatLists.INDUSTRIAL_FORMATS);
        allFormats.addAll(FormatLists.QR_FORMATS);
        allFormats.addAll(FormatLists.DATA_FORMATS);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 字符编码
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        Result result = null;
        try {
            // setHints is called once, and decodeWithState reuses those hints for every pass
            // below.
            MultiFormatReader multiFormatReader = new MultiFormatReader();

            // 解码设置编码方式为：utf-8，
            multiFormatReader.setHints(hints);
            RGBLuminanceSource source = toLuminanceSource(bitmap);
            if (source == null) {
                return null;
            }
            // Each later pass runs only when the one before it threw, so result stays null until
            // some pass succeeds.
            boolean decodeError = false;
            // 依次尝试不同的二值化方式，前一种失败再试下一种
            try {
                BinaryBitmap binaryBitmap = new BinaryBitmap(
                        new HybridBinarizer(source));
                result = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (Exception e) {
                decodeError = true;
            }

            if (decodeError) {
                try {
                    // The inverted source lets light codes on dark backgrounds be read, which the
                    // plain pass cannot do.
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
                    result = multiFormatReader.decodeWithState(binaryBitmap);
                    decodeError = false;
                } catch (Exception e) {
                    decodeError = true;
                }
            }

            if (decodeError) {
                try {
                    // GlobalHistogramBinarizer applies one global threshold, giving another chance
                    // when HybridBinarizer's local thresholding fails.
                    BinaryBitmap binaryBitmap = new BinaryBitmap(
                            new GlobalHistogramBinarizer(source));
                    result = multiFormatReader.decodeWithState(binaryBitmap);
                    decodeError = false;
                } catch (Exception e) {
                    decodeError = true;
                }
            }

            if (decodeError) {
                try {
                    // 尝试将图片旋转90度后再解码
                    if (source.isRotateSupported()) {
                        BinaryBitmap binaryBitmap = new BinaryBitmap(
                                new HybridBinarizer(source.rotateCounterClockwise()));
                        result = multiFormatReader.decodeWithState(binaryBitmap);
                    }
                } catch (Exception e) {
                    decodeError = true;
                }
            }
            // reset clears the reader's state after the passes; result is returned whether or not
            // any pass found a code.
            multiFormatReader.reset();
            return result;
        } catch (Exception e) {
            // Any other exception returns result as it stands, which is null unless a pass has
            // already succeeded.
            e.getMessage();
            return result;
        }
    }
}
