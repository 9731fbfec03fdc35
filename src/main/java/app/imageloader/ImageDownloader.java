/*
 * Downloads an image over HTTP and decodes it, returning null on a non-200 response or any
 * exception. When external storage is mounted, the body is streamed into a temporary file while
 * ProgressTracker receives a per-URL fraction. That file is then decoded with downsampling and, if
 * decoding succeeds, renamed to the file f0_2.h returns for the URL. Without mounted storage, the
 * response stream is decoded directly through SkippingInputStream.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.android.billingclient.api.f0_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public final class ImageDownloader {
	public static Bitmap downloadBitmap(Context context, String str) {
		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
			// Connecting and each read wait at most 20 seconds.
			httpURLConnection.setConnectTimeout(20000);
			httpURLConnection.setReadTimeout(20000);
			if (httpURLConnection.getResponseCode() != 200) {
				return null;
			}
			InputStream inputStream = httpURLConnection.getInputStream();
			// Progress is bytes read divided by this value; for example, 4096 of 16384 bytes
			// reports 0.25.
			long contentLength = httpURLConnection.getContentLength();
			File file = null;
			FileOutputStream fileOutputStream = null;
			Bitmap bitmap;
			try {
				if ("mounted".equals(Environment.getExternalStorageState())) {
					// Download into a temporary file, then move it to the cache path of the URL.
					file = f0_2.h(context, UUID.randomUUID().toString());
					fileOutputStream = new FileOutputStream(file);
					BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 8192);
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
					int i = 0;
					byte[] bArr = new byte[8192];
					while (true) {
						int read = bufferedInputStream.read(bArr);
						// End of stream is signalled by -1, and a zero-length read also ends the
						// loop.
						if (read <= 0) {
							break;
						}
						bufferedOutputStream.write(bArr, 0, read);
						int i2 = i + read;
						float f = ((float) i2) * 1.0f;
						float f2 = (float) contentLength;
						ProgressTracker.getInstance().setProgress(str, f / f2);
						i = i2;
					}
					bufferedOutputStream.flush();
					fileOutputStream.close();
					inputStream.close();
					inputStream = null;
					// Nulling both streams stops the error path below from closing them again.
					fileOutputStream = null;
					bitmap = BitmapDecoder.decodeSampledBitmap(file.getAbsolutePath());
					if (bitmap != null) {
						// After a successful rename the temporary path is gone, so the later
						// delete leaves the renamed file in place.
						file.renameTo(f0_2.h(context, str));
					}
				} else {
					bitmap = BitmapFactory.decodeStream(new SkippingInputStream(inputStream));
				}
			} catch (Throwable th) {
				if (inputStream != null) {
					inputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (file != null) {
					file.delete();
				}
				throw th;
			}
			// A temporary file exists only when the image was stored on external storage.
			if (file != null) {
				file.delete();
			} else if (inputStream != null) {
				inputStream.close();
			}
			return bitmap;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return null;
	}

	/**
	 * Makes skip keep going until the requested count is reached or the stream ends. When the
	 * wrapped skip returns 0, one byte is read to test for the end and is counted as skipped.
	 */
	public static final class SkippingInputStream extends FilterInputStream {

        public SkippingInputStream(InputStream inputStream) {
			super(inputStream);
		}

		public final long skip(long j) throws IOException {
			long j2 = 0;
			while (j2 < j) {
				long skip = this.in.skip(j - j2);
				if (skip == 0) {
					// For skip(10), where the inner skip returns 4 and then 0, one byte is read,
					// making 5, and the loop continues.
					if (read() < 0) {
						break;
					}
					skip = 1;
				}
				j2 += skip;
			}
			return j2;
		}
	}
}
