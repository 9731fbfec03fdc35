/*
 * Reads a whole asset into a string.
 */
package app.imageloader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetUtils {

    /** The asset's text (UTF-8), or null when it is missing or unreadable. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The whole file is collected as raw bytes first.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character whole when it spans two
            // 4096-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
