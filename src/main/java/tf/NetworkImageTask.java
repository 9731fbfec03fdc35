package tf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import app.imageloader.ImageDownloader;
import app.imageloader.ImageTask;

/**
 * An http(s) image, downloaded into the image cache and decoded by ImageDownloader. Any failure gives
 * no bitmap.
 */
public final class NetworkImageTask extends ImageTask {

    public final Context context;

    public NetworkImageTask(Handler handler, String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    public Bitmap decode(String url) {
        return ImageDownloader.downloadBitmap(context, url);
    }
}
