package tf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.android.billingclient.api.f0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.imageloader.BitmapDecoder;
import app.imageloader.ImageTask;

/**
 * Downloads an http(s) image into the image cache, then decodes it. Any failure gives no bitmap.
 */
public final class NetworkImageTask extends ImageTask {

    public final Context context;

    public NetworkImageTask(Handler handler, String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    public Bitmap decode(String url) {
        File file = f0_2.h(context, url);
        File partial = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(partial.getAbsolutePath());
            if (bitmap != null) {
                partial.renameTo(file);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            partial.delete();
        }
    }
}
