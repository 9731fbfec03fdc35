package tf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.android.billingclient.api.f0_2;

import app.imageloader.BitmapDecoder;
import app.imageloader.ImageTask;

/**
 * Decodes an image from disk: a plain path as it is, a URL from its file in the image cache.
 */
public final class CachedFileTask extends ImageTask {

    public final Context context;

    public CachedFileTask(Handler handler, String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    public Bitmap decode(String url) {
        String path = Uri.parse(url).getScheme() == null ? url : f0_2.h(context, url).getAbsolutePath();
        return BitmapDecoder.decodeSampledBitmap(path);
    }
}
