/*
 * Helpers for a scan result or a generated code image. One opens the result screen for a decoded
 * result, one writes a bitmap as a PNG into the shared Pictures album through MediaStore, and one
 * hands a bitmap to the system share sheet. Saving and sharing are independent: saving writes a
 * new timestamp-named file on each call, while sharing reuses one cache file that each call
 * overwrites. Failures in the file and stream steps are logged and become a false return or no
 * action.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;


import com.google.zxing.Result;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.view.DateExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import state.AdState;

public final class ImageSaver {

    /**
     * Relative album path "Pictures/QRcode scanner/" that is given to MediaStore on Android 10 and
     * later. Older versions build the same folder as an absolute path instead.
     */
    public static final String albumPath = Environment.DIRECTORY_PICTURES
            + File.separator + "QRcode scanner" + File.separator;

    public static void openResultPage(Context context,
                                      Result rawResult, String type, String text) {
        // Converted before the try, so a failure here propagates to the caller instead of reaching
        // the fallback below.
        History historyItem = AdState.toHistory(rawResult);
        try {
            Intent intent = new Intent(context, CreateResultActivity.class);
            intent.putExtra("history", historyItem);
            if (text != null) {
                intent.putExtra("content", text);
            }

            intent.putExtra("type", type);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(context, CreateResultActivity.class);
            if (text != null) {
                intent.putExtra("content", text);
            }
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Each save gets a fresh name from the current time, so repeated saves add files instead
        // of replacing one.
        String filenameString = DateExtKt.timestampString(new Date()) + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filenameString);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Android 10 and later take a relative path and MediaStore places the file. Earlier
        // versions need the absolute DATA path, so the folder and an empty file are created up
        // front, and the method returns false if that fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, albumPath);
        } else {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File appDir = new File(directory, "QRcode scanner");
            File file = new File(appDir.getAbsolutePath(), filenameString);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            try {
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // A null URI means the media row was not created, and the method falls through to return
        // false.
        Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (insertUri != null) {
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(insertUri)) {
                if (outputStream != null) {
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    // A toast needs the UI thread, and it is only shown when an Activity was
                    // passed; other contexts save silently.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(App.instance, App.instance.getResources().getString(R.string.toast_save_img_success, filenameString), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    // True only after the bitmap has been written to a non-null stream. Any
                    // exception while writing is logged and yields false.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    public static void shareBitmap(Bitmap bmp) {
        Uri uri = null;
        try {
            // One fixed cache file is reused, so each share overwrites the previous image.
            File file = new File(App.instance.getExternalCacheDir(), "share_temp.png");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            uri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Context context = App.instance;
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // From API 24 a plain file URI cannot be handed to other apps, so the file goes
            // through FileUris.getUri and read access is granted. The round trip through
            // java.net.URI only recovers the File from the file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    intent.putExtra(Intent.EXTRA_STREAM, FileUris.getUri(context, new File(new URI(uri.toString()))));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            intent.setType("image/*");
            Intent share = Intent.createChooser(intent, context.getString(R.string.scan_result_btn_share));
            // The chooser is only started if some app can handle the send intent; otherwise the
            // call does nothing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // NEW_TASK is required because the context is the application instance, not an
                // activity.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(share);
            }
        }
    }
}
