/*
 * Decodes an image file in two passes. The first pass reads only its dimensions, a sample size is
 * chosen from them, and the second pass decodes the pixels at that reduced scale.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder {

    public static Bitmap decodeSampledBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outWidth, outHeight;
        outHeight = options.outHeight;
        outWidth = options.outWidth;
        int inSampleSize = 1;
        int reqWidth = 600;
        int reqHeight = 450;
        // Images at least 200x150 aim for 400x300. Smaller ones that also fit within 600x450
        // decode at full size. A remaining shape such as 700x100 keeps the 600x450 target.
        if (outWidth >= 200 && outHeight >= 150) {
            reqHeight = 300;
            reqWidth = 400;
        } else if (outWidth <= 600 && outHeight <= 450) {
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            return bitmap;
        }
        // Worked example: 1600x1200 against 400x300 gives round(1200/300)=4 and round(1600/400)=4,
        // so every fourth pixel is kept. The larger of the two ratios wins.
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int heightRatio = Math.round((float) outHeight / reqHeight);
            inSampleSize = Math.round((float) outWidth / reqWidth);
            inSampleSize = heightRatio > inSampleSize ? heightRatio : inSampleSize;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;
    }
}
