package capture;

import com.google.zxing.Result;

/**
 * Receives a decoded scan. Returning true means the result was consumed and the host stays open.
 */
public interface ResultCallback {
    boolean onResultCallback(Result result);
}
